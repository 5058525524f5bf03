/*
 * Links the seek bar to the video position, treating progress 1000 as the full duration, and
 * pauses the progress loop while the user drags.
 */
package com.jalrirex.magonline.activity;

import android.widget.SeekBar;

class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoPlayActivity activity;

    VideoSeekBarListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
        // Example: progress 250 of a 200000 ms video gives 50000 ms. The long cast matters: 1000
        // times a one-hour duration is 3600000000, past the int range.
        long newPosition = (((long) progress) * ((long) this.activity.videoView.getDuration())) / 1000;
        if (this.activity.currentTimeView != null) {
            this.activity.currentTimeView.setText(this.activity.formatTime((int) newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.isSeeking = true;
        // Removing pending 999 messages keeps the progress loop from moving the bar under the
        // user's finger.
        this.activity.handler.removeMessages(999);
    }

    @Override
    public void onStopTrackingTouch(SeekBar s) {
        // The seek happens only on release, and the 999 sent afterwards restarts the refresh loop.
        this.activity.videoView.seekTo((int) (((long) this.activity.videoView.getDuration()) * s.getProgress() / 1000));
        this.activity.isSeeking = false;
        this.activity.updatePlayButton();
        this.activity.handler.sendEmptyMessage(999);
    }
}
