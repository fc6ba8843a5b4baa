package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler.FlashlightOpenService;

/**
 * 锁屏主题根视图, the class the host creates and shows in its lock window.
 *
 */
public final class RootView extends FrameLayout implements LifecycleView {

	/**
	 * Set from the display before any child is made; the widgets read them at construction.
	 */
	static int screenWidth;
	static int screenHeight;

	CarnivalLockLayout lockLayout;
	private WeatherReceiver weatherReceiver;

	public RootView(Context context) {
		super(context);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		lockLayout = new CarnivalLockLayout(context);
		addView(lockLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		weatherReceiver = new WeatherReceiver(this);
		context.registerReceiver(weatherReceiver, new IntentFilter(
				"com.evrotia.goscreenlock.theme.christmaseve2015.weatherdfilter"));
		// The quick-switch panel and the lamp talk to the switch handlers through this service.
		context.startService(new Intent(context, FlashlightOpenService.class));
	}

	final void dispatchWeatherInfo(Bundle bundle) {
		onWeather(bundle);
	}

	@Override
	public void onStart() {
		lockLayout.onStart();
	}

	@Override
	public void onResume() {
		lockLayout.onResume();
	}

	@Override
	public void onPause() {
		lockLayout.onPause();
	}

	@Override
	public void onDestroy() {
		lockLayout.onDestroy();
		getContext().unregisterReceiver(weatherReceiver);
		getContext().stopService(new Intent(getContext(), FlashlightOpenService.class));
	}

	@Override
	public void onPreview(Bundle bundle) {
		lockLayout.onPreview(bundle);
	}

	@Override
	public void applyConfig(Bundle bundle) {
		lockLayout.applyConfig(bundle);
	}

	@Override
	public void onWeather(Bundle bundle) {
		lockLayout.onWeather(bundle);
	}
}
