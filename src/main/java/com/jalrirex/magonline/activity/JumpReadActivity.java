/*
 * Shows a row of tab text views, one per category in cats, above a content area that holds either
 * a subcategory list or an article list. loadCats submits loadCatTask, and addBanner then builds
 * the tabs and calls loadCurrent. loadCurrent clears the content area and submits loadSubCatTask
 * or loadConTask, depending on the isSelected flag of the category at catIndex. All three tasks,
 * the handler and the listeners take this activity, and a one-thread pool runs the tasks one at a
 * time in the order they were submitted.
 */
package com.jalrirex.magonline.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrirex.magonline.adapter.HomeBtmItemAdapter;
import com.jalrirex.magonline.adapter.SubCategoryListAdapter;
import com.jalrirex.magonline.model.ArticleItem;
import com.jalrirex.magonline.model.CategoryItem;
import com.jalrirex.magonline.sdjy.app.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JumpReadActivity extends Activity {

	//栏目内容位置
	LinearLayout contentContainer;
	//标题位置
	LinearLayout bannerContainer;
	//栏目视图
	View catView;
	//栏目列表
	ListView catListView;
	//内容视图
	View contentView;
	//内容列表
	ListView conListView;
	//内容适配器
	HomeBtmItemAdapter adapter;
	//子栏目适配器
	SubCategoryListAdapter catAdapter;
	//对话框
	ProgressDialog progressDialog;
	//更多页面
	View moreView;
	//返回
	TextView backView;
	
	//列表信息
	ArrayList<ArticleItem> items = new ArrayList<ArticleItem>();
	//新页面查找信息
	ArrayList newItems;
	//栏目列表
	ArrayList<CategoryItem> cats;
	//子栏目列表
	ArrayList<CategoryItem> subCats = new ArrayList<CategoryItem>();
	
	//页数
	int page = 1;
	//正在刷新
	boolean refreshing = false;
	//当前栏目
	int catIndex = 0;
	
	Context context;
	//数据加载
	Runnable loadConTask = new ContentLoadTask(this);
	Runnable loadSubCatTask = new CatalogLoadTask(this);
	Runnable loadCatTask = new ListLoadTask(this);
	//线程池
	ExecutorService executor = Executors.newFixedThreadPool(1);
	//刷新处理
	Handler handler = new JumpReadHandler(this);
	
	//加载一页数据
	View.OnClickListener moreClickListener = new RefreshClickListener(this);
	private View.OnClickListener bannerClickListener = new TabClickListener(this);
	//子栏目单击事件
	AdapterView.OnItemClickListener catItemClickListener = new CatalogItemClickListener(this);
	//内容单击事件
	AdapterView.OnItemClickListener conItemClickListener = new DetailItemClickListener(this);
	View.OnClickListener backClickListener = new BackClickListener(this);
	
	String catId = "";
	
	//初始化
	void initViews(){
		
		context = this;
		
		catId = getIntent().getStringExtra("catId");
		
		backView = (TextView)findViewById(R.id.backTv);
		bannerContainer = (LinearLayout)findViewById(R.id.bannerContainer);
		contentContainer = (LinearLayout)findViewById(R.id.contentContainer);
		
		// Both list views and the footer are inflated once with no parent; showCurrentCat later
		// places one of the two lists in contentContainer.
		catView = getLayoutInflater().inflate(R.layout.subcat_list_view, null);
		catListView = (ListView)catView.findViewById(R.id.catListView);
		contentView = getLayoutInflater().inflate(R.layout.content_listview, null);
		conListView = (ListView)contentView.findViewById(R.id.conListView);
		moreView = getLayoutInflater().inflate(R.layout.more_item_view, null);
		moreView.setOnClickListener(moreClickListener);

		backView.setOnClickListener(backClickListener);
		
		loadCats();
	}
	
	//显示子栏目
	void showSubCats(){

		if(subCats != null && subCats.size() > 0){
			//显示栏目列表
			catAdapter = new SubCategoryListAdapter(subCats, context);
			catListView.setAdapter(catAdapter);
			//选择新闻
			catListView.setOnItemClickListener(catItemClickListener);	
		}
	}
	
	//显示内容
	void showConList(){

		if(newItems == null || newItems.size() <= 0){
			//没有更多数据
			if(conListView.getFooterViewsCount() != 0)
				conListView.removeFooterView(moreView);
		}else{
			
			items.addAll(newItems);
			// The footer stays only for a batch of exactly 15 rows, so any larger or smaller batch
			// ends paging.
			if(newItems.size() == 15){
				if(conListView.getFooterViewsCount() == 0)
					//每一个列表都加上更多
					conListView.addFooterView(moreView);
			}else{
				if(conListView.getFooterViewsCount() != 0)
					conListView.removeFooterView(moreView);
			}
			adapter = new HomeBtmItemAdapter(items, context);
			// Page 1 stays at the top; page 3, for example, scrolls to (3-1)*15 = 30, the first
			// row of the new batch.
			conListView.setAdapter(adapter);
			//列表滚动到新内容区
			if(page > 1)
				conListView.setSelection((page - 1)*15);
			//选择新闻
			conListView.setOnItemClickListener(conItemClickListener);
			newItems.clear();
		}
		
	}
	
	void showCurrentCat(){
		
		// Uses the same isSelected test as loadCurrent, so the list shown matches the kind of task
		// that was submitted.
		if(((CategoryItem)cats.get(catIndex)).isSelected()){
			showSubCats();
			contentContainer.addView(catView);
		}else{
			showConList();
			contentContainer.addView(contentView);
		}		
	}
	
	void resetViews(){
		// Removing every view first keeps exactly one list in contentContainer, since
		// showCurrentCat adds one on each call; page and both lists also restart empty.
		contentContainer.removeAllViews();
		page = 1;
		if(subCats != null)
			subCats.clear();
		if(items != null)
			items.clear();
	}
	
	//增加标题
	void addBanner(){
		
		if(cats != null && cats.size() > 0){
			
			LinearLayout.LayoutParams txtParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			txtParam.setMargins(5, 0, 0, 0);
			
			// Each tab's tag holds its index into cats, and only the first tab starts with the
			// checked style, matching catIndex's starting value of 0.
			for (int i = 0; i < cats.size(); i++) {

				TextView textView = new TextView(context);
				textView.setLayoutParams(txtParam);
				textView.setGravity(Gravity.CENTER);
				textView.setText(((CategoryItem)cats.get(i)).getTitle());
				textView.setTextSize(18);
				textView.setTag(i);
				if (i == 0) {
					textView.setBackgroundResource(R.drawable.banner_item_checked_bg);
					textView.setTextColor(getResources()
							.getColor(R.color.banner_item_checked));
				} else {
					textView.setBackgroundResource(R.drawable.banner_item_normal_bg);
					textView.setTextColor(getResources()
							.getColor(R.color.banner_item_normal));
				}
				textView.setOnClickListener(bannerClickListener);
				
				bannerContainer.addView(textView);
			}
			
			// The current category loads only after tabs exist; with a null or empty cats, nothing
			// more is loaded.
			loadCurrent();
		}
	}
	
	//加载栏目
	void loadCats(){
		showProgress("数据加载中...");
		executor.submit(loadCatTask);
	}
	
	//重置内容
	void loadCurrent(){
		resetViews();
		showProgress("数据加载中...");
		// True submits the subcategory task and false submits the article task.
		if(((CategoryItem)cats.get(catIndex)).isSelected())
			executor.submit(loadSubCatTask);
		else
			executor.submit(loadConTask);
	}
	
	//加载更多文本
	void loadCon(){
		// Unlike loadCurrent, this keeps page and items, so the next batch is appended to the
		// current list.
		showProgress("数据加载中...");
		executor.submit(loadConTask);
	}
	

	//等待框
	private void showProgress(String tinsy){
		
		// One dialog is reused across loads; it is cancelable, so back hides it without stopping
		// the running task.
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
		
		setContentView(R.layout.jump_read_activity);
		
		initViews();
	}

	@Override
	protected void onDestroy() {
		executor.shutdownNow();
		super.onDestroy();
	}
}
