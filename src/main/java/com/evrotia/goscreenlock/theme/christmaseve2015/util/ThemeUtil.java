package com.evrotia.goscreenlock.theme.christmaseve2015.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.format.DateFormat;

/**
 * Static helpers shared by the views: time text, resource lookup, launching apps and the commands
 * the theme sends to its host.
 */
public final class ThemeUtil {

	/**
	 * The one action the host listens to. The command travels in the extra "type", with the
	 * bundle's extras beside it.
	 */
	public static final String ACTION_COMMAND = "com.evrotia.goscreenlock.theme.christmaseve2015.command";

	/**
	 * The current time in the given pattern. Android's DateFormat reads "kk" as 00-23.
	 */
	public static String formatDate(String pattern, Context context) {
		return DateFormat.format(pattern, System.currentTimeMillis()).toString();
	}

	/**
	 * Looks a drawable up by name in the theme's own package; 0 when there is none.
	 */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	public static boolean isAppInstalled(Context context, String pkg) {
		try {
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Opens a market:// link in the store app.
	 */
	public static void openMarketUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.setPackage("com.android.vending");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void openBrowser(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Tells the host a command ("unlock", "themepreview"). The bundle may be null.
	 */
	public static void sendCommand(Context context, String type, Bundle bundle) {
		Intent intent = new Intent(ACTION_COMMAND);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		intent.putExtra("type", type);
		context.sendBroadcast(intent);
	}

	/**
	 * Starts the intent as a new task, then unlocks. A null intent only unlocks, and an intent
	 * that nothing handles is dropped so the lock screen stays up to unlock.
	 */
	public static void startIntent(Context context, Bundle bundle, Intent intent) {
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		}
		sendCommand(context, "unlock", bundle);
	}

	/**
	 * The tile targets: camera, phone and sms open their apps; null and any other target only
	 * unlock.
	 */
	public static void openPanelItem(Context context, String target) {
		Intent intent = null;
		if ("camera".equalsIgnoreCase(target)) {
			intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
		} else if ("phone".equalsIgnoreCase(target)) {
			intent = new Intent(Intent.ACTION_DIAL);
		} else if ("sms".equalsIgnoreCase(target)) {
			intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_APP_MESSAGING);
		}
		startIntent(context, null, intent);
	}

	/**
	 * One short vibration.
	 */
	public static void shake(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(50);
	}
}
