/*
 * Loads the next content page when the "more" button is tapped.
 */
package com.jalrirex.magonline.activity;

import android.view.View;

class ReadMoreClickListener implements View.OnClickListener {

	final MainReadActivity activity;

	ReadMoreClickListener(MainReadActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Both are set before the load, so the handler shows the contents on 11 or lowers the page
		// back on 12.
		activity.pageNumber++;
		activity.loading = true;
		activity.loadContents();
	}
}
