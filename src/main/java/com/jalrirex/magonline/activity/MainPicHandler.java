package com.jalrirex.magonline.activity;

import android.os.Handler;
import android.os.Message;

import com.jalrirex.magonline.util.AppLauncher;

/**
 * canLoadMore is set back to true on both success and failure, so another page can be requested
 * either way. A failed next page takes back the page number that loadNextPage raised, so the
 * next request asks for that page again.
 */
class MainPicHandler extends Handler {
	final MainPicActivity activity;
	MainPicHandler(MainPicActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.canLoadMore = true;
			activity.dismissProgress();
			activity.appendPicData();
			break;
		case 2:
			activity.canLoadMore = true;
			if (activity.pageNumber > 1)
				activity.pageNumber--;
			activity.dismissProgress();
			// On failure the obj text is shown as a toast, and obj must not be null.
			AppLauncher.showToast(activity.context, msg.obj.toString());
			break;
		}
	}
}
