package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Transformation;

/**
 * Applies the panel colour partway through the inherited flip animation instead of at the start.
 */
final class PanelFadeAnimation extends FlipAnimation
{
    final WeatherPanelView panel;

    PanelFadeAnimation(WeatherPanelView weatherpanelview)
    {
        super();
        panel = weatherpanelview;
    }

    @Override
    protected final void applyTransformation(float f, Transformation transformation)
    {
        // Past the halfway point the background switches to panel.slot, so the swap happens
        // mid-flip. It is set again on every later frame.
        if (f > 0.5F)
            panel.setBackgroundColor(panel.slot);
        super.applyTransformation(f, transformation);
    }
}
