/*
 * Flips the accelerometer rotation system setting and reports it. The constructor registers a
 * SettingObserver on that one setting, so every change, this class's own writes included, reaches
 * broadcastStatus until release.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.BroadcastBean;

/**
 * Auto-rotate switch, type 18. It reports STATUS 1 for on and 0 for off under AUTO_ROTATE_CHANGE.
 */
final class AutoRotateSwitch implements SwitchHandler {
	private Context context;
	private ContentResolver resolver;
	private SettingObserver observer;

	public AutoRotateSwitch(Context context) {
		this.context = context;
		this.resolver = context.getContentResolver();
		this.observer = new SettingObserver(this);
		resolver.registerContentObserver(
				Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, observer);
	}

	/**
	 * A missing setting counts as off.
	 */
	private boolean isAutoRotateOn() {
		// Only the value 1 means on; 0, any other value or no entry reads as off.
		return Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
	}

	/**
	 * Writes the opposite of the current reading: 1 becomes 0, while 0 or a missing entry becomes
	 * 1.
	 */
	@Override
	public final void toggle() {
		// The observer broadcasts the new state.
		Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION,
				isAutoRotateOn() ? 0 : 1);
	}

	@Override
	public final void broadcastStatus() {
		Intent intent = new Intent(BroadcastBean.AUTO_ROTATE_CHANGE);
		intent.putExtra(BroadcastBean.STATUS, isAutoRotateOn() ? 1 : 0);
		context.sendBroadcast(intent);
	}

	@Override
	public final void release() {
		if (observer != null) {
			resolver.unregisterContentObserver(observer);
			// Clearing the field makes a second release skip the unregister.
			observer = null;
		}
	}

	@Override
	public final int getType() {
		return 18;
	}
}
