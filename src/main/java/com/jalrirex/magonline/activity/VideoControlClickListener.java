/*
 * Routes clicks on the player screen by view id. The big play view starts playback, sets its own
 * visibility to 8 and refreshes the play button. Both back views finish the activity, and the
 * pause view toggles playback.
 */
package com.jalrirex.magonline.activity;

import android.view.View;

import com.jalrirex.magonline.sdjy.app.R;

class VideoControlClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    VideoControlClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bigPlayIv:
                this.activity.videoView.start();
                this.activity.bigPlayView.setVisibility(8);
                this.activity.updatePlayButton();
                return;
            case R.id.video_back_playing:
                this.activity.finish();
                return;
            case R.id.video_back:
                this.activity.finish();
                return;
            case R.id.mPausetv:
                this.activity.togglePlay();
                return;
            default:
                return;
        }
    }
}
