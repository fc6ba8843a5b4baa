package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.View;

/**
 * Switches the content panel between black and white and reports the new mode.
 */
final class ToggleClickListener
    implements android.view.View.OnClickListener
{
    final CarnivalLockLayout owner;

    ToggleClickListener(CarnivalLockLayout carnivallocklayout)
    {
        super();
        owner = carnivallocklayout;
    }

    @Override
    public final void onClick(View view)
    {
        // The background follows the old mode: day gives black and night gives white. setDayMode
        // then receives the flipped value.
        if (owner.dayMode)
        {
            owner.contentPanel.setBackgroundColor(0xff000000);
        } else
        {
            owner.contentPanel.setBackgroundColor(-1);
        }
        owner.dayMode = !owner.dayMode;
        owner.setDayMode(owner.dayMode);
    }
}
