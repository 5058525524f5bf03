/*
 * Passes each gallery selection change to the activity, so it shows the page at the selected
 * position.
 */
package com.jalrirex.magonline.activity;

import android.view.View;
import android.widget.AdapterView;

class PicsGallerySelectListener implements AdapterView.OnItemSelectedListener {

	final PicsWatchGalleryActivity activity;

	PicsGallerySelectListener(PicsWatchGalleryActivity activity) {
		this.activity = activity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		activity.showPage(position);
	}

	/**
	 * Clearing the selection leaves the current page as it is.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {}
}
