/*
 * Applies background load results on the home screen. Codes 1 and 11 bind the banner pager and the
 * list; codes 2 and 12 show the error text carried in msg.obj. Every load code first dismisses the
 * progress dialog.
 */
package com.jalrirex.magonline.activity;

import android.os.Handler;
import android.os.Message;

import com.jalrirex.magonline.util.AppLauncher;

class MainHomeHandler extends Handler {
	final MainHomeActivity activity;
	MainHomeHandler(MainHomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissProgress();
			activity.bindTopPager();
			break;
		case 2:
			activity.dismissProgress();
			AppLauncher.showToast(activity.context, msg.obj.toString());
			//加载失败提示
			break;
		case 11:
			activity.dismissProgress();
			activity.bindListView();
			break;
		case 12:
			activity.dismissProgress();
			AppLauncher.showToast(activity.context, msg.obj.toString());
			break;
		
		// Drives banner auto-scroll: each handling advances one page and reposts 88 after 4000 ms,
		// so one send keeps it repeating.
		case 88:
			activity.scrollToNextPage();
			activity.handler.sendEmptyMessageDelayed(88, 4000);
			break;
		default:
			break;
		}
	}
}
