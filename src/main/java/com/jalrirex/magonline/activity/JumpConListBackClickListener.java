/*
 * Closes JumpConListActivity when the view with id backTv is clicked; clicks on any other view
 * registered with it are ignored.
 */
package com.jalrirex.magonline.activity;

import android.view.View;

import com.jalrirex.magonline.sdjy.app.R;

class JumpConListBackClickListener implements View.OnClickListener {
    final JumpConListActivity activity;

    JumpConListBackClickListener(JumpConListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backTv:
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
