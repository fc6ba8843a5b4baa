package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Animation;

/**
 * When the slide-back ends, the music row's left shadow is put back at the layout params
 * applyConfig gave it.
 */
final class MusicLeftAnimEnd implements Animation.AnimationListener {

	final CarnivalLockLayout owner;

	MusicLeftAnimEnd(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.musicShadowLeft.clearAnimation();
		owner.musicShadowLeftParams.leftMargin = -owner.screenWidth / 10;
		owner.musicShadowLeft.setLayoutParams(owner.musicShadowLeftParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
