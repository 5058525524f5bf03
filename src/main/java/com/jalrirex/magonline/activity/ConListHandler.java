/*
 * Receives the results of ConListLoadRunnable on the looper of the thread that built it. what=1
 * hides the progress and shows the fetched items; what=2 hides it, rolls back the page counter and
 * toasts the text carried in obj.
 */
package com.jalrirex.magonline.activity;

import android.os.Handler;
import android.os.Message;

import com.jalrirex.magonline.util.AppLauncher;

class ConListHandler extends Handler {
    final ConListActivity activity;

    ConListHandler(ConListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.dismissProgress();
                this.activity.showItems();
                return;
            case 2:
                this.activity.dismissProgress();
                // A failed "more" page is asked for again on the next tap.
                if (this.activity.page > 1) {
                    // Example: tapping "more" raised page from 2 to 3; a failure sets it back to
                    // 2, so the next tap asks for 3 again. Page 1 is never lowered.
                    this.activity.page--;
                }
                AppLauncher.showToast(this.activity.context, msg.obj.toString());
                return;
            default:
                return;
        }
    }
}
