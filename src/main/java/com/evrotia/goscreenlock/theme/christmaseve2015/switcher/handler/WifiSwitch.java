/*
 * Toggles Wi-Fi and reports its state. The constructor registers a StatusChangeReceiver for the
 * system's Wi-Fi state broadcast, so each change, including one toggle() causes, calls
 * broadcastStatus, until release() unregisters it.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.BroadcastBean;

/**
 * Wi-Fi switch, type 1. It reports STATUS 1 for on and 0 for off under WIFI_CHANGE.
 */
final class WifiSwitch implements SwitchHandler {
	private Context context;
	private StatusChangeReceiver wifiReceiver;
	private WifiManager wifiManager;

	public WifiSwitch(Context context) {
		this.context = context;
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		wifiReceiver = new StatusChangeReceiver(this);
		context.registerReceiver(wifiReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
	}

	@Override
	public final void toggle() {
		// CLICKABLE_WIFI goes out before the attempt. FAILED_WIFI follows if the change throws or
		// the system refuses it (false).
		context.sendBroadcast(new Intent(BroadcastBean.CLICKABLE_WIFI));
		// Starting at false lets an exception fall through to the same failure broadcast as a
		// refused call.
		boolean changed = false;
		try {
			changed = wifiManager.setWifiEnabled(!wifiManager.isWifiEnabled());
		} catch (Exception e) {
		}
		if (!changed) {
			context.sendBroadcast(new Intent(BroadcastBean.FAILED_WIFI));
		}
	}

	@Override
	public final void broadcastStatus() {
		Intent intent = new Intent(BroadcastBean.WIFI_CHANGE);
		// The state is read live from the manager, so a report after a refused toggle shows the
		// unchanged state.
		intent.putExtra(BroadcastBean.STATUS, wifiManager.isWifiEnabled() ? 1 : 0);
		context.sendBroadcast(intent);
	}

	@Override
	public final void release() {
		if (wifiReceiver != null) {
			context.unregisterReceiver(wifiReceiver);
			// Clearing the field makes a second release do nothing, where unregistering again
			// would throw IllegalArgumentException.
			wifiReceiver = null;
		}
	}

	@Override
	public final int getType() {
		return 1;
	}
}
