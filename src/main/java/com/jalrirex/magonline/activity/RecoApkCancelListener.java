/*
 * Dialog button listener that does nothing; pressing its button runs no code beyond what the
 * dialog itself does.
 */
package com.jalrirex.magonline.activity;

import android.content.DialogInterface;

class RecoApkCancelListener implements DialogInterface.OnClickListener {
    final RecoApkActivity activity;

    RecoApkCancelListener(RecoApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
