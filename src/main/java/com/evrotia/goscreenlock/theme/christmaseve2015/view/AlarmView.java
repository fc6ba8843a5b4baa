package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The alarm tile: the word Alarm and, when an alarm is set, the time of the next one.
 */
public final class AlarmView extends LinearLayout implements LifecycleView {

	private TextView timeView;
	private boolean use24Hour;
	// The colour AlarmFlipAnimation applies halfway through the flip
	int color;
	private FlipAnimation flipAnimation = new AlarmFlipAnimation(this);

	public AlarmView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.GRAY);

		TextView labelView = new TextView(getContext());
		labelView.setText("Alarm");
		labelView.setSingleLine();
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RootView.screenWidth * 35 / 720);
		labelView.setTextColor(Color.WHITE);
		addView(labelView);

		// Hidden until onResume finds a next alarm
		timeView = new TextView(getContext());
		timeView.setSingleLine();
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RootView.screenWidth * 28 / 720);
		timeView.setTextColor(Color.WHITE);
		timeView.setVisibility(GONE);
		addView(timeView);
		flipAnimation.setDuration(500);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
		AlarmManager.AlarmClockInfo next = ((AlarmManager) getContext().getSystemService(
				Context.ALARM_SERVICE)).getNextAlarmClock();
		if (next == null) {
			timeView.setVisibility(GONE);
		} else {
			timeView.setText(DateFormat.format(use24Hour ? "EEE kk:mm" : "EEE hh:mm a",
					next.getTriggerTime()));
			timeView.setVisibility(VISIBLE);
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onPreview(Bundle bundle) {
	}

	@Override
	public void applyConfig(Bundle bundle) {
		use24Hour = (bundle.getInt("istime24") == 1);
	}

	@Override
	public void onWeather(Bundle bundle) {
	}

	/**
	 * Flips the tile to the colour, which the animation applies halfway through. It starts after
	 * the lamp's flip in selectTheme's sequence.
	 */
	public final void flipTo(int color) {
		this.color = color;
		flipAnimation.setStartOffset(250);
		startAnimation(flipAnimation);
	}

	public void setColor(int color) {
		setBackgroundColor(color);
	}
}
