/*
 * Dialog click listener whose onClick takes no action; it only stores the MainActivity given to
 * its constructor.
 */
package com.jalrirex.magonline.sdjy.app;

import android.content.DialogInterface;

/**
 * 输入SD卡取消下载
 * 
 */
class CancelClickListener implements DialogInterface.OnClickListener {
	final MainActivity mainActivity;

	CancelClickListener(MainActivity activity) {
		this.mainActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
