/*
 * Checks, under Robolectric, the switch handlers for airplane, haptic feedback, auto-rotate,
 * vibrate, screen timeout, brightness and screen lock, and how the factory caches handlers. setUp
 * resets the factory singleton and registers one receiver that keeps the newest intent of each
 * change action in last. Each test gets a handler through handler and toggles it. It then calls
 * status, which idles the main looper so pending broadcasts arrive, and compares the reported
 * STATUS with the system setting or ringer mode the handler changed.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.BroadcastBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.IntSupplier;

/** The handlers the panel does not show, reached through the factory as callers reach them. */
@RunWith(RobolectricTestRunner.class)
public class SwitchHandlerFactoryTest {

	private Context context;
	/** The last broadcast of each action. */
	private final Map<String, Intent> last = new HashMap<>();

	@Before
	public void setUp() {
		// The factory is a process-wide singleton; each test's application gets a new one.
		ReflectionHelpers.setStaticField(SwitchHandlerFactory.class, "instance", null);
		context = RuntimeEnvironment.getApplication();
		// One filter holds all six change actions, so a single receiver records every broadcast
		// the tested handlers send.
		IntentFilter filter = new IntentFilter();
		for (String action : new String[] { BroadcastBean.AIRPLANE_CHANGE, BroadcastBean.TIMEOUT_CHANGE,
				BroadcastBean.HAPTIC_FEEDBACK_CHANGE, BroadcastBean.BRIGHTNESS_CHANGE,
				BroadcastBean.LOCK_SCREEN_CHANGE, BroadcastBean.AUTO_ROTATE_CHANGE }) {
			filter.addAction(action);
		}
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				// A newer broadcast replaces the older entry for its action, so last holds only
				// the latest one.
				last.put(intent.getAction(), intent);
			}
		}, filter);
	}

	@Test
	public void onOffSwitchesToggleTheirSettingAndReportIt() {
		ContentResolver resolver = context.getContentResolver();
		// Each row holds a handler type, the action it broadcasts and a reader for the setting it
		// flips, where a missing setting reads as 0.
		Object[][] cases = {
				{ 19, BroadcastBean.AIRPLANE_CHANGE,
						(IntSupplier) () -> Settings.System.getInt(resolver, "airplane_mode_on", 0) },
				{ 20, BroadcastBean.HAPTIC_FEEDBACK_CHANGE, (IntSupplier) () -> Settings.System
						.getInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) },
				{ 18, BroadcastBean.AUTO_ROTATE_CHANGE, (IntSupplier) () -> Settings.System
						.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0) } };
		for (Object[] c : cases) {
			SwitchHandler handler = handler((Integer) c[0]);
			IntSupplier setting = (IntSupplier) c[2];
			// Two rounds test both directions: if the setting starts at 0, round one expects 1
			// reported and written, and round two expects 0 again.
			for (int round = 0; round < 2; round++) {
				int before = setting.getAsInt();
				handler.toggle();
				assertEquals("type " + c[0], 1 - before, status((String) c[1]));
				assertEquals("type " + c[0], 1 - before, setting.getAsInt());
			}
			// Comparing by reference works here because c[1] holds the BroadcastBean constant
			// itself.
			if (c[1] == BroadcastBean.HAPTIC_FEEDBACK_CHANGE) {
				// Back where it began, off, after two toggles.
				assertFalse(last.get(c[1]).getBooleanExtra(BroadcastBean.EXTRA_HAPTICFEEDBACK_STATE, true));
			}
			// Released (twice is safe), it no longer reports changes.
			handler.release();
			handler.release();
			// Clearing first means any entry found afterwards could only come from a broadcast
			// sent after release.
			last.clear();
			handler.toggle();
			// Idling delivers anything still queued, so a null entry means no broadcast was sent
			// at all.
			shadowOf(Looper.getMainLooper()).idle();
			assertNull("type " + c[0], last.get(c[1]));
		}
	}

	@Test
	public void vibrateSwitchesSilentToVibrateAndBack() {
		// Robolectric keeps no vibrate settings, so the ringer mode the switch moves is what shows.
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		SwitchHandler vibrate = handler(6);
		vibrate.toggle();
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		vibrate.toggle();
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
	}

	@Test
	public void screenTimeoutCyclesItsSlotsAndWraps() {
		SwitchHandler timeout = handler(2);
		// The handler, made just before, reports the change it observes: 600000 ms is slot 4, slot
		// 5 writes -1, and past slot 5 it wraps to slot 0, which writes 15000 ms.
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 600000);
		assertEquals(4, status(BroadcastBean.TIMEOUT_CHANGE));
		timeout.toggle();
		assertEquals(5, status(BroadcastBean.TIMEOUT_CHANGE));
		assertEquals(-1, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
		timeout.toggle();
		assertEquals(0, status(BroadcastBean.TIMEOUT_CHANGE));
		assertEquals(15000, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
	}

	@Test
	public void brightnessStepsAndTheActivityAppliesItAndCloses() {
		// From 128, one toggle steps to 255, the highest level.
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
		SwitchHandler brightness = handler(12);
		brightness.toggle();
		assertEquals(255, status(BroadcastBean.BRIGHTNESS_CHANGE));
		// The toggle also starts BrightnessSettingActivity with FLAG_ACTIVITY_NEW_TASK, which a
		// start from a non-activity context needs.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(BrightnessSettingActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		Activity window = Robolectric.buildActivity(BrightnessSettingActivity.class, started).create().get();
		// The activity applies the level to its own window: 255 becomes 1.0 on screenBrightness's
		// 0 to 1 scale.
		assertEquals(1.0f, window.getWindow().getAttributes().screenBrightness, 0.001f);
		// Running 20 ms of posted work lets the activity finish itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		assertTrue(window.isFinishing());
		// After the highest step comes the lowest.
		brightness.toggle();
		assertEquals(30, status(BroadcastBean.BRIGHTNESS_CHANGE));
	}

	@Test
	public void lockScreenAsksForAdminThenLocks() {
		SwitchHandler lock = handler(17);
		ComponentName admin = new ComponentName(context, LockScreenReceiver.class);
		// With no active admin, the toggle reports 0 and asks for device admin rights for
		// LockScreenReceiver instead of locking.
		lock.toggle();
		assertEquals(0, status(BroadcastBean.LOCK_SCREEN_CHANGE));
		Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, asked.getAction());
		assertEquals(admin, asked.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

		// Once that admin is active, the next toggle reports 1 and the keyguard shows the device
		// as locked.
		shadowOf((DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
		lock.toggle();
		assertEquals(1, status(BroadcastBean.LOCK_SCREEN_CHANGE));
		assertTrue(((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceLocked());
	}

	@Test
	public void theFactoryKeepsOneHandlerPerTypeAndCache() {
		SwitchHandlerFactory factory = SwitchHandlerFactory.getInstance();
		// Without the cache flag the same handler comes back on each call, while true gives a
		// separate instance that is itself reused.
		assertSame(factory.getHandler(context, 20), factory.getHandler(context, 20));
		SwitchHandler shared = factory.getHandler(context, 20, true);
		assertNotSame(factory.getHandler(context, 20), shared);
		assertSame(shared, factory.getHandler(context, 20, true));
		// Unknown type 99 yields a NullSwitchHandler, whose type is -1.
		assertTrue(factory.getHandler(context, 99) instanceof NullSwitchHandler);
		assertEquals(-1, factory.getHandler(context, 99).getType());
		// A code the factory names but has no handler for falls back the same way.
		assertTrue(factory.getHandler(context, 3) instanceof NullSwitchHandler);
	}

	private SwitchHandler handler(int type) {
		// Goes through the singleton, which setUp reset for this test.
		return SwitchHandlerFactory.getInstance().getHandler(context, type);
	}

	/** Lets the broadcasts arrive and reads the STATUS of the last one of that action. */
	private int status(String action) {
		shadowOf(Looper.getMainLooper()).idle();
		// The default -2 marks a broadcast without STATUS, so it cannot be mistaken for the 0, 1,
		// slot or level values the tests expect.
		return last.get(action).getIntExtra(BroadcastBean.STATUS, -2);
	}
}
