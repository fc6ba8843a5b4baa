package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Animation;

/**
 * When the slide-back ends, the music row's right shadow is put back at the layout params
 * applyConfig gave it.
 */
final class MusicRightAnimEnd implements Animation.AnimationListener {

	final CarnivalLockLayout owner;

	MusicRightAnimEnd(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.musicShadowRight.clearAnimation();
		owner.musicShadowRightParams.leftMargin = owner.screenWidth;
		owner.musicShadowRight.setLayoutParams(owner.musicShadowRightParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
