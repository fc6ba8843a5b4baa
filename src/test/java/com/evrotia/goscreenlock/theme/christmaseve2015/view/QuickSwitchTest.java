/*
 * Drives the right panel's five switches and the auto-sync handler against Robolectric's system
 * shadows, and checks that settings, icons and switchStates agree. Each test starts from a reset
 * SwitchHandlerFactory singleton, a created FlashlightOpenService and a fresh lock screen. A click
 * goes through the icon's parent view and then settles the looper. systemOn and setSystem read and
 * write the real setting for a slot, while iconOn reads what the icon shows, so each assertion
 * compares the two sides. A broadcast from SYSTEM_ACTIONS stands for a change made outside the
 * lock screen.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.christmaseve2015.R;
import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.BroadcastBean;
import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler.FlashlightOpenService;
import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler.SwitchHandlerFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The right panel's switches (slots 0-4: Wi-Fi, mobile data, Bluetooth, location, ringer). */
@RunWith(RobolectricTestRunner.class)
public class QuickSwitchTest {

	/** What Android broadcasts when each slot's setting changes. */
	private static final String[] SYSTEM_ACTIONS = { WifiManager.WIFI_STATE_CHANGED_ACTION,
			ConnectivityManager.CONNECTIVITY_ACTION, BluetoothAdapter.ACTION_STATE_CHANGED,
			LocationManager.MODE_CHANGED_ACTION, AudioManager.RINGER_MODE_CHANGED_ACTION };

	private Context context;
	private CarnivalLockLayout layout;

	@Before
	public void startPanel() {
		// The factory is a process-wide singleton; each test's application is a new process.
		ReflectionHelpers.setStaticField(SwitchHandlerFactory.class, "instance", null);
		context = RuntimeEnvironment.getApplication();
		// The service is created before the lock screen starts, in the same order as in the lamp
		// tests.
		Robolectric.buildService(FlashlightOpenService.class).create();
		layout = LockTestSupport.layout(LockTestSupport.start(LockTestSupport.config()));
	}

	@Test
	public void eachSwitchChangesItsSettingAndItsIconFollowsTheSystem() {
		// Each slot is flipped from whatever state the shadow currently holds, so the check holds
		// whether a setting starts on or off.
		for (int slot = 0; slot < 5; slot++) {
			boolean before = systemOn(slot);
			click(slot);
			// A click must flip both the system setting and the icon.
			assertEquals("slot " + slot, !before, systemOn(slot));
			assertEquals("slot " + slot, !before, iconOn(slot));
			// Changed back elsewhere: the system's broadcast brings the icon along.
			setSystem(slot, before);
			// The broadcast carries no extras, so the panel must read the state again by itself.
			context.sendBroadcast(new Intent(SYSTEM_ACTIONS[slot]));
			LockTestSupport.settle();
			assertEquals("slot " + slot, before, iconOn(slot));
			// switchStates must follow the restored state as well as the icon.
			assertEquals("slot " + slot, before, layout.switchStates[slot]);
		}
	}

	@Test
	public void aFailedChangePutsTheSlotBack() {
		// Refused (setWifiEnabled answers false) and thrown (no permission to read the state).
		boolean wifi = systemOn(0);
		// With Wi-Fi made unmodifiable, setWifiEnabled answers false and the slot must stay as it
		// was.
		shadowOf(wifi()).setWifiModifiable(false);
		click(0);
		assertEquals(wifi, systemOn(0));
		assertEquals(wifi, iconOn(0));
		assertEquals(wifi, layout.switchStates[0]);

		boolean data = systemOn(1);
		// Without READ_PHONE_STATE, reading the data state throws; the icon and switchStates must
		// still keep the old value.
		shadowOf(telephony()).setReadPhoneStatePermission(false);
		click(1);
		assertEquals(data, iconOn(1));
		assertEquals(data, layout.switchStates[1]);
		// The permission is restored before systemOn(1), whose own isDataEnabled read would
		// otherwise fail the same way.
		shadowOf(telephony()).setReadPhoneStatePermission(true);
		assertEquals(data, systemOn(1));
	}

	@Test
	public void autoSyncTogglesMasterSyncAndReportsIt() {
		List<Intent> sent = new ArrayList<>();
		IntentFilter filter = new IntentFilter(BroadcastBean.CLICKABLE_SYN);
		filter.addAction(BroadcastBean.AUTO_SYNC_CHANGE);
		// Records both the click acknowledgement and the status report, in the order they arrive.
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				sent.add(intent);
			}
		}, filter);
		boolean before = ContentResolver.getMasterSyncAutomatically();
		// Handler 15 is taken straight from the factory, with no panel click involved.
		SwitchHandlerFactory.getInstance().getHandler(context, 15).toggle();
		LockTestSupport.settle();
		assertEquals(!before, ContentResolver.getMasterSyncAutomatically());
		// The first broadcast after the toggle must be CLICKABLE_SYN.
		assertEquals(BroadcastBean.CLICKABLE_SYN, sent.get(0).getAction());
		// What Android broadcasts when master sync changes.
		context.sendBroadcast(new Intent("com.android.sync.SYNC_CONN_STATUS_CHANGED"));
		LockTestSupport.settle();
		// The last recorded broadcast is the status report: STATUS is 1 when sync is now on and 0
		// when it is now off, so a start of false gives 1.
		Intent status = sent.get(sent.size() - 1);
		assertEquals(BroadcastBean.AUTO_SYNC_CHANGE, status.getAction());
		assertEquals(before ? 0 : 1, status.getIntExtra(BroadcastBean.STATUS, -1));
	}

	private void click(int slot) {
		((View) ((View) layout.switchIcons.get(slot)).getParent()).performClick();
		LockTestSupport.settle();
	}

	private boolean iconOn(int slot) {
		ImageView icon = (ImageView) layout.switchIcons.get(slot);
		// For the ringer, "on" means not in normal mode and shows the sound-off icon; the other
		// slots count as on at full alpha 255.
		if (slot == 4) {
			return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.carnival_swicth_sound_off;
		}
		return icon.getImageAlpha() == 255;
	}

	private boolean systemOn(int slot) {
		switch (slot) {
		case 0:
			return wifi().isWifiEnabled();
		case 1:
			return telephony().isDataEnabled();
		case 2:
			return BluetoothAdapter.getDefaultAdapter().isEnabled();
		case 3:
			return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isLocationEnabled();
		default:
			// Silent and vibrate both count as on, matching the sound-off check in iconOn.
			return audio().getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
		}
	}

	private void setSystem(int slot, boolean on) {
		switch (slot) {
		case 0:
			wifi().setWifiEnabled(on);
			break;
		case 1:
			telephony().setDataEnabled(on);
			break;
		case 2:
			shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
			break;
		case 3:
			// Location is switched through the secure setting: high accuracy for on, off mode for
			// off.
			Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
					on ? Settings.Secure.LOCATION_MODE_HIGH_ACCURACY : Settings.Secure.LOCATION_MODE_OFF);
			break;
		default:
			// Silent for on and normal for off, the two modes that systemOn tells apart.
			audio().setRingerMode(on ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL);
		}
	}

	private WifiManager wifi() {
		return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private AudioManager audio() {
		return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}
}
