package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Animation;

/**
 * When the slide-back ends, the weather row's right shadow is put back at the layout params
 * applyConfig gave it.
 */
final class WeatherRightAnimEnd implements Animation.AnimationListener {

	final CarnivalLockLayout owner;

	WeatherRightAnimEnd(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.weatherShadowRight.clearAnimation();
		owner.weatherShadowRightParams.leftMargin = owner.screenWidth;
		owner.weatherShadowRight.setLayoutParams(owner.weatherShadowRightParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
