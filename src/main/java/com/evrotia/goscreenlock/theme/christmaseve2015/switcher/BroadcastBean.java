/*
 * Holds the string constants this switcher code uses as broadcast actions and as intent extra
 * keys. Each switch handler announces its state by sending one of the *_CHANGE actions with an int
 * under STATUS. The CLICKABLE_* and FAILED_* pairs let a handler report that an action has started
 * and that it has failed.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.switcher;

public class BroadcastBean {

	/**
	 * Extra key for the int state that a handler's broadcastStatus attaches: 0 or 1 for ringer,
	 * vibrate and airplane mode, and 0 to 5 for the screen timeout index.
	 */
	public static final String STATUS = "STATUS";

	/**
	 * Per-switch state-change actions, each sent with a STATUS extra by the handler that owns that
	 * switch.
	 */
	public static final String WIFI_CHANGE = "carnival_switch_wifi_change";
	public static final String GPRS_CHANGE = "carnival_switch_gprs_change";
	public static final String GPS_CHANGE = "carnival_switch_gps_change";
	public static final String BLUE_TOOTH_CHANGE = "carnival_switch_blue_tooth_change";
	public static final String FLASH_LIGHT = "carnival_flash_light_change";
	public static final String AIRPLANE_CHANGE = "carnival_switch_airplane_change";
	public static final String RINGER_CHANGE = "carnival_switch_ringer_change";
	public static final String AUTO_SYNC_CHANGE = "carnival_switch_auto_sync_change";
	public static final String AUTO_ROTATE_CHANGE = "carnival_switch_auto_rotate_change";
	public static final String VIBRATE_CHANGE = "carnival_switch_vibrate_change";
	public static final String WIFI_AP_CHANGE = "carnival_switch_wifi_ap_change";
	public static final String TIMEOUT_CHANGE = "carnival_switch_timeout_change";
	public static final String BRIGHTNESS_CHANGE = "carnival_switch_brightness_change";
	public static final String SD_MOUNT_CHANGE = "carnival_switch_sd_mount_change";

	public static final String BATTERY_CHANGE = "carnival_switch_battery_change";
	public static final String REBOOT = "carnival_switch_reboot_change";
	public static final String LOCK_SCREEN_CHANGE = "carnival_switch_lock_screen_change";
	public static final String HAPTIC_FEEDBACK_CHANGE = "carnival_haptic_feedback_change";
	
	// 存储卡移除/挂载广播
	public static final String SD_VOLUME_MOUNT_CHANGE = "carnival_switch_sd_volume_mount_change";
	
	/**
	 * Extra key for the haptic feedback state, kept apart from STATUS.
	 */
	public static final String EXTRA_HAPTICFEEDBACK_STATE = "EXTRA_HAPTICFEEDBACK_STATE";
	
	public static final String MOBILE_NET_4G = "carnival_mobile_net_4g_change";

	/**
	 * Each CLICKABLE_/FAILED_ pair is used the way RingerModeSwitch uses its pair: it sends
	 * CLICKABLE_RING before changing the mode and FAILED_RING if that change throws.
	 */
	public static final String CLICKABLE_WIFI = "carnival_failed_wifi_clickable";
	public static final String FAILED_WIFI = "carnival_failed_wifi_change";

	public static final String CLICKABLE_APN = "carnival_failed_apn_clickable";
	public static final String FAILED_APN = "carnival_failed_apn_change";
	
	public static final String CLICKABLE_GPS = "carnival_failed_gps_clickable";
	public static final String FAILED_GPS = "carnival_failed_gps_change";
	
	public static final String CLICKABLE_BLUTH = "carnival_failed_bluth_clickable";
	public static final String FAILED_BLUTH = "carnival_failed_bluth_change";
	
	public static final String CLICKABLE_SYN = "carnival_failed_syn_clickable";
	public static final String FAILED_SYN = "carnival_failed_syn_change";
	
	public static final String CLICKABLE_RING = "carnival_failed_ring_clickable";
	public static final String FAILED_RING = "carnival_failed_ring_change";
	
	/**
	 * A fixed list of six of the state actions above, in the order wifi, mobile data, bluetooth,
	 * GPS, ringer, flashlight.
	 */
	public final static String[] BROADCASTS = {
		WIFI_CHANGE,
		GPRS_CHANGE,
		BLUE_TOOTH_CHANGE,
		GPS_CHANGE,
		RINGER_CHANGE,
		FLASH_LIGHT
	};
}
