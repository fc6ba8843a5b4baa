package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Transformation;

/**
 * Applies the alarm tile's colour partway through the inherited flip animation instead of at the
 * start.
 */
final class AlarmFlipAnimation extends FlipAnimation
{
    final AlarmView owner;

    AlarmFlipAnimation(AlarmView alarm)
    {
        owner = alarm;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t)
    {
        // Past the halfway point the background switches to owner.color, so the swap happens
        // mid-flip. It is set again on every later frame.
        if (interpolatedTime > 0.5F)
            owner.setBackgroundColor(owner.color);
        super.applyTransformation(interpolatedTime, t);
    }
}
