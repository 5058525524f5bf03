/*
 * Reacts to result codes posted to the detail screen's handler: 1 hides the progress indicator and
 * shows the loaded content, 2 only hides the indicator.
 */
package com.jalrirex.magonline.activity;

import android.os.Handler;
import android.os.Message;

class ConDetailHandler extends Handler {

	final ConDetailActivity activity;

	ConDetailHandler(ConDetailActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissProgress();
			activity.showContent();
			break;
		case 2:
			activity.dismissProgress();
			break;
		// Any other code is dropped without touching the screen.
		default:
			break;
		}
	};
}
