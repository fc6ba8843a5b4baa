package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.animation.Transformation;

/**
 * Applies the panel colour partway through the inherited flip animation instead of at the start.
 */
final class PanelFlipAnimation extends FlipAnimation
{
    final WeatherPanelView panel;

    PanelFlipAnimation(WeatherPanelView panel)
    {
        this.panel = panel;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t)
    {
        // Past the halfway point the background switches to panel.color, so the swap happens
        // mid-flip. It is set again on every later frame.
        if (interpolatedTime > 0.5F)
            panel.setBackgroundColor(panel.color);
        super.applyTransformation(interpolatedTime, t);
    }
}
