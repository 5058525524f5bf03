/*
 * Reacts to a tap on a list entry by copying its url and name onto the activity. It then asks to
 * open the app if its package is installed, or to download it if not.
 */
package com.jalrirex.magonline.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.magonline.model.AdItem;
import com.jalrirex.magonline.util.AppChecker;

class RecoApkItemClickListener implements AdapterView.OnItemClickListener {
    final RecoApkActivity activity;

    RecoApkItemClickListener(RecoApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // apkUrl and dialogMessage are set before either confirm call, so both paths see the
        // tapped entry's values.
        this.activity.apkUrl = ((AdItem) this.activity.items.get(position)).getUrl();
        this.activity.dialogMessage = ((AdItem) this.activity.items.get(position)).getName();
        // Open the app if it is already installed, otherwise offer to download it
        if (AppChecker.isInstalled(this.activity.context, ((AdItem) this.activity.items.get(position)).getPkg())) {
            this.activity.confirmOpen(((AdItem) this.activity.items.get(position)).getPkg());
        } else {
            this.activity.confirmDownload();
        }
    }
}
