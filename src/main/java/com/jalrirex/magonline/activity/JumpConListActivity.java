/*
 * Lists the articles of a single category given by the "catId" and "catName" intent extras.
 * loadData shows a progress dialog and submits loadTask to a two-thread pool, which onDestroy
 * shuts down. showItems appends each batch in newItems to items, rebuilds the adapter, and keeps a
 * "more" footer only while batches hold at least 15 rows. Back and title both use
 * backClickListener.
 */
package com.jalrirex.magonline.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.magonline.adapter.HomeBtmItemAdapter;
import com.jalrirex.magonline.sdjy.app.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JumpConListActivity extends Activity {

	
	//栏目ID
	String catId;
	//栏目名称
	String catName;
	
	//列表
	ListView listView;
	//标题
	TextView titleView;
	//返回
	TextView backView;
	
	//列表适配器
	HomeBtmItemAdapter adapter;
	//对话框
	ProgressDialog progressDialog;
	
	//标题
	RelativeLayout topLayout;
	//底部更多页面
	View footerView;
	
	
	//列表信息
	ArrayList items = new ArrayList();
	//新页面查找信息
	ArrayList newItems;
	
	//页数
	int page = 1;

	Context context;
	//数据加载
	Runnable loadTask = new JumpConListLoadRunnable(this);
	//线程池
	ExecutorService executor = Executors.newFixedThreadPool(2);
	//刷新处理
	Handler handler = new JumpConListHandler(this);
	
	//加载一页数据
	View.OnClickListener footerClickListener = new JumpConListPageClickListener(this);
	View.OnClickListener backClickListener = new JumpConListBackClickListener(this);
	//选择项目
	AdapterView.OnItemClickListener itemClickListener = new JumpConListItemClickListener(this);
	
	//初始化
	void initViews(){
		
		context = this;
		
		listView = (ListView)findViewById(R.id.conListView);
		backView = (TextView)findViewById(R.id.backTv);
		titleView = (TextView)findViewById(R.id.titTv);
		
		// If an extra is missing, catId or catName is null, and the title then shows no text.
		catId = getIntent().getStringExtra("catId");
		catName = getIntent().getStringExtra("catName");
		
		footerView = getLayoutInflater().inflate(R.layout.more_item_view, null);
		footerView.setOnClickListener(footerClickListener);
		topLayout = (RelativeLayout)findViewById(R.id.layout_top);

		backView.setOnClickListener(backClickListener);
		titleView.setOnClickListener(backClickListener);
		
		showTitle();
		loadData();
		
	}
	
	//显示标题
	void showTitle(){
		titleView.setText(catName);
	}
	
	//显示数据
	void showItems(){
		
		// An empty or missing batch means no more pages, so only the footer is removed.
		if(newItems == null || newItems.size() <= 0){
			//没有更多数据
			if(listView.getFooterViewsCount() != 0)
				listView.removeFooterView(footerView);
		}else{
			
			items.addAll(newItems);
			// Fifteen or more rows count as a full page and keep the footer for another load.
			if(newItems.size() >= 15){
				if(listView.getFooterViewsCount() == 0)
					//每一个列表都加上更多
					listView.addFooterView(footerView);
			}else{
				if(listView.getFooterViewsCount() != 0)
					listView.removeFooterView(footerView);
			}
			adapter = new HomeBtmItemAdapter(items, context);
			// Once past one page, lands one row before the newest page; for example, page 2 gives
			// (2-1)*15 - 1 = 14, the last row of the first page.
			listView.setAdapter(adapter);
			//列表滚动到新内容区
			if(items.size() > 15)
				listView.setSelection((page - 1)*15 - 1);
			// Cleared so the next showItems call does not re-append the same rows.
			newItems.clear();
			//选择项目
			listView.setOnItemClickListener(itemClickListener);	
		}
	}
	
	//加载数据
	void loadData(){
		showProgress("数据加载中...");
		executor.submit(loadTask);
	}

	//等待框
	private void showProgress(String tinsy){
		
		if(progressDialog == null)
			progressDialog = new ProgressDialog(context);
		
		progressDialog.setMessage(tinsy);
		progressDialog.setCancelable(true);
		progressDialog.show();
		
	}
	
	//取消等待框
	final void dismissProgress(){
		
		if(progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.jump_conlist_activity);
		
		initViews();
	}

	@Override
	protected void onDestroy() {
		executor.shutdownNow();
		super.onDestroy();
	}
}
