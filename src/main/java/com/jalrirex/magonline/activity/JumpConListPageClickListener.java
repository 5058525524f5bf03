/*
 * Requests the next page by raising page before loadData; JumpConListHandler lowers it again if
 * that load fails.
 */
package com.jalrirex.magonline.activity;

import android.view.View;

class JumpConListPageClickListener implements View.OnClickListener {
    final JumpConListActivity activity;

    JumpConListPageClickListener(JumpConListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.page++;
        this.activity.loadData();
    }
}
