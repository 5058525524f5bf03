/*
 * Dispatches clicks on the content list screen by view id: back closes the activity, the title
 * opens the category popup, and any other id is ignored.
 */
package com.jalrirex.magonline.activity;

import android.view.View;

import com.jalrirex.magonline.sdjy.app.R;

class ConListClickListener implements View.OnClickListener {
    final ConListActivity activity;

    ConListClickListener(ConListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backTv:
                this.activity.finish();
                return;
            case R.id.titTv:
                this.activity.showCatPopup();
                return;
            default:
                return;
        }
    }
}
