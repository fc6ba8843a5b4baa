/*
 * Process-wide cache that builds each switch handler once per type and then returns that same
 * instance. A type number selects the concrete class. Handlers live in one of two SparseArrays
 * keyed by the handler's own getType(), so callers asking with isShare true and false get separate
 * instances. Each handler gets the application context, so it isn't tied to the caller's activity.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.content.Context;
import android.util.SparseArray;

/**
 * 开关操作工厂
 *
 */
public final class SwitchHandlerFactory {
	private static SwitchHandlerFactory instance;
	private SparseArray<SwitchHandler> handlers = new SparseArray<SwitchHandler>();
	
	/**
	 * 根据类型的定义,可以复用同一个SwitchHandler -- sharedHandlers-在显示锁屏多个Activity之间共享
	 * */
	private SparseArray<SwitchHandler> sharedHandlers = new SparseArray<SwitchHandler>();

	private SwitchHandlerFactory() {
	}

	/**
	 * Synchronized lazy creation, so concurrent first calls still produce one factory.
	 */
	public static synchronized SwitchHandlerFactory getInstance() {
		if (instance == null) {
			instance = new SwitchHandlerFactory();
		}
		return instance;
	}

	/**
	 * Uses the non-shared cache.
	 */
	public final SwitchHandler getHandler(Context context, int type) {
		return getHandler(context, type, false);
	}
	
	public final SwitchHandler getHandler(Context context, int type,
			boolean isShare) {
		SwitchHandler handler;
		if (isShare)
			handler = this.sharedHandlers.get(type);
		else
			handler = this.handlers.get(type);
		// With a null context no real handler can be built, so a NullSwitchHandler is created and
		// always stored in the non-shared map, even when isShare is true.
		if (context == null) {
			if (handler == null) {
				handler = new NullSwitchHandler();
				this.handlers.put(handler.getType(), handler);
			}
		} else {
			Context appContext = context.getApplicationContext();
			if (handler == null) {
				// Types 3, 4, 7, 9, 13 and 16, and any unknown type, get a NullSwitchHandler. The
				// other types each map to one concrete switch.
				switch (type) {
				case 1:
					handler = new WifiSwitch(appContext);
					break;
				case 2:
					handler = new ScreenTimeoutSwitch(appContext);
					break;
				case 3:
				case 4:
				case 7:
				case 9:
				case 13:
				case 16:
					handler = new NullSwitchHandler();
					break;
				case 5:
					handler = new RingerModeSwitch(appContext);
					break;
				case 6:
					handler = new VibrateSwitch(appContext);
					break;
				case 10:
					handler = new BluetoothSwitch(appContext);
					break;
				case 11:
					handler = new GpsSwitch(appContext);
					break;
				case 12:
					handler = new BrightnessSwitch(appContext);
					break;
				case 14:
					handler = new MobileDataSwitch(appContext);
					break;
				case 15:
					handler = new AutoSyncSwitch(appContext);
					break;
				case 17:
					handler = new LockScreenSwitch(appContext);
					break;
				case 18:
					handler = new AutoRotateSwitch(appContext);
					break;
				case 19:
					handler = new AirplaneModeSwitch(appContext);
					break;
				case 20:
					handler = new HapticFeedbackSwitch(appContext, isShare);
					break;
				case 21:
					handler = new FlashlightSwitch(appContext);
					break;
				default:
					handler = new NullSwitchHandler();
					break;
				}
				// For example, a first getHandler(ctx, 5) builds a RingerModeSwitch, whose getType
				// is 5, and stores it under 5, so the next call with 5 returns that same object.
				if (isShare)
					this.sharedHandlers.put(handler.getType(), handler);
				else
					this.handlers.put(handler.getType(), handler);
			}
		}
		return handler;
	}

}
