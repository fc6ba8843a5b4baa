/*
 * ImageView that stays hidden until onPreview receives a "themepreview" request with a non-zero
 * param. While started, it cycles the gui_normal frames through SpinnerHandler. The first click
 * swaps in the click frame and starts an endless 800 ms rotation, and a second click sends a
 * themepreview command. onResume and onPause start and stop the frame chain by setting started and
 * posting or removing message 17699. The package-visible fields are shared with SpinnerHandler,
 * which reads and updates them on each frame.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.christmaseve2015.util.ThemeUtil;

/**
 * 主题封面设置界面 动画转盘
 *
 */
public final class SpinnerView extends ImageView
implements LifecycleView, OnClickListener {

	boolean previewEnabled = false;
	boolean started = false;
	int frameIndex = 0;
	private int clickStep = 0;
	boolean clicked = false;
	boolean forward = true;
	private Animation spinAnimation = null;
	Handler frameHandler = null;

	public SpinnerView(Context context) {
		super(context);
		setVisibility(GONE);
		setOnClickListener(this);

		spinAnimation = new RotateAnimation(0, 360,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		spinAnimation.setDuration(800);
		spinAnimation.setInterpolator(new LinearInterpolator());
		// Repeats forever with restart mode and a linear interpolator, so the view spins at a
		// constant rate until clearAnimation is called.
		spinAnimation.setRepeatCount(Animation.INFINITE);
		spinAnimation.setRepeatMode(Animation.RESTART);
		frameHandler = new SpinnerHandler(this);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
		// Resuming always restarts from frame 0 in the unclicked state.
		frameIndex = 0;
		clicked = false;
		startFrames();
	}

	@Override
	public void onPause() {
		// Only a clicked spinner has the rotation running; clicked stays true across the pause
		// until onResume resets it.
		if (clicked) {
			clearAnimation();
		}
		stopFrames();
	}

	@Override
	public void onDestroy() {
		stopFrames();
		// With the handler null, startFrames posts nothing, so no later callback can restart the
		// frames.
		frameHandler = null;
	}

	private void startFrames() {
		started = true;
		// started is recorded even before preview is enabled, so onPreview can begin the frames
		// later when started is already true.
		if (previewEnabled && frameHandler != null) {
			Message msg = frameHandler.obtainMessage();
			msg.what = 17699;
			if (clicked) {
				// clickStep is always 0 here, and SpinnerHandler uses a fixed click frame whenever
				// clicked is set.
				msg.arg1 = clickStep;
			} else {
				msg.arg1 = frameIndex;
			}
			frameHandler.sendMessage(msg);
		}
	}

	private void stopFrames() {
		started = false;
		if (frameHandler != null) {
			// Removing the pending message breaks the self-scheduling chain in SpinnerHandler.
			frameHandler.removeMessages(17699);
		}
	}

	@Override
	public void onPreview(Bundle bundle) {
		// All three conditions are required; otherwise the spinner stays hidden and inactive.
		if (bundle != null && bundle.getString("type").equals("themepreview") && bundle.getInt("param") != 0) {
			previewEnabled = true;
			setVisibility(VISIBLE);
			if (started) {
				startFrames();
			}
		}
	}

	@Override
	public void applyConfig(Bundle bundle) {
	}

	@Override
	public void onWeather(Bundle bundle) {
	}

	@Override
	public void onClick(View v) {
		if (!clicked) {
			clickStep = 0;
			clicked = true;
			// Stopping and restarting replaces any queued normal frame with one immediate message
			// that shows the click frame.
			stopFrames();
			startFrames();
			startAnimation(spinAnimation);
		} else {
			ThemeUtil.sendCommand(
					getContext(), "themepreview", null);
		}
	}
}
