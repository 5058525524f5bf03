/*
 * Finishes the owning JumpReadActivity when the view with id backTv is clicked; clicks from any
 * other view do nothing.
 */
package com.jalrirex.magonline.activity;

import android.view.View;

import com.jalrirex.magonline.sdjy.app.R;

class BackClickListener implements View.OnClickListener {

	final JumpReadActivity activity;
	BackClickListener(JumpReadActivity jumpReadActivity) {
		activity=jumpReadActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backTv:
			activity.finish();
			break;

		default:
			break;
		}
	}
}
