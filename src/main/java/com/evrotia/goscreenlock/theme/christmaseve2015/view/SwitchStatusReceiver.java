/*
 * Keeps the owner layout's switch icons and switchStates array in step with status broadcasts. The
 * intent action picks a slot: WIFI_CHANGE is 0, GPRS_CHANGE 1, BLUE_TOOTH_CHANGE 2, GPS_CHANGE 3,
 * RINGER_CHANGE 4 and FLASH_LIGHT 5. The status extra then picks on or off. Each branch changes
 * the icon's look first and then sets the matching state flag, using the same pairing as
 * SwitchClickListener, so taps and broadcasts leave icon and flag agreeing.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrotia.goscreenlock.theme.christmaseve2015.R;
import com.evrotia.goscreenlock.theme.christmaseve2015.switcher.BroadcastBean;

final class SwitchStatusReceiver extends BroadcastReceiver
{
    final CarnivalLockLayout owner;

    SwitchStatusReceiver(CarnivalLockLayout layout)
    {
        owner = layout;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // An intent with no extras gives null here and changes nothing.
        Bundle bundle = intent.getExtras();
        // Any exception, such as the NullPointerException from an intent whose action is null, is
        // swallowed by the empty catch and the broadcast is dropped.
        try
        {
            if (bundle != null)
            {
                // Bundle.getInt returns 0 for a missing key, so a broadcast without the status
                // extra counts as off.
                int status = bundle.getInt(BroadcastBean.STATUS);
                // Actions are compared in this order and only the first match runs; an unknown
                // action falls through every branch and changes nothing.
                if (intent.getAction().equals(BroadcastBean.WIFI_CHANGE))
                {
                    // A null icon for the slot skips the whole branch, so switchStates[0] also
                    // keeps its old value.
                    if (owner.switchIcons.get(0) != null)
                        if (1 == status)
                        {
                            owner.switchIcons.get(0).setAlpha(255);
                            owner.switchStates[0] = true;
                        } else
                        {
                            owner.switchIcons.get(0).setAlpha(64);
                            owner.switchStates[0] = false;
                        }
                } else
                if (intent.getAction().equals(BroadcastBean.GPRS_CHANGE))
                {
                    if (owner.switchIcons.get(1) != null)
                        if (1 == status)
                        {
                            owner.switchIcons.get(1).setAlpha(255);
                            owner.switchStates[1] = true;
                        } else
                        {
                            owner.switchIcons.get(1).setAlpha(64);
                            owner.switchStates[1] = false;
                        }
                } else
                if (intent.getAction().equals(BroadcastBean.BLUE_TOOTH_CHANGE))
                {
                    if (owner.switchIcons.get(2) != null)
                        if (1 == status)
                        {
                            owner.switchIcons.get(2).setAlpha(255);
                            owner.switchStates[2] = true;
                        } else
                        {
                            owner.switchIcons.get(2).setAlpha(64);
                            owner.switchStates[2] = false;
                        }
                } else
                if (intent.getAction().equals(BroadcastBean.GPS_CHANGE))
                {
                    if (owner.switchIcons.get(3) != null)
                        if (1 == status)
                        {
                            owner.switchIcons.get(3).setAlpha(255);
                            owner.switchStates[3] = true;
                        } else
                        {
                            owner.switchIcons.get(3).setAlpha(64);
                            owner.switchStates[3] = false;
                        }
                } else
                if (intent.getAction().equals(BroadcastBean.RINGER_CHANGE))
                {
                    if (owner.switchIcons.get(4) != null)
                        if (1 == status)
                        {
                            // The ringer slot runs opposite to the image names: status 1 sets the
                            // sound_off picture and records true, matching SwitchClickListener.
                            owner.switchIcons.get(4).setImageResource(R.drawable.carnival_swicth_sound_off);
                            owner.switchStates[4] = true;
                        } else
                        {
                            owner.switchIcons.get(4).setImageResource(R.drawable.carnival_swicth_sound_on);
                            owner.switchStates[4] = false;
                        }
                } else
                if (intent.getAction().equals(BroadcastBean.FLASH_LIGHT) && owner.lampWidget != null)
                    if (1 == status)
                    {
                        // This branch runs only when lampWidget is non-null, and it changes the
                        // widget through setIcon rather than alpha.
                        owner.lampWidget.setIcon(R.drawable.carnival_lamp_on);
                        owner.switchStates[5] = true;
                    } else
                    {
                        owner.lampWidget.setIcon(R.drawable.carnival_lamp_off);
                        owner.switchStates[5] = false;
                    }
            }
            return;
        }
        catch (Exception exception) { }
    }
}
