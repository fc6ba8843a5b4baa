/*
 * Horizontal panel with a spinner, a weather icon and a text column holding the current
 * temperature, a line that reads "Weather" until the first update and then shows the low/high
 * range, and the city name. The lifecycle, preview and config calls are each forwarded to every
 * direct child that implements LifecycleView, and the SpinnerView is the only such child.
 * onWeather fills the texts from a bundle and picks an icon by weather type, with day and night
 * variants for types 1–4. flipTo records a colour and starts the panel's flip animation, while
 * setPanelColor sets the background directly.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.christmaseve2015.R;

import java.util.Calendar;

/**
 * 天气及温度显示在主页 转盘图标右侧
 *
 */
public final class WeatherPanelView extends LinearLayout implements
LifecycleView {

	private ImageView iconView;
	private TextView cityView;
	private TextView temperatureView;
	private TextView rangeView;
	int color;
	/**
	 * Copied once when the view is built, so RootView's static screen sizes must be set before
	 * construction.
	 */
	private int screenWidth = RootView.screenWidth;
	private int screenHeight = RootView.screenHeight;
	private FlipAnimation flipAnimation = new PanelFlipAnimation(this);

	public WeatherPanelView(Context context) {
		super(context);
		//设置水平布局
		setOrientation(LinearLayout.HORIZONTAL);
		//设置居中显示
		setGravity(Gravity.CENTER_VERTICAL);
		// The starting background is the first entry of ThemePalette.parsedColors.
		setBackgroundColor(ThemePalette.parsedColors[0][0]);


		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// An 8-pixel left margin at a 720 width, for example 12 px at 1080.
		lp1.leftMargin = 8 * screenWidth / 720;
		//添加转盘图标
		addView(new SpinnerView(context), lp1);
		//添加天气图标
		iconView = new ImageView(getContext());
		iconView.setImageResource(R.drawable.carnival_weather_cloudy);
		//设置剩余空间
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
		addView(iconView, lp2);

		/** 转盘图标右侧温度等信息显示都放在这里,竖直布局 */
		LinearLayout panel = new LinearLayout(getContext());
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.LEFT);
		addView(panel, lp2);

		//添加当前温度
		temperatureView = new TextView(getContext());
		temperatureView.setIncludeFontPadding(false);
		temperatureView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 80 * screenHeight / 1280);
		temperatureView.setTextColor(Color.WHITE);
		panel.addView(temperatureView);

		//添加Weather 字样
		rangeView = new TextView(getContext());
		// Placeholder text that the first onWeather call replaces with the low/high range.
		rangeView.setText("Weather");
		rangeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35 * screenHeight / 1280);
		rangeView.setTextColor(Color.WHITE);
		panel.addView(rangeView);

		//添加城市名字
		cityView = new TextView(getContext());
		cityView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35 * screenHeight / 1280);
		cityView.setTextColor(Color.WHITE);
		panel.addView(cityView);
		flipAnimation.setDuration(500);
	}

	@Override
	public void onStart() {
		// Forwards to direct children only.
		int c = getChildCount();
		for (int i = 0; i < c; i++) {
			View view = getChildAt(i);
			if (view instanceof LifecycleView) {
				((LifecycleView) view).onStart();
			}
		}
	}

	@Override
	public void onResume() {
		int c = getChildCount();
		for (int i = 0; i < c; i++) {
			View view = getChildAt(i);
			if (view instanceof LifecycleView) {
				((LifecycleView) view).onResume();
			}
		}
	}

	@Override
	public void onPause() {
		int c = getChildCount();
		for (int i = 0; i < c; i++) {
			View view = getChildAt(i);
			if (view instanceof LifecycleView) {
				((LifecycleView) view).onPause();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Nulled views are skipped by later onWeather calls.
		iconView = null;
		cityView = null;
		temperatureView = null;
		rangeView = null;
		int c = getChildCount();
		for (int i = 0; i < c; i++) {
			View view = getChildAt(i);
			if (view instanceof LifecycleView) {
				((LifecycleView) view).onDestroy();
			}
		}
	}

	@Override
	public void onPreview(Bundle bundle) {
		int c = getChildCount();
		for (int i = 0; i < c; i++) {
			View view = getChildAt(i);
			if (view instanceof LifecycleView) {
				((LifecycleView) view).onPreview(bundle);
			}
		}
	}

	@Override
	public void applyConfig(Bundle bundle) {
		int c = getChildCount();
		for (int i = 0; i < c; i++) {
			View view = getChildAt(i);
			if (view instanceof LifecycleView) {
				((LifecycleView) view).applyConfig(bundle);
			}
		}
	}

	/**
	 * 显示温度及城市，并根据当前时间是白天或是夜晚 来显示晴天云雨 图标
	 */
	@Override
	public void onWeather(Bundle bundle) {
		// Bundle reads of missing numeric keys return 0. The float-to-int casts truncate toward
		// zero, so 72.9 becomes 72 and -3.7 becomes -3.
		int type = bundle.getInt("type");
		int currTemp = (int) bundle.getFloat("curr");
		String unit = bundle.getString("unit");
		int high = (int) bundle.getFloat("high");
		int low = (int) bundle.getFloat("low");
		String cityname = bundle.getString("cityname");
		if (temperatureView != null) {
			temperatureView.setText(currTemp + unit);
		}

		if (rangeView != null) {
			// Resets the range text size to 35/1280 of the screen height before each update.
			rangeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35 * screenHeight / 1280);
			rangeView.setText(low + unit + "/" + high + unit);
		}
		if (cityView != null) {
			cityView.setText(cityname);
		}

		// Texts are updated even when the icon is gone; only the icon choice is skipped.
		if (iconView == null) {
			return;
		}
		Calendar calendar = Calendar.getInstance();
		// HOUR_OF_DAY runs from 0 to 23 in the device's default time zone.
		int hour = calendar.get(Calendar.HOUR_OF_DAY);

		switch (type) {
		case 1:
		case 2:
			// Day covers hours 7 through 17: at 6:59 the hour is 6 and at 18:00 it is 18, and both
			// pick the night icon.
			if (hour > 6 && hour < 18) {
				iconView.setImageResource(R.drawable.carnival_weather_sunny);
			} else {
				iconView.setImageResource(R.drawable.carnival_weather_sunny_night);
			}
			break;
		case 3:
		case 4:
			if (hour > 6 && hour < 18) {
				iconView.setImageResource(R.drawable.carnival_weather_cloudy);
			} else {
				iconView.setImageResource(R.drawable.carnival_weather_cloudy_night);
			}
			break;
		// Types 5 to 8 use a single icon at any time of day.
		case 8:
			iconView.setImageResource(R.drawable.carnival_weather_thunderstorm);
			break;
		case 7:
			iconView.setImageResource(R.drawable.carnival_weather_rainy);
			break;
		case 5:
			iconView.setImageResource(R.drawable.carnival_weather_snowy);
			break;
		case 6:
			iconView.setImageResource(R.drawable.carnival_weather_fog);
			break;
		default:
			// Any type outside 1–8 clears the icon instead of keeping the previous one.
			iconView.setImageDrawable(null);
			break;
		}
	}

	/**
	 * 记录颜色并启动翻转动画
	 */
	public final void flipTo(int color) {
		this.color = color;
		// Offset 0 starts the flip immediately, whereas IconBadgeView's flipTo takes its offset
		// from the caller.
		flipAnimation.setStartOffset(0);
		startAnimation(flipAnimation);
	}

	public void setPanelColor(int color) {
		setBackgroundColor(color);
	}
}
