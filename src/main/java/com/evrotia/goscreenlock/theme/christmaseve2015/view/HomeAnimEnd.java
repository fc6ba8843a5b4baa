package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Animation;

/**
 * When the slide-back ends, the home row is put back at the layout params applyConfig gave it.
 */
final class HomeAnimEnd implements Animation.AnimationListener {

	final CarnivalLockLayout owner;

	HomeAnimEnd(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.homeRow.clearAnimation();
		owner.homeRowParams.leftMargin = owner.margin;
		owner.homeRowParams.rightMargin = 0;
		owner.homeRow.setLayoutParams(owner.homeRowParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
