package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Animation;

/**
 * When the slide-back ends, the gallery is put back at the layout params applyConfig gave it.
 */
final class GalleryAnimEnd implements Animation.AnimationListener {

	final CarnivalLockLayout owner;

	GalleryAnimEnd(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.galleryHolder.clearAnimation();
		owner.galleryParams.leftMargin = owner.margin;
		owner.galleryParams.rightMargin = 0;
		owner.galleryHolder.setLayoutParams(owner.galleryParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
