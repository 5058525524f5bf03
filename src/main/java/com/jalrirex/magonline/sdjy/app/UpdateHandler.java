/*
 * Runs on the main thread and turns MainActivity's update messages into UI. What 1 checks the
 * downloaded file and opens the package installer; 0 and 2 dismiss the progress dialog and show a
 * toast; 10 starts the update prompt; 4 and 5 copy totalBytes and downloadedBytes into
 * progressDialog.
 */
package com.jalrirex.magonline.sdjy.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalrirex.magonline.config.AppUrls;

import java.io.File;

class UpdateHandler extends Handler {
	final MainActivity activity;

  UpdateHandler(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 1: { // download finished
			activity.dismissProgress();
			String filePath = msg.obj.toString();
			if (filePath.endsWith("apk")) {
				File file = new File(filePath);
				// A missing file, or one shorter than the announced size, is deleted and not
				// installed. With totalBytes 1000 and 800 bytes on disk it fails, while totalBytes
				// -1 lets any existing file through.
				if (!file.isFile() || file.length() < activity.totalBytes) {
					if (activity.progressDialog.isShowing()){
						Toast.makeText(
								activity.context,
								"下载失败\n 请访问"
										+ AppUrls.gblockListUrl
										+ "下载杂志最新版本!",
								Toast.LENGTH_SHORT).show();
					}
					file.delete();
					return;
				}else {
					// Hands the file to the system package installer; the new-task flag lets the
					// installer start as its own task.
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction(android.content.Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file),
							"application/vnd.android.package-archive");
					activity.startActivity(intent);
				}
				
			}
		}

			break;
		case 0: { // download failed
			activity.dismissProgress();
			Toast.makeText(activity.context,
					"下载失败\n 请访问" + AppUrls.gblockListUrl + "下载杂志最新版本!",
					Toast.LENGTH_SHORT).show();
		}
			break;
		case 2: { // update info could not be fetched
			activity.dismissProgress();
			Toast.makeText(activity.context, "获取更新信息失败!", Toast.LENGTH_SHORT)
					.show();

		}
			break;
		case 10: // show update dialog
			activity.startDownload();
			break;
		case 4: // total size known
			activity.progressDialog.setTotalSize(activity.totalBytes);
			break;

		case 5: // progress
			activity.progressDialog.setDownloadedSize(activity.downloadedBytes);
			break;

		}
	}

}
