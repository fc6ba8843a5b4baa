package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Animation;

/**
 * When the slide-back ends, the music row is put back at the layout params applyConfig gave it.
 */
final class MusicAnimEnd implements Animation.AnimationListener {

	final CarnivalLockLayout owner;

	MusicAnimEnd(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.musicRow.clearAnimation();
		owner.musicRowParams.leftMargin = 0;
		owner.musicRowParams.rightMargin = 0;
		owner.musicRow.setLayoutParams(owner.musicRowParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
