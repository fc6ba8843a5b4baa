package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.provider.Settings;

import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.BroadcastBean;

/**
 * Location switch, type 11. It reports STATUS 1 when the location mode is anything but off, under
 * GPS_CHANGE, and turns it on in high accuracy (GPS included).
 */
final class GpsSwitch implements SwitchHandler {
	private Context context;
	private StatusChangeReceiver gpsReceiver;

	public GpsSwitch(Context context) {
		this.context = context;
		gpsReceiver = new StatusChangeReceiver(this);
		context.registerReceiver(gpsReceiver, new IntentFilter(LocationManager.MODE_CHANGED_ACTION));
	}

	/**
	 * A missing setting counts as off.
	 */
	private boolean isLocationOn() {
		return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
				Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF;
	}

	@Override
	public final void toggle() {
		// CLICKABLE_GPS goes out before the attempt. FAILED_GPS follows only if the write throws,
		// as it does without the secure settings permission.
		context.sendBroadcast(new Intent(BroadcastBean.CLICKABLE_GPS));
		try {
			Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
					isLocationOn() ? Settings.Secure.LOCATION_MODE_OFF
							: Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
		} catch (Exception e) {
			context.sendBroadcast(new Intent(BroadcastBean.FAILED_GPS));
		}
	}

	@Override
	public final void broadcastStatus() {
		Intent intent = new Intent(BroadcastBean.GPS_CHANGE);
		intent.putExtra(BroadcastBean.STATUS, isLocationOn() ? 1 : 0);
		context.sendBroadcast(intent);
	}

	@Override
	public final void release() {
		if (gpsReceiver != null) {
			context.unregisterReceiver(gpsReceiver);
			gpsReceiver = null;
		}
	}

	@Override
	public final int getType() {
		return 11;
	}
}
