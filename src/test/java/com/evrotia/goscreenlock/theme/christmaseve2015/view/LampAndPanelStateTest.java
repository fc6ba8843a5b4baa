/*
 * Checks the lamp tile and the right panel's initial switch states against Robolectric's camera,
 * Wi-Fi, Bluetooth and audio shadows. Each test resets the SwitchHandlerFactory singleton and
 * registers camera "0" so the torch has a device. FlashlightOpenService is created before any lock
 * screen starts. Dragging the lamp tile left by a quarter screen toggles the torch, and the torch
 * state flows back into switchStates[5] and the tile icon.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.christmaseve2015.R;
import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler.FlashlightOpenService;
import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler.SwitchHandlerFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;

/** The lamp tile drives the torch on every lock screen; the right panel shows the system's states once built. */
@RunWith(RobolectricTestRunner.class)
public class LampAndPanelStateTest {

	private Context context;
	private CameraManager cameras;

	@Before
	public void setUp() {
		// The factory is a process-wide singleton; each test's application gets a new one.
		ReflectionHelpers.setStaticField(SwitchHandlerFactory.class, "instance", null);
		context = RuntimeEnvironment.getApplication();
		cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		// Registers camera id "0", the id that every torch check below reads and sets.
		shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
	}

	@Test
	public void draggingTheLampSwitchesTheTorchAndTheIconFollows() throws Exception {
		ServiceController<FlashlightOpenService> service = Robolectric
				.buildService(FlashlightOpenService.class).create();
		// The service raises its static running flag on create, before any lock screen exists.
		assertTrue(FlashlightOpenService.running);
		RootView root = LockTestSupport.start(LockTestSupport.config());
		CarnivalLockLayout layout = LockTestSupport.layout(root);

		// Each quarter-screen drag to the left toggles the torch once: this first drag turns it on
		// and the next turns it off.
		LockTestSupport.drag(layout, layout.lampWidget, -RootView.screenWidth / 4);
		LockTestSupport.settle();
		assertTrue(shadowOf(cameras).getTorchMode("0"));
		assertEquals(R.drawable.carnival_lamp_on, lampIcon(layout));

		LockTestSupport.drag(layout, layout.lampWidget, -RootView.screenWidth / 4);
		LockTestSupport.settle();
		assertFalse(shadowOf(cameras).getTorchMode("0"));
		assertEquals(R.drawable.carnival_lamp_off, lampIcon(layout));

		// Switched on elsewhere: the lamp follows the torch.
		cameras.setTorchMode("0", true);
		LockTestSupport.settle();
		// Slot 5 of switchStates holds the lamp; it must follow the torch once the looper has run.
		assertTrue(layout.switchStates[5]);
		assertEquals(R.drawable.carnival_lamp_on, lampIcon(layout));
		LockTestSupport.drag(layout, layout.lampWidget, -RootView.screenWidth / 4);
		LockTestSupport.settle();
		assertFalse(shadowOf(cameras).getTorchMode("0"));

		// Unlock, then the next lock screen gets the released handler back from the factory.
		root.onPause();
		root.onDestroy();
		// The old service is destroyed and a new one created before the next lock screen. The two
		// drags after that prove the new screen still switches the torch both ways.
		service.destroy();
		Robolectric.buildService(FlashlightOpenService.class).create();
		layout = LockTestSupport.layout(LockTestSupport.start(LockTestSupport.config()));
		LockTestSupport.drag(layout, layout.lampWidget, -RootView.screenWidth / 4);
		LockTestSupport.settle();
		assertTrue(shadowOf(cameras).getTorchMode("0"));
		LockTestSupport.drag(layout, layout.lampWidget, -RootView.screenWidth / 4);
		LockTestSupport.settle();
		assertFalse(shadowOf(cameras).getTorchMode("0"));
	}

	@Test
	public void thePanelShowsTheSystemStatesOnceBuilt() {
		((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
		// States are set before the layout is built, so the asserts check what the panel reads at
		// build time, with no change broadcast involved.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		Robolectric.buildService(FlashlightOpenService.class).create();
		CarnivalLockLayout layout = LockTestSupport.layout(LockTestSupport.start(LockTestSupport.config()));

		assertTrue(layout.switchStates[0]);
		// An on switch shows at full alpha 255 and an off one at 64.
		assertEquals(255, ((ImageView) layout.switchIcons.get(0)).getImageAlpha());
		assertFalse(layout.switchStates[2]);
		assertEquals(64, ((ImageView) layout.switchIcons.get(2)).getImageAlpha());
		assertTrue(layout.switchStates[4]);
		// A silent ringer counts as on for slot 4 and shows the sound-off icon.
		assertEquals(R.drawable.carnival_swicth_sound_off,
				shadowOf(((ImageView) layout.switchIcons.get(4)).getDrawable()).getCreatedFromResId());
	}

	/** The resource the lamp tile's icon shows. */
	private static int lampIcon(CarnivalLockLayout layout) {
		// The icon is the first child of the lamp tile's first child; getCreatedFromResId reports
		// which drawable resource it was loaded from.
		ImageView icon = (ImageView) ((ViewGroup) layout.lampWidget.getChildAt(0)).getChildAt(0);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}
}
