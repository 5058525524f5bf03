/*
 * Sets the volume of stream 3 straight from the seek bar's progress and records it in
 * currentVolume. The bar's range therefore has to match that stream's volume steps.
 */
package com.jalrirex.magonline.activity;

import android.widget.SeekBar;

class VideoVolumeListener implements SeekBar.OnSeekBarChangeListener {
    final VideoPlayActivity activity;

    VideoVolumeListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromuser) {
        this.activity.audioManager.setStreamVolume(3, progress, 0);
        this.activity.currentVolume = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekParams) {
    }
}
