/*
 * Lists the articles of one category, picked from a category list passed in the intent, in batches
 * that count 15 rows as a full page. loadData or reloadData shows a progress dialog and submits
 * loadTask to a two-thread pool, which onDestroy shuts down. showItems then appends the batch in
 * newItems to items, rebuilds the adapter, and adds or removes a "more" footer by batch size. Back
 * and title share one click listener, and showCatPopup offers the categories in a drop-down;
 * refreshing marks a load that restarts at page 1.
 */
package com.jalrirex.magonline.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.magonline.adapter.CategoryAdapter;
import com.jalrirex.magonline.adapter.HomeBtmItemAdapter;
import com.jalrirex.magonline.model.CategoryItem;
import com.jalrirex.magonline.sdjy.app.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConListActivity extends Activity {
	
	//栏目列表
	ArrayList catList;
	//当前位置
	int currentPos = 0;
	
	//列表
	ListView listView;
	//弹出列表
	ListView catListView;
	//标题
	TextView titleView;
	//列表适配器
	HomeBtmItemAdapter adapter;
	//弹出栏目
	CategoryAdapter catAdapter;
	//弹出层
	PopupWindow catPopup;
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
	//返回
	TextView backView;
	
	//正在刷新
	boolean refreshing = false;
	
	Context context;
	//数据加载
	Runnable loadTask = new ConListLoadRunnable(this);
	//线程池
	ExecutorService executor = Executors.newFixedThreadPool(2);
	//刷新处理
	Handler handler = new ConListHandler(this);
	
	//加载一页数据
	View.OnClickListener footerClickListener = new ConListPageClickListener(this);
	View.OnClickListener titleClickListener = new ConListClickListener(this);
	//选择项目
	AdapterView.OnItemClickListener itemClickListener = new ConListItemClickListener(this);
	
	//初始化
	void initViews(){
		
		context = this;
		
		listView = (ListView)findViewById(R.id.conListView);
		backView = (TextView)findViewById(R.id.backTv);
		titleView = (TextView)findViewById(R.id.titTv);
		
		// catList must be non-null and contain nowPos as a valid index, since showTitle reads that
		// element straight away.
		catList = (ArrayList)getIntent().getSerializableExtra("catList");
		currentPos = getIntent().getIntExtra("nowPos", 0);
		
		// Inflated once and reused, so the footer-count checks in showItems add or remove the same
		// view.
		footerView = getLayoutInflater().inflate(R.layout.more_item_view, null);
		footerView.setOnClickListener(footerClickListener);
		topLayout = (RelativeLayout)findViewById(R.id.layout_top);

		backView.setOnClickListener(titleClickListener);
		titleView.setOnClickListener(titleClickListener);
		
		showTitle();
		loadData();
		
	}
	
	//显示标题
	void showTitle(){
		titleView.setText(((CategoryItem)catList.get(currentPos)).getTitle());
	}
	
	//显示数据
	void showItems(){
		
		// An empty or missing batch means no more pages, so the footer is removed and the list is
		// left unchanged.
		if(newItems == null || newItems.size() <= 0){
			//没有更多数据
			if(listView.getFooterViewsCount() != 0)
				listView.removeFooterView(footerView);
		}else{
			
			// A batch of 15 or more counts as a full page and keeps the footer for another load; a
			// shorter batch is treated as the last page.
			items.addAll(newItems);
			if(refreshing){
				if(newItems.size() >= 15){
					if(listView.getFooterViewsCount() == 0)
						//每一个列表都加上更多
						listView.addFooterView(footerView);
				}else{
					if(listView.getFooterViewsCount() != 0)
						listView.removeFooterView(footerView);
				}
				// A refresh rebuilds the adapter and leaves the list at the top, then clears the
				// flag so later loads append.
				adapter = new HomeBtmItemAdapter(items, context);
				listView.setAdapter(adapter);
				
				refreshing = false;
			}else{
				if(newItems.size() >= 15){
					if(listView.getFooterViewsCount() == 0)
						//每一个列表都加上更多
						listView.addFooterView(footerView);
				}else{
					if(listView.getFooterViewsCount() != 0)
						listView.removeFooterView(footerView);		
				}
				adapter = new HomeBtmItemAdapter(items, context);
				// When there is more than one page, scrolls to the first row of the newest page;
				// for example, page 3 gives position (3-1)*15 = 30.
				listView.setAdapter(adapter);
				//列表滚动到新内容区
				if(items.size() > 15)
					listView.setSelection((page - 1)*15);
					
			}
			// Emptied after copying so the same batch is not appended twice.
			newItems.clear();
			
			//选择项目
			listView.setOnItemClickListener(itemClickListener);	
		}
	}
	
	//加载数据
	void loadData(){
		
		// A refresh restarts at page 1 with an empty list; otherwise items are kept and the next
		// batch is appended.
		if(refreshing){
			page = 1;
			items.clear();
		}
		showProgress("数据加载中...");
		executor.submit(loadTask);
	}
	
	//重新加载数据
	void reloadData(){
		// Unlike loadData, this never resets page or items, even when refreshing is set.
		showProgress("数据加载中...");
		executor.submit(loadTask);
	}
	
	//显示菜单
	void showCatPopup(){
		
		View menuView = getLayoutInflater().inflate(R.layout.choose_cat_popup, null);
		catListView = (ListView)menuView.findViewById(R.id.catListView);
		catListView.setDividerHeight(0);
		
		if(catList != null && catList.size() > 0){
			//显示栏目列表
			catAdapter = new CategoryAdapter(catList, context);
			catListView.setAdapter(catAdapter);
		}
		//栏目单击事件
		catListView.setOnItemClickListener(new ConListCategoryClickListener(this));
		// Fixed at 215 by 404 pixels; the transparent background, together with focusable and
		// outside-touchable, lets a touch outside the popup dismiss it.
		catPopup = new PopupWindow(menuView,215,404);
		ColorDrawable dw = new ColorDrawable(0x00000000);
		catPopup.setBackgroundDrawable(dw);
		catPopup.setFocusable(true);
		catPopup.setOutsideTouchable(true);
		// Placed below topLayout relative to half the display width; on a 720-pixel-wide display
		// xPos is 360, so the popup is offset 260 pixels right and 15 pixels up.
		int xPos = getWindowManager().getDefaultDisplay().getWidth() / 2;
		catPopup.showAsDropDown(topLayout, xPos-100, -15);	
		catPopup.setTouchInterceptor(new ConListTouchListener(this));	
		
	}
	
	//关闭选择栏目
	final void dismissCatPopup(){
		
		if(catPopup != null && catPopup.isShowing())
			catPopup.dismiss();
		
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
		
		setContentView(R.layout.conlist_activity);
		
		initViews();
	}

	@Override
	protected void onDestroy() {
		executor.shutdownNow();
		super.onDestroy();
	}
}
