package com.jalrirex.magonline.activity;

import android.os.Handler;
import android.os.Message;

import com.jalrirex.magonline.util.AppLauncher;

/**
 * Receives load results: 1 and 2 from ListLoadTask, 11 and 12 from ContentLoadTask and
 * CatalogLoadTask; msg.obj carries the failure text.
 */
class JumpReadHandler extends Handler{
	final JumpReadActivity activity;
	JumpReadHandler(JumpReadActivity jumpReadActivity) {
		activity=jumpReadActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		// category list loaded
		case 1:
			activity.dismissProgress();
			activity.addBanner();
			break;
		// category list failed
		case 2:
			activity.dismissProgress();
			AppLauncher.showToast(activity.context ,msg.obj.toString());
			break;
		// content loaded
		case 11:
			activity.dismissProgress();
			// refreshing is cleared both here and on code 12, so the next normal load shows the
			// current category.
			if(activity.refreshing)
			{
				activity.showConList();
				activity.refreshing=false;
			}
			else
			{
				activity.showCurrentCat();
			}
			
			break;
		// content failed
		case 12:
			activity.dismissProgress();
			// A failed "more" page is asked for again on the next tap.
			if(activity.refreshing)
				activity.page--;
			activity.refreshing=false;
			AppLauncher.showToast(activity.context ,msg.obj.toString());
			break;
			default:
			break;
		}
	}

}
