/*
 * Touch listener for the category popup that reacts only to action code 4 and passes every other
 * action on.
 */
package com.jalrirex.magonline.activity;

import android.view.MotionEvent;
import android.view.View;

class ConListTouchListener implements View.OnTouchListener {
    final ConListActivity activity;

    ConListTouchListener(ConListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Close the category popup on a touch outside it
        if (event.getAction() != 4) {
            // Returning false lets the event continue to the popup's normal handling; the matching
            // action is consumed with true.
            return false;
        }
        this.activity.catPopup.dismiss();
        return true;
    }
}
