/*
 * Starts an update download from a dialog click. The progress dialog shows and the APK folder is
 * cleared before the storage check. The download task then goes to the activity's executor.
 */
package com.jalrirex.magonline.sdjy.app;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jalrirex.magonline.util.FileUtils;

/** 输入SD卡确定下载 **/
class SdCardDownloadListener implements DialogInterface.OnClickListener {
	final MainActivity mainActivity;

	SdCardDownloadListener(MainActivity activity) {
		this.mainActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		/* 显示进度对话框 */
		mainActivity.progressDialog.show();
		mainActivity.clearApkDir();

		/* 检查手机是否存在SD卡 */
		if (FileUtils.getExternalStoragePath() == null) {
			Toast.makeText(mainActivity.context, "手机SD卡不存在,请插上SD卡后再下载更新程序!", Toast.LENGTH_SHORT).show();
			// Progress was shown before the check, so it must be dismissed here when no SD card
			// exists.
			mainActivity.dismissProgress();// 取消更新
		} else {
			mainActivity.executor.submit(mainActivity.downloadTask);// 开启线程下载更新
		}
	}
}
