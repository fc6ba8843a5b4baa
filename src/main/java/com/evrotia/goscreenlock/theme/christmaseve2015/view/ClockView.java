/*
 * Builds a horizontal clock with a large time label on the left and, to its right, a vertical
 * column holding the date above the weekday, all sized against a 1280-pixel screen height. The
 * constructor registers a TimeTickReceiver built around this view for the minute-tick broadcast,
 * and onDestroy unregisters it. applyConfig stores the date pattern and the 12/24-hour choice that
 * updateTexts reads; onResume calls updateTexts to fill all three labels. onDestroy also drops the
 * labels so that later updateTexts calls do nothing.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.christmaseve2015.util.ThemeUtil;

/**
 * 界面显示的时钟
 *
 */
public final class ClockView extends LinearLayout implements LifecycleView {

	private TextView timeView, weekdayView, dateView;
	private String dateFormat;
	private boolean use24Hour;
	private BroadcastReceiver timeReceiver = null;
	Handler handler = new Handler();

	public ClockView(Context context) {
		super(context);

		//水平线性布局
		this.setOrientation(LinearLayout.HORIZONTAL);
		//垂直居中 水平居左
		this.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		//添加时间
		timeView = new TextView(getContext());
		timeView.setIncludeFontPadding(false);
		// Pixel text size scales with screen height against a 1280 base: on a 1920-pixel-tall
		// screen 110 * 1920 / 1280 gives 165 px, and integer division truncates any remainder.
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 110 * RootView.screenHeight / 1280);
		timeView.setTextColor(Color.BLACK);
		timeView.setSingleLine();
		addView(timeView, lp);

		/*** 添加年月日、星期几时使用 ***/
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		// Left padding is 14 px at a 720 width, so a 1080-wide screen gets 21 px between the time
		// and the date column.
		layout.setPadding(RootView.screenWidth * 14 / 720, 0, 0, 0);
		addView(layout, lp);

		//添加年月日
		dateView = new TextView(getContext());
		dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * RootView.screenHeight / 1280);
		dateView.setTextColor(Color.BLACK);
		dateView.setSingleLine();
		layout.addView(dateView, lp);

		//添加星期几
		weekdayView = new TextView(getContext());
		weekdayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * RootView.screenHeight / 1280);
		weekdayView.setTextColor(Color.BLACK);
		weekdayView.setSingleLine();
		layout.addView(weekdayView, lp);

		timeReceiver = new TimeTickReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		// Registered here and unregistered only in onDestroy, so each constructed view needs
		// exactly one onDestroy to pair the two calls.
		getContext().registerReceiver(timeReceiver, filter);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
		updateTexts();
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
		if (timeReceiver != null) {
			getContext().unregisterReceiver(timeReceiver);
		}
		// With the labels null, every branch of updateTexts is skipped, so a tick arriving after
		// destruction changes nothing.
		timeView = null;
		weekdayView = null;
		dateView = null;
	}

	/**
	 * 更新年月日、星期及时间
	 */
	final void updateTexts() {
		if (timeView != null) {
			try {
				// use24Hour comes from applyConfig and is false until that runs, so the 12-hour
				// pattern with an AM/PM marker is the default.
				timeView.setText(ThemeUtil.formatDate(use24Hour ? "kk:mm" : "hh:mm a", getContext()));
			} catch (Exception e) {
			}
		}
		if (dateView != null) {
			try {
				// A missing key or the value "default" falls back to year-month-day, and the
				// fallback is stored so later ticks reuse it.
				if (dateFormat == null || dateFormat.equals("default")) {
					dateFormat = "yyyy-MM-dd";
				}
				dateView.setText(ThemeUtil.formatDate(dateFormat, getContext()));
			} catch (Exception e) {
			}
		}
		if (weekdayView != null) {
			//EEEE 完整显示星期几
			try {
				// The full weekday name is upper-cased before display.
				weekdayView.setText(ThemeUtil.formatDate("EEEE", getContext()).toUpperCase());
			} catch (NullPointerException e) {
			}
		}
	}

	/**
	 * Dereferences all three labels directly, so it must be called before onDestroy clears them.
	 */
	public final void setTextColor(int color) {
		timeView.setTextColor(color);
		dateView.setTextColor(color);
		weekdayView.setTextColor(color);
	}

	@Override
	public void applyConfig(Bundle bundle) {
		dateFormat = bundle.getString("dateformat");
		// Only the value 1 selects 24-hour time; any other value, including a missing key that
		// reads as 0, keeps 12-hour time.
		use24Hour = (bundle.getInt("istime24") == 1);
	}

	@Override
	public void onPreview(Bundle bundle) {
	}

	@Override
	public void onWeather(Bundle bundle) {
	}
}
