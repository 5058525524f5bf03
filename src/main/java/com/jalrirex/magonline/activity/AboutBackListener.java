/*
 * Closes the About screen when the back text view is clicked; clicks from any other view are
 * ignored.
 */
package com.jalrirex.magonline.activity;

import android.view.View;

import com.jalrirex.magonline.sdjy.app.R;

class AboutBackListener implements View.OnClickListener {
	final AboutActivity activity;
	AboutBackListener(AboutActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.backTv:
			activity.finish();
			break;
		}
	}
}
