package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.BroadcastBean;

/**
 * Lock screen switch, type 17. It reports STATUS 1 under LOCK_SCREEN_CHANGE while LockScreenReceiver
 * is an active device admin, the condition for locking, and 0 otherwise.
 */
final class LockScreenSwitch implements SwitchHandler {
	private Context context;
	private DevicePolicyManager policyManager;
	private ComponentName adminReceiver;

	public LockScreenSwitch(Context context) {
		this.context = context;
		policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		adminReceiver = new ComponentName(context, LockScreenReceiver.class);
	}

	@Override
	public final void toggle() {
		if (policyManager.isAdminActive(adminReceiver)) {
			policyManager.lockNow();
		} else {
			// Only an active admin may lock; this opens the screen that asks the user to make
			// LockScreenReceiver one.
			Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminReceiver);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
		// Admin changes reach only LockScreenReceiver, so the state is reported here.
		broadcastStatus();
	}

	@Override
	public final void broadcastStatus() {
		Intent intent = new Intent(BroadcastBean.LOCK_SCREEN_CHANGE);
		intent.putExtra(BroadcastBean.STATUS, policyManager.isAdminActive(adminReceiver) ? 1 : 0);
		context.sendBroadcast(intent);
	}

	/**
	 * Nothing is registered, so there is nothing to undo.
	 */
	@Override
	public final void release() {
	}

	@Override
	public final int getType() {
		return 17;
	}
}
