/*
 * Cycles the ringer mode through AudioManager and broadcasts the result. The constructor registers
 * a RingerModeReceiver, so every mode change, including ones made by toggle, ends with
 * broadcastStatus sending RINGER_CHANGE. release undoes that registration, and the factory keys
 * this handler by type 5.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.BroadcastBean;

final class RingerModeSwitch implements SwitchHandler {
	private Context context;
	private RingerModeReceiver ringerReceiver;
	private AudioManager audioManager;
	private IntentFilter ringerFilter;

	public RingerModeSwitch(Context context) {
		this.context = context;
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		ringerReceiver = new RingerModeReceiver(this);
		ringerFilter = new IntentFilter();
		ringerFilter.addAction("android.media.RINGER_MODE_CHANGED");
		context.registerReceiver(ringerReceiver, ringerFilter);
	}

	@Override
	public final void toggle() {
		// Announces that a ringer action has started before any mode change is tried.
		Intent intent = new Intent(BroadcastBean.CLICKABLE_RING);
		context.sendBroadcast(intent);
		try {
		int ringerMode = audioManager.getRingerMode();
		// Normal mode goes to vibrate or silent, and both silent and vibrate go back to normal.
		if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
			boolean vibrate = false;
			// Vibrate is chosen if either notification or ringer vibration is on.
			if ((audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION)
					== AudioManager.VIBRATE_SETTING_ON)
					|| (audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER)
							== AudioManager.VIBRATE_SETTING_ON)) {
				vibrate = true;
			}
			if(vibrate) {
				audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			}else{
				audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			}
		} else if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		} else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		}
		} catch (Exception e) {
			// Any exception while reading or setting the mode is reported as FAILED_RING and not
			// thrown on.
			context.sendBroadcast(new Intent(BroadcastBean.FAILED_RING));
		}
	}

	@Override
	public final void broadcastStatus() {
		Intent intent = new Intent(BroadcastBean.RINGER_CHANGE);
		int ringerMode = audioManager.getRingerMode();
		// STATUS is 0 for normal and 1 for both silent and vibrate, so the two can't be told apart
		// from STATUS. A mode outside these three sends the broadcast without a STATUS extra.
		if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
			intent.putExtra(BroadcastBean.STATUS, 0);
		} else if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
			intent.putExtra(BroadcastBean.STATUS, 1);
		} else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
			intent.putExtra(BroadcastBean.STATUS, 1);
		}
		context.sendBroadcast(intent);
	}

	@Override
	public final void release() {
		if (ringerReceiver != null) {
			// Unregister errors are swallowed, and the receiver is cleared either way, so release
			// runs at most once.
			try {
				context.unregisterReceiver(ringerReceiver);
			} catch (Exception e) {
			}
			ringerReceiver = null;
		}
	}

	@Override
	public final int getType() {
		return 5;
	}
}
