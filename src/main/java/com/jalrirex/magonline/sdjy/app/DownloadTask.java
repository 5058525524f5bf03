/*
 * Runnable that downloads the update package, passing updateInfo's name to downloadApk as the
 * download URL.
 */
package com.jalrirex.magonline.sdjy.app;

class DownloadTask implements Runnable {
	final MainActivity activity;

 DownloadTask(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {

		activity.downloadApk(activity.updateInfo.getName());
	
	}
}
