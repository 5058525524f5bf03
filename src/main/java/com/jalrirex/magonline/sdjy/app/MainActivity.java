/*
 * Hosts four tab activities switched by a radio group, and runs an in-app update. onCreate builds
 * the tabs, then submits checkUpdateTask to a two-thread executor. Background work reports back by
 * posting Messages to handler, which runs UpdateHandler on the main thread. DownloadTask calls
 * downloadApk, which streams the package to external storage and writes totalBytes and
 * downloadedBytes; UpdateHandler reads those fields when the size and progress messages arrive.
 */
package com.jalrirex.magonline.sdjy.app;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.jalrirex.android.view.DownloadProgressDialog;
import com.jalrirex.magonline.activity.MainHomeActivity;
import com.jalrirex.magonline.activity.MainMoreActivity;
import com.jalrirex.magonline.activity.MainPicActivity;
import com.jalrirex.magonline.activity.MainReadExListActivity;
import com.jalrirex.magonline.model.Section;
import com.jalrirex.magonline.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends TabActivity {
	public static int screenWidth,screenHeight;
	int currentTab;
	RadioGroup radioGroup;
	RelativeLayout bottomLayout;
	TabHost tabHost;
	Context context;
	/**
	 * startDownload does nothing while this is null, and DownloadTask reads its name as the
	 * download URL.
	 */
	Section updateInfo = null;
	DownloadProgressDialog progressDialog;
	ExecutorService executor = Executors.newFixedThreadPool(2);
	/**
	 * Written by downloadFile on an executor thread and read by UpdateHandler on the main thread.
	 */
	int totalBytes = 0;
	int downloadedBytes = 0;

	/**
	 * These what-codes must equal the literal case labels in UpdateHandler, which switches on the
	 * numbers, not on these names.
	 */
	final int MSG_DOWNLOAD_FAILED = 0;
	final int MSG_DOWNLOAD_DONE = 1;
	final int MSG_INFO_FAILED = 2;
	final int MSG_SET_MAX = 4;
	final int MSG_PROGRESS = 5;
	final int MSG_SHOW_DIALOG = 10;

	/**
	 * Created during construction on the main thread, so the handler is bound to the main Looper
	 * and its cases may touch views.
	 */
	Handler handler = new UpdateHandler(this);

	public static void showExitDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.info_ico).setTitle("提示");
		builder.setMessage("是否退出程序?");
		builder.setNegativeButton("确定", new ExitClickListener());
		builder.setPositiveButton("取消", new IgnoreClickListener());
		builder.show();
	}

	private RadioGroup.OnCheckedChangeListener checkedListener = new CheckedChangeListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		context = this;

		bottomLayout = (RelativeLayout) this.findViewById(R.id.layout_bottom);

		tabHost = this.getTabHost();
		tabHost.addTab(tabHost.newTabSpec("home").setIndicator("Home")
				.setContent(new Intent(this, MainHomeActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("read").setIndicator("Read")
				.setContent(new Intent(this, MainReadExListActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("pic").setIndicator("Pic").setContent(
				new Intent(this, MainPicActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("more").setIndicator("More")
				.setContent(new Intent(this, MainMoreActivity.class)));

		radioGroup = (RadioGroup) this.findViewById(R.id.radiogroup);
		radioGroup.setOnCheckedChangeListener(checkedListener);

		executor.submit(checkUpdateTask);

	}

	@Override
	protected void onResume() {
		Display display = this.getWindow().getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		super.onResume();
	}

	void downloadApk(String downloadUrl) {
		try {
			if (!FileUtils.fileExists("/acmemedia_magazine_online/apk/")) {
				FileUtils.createDir("/acmemedia_magazine_online/apk/");
			}
			String extension = "apk";
			String fileName = FileUtils.getFileNameBySuffix(downloadUrl, extension);
			if (fileName != null && fileName.endsWith(extension)) {
				String fullPath = FileUtils.getExternalStoragePath() + File.separator
						+ "/acmemedia_magazine_online/apk/" + fileName;
				if (downloadFile(downloadUrl, fullPath)) {
					Message msg = handler.obtainMessage(MSG_DOWNLOAD_DONE, fullPath);
					handler.sendMessage(msg);
				} else
					handler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a progress dialog that cannot be canceled, then asks the user through
	 * showUpdateDialog. It must run before any download, because UpdateHandler's size and progress
	 * cases dereference progressDialog.
	 */
	void startDownload() {
		if (updateInfo != null) {
			progressDialog = new DownloadProgressDialog(context);
			progressDialog.setMessage("下载");
			progressDialog.setCancelable(false);
			showUpdateDialog();
		}

	}

	/**
	 * Streams the URL into fullPath in 4 KB chunks and returns true on success. totalBytes comes
	 * from Content-Length, which HttpURLConnection reports as -1 when unknown, and MSG_SET_MAX is
	 * sent before the first write. Each chunk adds to downloadedBytes and sends MSG_PROGRESS. On
	 * any exception the partial file is deleted and false is returned.
	 */
	public boolean downloadFile(String downloadUrl, String fullPath) {
		InputStream inputStream = null;
		FileOutputStream fos = null;
		File file = null;
		try {
			URL url = new URL(downloadUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			inputStream = connection.getInputStream();
			totalBytes = connection.getContentLength();
			handler.sendEmptyMessage(MSG_SET_MAX);
			file = new File(fullPath);
			fos = new FileOutputStream(file);
			final byte[] buffer = new byte[4096];
			for (int i; (i = inputStream.read(buffer)) != -1;) {
				fos.write(buffer, 0, i);
				downloadedBytes += i;
				handler.sendEmptyMessage(MSG_PROGRESS);
			}
			fos.flush();
		} catch (Exception e) {
			// remove the partial file, if it was created
			if (file != null && file.exists()) {
				file.delete();
			}
			e.printStackTrace();
			return false;
		} finally {
			try {
				inputStream.close();
				fos.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}

		return true;
	}

	Runnable downloadTask = new DownloadTask(this);

	Runnable checkUpdateTask = new UpdateChecker(this);

	/**
	 * Needs updateInfo to be non-null. Shows its id and URL, and leaves the choice to download or
	 * cancel to the two button listeners.
	 */
	void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.info_ico).setTitle("更新");
		builder.setMessage(updateInfo.getId() + "\n" + updateInfo.getUrl());
		builder.setPositiveButton("更新", new SdCardDownloadListener(this));
		builder.setNegativeButton("取消", new CancelClickListener(this));
		builder.show();
	}

	/**
	 * Deletes the plain files in the apk folder, keeps its subfolders, and does nothing if the
	 * folder is absent.
	 */
	void clearApkDir() {
		if (FileUtils.fileExists("/acmemedia_magazine_online/apk/")) {
			FileUtils.clearDir("/acmemedia_magazine_online/apk/");
		}
	}

	void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		executor.shutdownNow();
		super.onDestroy();
	}
}
