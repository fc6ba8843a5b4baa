/*
 * Runnable that calls updateTexts on the owner held by the given TimeTickReceiver, refreshing its
 * clock labels.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

final class ClockUpdater implements Runnable {

	final TimeTickReceiver receiver;

	ClockUpdater(TimeTickReceiver r) {
		receiver = r;
	}

	@Override
	public void run() {
		receiver.owner.updateTexts();
	}
}
