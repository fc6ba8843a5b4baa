package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.BroadcastBean;

/**
 * Touch feedback switch, type 20. It reports STATUS 1 for on and 0 for off under
 * HAPTIC_FEEDBACK_CHANGE, and the same state as a boolean in EXTRA_HAPTICFEEDBACK_STATE.
 */
final class HapticFeedbackSwitch implements SwitchHandler {
	private Context context;
	private ContentResolver resolver;
	private SettingObserver observer;

	/**
	 * The setting is system-wide, so a shared and a non-shared switch act alike; isShare only
	 * tells the factory which cache holds this one.
	 */
	public HapticFeedbackSwitch(Context context, boolean isShare) {
		this.context = context;
		this.resolver = context.getContentResolver();
		this.observer = new SettingObserver(this);
		resolver.registerContentObserver(
				Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED), false, observer);
	}

	private boolean isHapticFeedbackOn() {
		return Settings.System.getInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
	}

	@Override
	public final void toggle() {
		// The observer broadcasts the new state.
		Settings.System.putInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED,
				isHapticFeedbackOn() ? 0 : 1);
	}

	@Override
	public final void broadcastStatus() {
		boolean on = isHapticFeedbackOn();
		Intent intent = new Intent(BroadcastBean.HAPTIC_FEEDBACK_CHANGE);
		intent.putExtra(BroadcastBean.STATUS, on ? 1 : 0);
		intent.putExtra(BroadcastBean.EXTRA_HAPTICFEEDBACK_STATE, on);
		context.sendBroadcast(intent);
	}

	@Override
	public final void release() {
		if (observer != null) {
			resolver.unregisterContentObserver(observer);
			observer = null;
		}
	}

	@Override
	public final int getType() {
		return 20;
	}
}
