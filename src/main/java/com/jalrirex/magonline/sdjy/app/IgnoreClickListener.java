/*
 * Dialog click listener whose onClick takes no action and holds no state, so clicking changes
 * nothing.
 */
package com.jalrirex.magonline.sdjy.app;

import android.content.DialogInterface;

/**
 * 忽略不更新
 * 
 */
class IgnoreClickListener implements DialogInterface.OnClickListener {
	IgnoreClickListener() {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
