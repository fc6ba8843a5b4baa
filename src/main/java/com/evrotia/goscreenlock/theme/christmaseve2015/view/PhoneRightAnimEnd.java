package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Animation;

/**
 * When the slide-back ends, the phone row's right shadow is put back at the layout params
 * applyConfig gave it.
 */
final class PhoneRightAnimEnd implements Animation.AnimationListener {

	final CarnivalLockLayout owner;

	PhoneRightAnimEnd(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.phoneShadowRight.clearAnimation();
		owner.phoneShadowRightParams.leftMargin = owner.screenWidth;
		owner.phoneShadowRight.setLayoutParams(owner.phoneShadowRightParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
