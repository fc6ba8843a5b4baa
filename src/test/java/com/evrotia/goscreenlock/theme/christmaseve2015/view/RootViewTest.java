/*
 * Robolectric tests that start a RootView from a config bundle and check the texts it shows, how
 * it reacts to a weather broadcast and to preview bundles, and that it ignores the broadcast after
 * onDestroy. shownTexts reads the visible text of the view tree, and preview builds the type/param
 * bundle that onPreview takes.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.christmaseve2015.util.ThemeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RootViewTest {

	@Test
	public void startShowsConfigAndWeatherBroadcast() {
		Bundle config = LockTestSupport.config();
		config.putString("dateformat", "dd/MM/yyyy");
		config.putInt("sms", 0);
		RootView root = LockTestSupport.start(config);
		List<String> shown = shownTexts(root);
		assertTrue(shown.contains("2"));
		// With "sms" set to 0, no visible text may read "0", so a zero count must be hidden rather
		// than shown.
		assertFalse(shown.contains("0"));
		assertTrue(shown.contains(new SimpleDateFormat("dd/MM/yyyy").format(new Date())));

		Intent weather = new Intent("com.evrotia.goscreenlock.theme.christmaseve2015.weatherdfilter");
		weather.putExtra("issucced", true);
		weather.putExtra("cityname", "Tallinn");
		weather.putExtra("type", 7);
		weather.putExtra("curr", 50f);
		weather.putExtra("high", 59f);
		weather.putExtra("low", 41f);
		root.getContext().sendBroadcast(weather);
		// The views are read only after settle, so the assertions see the broadcast's effect.
		LockTestSupport.settle();
		shown = shownTexts(root);
		assertTrue(shown.contains("Tallinn"));
		// The current temperature 50f is expected as the text "50°F".
		assertTrue(shown.contains("50°F"));

		// After onDestroy the same broadcast with a new city must leave the shown texts unchanged.
		root.onDestroy();
		weather.putExtra("cityname", "Riga");
		root.getContext().sendBroadcast(weather);
		LockTestSupport.settle();
		assertFalse(shownTexts(root).contains("Riga"));
	}

	@Test
	public void previewSetsBadgesAndTheSpinnerSendsThemePreview() {
		List<String> commands = new ArrayList<>();
		RootView root = LockTestSupport.start(LockTestSupport.config());
		root.getContext().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				commands.add(intent.getStringExtra("type"));
			}
		}, new IntentFilter(ThemeUtil.ACTION_COMMAND));
		root.onPreview(preview("call", 7));
		root.onPreview(preview("sms", 0));
		// Children 0 and 2 of phoneRow are the phone and messages tiles.
		IconBadgeView phone = (IconBadgeView) root.lockLayout.phoneRow.getChildAt(0);
		IconBadgeView messages = (IconBadgeView) root.lockLayout.phoneRow.getChildAt(2);
		// A call preview with param 7 puts "7" on the phone badge, while an sms preview with 0
		// hides the messages badge.
		assertEquals("7", phone.badgeView.getText().toString());
		assertEquals(View.GONE, messages.badgeView.getVisibility());

		SpinnerView spinner = (SpinnerView) ((ViewGroup) root.lockLayout.weatherRow.getChildAt(0))
				.getChildAt(0);
		// Param 0 hides the spinner and param 1 shows it again.
		root.onPreview(preview("themepreview", 0));
		assertEquals(View.GONE, spinner.getVisibility());
		root.onPreview(preview("themepreview", 1));
		assertEquals(View.VISIBLE, spinner.getVisibility());
		// The first click sends no command; only the second sends one "themepreview".
		spinner.performClick();
		LockTestSupport.settle();
		assertTrue(commands.isEmpty());
		spinner.performClick();
		LockTestSupport.settle();
		assertEquals(Arrays.asList("themepreview"), commands);
	}

	private static Bundle preview(String type, int param) {
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		bundle.putInt("param", param);
		return bundle;
	}

	/**
	 * A view that is not VISIBLE skips its whole subtree. TextView is checked before ViewGroup, so
	 * a Button counts as text and is not searched further.
	 */
	private static List<String> shownTexts(View view) {
		List<String> texts = new ArrayList<>();
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView) {
				texts.add(((TextView) view).getText().toString());
			} else if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
				}
			}
		}
		return texts;
	}
}
