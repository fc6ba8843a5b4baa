package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 comes once the window has taken the brightness; the activity then closes.
 */
final class BrightnessHandler extends Handler {
	final BrightnessSettingActivity owner;

	BrightnessHandler(BrightnessSettingActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			this.owner.finish();
		}
	}
}
