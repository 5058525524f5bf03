package com.jalrirex.magonline.activity;

import android.os.Handler;
import android.os.Message;

import com.jalrirex.magonline.util.AppLauncher;

class ReadExHandler extends Handler {

	final MainReadExListActivity activity;

	ReadExHandler(MainReadExListActivity activity) {
		this.activity = activity;
	}

	/**
	 * 1 and 2 follow the category load; 11 and 12 follow content or category tree loads, and 12
	 * also clears loading, taking back the page that a "more" click raised.
	 */
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissProgress();
			activity.buildBanner();
			break;
		case 11:
			activity.dismissProgress();
			// Set by a "more" click; then 11 shows the next page, otherwise the current category.
			if (activity.loading) {
				activity.showContents();
				activity.loading = false;
			} else {
				activity.showCurrentCategory();
			}
			break;
		case 2:
			activity.dismissProgress();
			AppLauncher.showToast(activity.context, msg.obj.toString());
			break;
		case 12:
			activity.dismissProgress();
			if (activity.loading)
				activity.pageNumber--;
			activity.loading = false;
			AppLauncher.showToast(activity.context, msg.obj.toString());
			break;
		default:
			break;
		}
	};
}
