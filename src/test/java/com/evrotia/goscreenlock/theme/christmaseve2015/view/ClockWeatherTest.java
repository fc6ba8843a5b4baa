/*
 * Checks the lock screen's clock and weather panels from start to finish. Each test starts a
 * RootView through LockTestSupport and drives it with config bundles, broadcasts, shared
 * preferences or clicks. It then reads the result back from the view tree, or from a later lock
 * screen that must show what the earlier one stored. Texts are collected depth-first from the
 * views, and LockTestSupport.settle runs the main looper so queued broadcasts and animations
 * finish before any assert. Default locale and time zone are process-wide, so the tests that
 * change them restore them in finally blocks.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.christmaseve2015.weather.model.WeatherReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ClockWeatherTest {

	/**
	 * Walks the tree depth-first and appends each TextView's text in child order, so the list
	 * order matches the layout order. Views that are neither a TextView nor a ViewGroup add
	 * nothing, and the same list is returned so calls can be chained.
	 */
	private static List<String> texts(View view, List<String> out) {
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}

	/** Time, date and weekday as the clock should show them at the given moment. */
	private static List<String> expected(long at, String time, String date) {
		Date d = new Date(at);
		// Gives time, date and the upper-cased full weekday, all formatted in the US locale so the
		// strings do not depend on the device default.
		return Arrays.asList(new SimpleDateFormat(time, Locale.US).format(d),
				new SimpleDateFormat(date, Locale.US).format(d),
				new SimpleDateFormat("EEEE", Locale.US).format(d).toUpperCase(Locale.US));
	}

	private static void assertClock(RootView root, long before, String time, String date) {
		// The clock is the third child of the content panel.
		List<String> shown = texts(root.lockLayout.contentPanel.getChildAt(2), new ArrayList<String>());
		// Either the moment before start or the current moment is accepted, so a minute or day
		// rolling over while the lock screen starts does not fail the check.
		assertTrue(shown.toString(), shown.equals(expected(before, time, date))
				|| shown.equals(expected(System.currentTimeMillis(), time, date)));
	}

	@Test
	public void clockShowsConfiguredFormats() {
		long before = System.currentTimeMillis();
		// The default config has istime24 1 and dateformat "default", which must render as HH:mm
		// and yyyy-MM-dd; the second start turns 24-hour off and sets an explicit date pattern.
		assertClock(LockTestSupport.start(LockTestSupport.config()), before, "HH:mm", "yyyy-MM-dd");
		Bundle config = LockTestSupport.config();
		config.putInt("istime24", 0);
		config.putString("dateformat", "dd.MM.yyyy");
		assertClock(LockTestSupport.start(config), before, "hh:mm a", "dd.MM.yyyy");
	}

	private static void sendWeather(boolean ok, float curr) {
		Intent intent = new Intent("com.evrotia.goscreenlock.theme.christmaseve2015.weatherdfilter");
		intent.putExtra("issucced", ok);
		intent.putExtra("cityname", "Vienna");
		intent.putExtra("type", 1);
		intent.putExtra("curr", curr);
		intent.putExtra("low", 41f);
		intent.putExtra("high", 59f);
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		LockTestSupport.settle();
	}

	private static void setUnit(int unit) {
		RuntimeEnvironment.getApplication().getSharedPreferences("weather_settings",
				Context.MODE_PRIVATE).edit().putInt("temperature_unit", unit).commit();
	}

	@Test
	public void weatherBroadcastShowsUnitOfSettingAndLocale() {
		RootView root = LockTestSupport.start(LockTestSupport.config());
		View panel = ((ViewGroup) root.lockLayout.weatherRow.getChildAt(0)).getChildAt(2);
		// Readings are sent in Fahrenheit (current 50, low 41, high 59), and the first report must
		// show them unchanged in °F.
		sendWeather(true, 50f);
		assertEquals(Arrays.asList("50°F", "41°F/59°F", "Vienna"), texts(panel, new ArrayList<String>()));
		// A report with issucced false must leave the previous reading in place, so 77 never
		// appears.
		sendWeather(false, 77f);
		assertEquals("50°F", texts(panel, new ArrayList<String>()).get(0));
		setUnit(2);
		sendWeather(true, 50f);
		// Unit 2 converts to Celsius: (50 - 32) × 5 / 9 = 10, 41 gives 5 and 59 gives 15.
		assertEquals(Arrays.asList("10°C", "5°C/15°C", "Vienna"), texts(panel, new ArrayList<String>()));
		setUnit(0);
		Locale locale = Locale.getDefault();
		try {
			// With unit 0 the locale decides: under Germany, 59 °F shows as 15 °C and the range as
			// 5°C/15°C.
			Locale.setDefault(Locale.GERMANY);
			sendWeather(true, 59f);
			assertEquals(Arrays.asList("15°C", "5°C/15°C", "Vienna"),
					texts(panel, new ArrayList<String>()));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void weatherArrivingAfterDestroyIsDropped() {
		RootView root = LockTestSupport.start(LockTestSupport.config());
		Intent intent = new Intent("com.evrotia.goscreenlock.theme.christmaseve2015.weatherdfilter");
		intent.putExtra("issucced", true);
		intent.putExtra("type", 1);
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		// The broadcast is only queued when onDestroy runs, so settle delivers it to a destroyed
		// view; the test passes if that delivery throws nothing.
		root.onDestroy();
		LockTestSupport.settle();
	}

	@Test
	public void weatherTimestampIsTakenLessTheDeviceZoneOffsets() {
		TimeZone zone = TimeZone.getDefault();
		try {
			// Worked number: 12:00 UTC less another 8 hours gives the expected 1450929600000 ms.
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
			// 20:00 at +08:00 is 12:00 UTC; the device's +08:00 is taken off once more.
			assertEquals(1450929600000L, WeatherReport.parseTimestamp("2015/12/24 20:00 +0800"));
			// The dotted day-first form is not parsed and must yield -10000 rather than an
			// exception.
			assertEquals(-10000L, WeatherReport.parseTimestamp("24.12.2015 20:00"));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void modeAndPaletteSurvivePauseAndNewLockScreen() {
		RootView root = LockTestSupport.start(LockTestSupport.config());
		// A pause before the change stores the old choice, which the later pause must replace.
		root.onPause();
		root.onResume();
		// The left column: the day/night toggle, then one cell per palette.
		ViewGroup column = (ViewGroup) ((ViewGroup) root.lockLayout.leftPanel.getChildAt(1))
				.getChildAt(1);
		column.getChildAt(0).performClick();
		column.getChildAt(1 + 4).performClick();
		LockTestSupport.settle();
		root.onPause();
		root.onDestroy();
		// A new lock screen with the default config must come up in night mode with palette 4:
		// 0xff000000 is opaque black, and the badge takes palette 4's second colour.
		CarnivalLockLayout next = LockTestSupport.layout(LockTestSupport.start(LockTestSupport.config()));
		assertEquals(0xff000000, ((ColorDrawable) next.contentPanel.getBackground()).getColor());
		assertEquals(ThemePalette.parsedColors[4][1], ((IconBadgeView) next.weatherRow.getChildAt(2)).color);
	}
}
