/*
 * Device-admin receiver with no overrides of its own, so it only has the DeviceAdminReceiver
 * defaults.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.app.admin.DeviceAdminReceiver;

public class LockScreenReceiver extends DeviceAdminReceiver {
}
