package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TimeTickReceiver extends BroadcastReceiver {

	final ClockView owner;

	TimeTickReceiver(ClockView clockView) {
		owner = clockView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Each minute's tick refreshes the clock on its own handler.
		owner.handler.post(new ClockUpdater(this));
	}
}
