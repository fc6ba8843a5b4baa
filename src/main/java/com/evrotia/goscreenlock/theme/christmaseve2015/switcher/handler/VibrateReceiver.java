/*
 * Broadcast receiver that forwards vibrate-setting changes to its VibrateSwitch, which then
 * re-sends its STATUS broadcast.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

final class VibrateReceiver extends BroadcastReceiver {
	final VibrateSwitch owner;

	VibrateReceiver(final VibrateSwitch owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		// Other actions are ignored.
		if (AudioManager.VIBRATE_SETTING_CHANGED_ACTION.equals(intent.getAction())) {
			this.owner.broadcastStatus();
		}
	}
}
