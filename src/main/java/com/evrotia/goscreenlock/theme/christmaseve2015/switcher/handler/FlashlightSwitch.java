package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;

import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.BroadcastBean;

/**
 * Flashlight switch, type 21: the torch of the first camera. It reports STATUS 1 for on and 0 for
 * off under FLASH_LIGHT.
 */
final class FlashlightSwitch implements SwitchHandler {
	private Context context;
	private CameraManager cameraManager;
	private FlashlightObserver torchObserver;
	/** Stays null on a device without a camera; the toggle then fails quietly. */
	String cameraId;
	/**
	 * The state CameraManager last reported for that torch, or that the last successful toggle asked
	 * for: a released switch no longer hears the reports and still toggles right.
	 */
	boolean torchOn;

	public FlashlightSwitch(Context context) {
		this.context = context;
		cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		try {
			cameraId = cameraManager.getCameraIdList()[0];
		} catch (Exception e) {
		}
		torchObserver = new FlashlightObserver(this);
		// CameraManager reports the torch's state on registering and after every change.
		cameraManager.registerTorchCallback(torchObserver, null);
	}

	@Override
	public final void toggle() {
		// The torch is busy while another app holds the camera; the state then stays as it is.
		try {
			boolean on = !torchOn;
			cameraManager.setTorchMode(cameraId, on);
			torchOn = on;
		} catch (Exception e) {
		}
	}

	@Override
	public final void broadcastStatus() {
		Intent intent = new Intent(BroadcastBean.FLASH_LIGHT);
		intent.putExtra(BroadcastBean.STATUS, torchOn ? 1 : 0);
		context.sendBroadcast(intent);
	}

	@Override
	public final void release() {
		if (torchObserver != null) {
			cameraManager.unregisterTorchCallback(torchObserver);
			torchObserver = null;
		}
	}

	@Override
	public final int getType() {
		return 21;
	}
}
