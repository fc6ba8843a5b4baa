/*
 * Changes vibration through AudioManager, setting the notification and ringer vibrate settings
 * together and sometimes the ringer mode as well. The constructor registers a VibrateReceiver for
 * vibrate-setting changes, so settings changed by toggle come back as a VIBRATE_CHANGE broadcast
 * from broadcastStatus. The factory keys this handler by type 6.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.BroadcastBean;

final class VibrateSwitch implements SwitchHandler {
	private Context context;
	private VibrateReceiver vibrateReceiver;
	private AudioManager audioManager;
	private IntentFilter vibrateFilter;
	
	public VibrateSwitch(Context context) {
		this.context = context;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		vibrateReceiver = new VibrateReceiver(this);
		vibrateFilter = new IntentFilter();
		vibrateFilter.addAction(AudioManager.VIBRATE_SETTING_CHANGED_ACTION);
		context.registerReceiver(vibrateReceiver, vibrateFilter);
	}
	
	@Override
	public final void toggle() {
		int ringerMode = audioManager.getRingerMode();
		// Silent becomes vibrate with both settings on, and vibrate becomes silent with both
		// settings off.
		if(ringerMode == AudioManager.RINGER_MODE_SILENT) {
			audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
			audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
			audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		} else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
			audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
			audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		} else {
			// In any other ringer mode, the mode is left alone and both settings are flipped
			// together, based on whether either one is on now.
			if (!isVibrateOn()) {
				audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
				audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
			} else {
				audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
				audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
			}
		}
	}

	/**
	 * True if either the notification or the ringer vibrate setting is on.
	 */
	private boolean isVibrateOn() {
		return (audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION)
				== AudioManager.VIBRATE_SETTING_ON)
				|| (audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER)
						== AudioManager.VIBRATE_SETTING_ON);
	}
	
	@Override
	public final void broadcastStatus() {
		Intent intent = new Intent(BroadcastBean.VIBRATE_CHANGE);
		// STATUS is 1 if either setting is on and 0 otherwise.
		if (isVibrateOn()) {
			intent.putExtra(BroadcastBean.STATUS, 1);
		} else {
			intent.putExtra(BroadcastBean.STATUS, 0);
		}
		context.sendBroadcast(intent);
	}
	
	@Override
	public final void release() {
		// The null check makes a second release a no-op.
		if (vibrateReceiver != null) {
			context.unregisterReceiver(vibrateReceiver);
			vibrateReceiver = null;
		}
	}

	@Override
	public final int getType() {
		return 6;
	}
}
