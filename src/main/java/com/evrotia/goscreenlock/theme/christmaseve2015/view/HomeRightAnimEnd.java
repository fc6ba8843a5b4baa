package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Animation;

/**
 * When the slide-back ends, the home row's right shadow is put back at the layout params
 * applyConfig gave it.
 */
final class HomeRightAnimEnd implements Animation.AnimationListener {

	final CarnivalLockLayout owner;

	HomeRightAnimEnd(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.homeShadowRight.clearAnimation();
		owner.homeShadowRightParams.leftMargin = owner.screenWidth;
		owner.homeShadowRight.setLayoutParams(owner.homeShadowRightParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
