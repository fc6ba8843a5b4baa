package com.evrotia.goscreenlock.theme.christmaseve2015.switcher.handler;

/**
 * The factory's fallback for types it has no handler for. Every call does nothing.
 */
final class NullSwitchHandler implements SwitchHandler {

	@Override
	public final void toggle() {
	}

	@Override
	public final void broadcastStatus() {
	}

	@Override
	public final void release() {
	}

	/**
	 * -1 is no factory type, so it never hides a real handler in the factory's cache.
	 */
	@Override
	public final int getType() {
		return -1;
	}
}
