package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Animation;

/**
 * When the slide-back ends, the gallery's right shadow is put back at the layout params
 * applyConfig gave it.
 */
final class GalleryRightAnimEnd implements Animation.AnimationListener {

	final CarnivalLockLayout owner;

	GalleryRightAnimEnd(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.galleryShadowRight.clearAnimation();
		owner.galleryShadowParams.leftMargin = owner.screenWidth;
		owner.galleryShadowRight.setLayoutParams(owner.galleryShadowParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
