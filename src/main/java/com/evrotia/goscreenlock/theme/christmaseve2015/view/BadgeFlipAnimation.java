/*
 * Flip for an IconBadgeView that paints the badge's pending colour onto the tile background and
 * badge text during the second half of the flip.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Transformation;

final class BadgeFlipAnimation extends FlipAnimation {

	final IconBadgeView owner;

	BadgeFlipAnimation(IconBadgeView badge) {
		owner = badge;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// 翻转过半后切换为新颜色
		if (interpolatedTime > 0.5f) {
			owner.setBackgroundColor(owner.color);
			owner.badgeView.setTextColor(owner.color);
		}
		super.applyTransformation(interpolatedTime, t);
	}
}
