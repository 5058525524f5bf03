/*
 * Asks for the next page of the list: page is raised first, so the load that follows reads the new
 * value.
 */
package com.jalrirex.magonline.activity;

import android.view.View;

class ConListPageClickListener implements View.OnClickListener {
    final ConListActivity activity;

    ConListPageClickListener(ConListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.page++;
        this.activity.reloadData();
    }
}
