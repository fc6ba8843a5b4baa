/*
 * Handler that calls ScreenTimeoutSwitch.broadcastStatus for every message it receives, whatever
 * the message's what value.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.os.Handler;
import android.os.Message;

final class TimeoutHandler extends Handler {
	final ScreenTimeoutSwitch owner;

	TimeoutHandler(ScreenTimeoutSwitch timeoutSwitch) {
		this.owner = timeoutSwitch;
	}

	@Override
	public final void handleMessage(Message message) {
		this.owner.broadcastStatus();
	}
}
