/*
 * Drives SpinnerView's frame loop. Each message with what 17699 sets one drawable. While preview
 * is enabled, the spinner is started and it has not been clicked, the handler queues the next
 * frame 200 ms later, so the chain keeps itself going until stopFrames removes the pending
 * message.
 */
package com.evrotia.goscreenlock.theme.christmaseve2015.view;

import android.os.Handler;
import android.os.Message;

import com.evrotia.goscreenlock.theme.christmaseve2015.util.ThemeUtil;

final class SpinnerHandler extends Handler {

	final SpinnerView spinner;

	SpinnerHandler(SpinnerView owner) {
		spinner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			super.handleMessage(msg);
			if (17699 == msg.what) {
				if (spinner.clicked) {
					// Once clicked, only the click frame is shown and no follow-up message is
					// queued, which ends the chain.
					spinner.setImageResource(ThemeUtil.getDrawableId(spinner.getContext(),
							"gui_click_0"));
				} else {
					spinner.setImageResource(ThemeUtil.getDrawableId(spinner.getContext(),
							"gui_normal_" + msg.arg1));
					if (spinner.previewEnabled && spinner.started) {
						Message next = spinner.frameHandler.obtainMessage();
						next.what = 17699;
						// 帧序号在0到3之间往返
						if (spinner.forward) {
							// Traced from frame 0: the sequence runs 0, 1, 2, 3; the increment to
							// 4 is clamped to 2 and reverses direction; the decrement below 0 is
							// clamped to 1 and turns forward again, so the ends are never
							// repeated.
							next.arg1 = (++spinner.frameIndex % 4);
						} else {
							next.arg1 = (--spinner.frameIndex % 4);
						}
						if (spinner.frameIndex >= 4) {
							spinner.forward = false;
							spinner.frameIndex = 2;
							next.arg1 = 2;
						} else if (spinner.frameIndex < 0) {
							spinner.forward = true;
							spinner.frameIndex = 1;
							next.arg1 = 1;
						}
						// Scheduling the next frame 200 ms later sets the animation speed.
						spinner.frameHandler.sendMessageDelayed(next, 200);
					}
				}
			}

		} catch (Exception e) {
		}
	}
}
