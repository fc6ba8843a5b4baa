/*
 * Broadcast receiver that forwards ringer-mode changes to its RingerModeSwitch. On each change the
 * switch re-sends its STATUS broadcast.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 *	声音模式receiver
 */
final class RingerModeReceiver extends BroadcastReceiver {
	final RingerModeSwitch switcher;

	RingerModeReceiver(final RingerModeSwitch switcher) {
		this.switcher = switcher;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		// Any other action that reaches this receiver is ignored.
		if ("android.media.RINGER_MODE_CHANGED".equals(intent.getAction())) {
			this.switcher.broadcastStatus();
		}
	}
}
