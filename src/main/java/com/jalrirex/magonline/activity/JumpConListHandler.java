/*
 * Receives load results from JumpConListLoadRunnable on the looper of the thread that built it.
 * what=1 hides the progress and shows the new items; what=2 hides it, rolls back the page counter
 * and toasts the text in obj.
 */
package com.jalrirex.magonline.activity;

import android.os.Handler;
import android.os.Message;

import com.jalrirex.magonline.util.AppLauncher;

class JumpConListHandler extends Handler {
    final JumpConListActivity activity;

    JumpConListHandler(JumpConListActivity activity) {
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
                    // Example: a failed request for page 4 leaves page at 3, and
                    // JumpConListPageClickListener raises it to 4 again on the next tap.
                    this.activity.page--;
                }
                AppLauncher.showToast(this.activity.context, msg.obj.toString());
                return;
            default:
                return;
        }
    }
}
