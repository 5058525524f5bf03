/*
 * Handles the player screen's messages: 2 and 3 hide the progress and toast the String in obj, and
 * 999 drives a self-repeating progress refresh. VideoSeekBarListener removes pending 999 messages
 * while the user drags and sends a fresh 999 when the drag ends.
 */
package com.jalrirex.magonline.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class VideoPlayHandler extends Handler {
    final VideoPlayActivity activity;

    VideoPlayHandler(VideoPlayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String message;
        Message next;
        switch (msg.what) {
            case 2:
                this.activity.dismissProgress();
                // The cast expects a String; an obj of any other type throws ClassCastException
                // here.
                message = (String) msg.obj;
                Toast.makeText(this.activity.context, message, 0).show();
                return;
            case 3:
                this.activity.dismissProgress();
                message = (String) msg.obj;
                Toast.makeText(this.activity.context, message, 0).show();
                return;
            case 999:
                // Refresh the progress display once a second while playing with controls shown
                this.activity.updateProgress();
                // The loop stops by itself while seeking, when the controls are hidden or when
                // playback pauses; another 999 has to be sent to restart it.
                if (!this.activity.isSeeking && this.activity.controlsVisible && this.activity.videoView.isPlaying()) {
                    next = obtainMessage(999);
                    this.activity.handler.sendMessageDelayed(next, 1000);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
