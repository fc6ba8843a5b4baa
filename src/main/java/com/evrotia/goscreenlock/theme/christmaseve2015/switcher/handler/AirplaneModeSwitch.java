/*
 * Toggles airplane mode by writing the "airplane_mode_on" system setting and then sending the
 * airplane-mode action. It reports the current state as a 0/1 STATUS broadcast. The constructor
 * registers an AirplaneModeReceiver for that action, and release undoes the registration.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.BroadcastBean;

final class AirplaneModeSwitch implements SwitchHandler {
	private Context context;
	private BroadcastReceiver airplaneReceiver;

	public AirplaneModeSwitch(Context context) {
		this.context = context;
		IntentFilter filter = new IntentFilter("android.intent.action.AIRPLANE_MODE");
		airplaneReceiver = new AirplaneModeReceiver(this);
		context.registerReceiver(airplaneReceiver, filter);
	}

	/**
	 * Returns true only when the setting reads exactly 1, and a missing setting counts as 0, which
	 * is off.
	 */
	final boolean isAirplaneModeOn() {
		if (Settings.System.getInt(context.getContentResolver(),
				"airplane_mode_on", 0) == 1) {
			return true;
		}
		return false;
	}

	@Override
	public final void toggle() {
		boolean newState;
		boolean isOn = isAirplaneModeOn();
		ContentResolver resolver = context.getContentResolver();
		String key = "airplane_mode_on";
		// Inverts the current state, so on becomes 0 and off becomes 1.
		if (isOn) {
			newState = false;
		}
		else {
			newState = true;
		}
		Settings.System.putInt(resolver, key, newState?1:0);

		// Sent after the setting is written so that receivers of the system action, this object's
		// own receiver among them, see the new value.
		Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
		// The "state" extra carries the value just written as a boolean.
		intent.putExtra("state", newState);
		context.sendBroadcast(intent);
	}

	@Override
	public final void broadcastStatus() {
		Intent intent = new Intent(BroadcastBean.AIRPLANE_CHANGE);
		// STATUS is 1 when airplane mode is on and 0 otherwise.
		if (isAirplaneModeOn()) {
			intent.putExtra(BroadcastBean.STATUS, 1);
		} else {
			intent.putExtra(BroadcastBean.STATUS, 0);
		}
		context.sendBroadcast(intent);
	}

	@Override
	public final void release() {
		// The null check makes a second release a no-op instead of a second unregister.
		if (airplaneReceiver != null) {
			context.unregisterReceiver(airplaneReceiver);
			airplaneReceiver = null;
		}
	}

	@Override
	public final int getType() {
		// Matches case 19 in SwitchHandlerFactory, which caches the handler under this key.
		return 19;
	}

}
