package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Transformation;

/**
 * Applies the button colour partway through the inherited flip animation instead of at the start.
 */
final class ButtonFadeAnimation extends FlipAnimation
{
    final AlarmView panel;

    ButtonFadeAnimation(AlarmView alarmview)
    {
        super();
        panel = alarmview;
    }

    @Override
    protected final void applyTransformation(float f, Transformation transformation)
    {
        // Past the halfway point the background switches to panel.offset, so the swap happens
        // mid-flip. It is set again on every later frame.
        if (f > 0.5F)
            panel.setBackgroundColor(panel.offset);
        super.applyTransformation(f, transformation);
    }
}
