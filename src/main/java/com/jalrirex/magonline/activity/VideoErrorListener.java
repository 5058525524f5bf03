/*
 * Shows a toast with the player's what and extra codes and then finishes VideoPlayActivity, so any
 * playback error ends the screen.
 */
package com.jalrirex.magonline.activity;

import android.media.MediaPlayer;
import android.widget.Toast;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoPlayActivity activity;

    VideoErrorListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Only the text differs by code: what 1 and 100 get their own messages, the first with
        // toast duration 1, and every other code gets a generic one.
        switch (what) {
            case 1:
                Toast.makeText(this.activity.context, "网速不给力,播放失败,请重试!\n错误码(" + what + "," + extra + ")", 1).show();
                this.activity.finish();
                break;
            case 100:
                Toast.makeText(this.activity.context, "视频源服务器无法识别!错误码(" + what + "," + extra + ")", 0).show();
                this.activity.finish();
                break;
            default:
                Toast.makeText(this.activity.context, "未知错误!错误码(" + what + "," + extra + ")", 0).show();
                this.activity.finish();
                break;
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
