package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Animation;

/**
 * When the slide-back ends, the phone row's left shadow is put back at the layout params
 * applyConfig gave it.
 */
final class PhoneLeftAnimEnd implements Animation.AnimationListener {

	final CarnivalLockLayout owner;

	PhoneLeftAnimEnd(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.phoneShadowLeft.clearAnimation();
		owner.phoneShadowLeftParams.leftMargin = -owner.screenWidth / 10;
		owner.phoneShadowLeft.setLayoutParams(owner.phoneShadowLeftParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
