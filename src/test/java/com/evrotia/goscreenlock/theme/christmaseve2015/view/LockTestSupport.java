package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Plays the host for the tests: an Activity is the lock window, RootView is created, configured,
 * started and resumed as the host does.
 */
public final class LockTestSupport {

	private LockTestSupport() {
	}

	public static Bundle config() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isquake", false);
		bundle.putBoolean("isdisplaydate", true);
		bundle.putString("dateformat", "default");
		bundle.putInt("istime24", 1);
		bundle.putInt("call", 2);
		bundle.putInt("sms", 3);
		return bundle;
	}

	public static RootView start(Bundle config) {
		Activity window = Robolectric.buildActivity(Activity.class).setup().get();
		RootView root = new RootView(window);
		window.setContentView(root);
		root.applyConfig(config);
		root.onStart();
		root.onResume();
		settle();
		return root;
	}

	public static CarnivalLockLayout layout(RootView root) {
		return root.lockLayout;
	}

	/** Down, one move by dx, up, as Android delivers a drag to the touched view's listener. */
	public static void drag(CarnivalLockLayout layout, View touched, int dx) {
		long time = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++) {
			float x = 100 + (i == 0 ? 0 : dx);
			MotionEvent event = MotionEvent.obtain(time, time, actions[i], x, 10, 0);
			event.setLocation(x, 10);
			layout.onTouch(touched, event);
			event.recycle();
		}
	}

	/** Installs an app with one launcher activity, pkg + ".Main". */
	public static ComponentName installLauncherApp(String pkg) {
		ComponentName activity = new ComponentName(pkg, pkg + ".Main");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(activity);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
				activity, filter);
		return activity;
	}

	/** Lets animations, delayed posts and broadcasts run to their end. */
	public static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
