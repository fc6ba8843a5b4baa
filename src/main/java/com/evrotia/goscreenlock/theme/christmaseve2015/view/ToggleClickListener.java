package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.View;

/**
 * Switches the content panel between black and white and reports the new mode.
 */
final class ToggleClickListener
    implements View.OnClickListener
{
    final CarnivalLockLayout owner;

    ToggleClickListener(CarnivalLockLayout layout)
    {
        owner = layout;
    }

    @Override
    public final void onClick(View view)
    {
        // setDayMode records the flipped mode and recolours the background: day gives white and
        // night gives black.
        owner.setDayMode(!owner.dayMode);
    }
}
