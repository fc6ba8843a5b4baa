package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Acts on the panel's switch broadcast. switch_state 0 makes every panel switch and the
 * flashlight report its state; 1 Wi-Fi, 2 mobile data, 3 Bluetooth, 4 GPS, 5 ringer and
 * 6 flashlight toggle that switch.
 */
final class SwitchBroadcastReceiver extends BroadcastReceiver {
	final FlashlightOpenService owner;

	SwitchBroadcastReceiver(final FlashlightOpenService owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		int state = intent.getIntExtra("switch_state", -1);
		if (state == 0) {
			for (int i = 1; i <= 6; i++) {
				getSwitch(i).broadcastStatus();
			}
		} else if (state >= 1 && state <= 6) {
			getSwitch(state).toggle();
		}
	}

	/**
	 * The service's own handler where it holds one, the factory's otherwise.
	 */
	private SwitchHandler getSwitch(int state) {
		switch (state) {
		case 1:
			return SwitchHandlerFactory.getInstance().getHandler(owner, 1);
		case 2:
			return SwitchHandlerFactory.getInstance().getHandler(owner, 14);
		case 3:
			return SwitchHandlerFactory.getInstance().getHandler(owner, 10);
		case 4:
			return owner.gpsSwitch;
		case 5:
			return owner.ringerSwitch;
		default:
			return owner.flashlightSwitch;
		}
	}
}
