package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Looks for the clock app among the launcher activities and hands its launch intent to the
 * layout. The layout runs it on a thread of its own; alarmIntent stays null when none is found.
 */
final class LaunchIntentFinder implements Runnable {

	final CarnivalLockLayout owner;

	LaunchIntentFinder(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void run() {
		owner.mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> list = owner.getContext().getPackageManager()
				.queryIntentActivities(owner.mainIntent, 0);
		for (ResolveInfo info : list) {
			// Clock apps carry "clock" or "alarm" in their package name.
			String pkg = info.activityInfo.packageName.toLowerCase();
			if (pkg.contains("clock") || pkg.contains("alarm")) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.setComponent(new ComponentName(info.activityInfo.packageName,
						info.activityInfo.name));
				owner.alarmIntent = intent;
				return;
			}
		}
	}
}
