/*
 * Callbacks that container views forward to their children: lifecycle steps, preview and
 * configuration bundles, and weather data.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.os.Bundle;

/**
 * 监听接口，分发生命周期、预览、配置及天气事件
 *
 */
public interface LifecycleView {

	public void onStart();

	public void onResume();

	public void onPause();

	public void onDestroy();

	public void onPreview(Bundle bundle);

	public void applyConfig(Bundle bundle);

	void onWeather(Bundle bundle);
}
