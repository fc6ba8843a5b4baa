package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

import android.database.ContentObserver;

/**
 * Any change of the watched system setting, including one written by toggle(), re-broadcasts the
 * switch's state.
 */
final class SettingObserver extends ContentObserver {
	final SwitchHandler owner;

	SettingObserver(SwitchHandler owner) {
		super(null);
		this.owner = owner;
	}

	@Override
	public final void onChange(boolean selfChange) {
		this.owner.broadcastStatus();
	}
}
