/*
 * When its dialog button is pressed, launches an app through AppLauncher.launchApp with the path
 * given at construction.
 */
package com.jalrirex.magonline.activity;

import android.content.DialogInterface;

import com.jalrirex.magonline.util.AppLauncher;

class RecoApkInstallListener implements DialogInterface.OnClickListener {
    private final String path;
    final RecoApkActivity activity;

    RecoApkInstallListener(RecoApkActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppLauncher.launchApp(this.activity.context, this.path);
    }
}
