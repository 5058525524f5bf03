/*
 * Shows download progress: callers pass total and downloaded sizes in bytes, the dialog stores
 * them in KB or MB, and each update posts a message to a ProgressHandler that redraws the bar and
 * both texts. The handler is only created in onCreate, so size updates must come after the dialog
 * is created.
 */
package com.jalrirex.android.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrirex.magonline.sdjy.app.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 下载进度条dialog
 */
public class DownloadProgressDialog extends AlertDialog {
	static final NumberFormat percentFormat = NumberFormat.getPercentInstance();
	static final DecimalFormat sizeFormat = new DecimalFormat("###.##");
	ProgressBar progressBar;
	TextView sizeText;
	TextView percentText;
	double totalSize;
	double downloadedSize;
	private Handler handler;
	/**
	 * Divisor for both stored sizes; setTotalSize picks it, so it must run before
	 * setDownloadedSize for the two values to share a unit.
	 */
	int unitSize=1024;//默认1024k
	
	public DownloadProgressDialog(Context context) {
		super(context);
	}

	/**
	 * Whole-number percent last drawn, used to skip redraws that would change nothing.
	 */
	int lastPercent = 0;
	/**
	 * 刷新界面进度
	 */
	private void updateProgress() {
		handler.sendEmptyMessage(0);
	}
	
	/**
	 * 设置文件总大小
	 * @param total  总大小(字节)
	 */
	public void setTotalSize(double total) {
		//大于1M
		if(total > 1048576) {
			unitSize = 1048576;
		} else {
			unitSize = 1024;
		}
		// Example: 5,242,880 bytes exceeds 1,048,576, so unitSize becomes 1,048,576 and totalSize
		// is 5.0 (MB).
		this.totalSize = total / unitSize;
	}
	
	/**
	 * 设置已经下载的大小
	 * @param downloaded 已下载的大小(字节)
	 */
	public void setDownloadedSize(double downloaded) {
		this.downloadedSize = downloaded / unitSize;
		updateProgress();
	}

	protected void onCreate(Bundle savedInstanceState) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		handler = new ProgressHandler(this);
		View view = inflater.inflate(R.layout.alert_dialog_progress, null);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		progressBar.setMax(100);
		sizeText = (TextView) view.findViewById(R.id.progress_number);
		percentText = (TextView) view.findViewById(R.id.progress_percent);
		
		setView(view);
		updateProgress();
		super.onCreate(savedInstanceState);
	}
}
