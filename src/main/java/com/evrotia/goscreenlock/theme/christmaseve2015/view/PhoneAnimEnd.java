package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Animation;

/**
 * When the slide-back ends, the phone row is put back at the layout params applyConfig gave it.
 */
final class PhoneAnimEnd implements Animation.AnimationListener {

	final CarnivalLockLayout owner;

	PhoneAnimEnd(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.phoneRow.clearAnimation();
		owner.phoneRowParams.leftMargin = owner.margin;
		owner.phoneRowParams.rightMargin = 0;
		owner.phoneRow.setLayoutParams(owner.phoneRowParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
