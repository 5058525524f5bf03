/*
 * Dialog click listener that ends the app at once by killing the current process when clicked.
 */
package com.jalrirex.magonline.sdjy.app;

import android.content.DialogInterface;

/**
 * 退出客户端
 * 
 */
class ExitClickListener implements DialogInterface.OnClickListener {
	ExitClickListener() {

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
