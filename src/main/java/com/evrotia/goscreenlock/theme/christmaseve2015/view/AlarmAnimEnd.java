package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Animation;

/**
 * When the slide-back ends, the alarm tile is put back at the layout params applyConfig gave it.
 */
final class AlarmAnimEnd implements Animation.AnimationListener {

	final CarnivalLockLayout owner;

	AlarmAnimEnd(CarnivalLockLayout layout) {
		owner = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.alarmWidget.clearAnimation();
		owner.alarmItemParams.leftMargin = 0;
		owner.alarmItemParams.rightMargin = 0;
		owner.alarmWidget.setLayoutParams(owner.alarmItemParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
