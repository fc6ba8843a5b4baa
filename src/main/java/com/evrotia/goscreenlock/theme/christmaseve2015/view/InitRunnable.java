/*
 * A Runnable that has its owner layout send switch broadcast code 0 and silently drops any
 * exception the send throws.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

final class InitRunnable
    implements Runnable
{
    final CarnivalLockLayout owner;

    InitRunnable(CarnivalLockLayout layout)
    {
        owner = layout;
    }

    @Override
    public final void run()
    {
        try
        {
            owner.sendSwitchBroadcast(0);
        }
        catch (Exception exception) { }
    }
}
