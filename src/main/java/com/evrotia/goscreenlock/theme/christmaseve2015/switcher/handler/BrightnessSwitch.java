package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.BroadcastBean;

/**
 * Brightness switch, type 12. It reports the system brightness (0-255) as STATUS under
 * BRIGHTNESS_CHANGE.
 */
final class BrightnessSwitch implements SwitchHandler {
	private Context context;
	private ContentResolver resolver;
	private SettingObserver observer;
	/**
	 * The steps on the system's 0-255 scale: low, half and full.
	 */
	private final int[] levels = { 30, 128, 255 };

	public BrightnessSwitch(Context context) {
		this.context = context;
		this.resolver = context.getContentResolver();
		this.observer = new SettingObserver(this);
		resolver.registerContentObserver(
				Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), false, observer);
	}

	private int getBrightness() {
		return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0);
	}

	@Override
	public final void toggle() {
		// The first step above the current level; after the highest comes the lowest again.
		int brightness = getBrightness();
		int next = levels[0];
		for (int level : levels) {
			if (level > brightness) {
				next = level;
				break;
			}
		}
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, next);
		// The screen takes a new setting only with a window change, so the activity's window
		// applies it and closes.
		Intent intent = new Intent(context, BrightnessSettingActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public final void broadcastStatus() {
		Intent intent = new Intent(BroadcastBean.BRIGHTNESS_CHANGE);
		intent.putExtra(BroadcastBean.STATUS, getBrightness());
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
		return 12;
	}
}
