/*
 * Exercises CarnivalLockLayout's drags, side panels, theme, shortcuts, alarm, clock and switch
 * failures on a lock screen started by LockTestSupport. Drags go straight into the layout's
 * onTouch as down, move and up events. Results are read from the layout's public fields, layout
 * params and drawables, and from the shadow application's started activities and vibrator. settle
 * runs the main looper for a second so slide-back animations and broadcasts finish before the
 * final asserts. The vibrator totals add up across the lock screens started in one test, so the
 * order of those loops matters.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.christmaseve2015.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LockLayoutTest {

	/**
	 * The Robolectric application of the current test, used for broadcasts, system services and
	 * the record of started activities.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void everyTileDragSlidesBackToRest() {
		CarnivalLockLayout l = LockTestSupport.layout(LockTestSupport.start(LockTestSupport.config()));
		// tile, row it moves, the shadow a drag in that direction pulls in, direction
		Object[][] tiles = { { l.weatherRow.getChildAt(0), l.weatherRow, l.weatherShadowRight, 1 },
				{ l.weatherRow.getChildAt(2), l.weatherRow, l.weatherShadowLeft, -1 },
				{ l.galleryHolder.getChildAt(0), l.galleryHolder, l.galleryShadowRight, 1 },
				{ l.musicRow.getChildAt(0), l.musicRow, l.musicShadowRight, 1 },
				{ l.lampWidget, l.musicRow, l.musicShadowLeft, -1 },
				{ l.alarmWidget, l.alarmWidget, l.alarmShadowRight, 1 },
				{ l.homeRow.getChildAt(0), l.homeRow, l.homeShadowRight, 1 },
				{ l.homeRow.getChildAt(2), l.homeRow, l.homeShadowLeft, -1 },
				{ l.phoneRow.getChildAt(0), l.phoneRow, l.phoneShadowRight, 1 },
				{ l.phoneRow.getChildAt(2), l.phoneRow, l.phoneShadowLeft, -1 } };
		// Rest margins are taken before any drag, so each later comparison checks that the row and
		// its shadow return exactly there.
		int[][] rest = new int[tiles.length][];
		for (int i = 0; i < tiles.length; i++) {
			rest[i] = margins((View) tiles[i][1], (View) tiles[i][2]);
		}
		// A 40 px drag and a full-screen drag: tiles must spring back from both a short drag and
		// an overshooting one.
		for (int dx : new int[] { 40, l.screenWidth }) {
			for (int i = 0; i < tiles.length; i++) {
				View row = (View) tiles[i][1];
				View shadow = (View) tiles[i][2];
				// The sign column sets the drag direction; for example, the weather row's right
				// tile is moved by -40 and then by -screenWidth.
				LockTestSupport.drag(l, (View) tiles[i][0], dx * (Integer) tiles[i][3]);
				// Checked before settle: the release must have shifted the row's left margin, or
				// the slide-back would not be exercised.
				assertNotEquals("moved " + i, rest[i][0], margins(row, shadow)[0]);
				LockTestSupport.settle();
				assertEquals("tile " + i + " dx " + dx, Arrays.toString(rest[i]),
						Arrays.toString(margins(row, shadow)));
				// Neither view may keep an animation attached once the looper has run.
				assertNull(row.getAnimation());
				assertNull(shadow.getAnimation());
			}
		}
	}

	@Test
	public void dateDragOpensAndClosesSidePanels() {
		CarnivalLockLayout l = LockTestSupport.layout(LockTestSupport.start(LockTestSupport.config()));
		View date = null;
		for (int i = 0; i < l.contentPanel.getChildCount(); i++) {
			if (l.contentPanel.getChildAt(i) instanceof ClockView) {
				date = l.contentPanel.getChildAt(i);
			}
		}
		// For example, a screenWidth of 320 gives a fifth of 64: a closed panel sits at margin -64
		// and the left panel opens at 0, while the right-end drag of -63 leaves -127.
		int fifth = l.screenWidth / 5;
		// in between: slides back closed
		LockTestSupport.drag(l, date, fifth / 2);
		LockTestSupport.settle();
		assertEquals(-fifth, l.leftPanelParams.leftMargin);
		assertEquals(-fifth, l.leftPanelParams.rightMargin);
		assertNull(l.leftPanel.getAnimation());
		// to the left end: the left panel stays open
		LockTestSupport.drag(l, date, fifth + 50);
		LockTestSupport.settle();
		assertEquals(0, l.leftPanelParams.leftMargin);
		// while open any tile drags the panel; half way back closes it
		LockTestSupport.drag(l, l.lampWidget, -fifth / 2);
		LockTestSupport.settle();
		assertEquals(-fifth, l.leftPanelParams.leftMargin);
		// near the right end (within 2 px): the right panel stays open
		LockTestSupport.drag(l, date, -fifth + 1);
		LockTestSupport.settle();
		assertEquals(-2 * fifth + 1, l.leftPanelParams.leftMargin);
		// Dragging back by a fifth returns the panel to its closed margin.
		LockTestSupport.drag(l, date, fifth);
		LockTestSupport.settle();
		assertEquals(-fifth, l.leftPanelParams.leftMargin);
	}

	@Test
	public void dayNightToggleSwitchesBackgroundAndShadows() {
		CarnivalLockLayout l = LockTestSupport.layout(LockTestSupport.start(LockTestSupport.config()));
		// The day/night toggle is the first child of the grandparent of palette cell 0, in the
		// same column as the palette cells.
		View toggle = ((ViewGroup) ((View) ((View) l.themeCells.get(0)).getParent()).getParent())
				.getChildAt(0);
		ImageView[] lefts = { l.weatherShadowLeft, l.musicShadowLeft, l.homeShadowLeft,
				l.phoneShadowLeft };
		ImageView[] rights = { l.weatherShadowRight, l.galleryShadowRight, l.musicShadowRight,
				l.alarmShadowRight, l.homeShadowRight, l.phoneShadowRight };
		// The layout starts in day mode, so the first click must give night and the second click
		// day again.
		for (boolean night : new boolean[] { true, false }) {
			toggle.performClick();
			assertEquals(night ? Color.BLACK : Color.WHITE,
					((ColorDrawable) l.contentPanel.getBackground()).getColor());
			for (ImageView v : lefts) {
				assertEquals(night ? R.drawable.carnival_black_shadow_left
						: R.drawable.carnival_white_shadow_left, resId(v));
			}
			for (ImageView v : rights) {
				assertEquals(night ? R.drawable.carnival_black_shadow_right
						: R.drawable.carnival_white_shadow_right, resId(v));
			}
		}
	}

	@Test
	public void paletteCellRecoloursEveryTileAndMarksOnlyIt() {
		CarnivalLockLayout l = LockTestSupport.layout(LockTestSupport.start(LockTestSupport.config()));
		// Palette 4's three parsed colours; each tile below expects one of them in a fixed
		// pattern.
		int[] c = ThemePalette.parsedColors[4];
		((View) ((View) l.themeCells.get(4)).getParent()).performClick();
		LockTestSupport.settle();
		// Two settles give the looper two seconds in all before the colours are read.
		LockTestSupport.settle();
		View[] tiles = { l.weatherRow.getChildAt(0), l.weatherRow.getChildAt(2),
				l.musicRow.getChildAt(0), l.lampWidget, l.alarmWidget, l.homeRow.getChildAt(0),
				l.phoneRow.getChildAt(0), l.phoneRow.getChildAt(2) };
		// Tile i takes c[0], c[1] or c[2] in the layout's order; for example, the lamp at index 3
		// takes c[0] and the alarm at index 4 takes c[1].
		int[] expected = { c[0], c[1], c[2], c[0], c[1], c[2], c[1], c[0] };
		for (int i = 0; i < tiles.length; i++) {
			assertEquals("tile " + i, expected[i], ((ColorDrawable) tiles[i].getBackground()).getColor());
		}
		for (int i = 0; i < l.themeCells.size(); i++) {
			ColorDrawable mark = (ColorDrawable) ((View) l.themeCells.get(i)).getBackground();
			// Only the chosen cell is marked white, and every other cell stays transparent.
			assertEquals(i == 4 ? Color.WHITE : Color.TRANSPARENT, mark.getColor());
		}
	}

	@Test
	public void alarmTileOpensTheClockAppFound() throws Exception {
		// A launcher app that is not a clock is installed first, so the clock app cannot be found
		// just by being the only one.
		LockTestSupport.installLauncherApp("com.example.notes");
		ComponentName clock = LockTestSupport.installLauncherApp("com.android.deskclock");
		CarnivalLockLayout l = LockTestSupport.layout(LockTestSupport.start(LockTestSupport.config()));
		// Polls up to 100 × 50 ms = 5 s until alarmIntent is no longer null, before the drag.
		for (int i = 0; i < 100 && l.alarmIntent == null; i++) {
			Thread.sleep(50);
		}
		// A full-screen drag on the alarm tile starts the found activity, which the shadow
		// application records.
		LockTestSupport.drag(l, l.alarmWidget, l.screenWidth);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(clock, started.getComponent());
	}

	@Test
	public void alarmTileShowsTheNextAlarm() {
		RootView root = LockTestSupport.start(LockTestSupport.config());
		AlarmView alarm = LockTestSupport.layout(root).alarmWidget;
		TextView time = (TextView) alarm.getChildAt(1);
		assertEquals("Alarm", ((TextView) alarm.getChildAt(0)).getText().toString());
		// With no alarm set, the label reads "Alarm" and the time line is hidden.
		assertEquals(View.GONE, time.getVisibility());
		long at = System.currentTimeMillis() + 3600000;
		PendingIntent show = PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).setAlarmClock(
				new AlarmManager.AlarmClockInfo(at, show), show);
		// The next alarm is read on resume, so the tile can show it only after onResume.
		root.onResume();
		assertEquals(View.VISIBLE, time.getVisibility());
		// The expected text comes from the platform DateFormat with a short day name and 24-hour
		// kk hours, such as a weekday followed by 14:05.
		assertEquals(android.text.format.DateFormat.format("EEE kk:mm", at).toString(),
				time.getText().toString());
	}

	@Test
	public void galleryAndPhotoTilesOpenTheImagePicker() {
		CarnivalLockLayout l = LockTestSupport.layout(LockTestSupport.start(LockTestSupport.config()));
		// Dragging the gallery tile right and the home row's right tile left must both start
		// ACTION_PICK; the first must also target external images.
		LockTestSupport.drag(l, l.galleryHolder.getChildAt(0), l.screenWidth);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, started.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, started.getData());
		LockTestSupport.drag(l, l.homeRow.getChildAt(2), -l.screenWidth);
		assertEquals(Intent.ACTION_PICK, shadowOf(app).getNextStartedActivity().getAction());
	}

	@Test
	public void clockUpdatesOnTheTimeTick() {
		CarnivalLockLayout l = LockTestSupport.layout(LockTestSupport.start(LockTestSupport.config()));
		ClockView clock = null;
		for (int i = 0; i < l.contentPanel.getChildCount(); i++) {
			if (l.contentPanel.getChildAt(i) instanceof ClockView) {
				clock = (ClockView) l.contentPanel.getChildAt(i);
			}
		}
		TextView time = (TextView) clock.getChildAt(0);
		String before = time.getText().toString();
		// The default config is 24-hour, so the first text is two digits, a colon and two digits.
		assertTrue(before, before.matches("\\d\\d:\\d\\d"));
		// A 12-hour config shows from the next refresh on, which the tick brings.
		Bundle config = LockTestSupport.config();
		config.putInt("istime24", 0);
		clock.applyConfig(config);
		LockTestSupport.settle();
		// Applying the 12-hour config does not redraw the time by itself; the text stays as it was
		// until the tick.
		assertEquals(before, time.getText().toString());
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		LockTestSupport.settle();
		String after = time.getText().toString();
		// After ACTION_TIME_TICK the hour is 01 to 12, followed by the minutes and an AM/PM
		// marker.
		assertTrue(after, after.matches("(0[1-9]|1[0-2]):\\d\\d \\S+"));
	}

	@Test
	public void downloadDialogOpensAsAnActivity() {
		Intent intent = new Intent("com.evrotia.goscreenlock.theme.christmaseve2015.downloadGOWeater");
		// The action must resolve through the manifest to DialogActivity, and the started
		// activity's content root must hold a DownloadWeatherDialog.
		assertEquals(DialogActivity.class.getName(),
				app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		Activity dialog = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
		ViewGroup content = dialog.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof DownloadWeatherDialog);
	}

	@Test
	public void failedSwitchChangePutsItsSlotBack() {
		CarnivalLockLayout l = LockTestSupport.layout(LockTestSupport.start(LockTestSupport.config()));
		ImageView wifi = (ImageView) l.switchIcons.get(0);
		ImageView ring = (ImageView) l.switchIcons.get(4);
		((View) wifi.getParent()).performClick();
		((View) ring.getParent()).performClick();
		// Clicks show the new state at once, before any confirmation: Wi-Fi is lit and the ringer
		// icon has switched to sound-off.
		assertEquals(255, wifi.getImageAlpha());
		assertEquals(R.drawable.carnival_swicth_sound_off, resId(ring));
		// Each failure broadcast must put its own slot back: Wi-Fi dims to alpha 64 and the ringer
		// returns to the sound-on icon.
		app.sendBroadcast(new Intent("carnival_failed_wifi_change"));
		app.sendBroadcast(new Intent("carnival_failed_ring_change"));
		LockTestSupport.settle();
		assertFalse(l.switchStates[0]);
		assertEquals(64, wifi.getImageAlpha());
		assertFalse(l.switchStates[4]);
		assertEquals(R.drawable.carnival_swicth_sound_on, resId(ring));
		// Slot 1 was never touched and must stay off after both failures.
		assertFalse(l.switchStates[1]);
	}

	@Test
	public void toggleStartVibratesOnlyWhenVibrationIsOn() {
		// The false case runs first because the shadow vibrator's total adds up across both lock
		// screens, so a run with vibration first would hide a zero in the second.
		for (boolean quake : new boolean[] { false, true }) {
			Bundle config = LockTestSupport.config();
			config.putBoolean("isquake", quake);
			CarnivalLockLayout l = LockTestSupport.layout(LockTestSupport.start(config));
			// This broadcast must make the layout vibrate only when isquake is set.
			app.sendBroadcast(new Intent("carnival_failed_gps_clickable"));
			LockTestSupport.settle();
			assertEquals(quake, shadowOf((android.os.Vibrator) app.getSystemService(
					Context.VIBRATOR_SERVICE)).getMilliseconds() > 0);
			l.onDestroy();
		}
	}

	@Test
	public void dragVibratesPastTheThresholdOnlyWhenVibrationIsOn() {
		android.os.Vibrator vibrator = (android.os.Vibrator) app.getSystemService(
				Context.VIBRATOR_SERVICE);
		for (boolean quake : new boolean[] { false, true }) {
			Bundle config = LockTestSupport.config();
			config.putBoolean("isquake", quake);
			CarnivalLockLayout l = LockTestSupport.layout(LockTestSupport.start(config));
			View camera = l.weatherRow.getChildAt(2);
			// A drag of exactly a fifth of the screen is not past the threshold, so nothing
			// vibrates; 20 px further crosses it.
			LockTestSupport.drag(l, camera, -l.screenWidth / 5);
			assertEquals(0, shadowOf(vibrator).getMilliseconds());
			LockTestSupport.drag(l, camera, -l.screenWidth / 5 - 20);
			assertEquals(quake, shadowOf(vibrator).getMilliseconds() > 0);
		}
	}

	/**
	 * Returns the row's left and right margins, then the shadow's left and right, so whole states
	 * can be compared at once.
	 */
	private static int[] margins(View row, View shadow) {
		RelativeLayout.LayoutParams r = (RelativeLayout.LayoutParams) row.getLayoutParams();
		RelativeLayout.LayoutParams s = (RelativeLayout.LayoutParams) shadow.getLayoutParams();
		return new int[] { r.leftMargin, r.rightMargin, s.leftMargin, s.rightMargin };
	}

	private static int resId(ImageView v) {
		// Gives the resource id the drawable was created from, so icons can be compared by
		// resource.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}
}
