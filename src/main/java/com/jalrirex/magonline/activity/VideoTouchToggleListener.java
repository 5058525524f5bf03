/*
 * Shows or hides the player controls on each touch down, based on the activity's controlsVisible
 * flag. It reaches the activity through the VideoPreparedListener that created it.
 */
package com.jalrirex.magonline.activity;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchToggleListener implements View.OnTouchListener {
    final VideoPreparedListener listener;

    VideoTouchToggleListener(VideoPreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Toggle the playback controls on touch down
        if (event.getAction() == 0) {
            if (this.listener.activity.controlsVisible) {
                this.listener.activity.hideControls();
            } else {
                this.listener.activity.showControls();
            }
        }
        // Returning true for every action, not just down, keeps the rest of the gesture with this
        // view.
        return true;
    }
}
