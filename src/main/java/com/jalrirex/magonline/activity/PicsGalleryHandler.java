/*
 * Applies load results on the gallery screen: 1 hides progress and shows the gallery, 2 hides
 * progress and toasts the message carried in obj.
 */
package com.jalrirex.magonline.activity;

import android.os.Handler;
import android.os.Message;

import com.jalrirex.magonline.util.AppLauncher;

class PicsGalleryHandler extends Handler {

	final PicsWatchGalleryActivity activity;

	PicsGalleryHandler(PicsWatchGalleryActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissProgress();
			activity.showGallery();
			break;
		case 2:
			activity.dismissProgress();
			// Relies on obj being set; PicsGalleryLoadTask always passes a string with code 2.
			AppLauncher.showToast(activity.context, msg.obj.toString());
			break;
		default:
			break;
		}
	};
}
