/*
 * Turns mobile data on or off through TelephonyManager and reports it. A StatusChangeReceiver
 * registered in the constructor calls broadcastStatus on each connectivity broadcast until
 * release. A successful toggle is therefore reported once the network change is announced, not by
 * toggle itself.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.BroadcastBean;

/**
 * Mobile data switch, type 14. It reports STATUS 1 for on and 0 for off under GPRS_CHANGE.
 */
final class MobileDataSwitch implements SwitchHandler {
	private Context context;
	private StatusChangeReceiver dataReceiver;
	private TelephonyManager telephonyManager;

	public MobileDataSwitch(Context context) {
		this.context = context;
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		dataReceiver = new StatusChangeReceiver(this);
		// CONNECTIVITY_ACTION fires for any network change, so a Wi-Fi change also produces a
		// GPRS_CHANGE report.
		context.registerReceiver(dataReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public final void toggle() {
		// CLICKABLE_APN goes out before the attempt. FAILED_APN follows only if the change throws.
		context.sendBroadcast(new Intent(BroadcastBean.CLICKABLE_APN));
		try {
			// Reads the current state and requests the opposite; any exception ends in FAILED_APN
			// below.
			telephonyManager.setDataEnabled(!telephonyManager.isDataEnabled());
		} catch (Exception e) {
			context.sendBroadcast(new Intent(BroadcastBean.FAILED_APN));
		}
	}

	@Override
	public final void broadcastStatus() {
		Intent intent = new Intent(BroadcastBean.GPRS_CHANGE);
		intent.putExtra(BroadcastBean.STATUS, telephonyManager.isDataEnabled() ? 1 : 0);
		context.sendBroadcast(intent);
	}

	@Override
	public final void release() {
		if (dataReceiver != null) {
			context.unregisterReceiver(dataReceiver);
			// Cleared so a repeat release does not unregister twice.
			dataReceiver = null;
		}
	}

	@Override
	public final int getType() {
		return 14;
	}
}
