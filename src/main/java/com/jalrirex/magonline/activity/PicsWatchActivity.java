/*
 * Shows an article's pictures in a ViewPager, one per page, with a title, a "n/total" counter and
 * an HTML caption. onCreate sets the layout, and initViews wires the views, reads the "cid" extra
 * and calls loadData. loadData shows a progress dialog and submits PicsWatchLoadTask to a
 * two-thread pool. showPages binds the loaded ArticleItem in data to the pager and renders the
 * page at currentIndex. showPage redraws the caption and counter for whatever index currentIndex
 * holds.
 */
package com.jalrirex.magonline.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrirex.magonline.adapter.ImagePagerAdapter;
import com.jalrirex.magonline.model.ArticleItem;
import com.jalrirex.magonline.model.SubjectItem;
import com.jalrirex.magonline.sdjy.app.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PicsWatchActivity extends Activity {
	Context context;
	
	/**
	 * Category id read from the "cid" intent extra in initViews; it is null if the extra is
	 * absent.
	 */
	String cid;
	
	TextView backView,titleView,pageNumView;
	ViewPager viewPager;
	WebView descView;
	
	ImagePagerAdapter adapter;
	ArticleItem data;
	
	/**
	 * Zero-based index of the shown picture, read by showPage.
	 */
	int currentIndex = 0;
	
	
	ProgressDialog progressDialog;
	/**
	 * Loads run on this pool rather than the UI thread; shut down in onDestroy.
	 */
	ExecutorService executor = Executors.newFixedThreadPool(2);
	Handler handler = new PicsWatchHandler(this);
	
	View.OnClickListener clickListener = new PicsWatchClickListener(this);
	ViewPager.OnPageChangeListener pageListener = new PicsWatchPageChangeListener(this);
	
	//数据加载runnable
	Runnable loadRunnable = new PicsWatchLoadTask(this);
	/**
	 * One dialog is created lazily and reused. It is cancelable, so back hides it without stopping
	 * the submitted load.
	 */
	private void showProgress(String msg) {
		if(progressDialog == null) {
			progressDialog = new ProgressDialog(context);
		}
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	final void dismissProgress() {
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	void initViews() {
		context = this;
		cid = this.getIntent().getStringExtra("cid");
		viewPager = (ViewPager)findViewById(R.id.viewPager);
		descView = (WebView)findViewById(R.id.descTv);
		titleView = (TextView)findViewById(R.id.titTv);
		pageNumView = (TextView)findViewById(R.id.pageNumTv);
		backView = (TextView)this.findViewById(R.id.backTv);
		// Alpha 10 of 255 gives an almost transparent dark tint behind the caption.
		descView.setBackgroundColor(Color.argb(10, 0, 0, 0));
		descView.getSettings().setDefaultTextEncodingName("UTF-8");
		backView.setOnClickListener(clickListener);
		titleView.setOnClickListener(clickListener);
		loadData();
	}
	void showDescription(String htmlStr) {
		// The caption is wrapped in a grey span and loaded with an empty base URL and utf-8
		// encoding, so non-ASCII text renders.
		descView.loadDataWithBaseURL("", "<span style='color: rgb(174, 174, 174);'>"+htmlStr+"</span>","text/html","utf-8",null);
		descView.requestFocus();
	}
	void showPages() {
		// Does nothing when data is null or has no items, which also keeps showPage from indexing
		// an empty list.
		if(data != null && data.getItems().size()>0) {
			// The adapter is built once and reused, so a later call keeps the item list it was
			// first given.
			if(adapter== null) {
				adapter = new ImagePagerAdapter(context, data.getItems());
			}
			titleView.setText(data.getTitle());
			viewPager.setAdapter(adapter);
			viewPager.setOnPageChangeListener(pageListener);
			showPage();
		}
	}
	void showPage() {
		
		// Each item must be a SubjectItem, and currentIndex must lie within the list, or the cast
		// or get throws.
		SubjectItem item = (SubjectItem) data.getItems().get(currentIndex);
		showDescription(item.getName());
		// The counter is one-based: index 0 of 5 items shows "1/5".
		pageNumView.setText((currentIndex+1)+"/"+data.getItems().size());
	}

	//数据加载数据
	void loadData() {
		showProgress("数据加载中...");
		executor.submit(loadRunnable);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pics_watch_activity);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Interrupts a running load when the screen goes away; the pool accepts no further
		// submissions afterwards.
		executor.shutdownNow();
		super.onDestroy();
	}
}
