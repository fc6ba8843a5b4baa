/*
 * Drives the theme's RootView inside a Robolectric activity in place of a lock-screen host. It
 * configures and resumes the view, feeds it a weather broadcast and a preview bundle, and clicks
 * its first SpinnerView twice. It then runs two seconds of main-looper time, prints the commands
 * and the visible text, and saves the drawn view as a PNG.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler.FlashlightOpenService;
import com.evrotia.goscreenlock.theme.christmaseve2015.util.ThemeUtil;
import com.evrotia.goscreenlock.theme.christmaseve2015.view.RootView;
import com.evrotia.goscreenlock.theme.christmaseve2015.view.SpinnerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Plays the lock-screen host (Robolectric plays Android): opens the lock window, shows the theme,
 * prints the commands it sends back and what the screen shows, and saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostExample {

	@Test
	public void run() throws Exception {
		// A host's lock window is full screen, without a title bar.
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
		// The theme must be set before setup() creates the activity, or the window is built with
		// the default title bar.
		controller.get().setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		Activity window = controller.setup().get();
		// Registered before the RootView exists, so commands sent while it is configured and
		// started are printed too; only the "type" extra is shown.
		window.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				System.out.println("host <- command " + intent.getStringExtra("type"));
			}
		}, new IntentFilter(ThemeUtil.ACTION_COMMAND));

		RootView root = new RootView(window);
		window.setContentView(root);
		Bundle config = new Bundle();
		config.putBoolean("isquake", true);
		config.putBoolean("isdisplaydate", true);
		config.putString("dateformat", "dd MMM yyyy");
		config.putInt("istime24", 1);
		config.putInt("call", 2);
		config.putInt("sms", 5);
		// The config goes in before onStart and onResume; onPause and onDestroy at the end close
		// the same lifecycle.
		root.applyConfig(config);
		root.onStart();
		root.onResume();
		// Android creates the service RootView started.
		Robolectric.buildService(FlashlightOpenService.class).create();

		Intent weather = new Intent("com.evrotia.goscreenlock.theme.christmaseve2015.weatherdfilter");
		weather.putExtra("issucced", true);
		weather.putExtra("cityname", "Tallinn");
		weather.putExtra("type", 5);
		weather.putExtra("curr", 23f);
		weather.putExtra("high", 28f);
		weather.putExtra("low", 18f);
		window.sendBroadcast(weather);

		Bundle preview = new Bundle();
		preview.putString("type", "themepreview");
		preview.putInt("param", 1);
		root.onPreview(preview);
		// find returns the first SpinnerView in depth-first order; with none in the tree it
		// returns null and the click throws.
		SpinnerView spinner = find(root, SpinnerView.class);
		spinner.performClick();
		spinner.performClick();
		// Advances the main looper's clock by two seconds, running the broadcasts and the posted
		// or delayed work queued so far.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		System.out.println("screen shows:");
		print(root);
		// The size comes from the layout the window gave root; createBitmap throws if either side
		// is zero.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// Relative to the working directory; mkdirs creates target if it is missing.
		File file = new File("target", "lock-screen.png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + file.getAbsolutePath());
		root.onPause();
		root.onDestroy();
	}

	/**
	 * Skips a view that is not VISIBLE together with all its children, and prints each non-empty
	 * TextView, Buttons included, in tree order.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/**
	 * Pre-order search: the view itself is checked before its children, and the first match wins.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
