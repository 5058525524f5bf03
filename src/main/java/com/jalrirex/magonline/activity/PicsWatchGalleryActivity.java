/*
 * Shows an article's pictures in a zoomable gallery with a title, an "n/total" counter and an HTML
 * caption. initViews wires the views, reads the "cid" extra and calls loadData, which shows a
 * progress dialog and submits PicsGalleryLoadTask to a two-thread pool. showGallery binds the
 * loaded ArticleItem in data to the gallery and registers a PicsGallerySelectListener. showPage
 * renders the caption and counter for a position passed in, so no current index is stored here.
 */
package com.jalrirex.magonline.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrirex.android.view.ZoomImageGallery;
import com.jalrirex.magonline.adapter.GalleryAdapter;
import com.jalrirex.magonline.model.ArticleItem;
import com.jalrirex.magonline.model.SubjectItem;
import com.jalrirex.magonline.sdjy.app.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PicsWatchGalleryActivity extends Activity {
	Context context;
	
	String cid;
	
	TextView backView,titleView,pageNumView;
	ZoomImageGallery gallery;
	WebView descView;
	
	GalleryAdapter adapter;
	ArticleItem data;
	
	
	ProgressDialog progressDialog;
	ExecutorService executor = Executors.newFixedThreadPool(2);
	Handler handler = new PicsGalleryHandler(this);
	
	View.OnClickListener clickListener = new PicsGalleryClickListener(this);
	
	//数据加载runnable
	Runnable loadRunnable = new PicsGalleryLoadTask(this);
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
		// The gallery is looked up under the viewPager id used by its layout.
		gallery = (ZoomImageGallery)findViewById(R.id.viewPager);
		descView = (WebView)findViewById(R.id.descTv);
		titleView = (TextView)findViewById(R.id.titTv);
		pageNumView = (TextView)findViewById(R.id.pageNumTv);
		backView = (TextView)this.findViewById(R.id.backTv);
		descView.setBackgroundColor(Color.argb(10, 0, 0, 0));
		descView.getSettings().setDefaultTextEncodingName("UTF-8");
		backView.setOnClickListener(clickListener);
		titleView.setOnClickListener(clickListener);
		loadData();
	}
	
	void showPage(int position) {
		
		// The position must be valid for data's item list and each item must be a SubjectItem.
		SubjectItem item = (SubjectItem) data.getItems().get(position);
		showDescription(item.getName());
		// One-based display: position 2 of 8 items shows "3/8".
		pageNumView.setText((position+1)+"/"+data.getItems().size());
	}
	void showDescription(String htmlStr) {
		// Grey span around the caption; the utf-8 encoding keeps non-ASCII text readable.
		descView.loadDataWithBaseURL("", "<span style='color: rgb(174, 174, 174);'>"+htmlStr+"</span>","text/html","utf-8",null);
		descView.requestFocus();
		
	}
	void showGallery() {
		// Skips binding when data is null or empty, so no adapter is created for an empty article.
		if(data != null && data.getItems().size()>0) {
			// The adapter is built once; later calls reuse it with its original item list.
			if(adapter== null) {
				adapter = new GalleryAdapter(context, data.getItems());
			}
			titleView.setText(data.getTitle());
			gallery.setAdapter(adapter);
			// A new select listener is attached on every call to showGallery.
			gallery.setOnItemSelectedListener(new PicsGallerySelectListener(this));
		}
	}

	//数据加载数据
	void loadData() {
		showProgress("数据加载中...");
		executor.submit(loadRunnable);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pics_watch_gallery_activity);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Interrupts a running load and stops the pool when the activity is destroyed.
		executor.shutdownNow();
		super.onDestroy();
	}
}
