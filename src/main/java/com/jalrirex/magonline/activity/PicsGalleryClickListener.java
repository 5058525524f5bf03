/*
 * Handles taps on the gallery screen's title and back views: the title toggles the description
 * panel, and back closes the screen.
 */
package com.jalrirex.magonline.activity;

import android.view.View;

import com.jalrirex.magonline.sdjy.app.R;

class PicsGalleryClickListener implements View.OnClickListener {

	final PicsWatchGalleryActivity activity;

	PicsGalleryClickListener(PicsWatchGalleryActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titTv:
			// Any state other than VISIBLE, including INVISIBLE, switches the panel to VISIBLE.
			if (activity.descView.getVisibility() == View.VISIBLE) {
				activity.descView.setVisibility(View.GONE);
			} else {
				activity.descView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.backTv:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
