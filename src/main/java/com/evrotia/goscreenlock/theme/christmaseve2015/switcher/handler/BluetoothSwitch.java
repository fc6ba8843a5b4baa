package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.BroadcastBean;

/**
 * Bluetooth switch, type 10. It reports STATUS 1 for on and 0 for off under BLUE_TOOTH_CHANGE.
 * A device without Bluetooth has no adapter: it reports off and every toggle fails.
 */
final class BluetoothSwitch implements SwitchHandler {
	private Context context;
	private StatusChangeReceiver bluetoothReceiver;
	private BluetoothAdapter adapter;

	public BluetoothSwitch(Context context) {
		this.context = context;
		adapter = BluetoothAdapter.getDefaultAdapter();
		bluetoothReceiver = new StatusChangeReceiver(this);
		context.registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
	}

	@Override
	public final void toggle() {
		// CLICKABLE_BLUTH goes out before the attempt. FAILED_BLUTH follows if the change throws or
		// the adapter refuses it (false).
		context.sendBroadcast(new Intent(BroadcastBean.CLICKABLE_BLUTH));
		boolean changed = false;
		try {
			changed = adapter.isEnabled() ? adapter.disable() : adapter.enable();
		} catch (Exception e) {
		}
		if (!changed) {
			context.sendBroadcast(new Intent(BroadcastBean.FAILED_BLUTH));
		}
	}

	@Override
	public final void broadcastStatus() {
		Intent intent = new Intent(BroadcastBean.BLUE_TOOTH_CHANGE);
		intent.putExtra(BroadcastBean.STATUS, adapter != null && adapter.isEnabled() ? 1 : 0);
		context.sendBroadcast(intent);
	}

	@Override
	public final void release() {
		if (bluetoothReceiver != null) {
			context.unregisterReceiver(bluetoothReceiver);
			bluetoothReceiver = null;
		}
	}

	@Override
	public final int getType() {
		return 10;
	}
}
