/*
 * Activity that starts with its window brightness set to match the system brightness setting. It
 * then passes control to a BrightnessHandler through a delayed message.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.WindowManager;

public class BrightnessSettingActivity extends Activity {

	private Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int nowBrightnessValue = getSystemBrightness(this);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Scales the 0–255 system value to the window's 0.0–1.0 range, so a setting of 128 gives
		// about 0.502.
		lp.screenBrightness = Float.valueOf(nowBrightnessValue / 255.0f);
		getWindow().setAttributes(lp);

		handler = new BrightnessHandler(this);
		// Message 1 reaches the handler after 10 ms, which lets the window attributes above take
		// effect first.
		handler.sendEmptyMessageDelayed(1, 10);
	}

	/**
	 * Returns 0 and prints the stack trace if the setting can't be read, which would make the
	 * window brightness 0.0.
	 */
	private static int getSystemBrightness(Context context) {
		ContentResolver contentResolver = context.getContentResolver();
		int defVal = 0;
		try {
			return Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defVal;
	}
}
