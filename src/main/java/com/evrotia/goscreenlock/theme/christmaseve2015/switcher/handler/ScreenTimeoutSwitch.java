/*
 * Steps the system screen-off timeout through six preset values and reports which preset the
 * current value falls in. The constructor registers a TimeoutObserver on the setting's URI. A
 * change, including one written by toggle, goes from the observer to a TimeoutHandler message and
 * then to broadcastStatus, which recomputes timeoutIndex from the stored value and sends it as
 * STATUS.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.BroadcastBean;

final class ScreenTimeoutSwitch implements SwitchHandler {
	private Context context;
	private TimeoutObserver observer;
	private ContentResolver resolver;
	/**
	 * A TimeoutHandler built in the constructor, so its messages run on that constructing thread's
	 * looper.
	 */
	private Handler handler;
	private String timeoutKey;
	/**
	 * The shared position in timeoutValues. toggle advances it, and broadcastStatus resets it from
	 * the real setting. It starts at 0 until a status broadcast runs.
	 */
	private int timeoutIndex;
	/**
	 * Preset timeouts in milliseconds (15 s, 30 s, 1 min, 5 min, 10 min), with -1 as the sixth
	 * entry at index 5.
	 */
	private final int[] timeoutValues = { 15000, 30000, 60000, 300000, 600000,
			-1 };

	public ScreenTimeoutSwitch(Context context) {
		this.context = context;
		this.handler = new TimeoutHandler(this);
		this.resolver = context.getContentResolver();
		this.timeoutKey = Settings.System.SCREEN_OFF_TIMEOUT;
		this.observer = new TimeoutObserver(this, this.handler);
		Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_OFF_TIMEOUT);
		// Registers with notifyForDescendants set to true, so changes under this setting's URI
		// also reach the observer.
		context.getContentResolver().registerContentObserver(uri,
				true, this.observer);
	}

	@Override
	public final void toggle() {
		// Wraps from index 5 to 0. For example, index 2 (60000) advances to 3 and writes 300000.
		if (this.timeoutIndex >= 5)
			this.timeoutIndex = 0;
		else
			this.timeoutIndex += 1;
		Settings.System.putInt(this.resolver, this.timeoutKey,
				this.timeoutValues[this.timeoutIndex]);
	}

	@Override
	public final void release() {
		if ((this.observer != null) && (this.context != null)) {
			this.context.getContentResolver().unregisterContentObserver(
					this.observer);
			this.observer = null;
		}
	}

	@Override
	public final void broadcastStatus() {
		Intent intent = new Intent(BroadcastBean.TIMEOUT_CHANGE);
		try {
			int timeout = Settings.System.getInt(resolver,
					Settings.System.SCREEN_OFF_TIMEOUT);
			// Buckets the stored value by upper bound: 45000 gives index 2, and 600000 or more
			// gives 4. Only exactly -1 gives 5. A value of 0 or another negative leaves the index
			// unchanged.
			if ((timeout <= 15000) && (timeout > 0)) {
				timeoutIndex = 0;
			} else if ((timeout > 15000) && (timeout <= 30000)) {
				timeoutIndex = 1;
			} else if ((timeout > 30000) && (timeout <= 60000)) {
				timeoutIndex = 2;
			} else if ((timeout > 60000) && (timeout <= 300000)) {
				timeoutIndex = 3;
			} else if (timeout > 300000) {
				timeoutIndex = 4;
			} else if (timeout == -1) {
				timeoutIndex = 5;
			}
		} catch (Settings.SettingNotFoundException e) {
		}
		intent.putExtra(BroadcastBean.STATUS, timeoutIndex);
		context.sendBroadcast(intent);
	}

	@Override
	public final int getType() {
		// Matches case 2 in SwitchHandlerFactory.
		return 2;
	}
}
