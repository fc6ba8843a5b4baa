package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AirplaneModeReceiver extends BroadcastReceiver {
	final AirplaneModeSwitch owner;

	AirplaneModeReceiver(final AirplaneModeSwitch owner) {
		this.owner = owner;
	}

	/**
	 * Every airplane mode change, including the one toggle() announces, re-broadcasts the state.
	 */
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		if ("android.intent.action.AIRPLANE_MODE".equals(intent.getAction())) {
			this.owner.broadcastStatus();
		}
	}
}
