/*
 * Consumes every touch on the view it is set on, so neither the view's own handling nor any parent
 * acts on those events.
 */
package com.jalrirex.magonline.activity;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchBlocker implements View.OnTouchListener {
    final VideoPlayActivity activity;

    VideoTouchBlocker(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
