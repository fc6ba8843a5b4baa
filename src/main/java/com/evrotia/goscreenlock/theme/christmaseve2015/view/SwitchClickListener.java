/*
 * Handles a tap on one quick-switch icon: it sends that slot's code through the owner layout,
 * flips the owner's shared state for the slot, then redraws the icon to match.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.view.View;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.christmaseve2015.R;

final class SwitchClickListener
    implements View.OnClickListener
{
    private final int index;
    private final ImageView icon;
    final CarnivalLockLayout owner;

    SwitchClickListener(CarnivalLockLayout layout, int index, ImageView icon)
    {
        owner = layout;
        this.index = index;
        this.icon = icon;
    }

    @Override
    public final void onClick(View view)
    {
        // Codes are index + 1, so slot 0 sends 1, while InitRunnable sends 0.
        owner.sendSwitchBroadcast(index + 1);
        owner.switchStates[index] = !owner.switchStates[index];
        // Slot 4 swaps images, and true shows sound_off; every other slot uses alpha 255 when on
        // and 64 when off.
        if (index == 4)
        {
            if (owner.switchStates[index])
                icon.setImageResource(R.drawable.carnival_swicth_sound_off);
            else
                icon.setImageResource(R.drawable.carnival_swicth_sound_on);
        } else
        if (owner.switchStates[index])
            icon.setAlpha(255);
        else
            icon.setAlpha(64);
    }
}
