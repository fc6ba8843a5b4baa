/*
 * Robolectric tests that drag tiles of the lock layout and check both the activity that gets
 * started and the commands the theme broadcasts. setUp registers a receiver that records each
 * command's "type". drag runs one drag, settles and takes the next started activity, giving null
 * when there is none. For the weather tile without a weather app, clickInDialog opens
 * DialogActivity with the tile's intent and presses a button. The button is found by its label
 * through the recursive search in button.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evrotia.goscreenlock.theme.christmaseve2015.R;
import com.evrotia.goscreenlock.theme.christmaseve2015.util.ThemeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TileLaunchTest {

	/**
	 * JUnit builds a new instance for each test method, so this list starts empty in every test.
	 */
	private final List<String> commands = new ArrayList<String>();
	private Application app;
	/**
	 * Each test must set this before calling drag, which reads it.
	 */
	private CarnivalLockLayout layout;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Plays the host: every command the theme sends arrives here.
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				commands.add(intent.getStringExtra("type"));
			}
		}, new IntentFilter(ThemeUtil.ACTION_COMMAND));
	}

	private Intent drag(View tile, int dx) {
		LockTestSupport.drag(layout, tile, dx);
		LockTestSupport.settle();
		// getNextStartedActivity takes the intent off the queue, so each drag sees only the start
		// it caused.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void tilesDraggedPastThresholdOpenTheirAppAndUnlock() {
		layout = LockTestSupport.layout(LockTestSupport.start(LockTestSupport.config()));
		View camera = layout.weatherRow.getChildAt(2);
		// A 30 pixel drag stays below the threshold, so nothing starts and no command is sent.
		assertNull(drag(camera, -30));
		assertTrue(commands.isEmpty());
		assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, drag(camera, -150).getAction());
		assertEquals(Intent.ACTION_DIAL, drag(layout.phoneRow.getChildAt(0), 150).getAction());
		assertTrue(drag(layout.phoneRow.getChildAt(2), -150).hasCategory(Intent.CATEGORY_APP_MESSAGING));
		assertEquals("android.intent.action.MUSIC_PLAYER",
				drag(layout.musicRow.getChildAt(0), 150).getAction());
		// The home tile starts no activity but still unlocks. That gives five unlocks in total:
		// camera, dial, messaging, music and home.
		assertNull(drag(layout.homeRow.getChildAt(0), 150));
		assertEquals(Collections.nCopies(5, "unlock"), commands);
	}

	@Test
	public void weatherTileLaunchesFirstInstalledWeatherApp() {
		// Packages 4 and 1 are installed in that order, yet package 1 is launched. The choice
		// follows the order of weatherPackages, not the install order.
		LockTestSupport.installLauncherApp(ThemePalette.weatherPackages[4]);
		LockTestSupport.installLauncherApp(ThemePalette.weatherPackages[1]);
		layout = LockTestSupport.layout(LockTestSupport.start(LockTestSupport.config()));
		assertEquals(ThemePalette.weatherPackages[1],
				drag(layout.weatherRow.getChildAt(0), 150).getComponent().getPackageName());
		assertEquals(Collections.singletonList("unlock"), commands);
	}

	/**
	 * A depth-first search that returns the first Button whose text matches, or null. The loop
	 * condition ends the search at any view that is not a ViewGroup.
	 */
	private static Button button(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			return (Button) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Button found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Opens the dialog with the intent the weather tile sent, clicks a button, gives the next start. */
	private Intent clickInDialog(Intent start, int label) {
		// setup() takes the activity through its start lifecycle so that its window and buttons
		// exist before the search.
		Activity dialog = Robolectric.buildActivity(DialogActivity.class, start).setup().get();
		button(dialog.getWindow().getDecorView(), app.getString(label)).performClick();
		assertTrue(dialog.isFinishing());
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void weatherTileWithoutWeatherAppOpensDownloadDialog() {
		layout = LockTestSupport.layout(LockTestSupport.start(LockTestSupport.config()));
		Intent start = drag(layout.weatherRow.getChildAt(0), 150);
		assertEquals(DialogActivity.class.getName(),
				app.getPackageManager().resolveActivity(start, 0).activityInfo.name);
		assertEquals(Collections.nCopies(2, "unlock"), commands);
		// Cancel finishes the dialog without starting anything.
		assertNull(clickInDialog(start, R.string.download_weather_cancel));
		// With no store package installed, download opens a web address on play.google.com.
		assertTrue(clickInDialog(start, R.string.download_weather_download).getDataString()
				.startsWith("https://play.google.com/"));
		// Once com.android.vending is installed, download uses a market: link that targets that
		// package.
		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		shadowOf(app.getPackageManager()).installPackage(store);
		Intent market = clickInDialog(start, R.string.download_weather_download);
		assertTrue(market.getDataString().startsWith("market://details?id="));
		assertEquals("com.android.vending", market.getPackage());
	}
}
