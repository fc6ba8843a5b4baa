package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Animation;

/**
 * When the slide-back ends, the home row's left shadow is put back at the layout params
 * applyConfig gave it.
 */
final class HomeLeftAnimEnd implements Animation.AnimationListener {

	final CarnivalLockLayout owner;

	HomeLeftAnimEnd(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.homeShadowLeft.clearAnimation();
		owner.homeShadowLeftParams.leftMargin = -owner.screenWidth / 10;
		owner.homeShadowLeft.setLayoutParams(owner.homeShadowLeftParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
