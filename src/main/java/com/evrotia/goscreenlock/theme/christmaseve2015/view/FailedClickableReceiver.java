package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrotia.goscreenlock.theme.christmaseve2015.util.ThemeUtil;

/**
 * A switch's toggle has started (the CLICKABLE_ actions): the same short vibration as the drag
 * threshold when vibration is on. No state changes here.
 */
final class FailedClickableReceiver extends BroadcastReceiver {

	final CarnivalLockLayout owner;

	FailedClickableReceiver(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (owner.quakeEnabled) {
			ThemeUtil.shake(context);
		}
	}
}
