/*
 * Content observer that a ScreenTimeoutSwitch registers on the timeout setting. Each change is
 * posted as message 0 to that switch's TimeoutHandler, so broadcastStatus runs on the handler's
 * looper and not inside the observer callback.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.database.ContentObserver;
import android.os.Handler;

final class TimeoutObserver extends ContentObserver {
	final ScreenTimeoutSwitch owner;
	private final Handler handler;

	public TimeoutObserver(ScreenTimeoutSwitch timeoutSwitch,
			Handler handler) {
		// Passing the handler to the super constructor also makes onChange itself get dispatched
		// through that handler.
		super(handler);
		this.owner = timeoutSwitch;
		this.handler = handler;
	}

	@Override
	public final void onChange(boolean selfChange) {
		this.handler.sendEmptyMessage(0);
	}
}
