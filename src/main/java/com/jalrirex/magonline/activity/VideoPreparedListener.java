/*
 * Once the video is ready, starts playback and sets prepareContainer's visibility to 8. Only then
 * does it attach the touch listener that toggles the controls, so taps before preparation do not
 * reach that toggle.
 */
package com.jalrirex.magonline.activity;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayActivity activity;

    VideoPreparedListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        this.activity.prepareContainer.setVisibility(8);
        this.activity.videoView.setOnTouchListener(new VideoTouchToggleListener(this));
    }
}
