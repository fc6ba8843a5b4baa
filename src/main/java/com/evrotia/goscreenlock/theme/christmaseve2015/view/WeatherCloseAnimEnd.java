package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Animation;

/**
 * When the slide-back ends, the weather row is put back at the layout params applyConfig gave it.
 */
final class WeatherCloseAnimEnd implements Animation.AnimationListener {

	final CarnivalLockLayout owner;

	WeatherCloseAnimEnd(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.weatherRow.clearAnimation();
		owner.weatherRowParams.leftMargin = owner.margin;
		owner.weatherRowParams.rightMargin = 0;
		owner.weatherRow.setLayoutParams(owner.weatherRowParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
