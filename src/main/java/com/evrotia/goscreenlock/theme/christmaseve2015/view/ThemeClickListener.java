package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.View;

import java.util.ArrayList;

final class ThemeClickListener
    implements android.view.View.OnClickListener
{
    private final int index;
    private final ColorStripView strip;
    final CarnivalLockLayout owner;

    ThemeClickListener(CarnivalLockLayout carnivallocklayout, int i, ColorStripView colorstripview)
    {
        super();
        owner = carnivallocklayout;
        index = i;
        strip = colorstripview;
    }

    @Override
    public final void onClick(View view)
    {
        owner.selectTheme(index);
        // Every cell is cleared before the clicked strip is highlighted, so only one stays marked.
        // The highlight is white in day mode and black otherwise.
        for (ColorStripView cell : (ArrayList<ColorStripView>) owner.themeCells)
            cell.clearBackground();
        strip.setLightBackground(owner.dayMode);
    }
}
