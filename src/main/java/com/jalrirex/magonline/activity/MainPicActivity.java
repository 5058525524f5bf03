/*
 * Shows a grid of pictures loaded page by page. The constructor creates a two-thread executor, a
 * handler and listeners that each get this activity, and initViews queues the first page.
 * appendPicData expects newPageItems to hold the latest page; it moves that page into picItems,
 * binds or refreshes the grid and attaches the click and scroll listeners. loadNextPage only
 * queues another page while more data may exist and no request is pending.
 */
package com.jalrirex.magonline.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jalrirex.magonline.adapter.MainPicAdapter;
import com.jalrirex.magonline.model.ArticleItem;
import com.jalrirex.magonline.sdjy.app.MainActivity;
import com.jalrirex.magonline.sdjy.app.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainPicActivity extends Activity {
	Context context;
	GridView gridView = null;
	//多线程
	ExecutorService executor;
	MainPicAdapter gridAdapter;
	ProgressDialog progressDialog;
	ArrayList<ArticleItem> picItems = new ArrayList<ArticleItem>();    //数据列表
    ArrayList newPageItems = null;      //辅助列表,将数据存储在该列表中传递到picItems
	int pageNumber = 1;                 //数据加载的起始页,分页用的
    public boolean noMoreData = false;
    boolean canLoadMore = true;
	Handler handler;
	AdapterView.OnItemClickListener itemClickListener;
	Runnable picDataTask;

	public MainPicActivity() {
		// Built in the constructor, before onCreate, so context is still null here until initViews
		// sets it.
		executor = Executors.newFixedThreadPool(2);
		handler = new MainPicHandler(this);
		itemClickListener = new PicItemClickListener(this);
		picDataTask = new PicDataTask(this);
	}

	/**
	 * 显示进度条
	 * 
	 * @param msg
	 */
	private void showProgress(String msg) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
		}
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}

	/**
	 * 隐藏进度条
	 */
	final void dismissProgress() {
		if ((progressDialog != null) && (progressDialog.isShowing()))
			progressDialog.dismiss();
	}
	
	void initViews(){
		context = this;
		gridView = (GridView) findViewById(R.id.tjGv);
		// 加载数据
		loadPicData();
	}
	
	/**
	 * 加载图片数据
	 */
	void loadPicData() {
		// 显示进度条
		showProgress("数据加载中...");
		executor.submit(picDataTask);
	}

	void appendPicData() {
        if (this.newPageItems != null && this.newPageItems.size() > 0) {
            this.picItems.addAll(this.newPageItems);
            // A page of 10 or more items means more may follow; e.g. a page of 7 items marks the
            // end.
            if (this.newPageItems.size() >= 10) {
                this.noMoreData = false;
            } else {
                this.noMoreData = true;
            }
            // The adapter is created once over picItems and afterwards only notified, because the
            // same list keeps growing.
            if (gridAdapter == null) {
            	gridAdapter = new MainPicAdapter(this.picItems, this.context, this);
                this.gridView.setAdapter(gridAdapter);
            } else {
            	gridAdapter.notifyDataSetChanged();
            }
            this.gridView.setOnItemClickListener(itemClickListener);
            this.gridView.setOnScrollListener(new PicScrollListener(this));
            // Cleared so the next page starts empty and no item is appended twice.
            this.newPageItems.clear();
        } else {
            // A null or empty page ends paging.
            this.noMoreData = true;
        }
    }
	
	// 加载下一页具体实现逻辑
    public void loadNextPage() {
        // canLoadMore is cleared before the task is queued, so repeated calls do nothing until it
        // is set true again.
        if(!noMoreData && canLoadMore){
        	this.canLoadMore = false;
        	// The page number moves forward before the task is queued.
        	this.pageNumber = this.pageNumber + 1;
            showProgress("数据加载中...");
            executor.submit(picDataTask);
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_pic_activity);
		initViews();
	}
	
	@Override    
    public boolean onKeyDown(int keyCode, KeyEvent event){  
        boolean result = false;
        if(keyCode == KeyEvent.KEYCODE_BACK){
            //返回键触发逻辑
        	MainActivity.showExitDialog(context);
            result = true;
        }else{
        	result = super.onKeyDown(keyCode, event);  
        }
        return result;
        
    } 

	@Override
	protected void onDestroy() {
		// shutdownNow interrupts a running load and drops any queued one.
		executor.shutdownNow();
		super.onDestroy();
	}
}
