package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.BroadcastBean;

/**
 * Auto-sync switch, type 15: the master sync setting, reported as STATUS 1 on and 0 off under
 * AUTO_SYNC_CHANGE.
 */
final class AutoSyncSwitch implements SwitchHandler {
	/**
	 * The system's broadcast when the master sync setting changes.
	 */
	static final String SYNC_CONN_STATUS_CHANGED = "com.android.sync.SYNC_CONN_STATUS_CHANGED";

	private Context context;
	private StatusChangeReceiver syncReceiver;

	public AutoSyncSwitch(Context context) {
		this.context = context;
		syncReceiver = new StatusChangeReceiver(this);
		context.registerReceiver(syncReceiver, new IntentFilter(SYNC_CONN_STATUS_CHANGED));
	}

	@Override
	public final void toggle() {
		// CLICKABLE_SYN goes out before the attempt. FAILED_SYN follows only if the change throws.
		context.sendBroadcast(new Intent(BroadcastBean.CLICKABLE_SYN));
		try {
			ContentResolver.setMasterSyncAutomatically(!ContentResolver.getMasterSyncAutomatically());
		} catch (Exception e) {
			context.sendBroadcast(new Intent(BroadcastBean.FAILED_SYN));
		}
	}

	@Override
	public final void broadcastStatus() {
		Intent intent = new Intent(BroadcastBean.AUTO_SYNC_CHANGE);
		intent.putExtra(BroadcastBean.STATUS, ContentResolver.getMasterSyncAutomatically() ? 1 : 0);
		context.sendBroadcast(intent);
	}

	@Override
	public final void release() {
		// Cleared after unregistering so a repeat release does nothing.
		if (syncReceiver != null) {
			context.unregisterReceiver(syncReceiver);
			syncReceiver = null;
		}
	}

	@Override
	public final int getType() {
		return 15;
	}
}
