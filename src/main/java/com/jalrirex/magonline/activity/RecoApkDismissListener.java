/*
 * Stops the running download when its dialog button is pressed, by calling cancel on the
 * activity's downloadThread.
 */
package com.jalrirex.magonline.activity;

import android.content.DialogInterface;

class RecoApkDismissListener implements DialogInterface.OnClickListener {
    final RecoApkActivity activity;

    RecoApkDismissListener(RecoApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.downloadThread.cancel();
    }
}
