/*
 * Lists recommended apps and lets the user open or download one. initViews wires the back button
 * and calls loadData, which shows a progress dialog and runs RecoApkLoadRunnable on a
 * single-thread pool. showList binds items to a RecommendAppAdapter and sets
 * RecoApkItemClickListener on the list. confirmOpen and confirmDownload show yes/no dialogs whose
 * text comes from dialogMessage. Accepting a download leads to startDownload, which shows a
 * non-cancelable progress dialog and starts a DownloadThread that reports to this activity's
 * handler.
 */
package com.jalrirex.magonline.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrirex.android.view.DownloadProgressDialog;
import com.jalrirex.magonline.adapter.RecommendAppAdapter;
import com.jalrirex.magonline.config.DownloadThread;
import com.jalrirex.magonline.sdjy.app.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecoApkActivity extends Activity {
	Context context;
	
	TextView backView;
	ListView listView = null;
	
	RecommendAppAdapter adapter;
	/**
	 * Raw list filled by the load task; showList passes it to the adapter as is.
	 */
	ArrayList items = null;
	
	//新线程池
	private ExecutorService executor = Executors.newFixedThreadPool(1);//固定数目的线程的线程池
	/**
	 * 进度弹出层
	 */
	private ProgressDialog progressDialog = null;
	
	/**
	 * Two action codes held as constants on the activity.
	 */
	final int openAction = 1,downloadAction = 2;
	
	//下载进度层
	DownloadProgressDialog downloadDialog = null;
	//下载地址
	String apkUrl = null;
	//确认参数
	String dialogMessage = "";
	//下载线程
	DownloadThread downloadThread = null;
	//下载进度
	int currentSize = 0, totalSize = 0;
	
	/**
	 * Receives both list-load results and download progress from DownloadThread.
	 */
	Handler handler = new RecoApkHandler(this);
	
	View.OnClickListener clickListener = new RecoApkBackClickListener(this);
	
	Runnable loadRunnable = new RecoApkLoadRunnable(this);
	
	/**
	 * One dialog is reused across loads; it can be dismissed with back.
	 */
	private void showProgress(String msg) {
		if(progressDialog == null) {
			progressDialog = new ProgressDialog(context);
		}
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(true);//按下返回键是否取消
		progressDialog.show();
	}
	void initViews() {
		context = this;
		backView = (TextView)this.findViewById(R.id.backTv);
		listView = (ListView)findViewById(R.id.listView);
		backView.setOnClickListener(clickListener);
		loadData();//启动数据加载
	}
	/**
	 * packageName is handed to the positive-button listener; dialogMessage must be set before
	 * calling, or the dialog shows an empty message.
	 */
	void confirmOpen(String packageName) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setIcon(R.drawable.info_ico).setTitle("是否打开程序?");
		builder.setMessage(dialogMessage);
		
		builder.setPositiveButton("打开", new RecoApkInstallListener(this, packageName));
		builder.setNegativeButton("取消", new RecoApkEmptyClickListener(this));
		
		builder.show();
	}
	//展示消息提示层
	void loadData() {
		showProgress("数据加载中,请稍等...");
		executor.submit(loadRunnable);//线程池执行
	}
	void showList() {
		// Created only once, so later calls rebind the same adapter and its original items list.
		if(adapter==null){
			adapter = new RecommendAppAdapter(this.context, items);
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RecoApkItemClickListener(this));
	}
	/**
	 * Uses dialogMessage as set beforehand; the "下载" button's listener is what leads on to the
	 * download.
	 */
	void confirmDownload() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setIcon(R.drawable.info_ico).setTitle("是否下载程序?");
		builder.setMessage(dialogMessage);
		
		builder.setPositiveButton("下载", new RecoApkRetryListener(this));
		builder.setNegativeButton("取消", new RecoApkCancelListener(this));
		
		builder.show();
	}
	void startDownload() {
		// A fresh dialog is made for each download. It is not cancelable, so only its "取消下载"
		// button, handled by RecoApkDismissListener, closes it.
		downloadDialog = new DownloadProgressDialog(context);
		downloadDialog.setMessage("下载");
		downloadDialog.setCancelable(false);
		downloadDialog.setButton("取消下载", new RecoApkDismissListener(this));
		downloadDialog.show();
		
		// apkUrl must be set before this call. The thread is given a target folder name and this
		// activity's handler for progress messages.
		downloadThread = new DownloadThread(apkUrl,"/cdtv_magazine_online/apk/",handler);
		downloadThread.start();
	}
	
	//消除提示
	void dismissProgress() {
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * Safe to call when no download dialog was ever shown, because of the null check.
	 */
	void dismissDownloadDialog() {
		if(downloadDialog != null && downloadDialog.isShowing()) {
			downloadDialog.dismiss();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);//调用父类
		this.setContentView(R.layout.recoapk_activity);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Stops the list-load pool when the activity is destroyed.
		executor.shutdownNow();
		super.onDestroy();
	}
}
