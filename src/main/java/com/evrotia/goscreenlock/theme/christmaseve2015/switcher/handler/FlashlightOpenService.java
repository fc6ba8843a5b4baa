/*
 * Background service that hosts the flashlight. It takes non-shared haptic (20), flashlight (21),
 * auto-sync (15), ringer (5) and GPS (11) handlers from SwitchHandlerFactory. It attaches a 1x1
 * black FlashlightView overlay in the top-right corner and listens for the package's switch action
 * through a SwitchBroadcastReceiver. The static running flag is true from onCreate until
 * onDestroy.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;

public class FlashlightOpenService extends Service {
	//OVERLAY
	FlashlightView overlayView = null;
	private WindowManager windowManager;
	WindowManager.LayoutParams overlayParams;
	BroadcastReceiver receiver;

	SwitchHandler hapticSwitch;
	SwitchHandler flashlightSwitch;
	SwitchHandler autoSyncSwitch;
	SwitchHandler ringerSwitch;
	SwitchHandler gpsSwitch;

	/**
	 * Static, so other code can check whether an instance is alive without binding to it.
	 */
	public static boolean running = false;
	@Override
	public IBinder onBind(Intent arg)
	{
		// Binding isn't supported, so the service can only be started.
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		running = true;

		// The two-argument getHandler uses the non-shared cache, so these handlers are the same
		// instances that other non-shared callers get for the same types.
		hapticSwitch = SwitchHandlerFactory.getInstance().getHandler(this, 20);
		flashlightSwitch = SwitchHandlerFactory.getInstance().getHandler(this, 21);

		autoSyncSwitch = SwitchHandlerFactory.getInstance().getHandler(this, 15);
		ringerSwitch = SwitchHandlerFactory.getInstance().getHandler(this, 5);
		gpsSwitch = SwitchHandlerFactory.getInstance().getHandler(this, 11);

		windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

		// 创建浮动窗口设置布局参数的对象
		overlayView = new FlashlightView(this);
		overlayView.setBackgroundColor(Color.BLACK);
		overlayParams = new WindowManager.LayoutParams();
		// The system-alert window type lets the overlay sit outside any activity while the service
		// runs.
		overlayParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;  // 系统提示类型,重要
		overlayParams.format = PixelFormat.RGBA_8888;
		// A 1x1 size keeps the view on screen but almost invisible.
		overlayParams.width = 1;
		overlayParams.height = 1;
		overlayParams.gravity = Gravity.TOP | Gravity.RIGHT;
		// Not-focusable and not-touch-modal let key and touch input pass to whatever is
		// underneath.
		overlayParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		overlayParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		windowManager.addView(overlayView, overlayParams);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.evrotia.goscreenlock.theme.christmaseve2015.switch");
		receiver = new SwitchBroadcastReceiver(this);
		registerReceiver(receiver, filter);
	}
    @Override
    public void onStart(Intent intent, int startId) {
            super.onStart(intent, startId);
    }
    @Override
    public void onDestroy() {
    	// The receiver is unregistered before the handlers are released.
    	unregisterReceiver(receiver);
    	running = false;
    	// Any exception from a release skips the releases after it, but the catch still lets the
    	// overlay be removed and super.onDestroy run.
    	try {
    		if(hapticSwitch != null) {
    			hapticSwitch.release();
        	}
        	if(flashlightSwitch != null) {
    			flashlightSwitch.release();
        	}
        	if(autoSyncSwitch != null) {
    			autoSyncSwitch.release();
        	}
        	if(ringerSwitch != null) {
    			ringerSwitch.release();
        	}
        	if(gpsSwitch != null) {
    			gpsSwitch.release();
        	}
		} catch (Exception e) {
		}
        
    	try {
    		// The view is released before it is detached from the window manager, and any failure
    		// there is only printed.
    		overlayView.release();
    		windowManager.removeView(overlayView);
    	} catch (Exception e) {
    		e.printStackTrace();
		}
        super.onDestroy();
    }
}
