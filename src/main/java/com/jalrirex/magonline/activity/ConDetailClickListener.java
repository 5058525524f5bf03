/*
 * Routes clicks on the article detail screen by view id. The back view closes the activity, and
 * the video area opens VideoPlayActivity with the article's video wrapped in a CaptionPair under
 * the "video" key. The video branch reads activity.detail, which ConDetailLoadRunnable fills on a
 * background thread.
 */
package com.jalrirex.magonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalrirex.magonline.model.CaptionPair;
import com.jalrirex.magonline.sdjy.app.R;

class ConDetailClickListener implements View.OnClickListener {
    final ConDetailActivity activity;

    ConDetailClickListener(ConDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backTv:
                this.activity.finish();
                return;
            case R.id.videoRl:
                // Nothing to play until the article has loaded.
                if (this.activity.detail == null) {
                    return;
                }
                // The caption carries the article's video value and the subtitle a fixed label;
                // VideoPlayActivity receives the whole pair as one Serializable extra.
                CaptionPair pair = new CaptionPair();
                pair.setCaption(this.activity.detail.getVideo());
                pair.setSubtitle("先锋视频");
                Intent intent = new Intent(this.activity.context, VideoPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("video", pair);
                intent.putExtras(bundle);
                this.activity.startActivity(intent);
                return;
            default:
                return;
        }
    }
}
