/*
 * Callback contract that passes a received broadcast's context and intent on to a listener.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.switcher;

import android.content.Context;
import android.content.Intent;

public interface OnSwitchReceiverListener {
	/**
	 * 广播监听
	 */
	public void onReceive(Context context, Intent intent);
}
