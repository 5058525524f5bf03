/*
 * Starts the download again by calling startDownload on the activity when its dialog button is
 * pressed.
 */
package com.jalrirex.magonline.activity;

import android.content.DialogInterface;

class RecoApkRetryListener implements DialogInterface.OnClickListener {
    final RecoApkActivity activity;

    RecoApkRetryListener(RecoApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.startDownload();
    }
}
