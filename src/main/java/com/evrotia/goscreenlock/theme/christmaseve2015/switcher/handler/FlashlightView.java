package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.content.Context;
import android.view.View;

/**
 * The service's 1x1 overlay. FlashlightSwitch drives the torch through CameraManager, which needs
 * no preview surface, so the view holds nothing of the camera's.
 */
final class FlashlightView extends View {

	FlashlightView(Context context) {
		super(context);
	}

	/**
	 * Called before the service removes the view; there is nothing to free.
	 */
	final void release() {
	}
}
