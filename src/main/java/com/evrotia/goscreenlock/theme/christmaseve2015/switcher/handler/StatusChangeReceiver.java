package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Re-broadcasts a switch's state whenever the system announces a change of it. The filter it is
 * registered with names the system's actions, so every intent that arrives is one of them.
 */
final class StatusChangeReceiver extends BroadcastReceiver {
	final SwitchHandler owner;

	StatusChangeReceiver(final SwitchHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		this.owner.broadcastStatus();
	}
}
