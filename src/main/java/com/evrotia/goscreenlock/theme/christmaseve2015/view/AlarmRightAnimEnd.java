package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Animation;

/**
 * When the slide-back ends, the alarm tile's right shadow is put back at the layout params
 * applyConfig gave it.
 */
final class AlarmRightAnimEnd implements Animation.AnimationListener {

	final CarnivalLockLayout owner;

	AlarmRightAnimEnd(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.alarmShadowRight.clearAnimation();
		owner.alarmShadowParams.leftMargin = owner.screenWidth - owner.innerPanelParams.leftMargin;
		owner.alarmShadowRight.setLayoutParams(owner.alarmShadowParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
