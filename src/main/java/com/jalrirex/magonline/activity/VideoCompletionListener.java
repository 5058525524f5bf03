/*
 * Closes VideoPlayActivity as soon as the player reports the end of playback.
 */
package com.jalrirex.magonline.activity;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayActivity activity;

    VideoCompletionListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.activity.finish();
    }
}
