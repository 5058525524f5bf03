/*
 * Handles a pick in the category popup: the popup always closes, and only a different category
 * triggers a reload.
 */
package com.jalrirex.magonline.activity;

import android.view.View;
import android.widget.AdapterView;

class ConListCategoryClickListener implements AdapterView.OnItemClickListener {
    final ConListActivity activity;

    ConListCategoryClickListener(ConListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.dismissCatPopup();
        // Tapping the category already shown changes nothing, so no duplicate request goes out.
        if (this.activity.currentPos != position) {
            // ConListLoadRunnable builds its URL from currentPos, so the new index must be set
            // before loadData runs.
            this.activity.refreshing = true;
            this.activity.currentPos = position;
            this.activity.showTitle();
            this.activity.loadData();
        }
    }
}
