package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Animation;

/**
 * When the slide-back ends, the weather row's left shadow is put back at the layout params
 * applyConfig gave it.
 */
final class WeatherLeftAnimEnd implements Animation.AnimationListener {

	final CarnivalLockLayout owner;

	WeatherLeftAnimEnd(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.weatherShadowLeft.clearAnimation();
		owner.weatherShadowLeftParams.leftMargin = -owner.screenWidth / 10;
		owner.weatherShadowLeft.setLayoutParams(owner.weatherShadowLeftParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
