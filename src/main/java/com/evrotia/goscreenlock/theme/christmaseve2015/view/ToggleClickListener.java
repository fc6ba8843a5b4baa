package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.graphics.Color;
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
        // The background follows the old mode: day gives black and night gives white. setDayMode
        // then receives the flipped value.
        if (owner.dayMode)
        {
            owner.contentPanel.setBackgroundColor(Color.BLACK);
        } else
        {
            owner.contentPanel.setBackgroundColor(Color.WHITE);
        }
        owner.dayMode = !owner.dayMode;
        owner.setDayMode(owner.dayMode);
    }
}
