/*
 * Empty dialog button listener: the press leaves activity state, downloads and dialogs to the
 * dialog's own behaviour.
 */
package com.jalrirex.magonline.activity;

import android.content.DialogInterface;

class RecoApkEmptyClickListener implements DialogInterface.OnClickListener {
    final RecoApkActivity activity;

    RecoApkEmptyClickListener(RecoApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
