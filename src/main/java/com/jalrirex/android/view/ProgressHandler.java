/*
 * Redraws a DownloadProgressDialog from the sizes it holds, only when the whole-number percentage
 * has changed.
 */
package com.jalrirex.android.view;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final DownloadProgressDialog dialog;
	
	ProgressHandler(DownloadProgressDialog progressDailog) {
		this.dialog = progressDailog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// With no sizes set, 0/0 is NaN and (int) NaN is 0, matching lastPercent, so nothing is
		// drawn; 2.5 of 5.0 gives 50, shown as 2.5/5M and 50%.
		double progress = dialog.downloadedSize / dialog.totalSize;
		if(dialog.lastPercent != (int)(progress * 100)){
			int count = (int)(progress * 100);
			dialog.progressBar.setProgress(count);
			
			dialog.sizeText.setText(new StringBuilder()
					.append(DownloadProgressDialog.sizeFormat.format(dialog.downloadedSize)).append("/")
					.append(DownloadProgressDialog.sizeFormat.format(dialog.totalSize))
					.append(dialog.unitSize==1024?"K":"M").toString());
			dialog.percentText.setText(DownloadProgressDialog.percentFormat.format(progress));
			dialog.lastPercent = (int) (progress * 100);
		}
	}
}
