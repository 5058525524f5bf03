/*
 * Asks for the next page of the current category: it raises page, marks the load as a refresh,
 * then starts loadCon.
 */
package com.jalrirex.magonline.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final JumpReadActivity activity;
	RefreshClickListener(JumpReadActivity jumpReadActivity) {
		activity=jumpReadActivity;
	}
	@Override
	public void onClick(View arg0) {
		activity.page++;
		activity.refreshing = true;
		activity.loadCon();
	}
}
