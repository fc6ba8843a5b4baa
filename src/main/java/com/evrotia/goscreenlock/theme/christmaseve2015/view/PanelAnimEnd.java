package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Animation;

/**
 * When the slide-back ends, the side panels are put back at the layout params applyConfig gave it.
 */
final class PanelAnimEnd implements Animation.AnimationListener {

	final CarnivalLockLayout owner;

	PanelAnimEnd(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.leftPanel.clearAnimation();
		owner.leftPanelParams.leftMargin = -owner.screenWidth / 5;
		owner.leftPanelParams.rightMargin = -owner.screenWidth / 5;
		owner.leftPanel.setLayoutParams(owner.leftPanelParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
