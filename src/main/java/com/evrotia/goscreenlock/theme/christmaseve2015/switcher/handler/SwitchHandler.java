package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

/**
 * A quick switch: toggles one system setting and broadcasts its state (BroadcastBean).
 */
public interface SwitchHandler {

	public void toggle();

	public void broadcastStatus();

	public void release();

	public int getType();
}
