package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.christmaseve2015.R;
import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.BroadcastBean;

/**
 * A switch's toggle failed: SwitchClickListener already flipped its slot, so the slot is flipped
 * back, state and icon. Slots follow SwitchStatusReceiver: wifi 0, apn 1, bluth 2, gps 3, ring 4.
 */
final class FailedChangeReceiver extends BroadcastReceiver {

	private static final String[] ACTIONS = { BroadcastBean.FAILED_WIFI, BroadcastBean.FAILED_APN,
			BroadcastBean.FAILED_BLUTH, BroadcastBean.FAILED_GPS, BroadcastBean.FAILED_RING };

	final CarnivalLockLayout owner;

	FailedChangeReceiver(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		for (int i = 0; i < ACTIONS.length; i++) {
			if (ACTIONS[i].equals(intent.getAction())) {
				owner.switchStates[i] = !owner.switchStates[i];
				ImageView icon = owner.switchIcons.get(i);
				if (i == 4) {
					icon.setImageResource(owner.switchStates[i] ? R.drawable.carnival_swicth_sound_off
							: R.drawable.carnival_swicth_sound_on);
				} else {
					icon.setAlpha(owner.switchStates[i] ? 255 : 64);
				}
			}
		}
	}
}
