/*
 * Handles a tap on one theme swatch: it applies that theme through the owner, then clears every
 * swatch's background and highlights only the tapped one.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.View;

final class ThemeClickListener
    implements View.OnClickListener
{
    private final int index;
    private final ColorStripView strip;
    final CarnivalLockLayout owner;

    ThemeClickListener(CarnivalLockLayout layout, int index, ColorStripView strip)
    {
        owner = layout;
        this.index = index;
        this.strip = strip;
    }

    @Override
    public final void onClick(View view)
    {
        owner.selectTheme(index);
        for (ColorStripView cell : owner.themeCells)
            cell.clearBackground();
        // The highlight is white in day mode and black otherwise.
        strip.setLightBackground(owner.dayMode);
    }
}
