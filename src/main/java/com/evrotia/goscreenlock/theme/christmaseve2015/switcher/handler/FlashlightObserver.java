package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.hardware.camera2.CameraManager;

final class FlashlightObserver extends CameraManager.TorchCallback {
	final FlashlightSwitch owner;

	FlashlightObserver(final FlashlightSwitch owner) {
		this.owner = owner;
	}

	/**
	 * Only the torch the switch drives counts; any change of it, by the switch or elsewhere,
	 * re-broadcasts the state.
	 */
	@Override
	public final void onTorchModeChanged(String cameraId, boolean enabled) {
		if (cameraId.equals(this.owner.cameraId)) {
			this.owner.torchOn = enabled;
			this.owner.broadcastStatus();
		}
	}
}
