/*
 * Shows the reading section: a row of category tabs above a container that holds either a
 * sub-category list or a paged content list. initViews inflates both lists and the "more" footer
 * and queues the category task; buildBanner makes one tab per category and calls refreshCurrent.
 * refreshCurrent clears the container and lists, then queues the sub-category or content task
 * according to the selected category's isSelected flag. The show methods build adapters from
 * subCategoryList and loadedContents, all tasks run in submit order on one executor thread, and
 * onDestroy stops that thread.
 */
package com.jalrirex.magonline.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrirex.magonline.adapter.HomeBtmItemAdapter;
import com.jalrirex.magonline.adapter.SubCategoryListAdapter;
import com.jalrirex.magonline.model.ArticleItem;
import com.jalrirex.magonline.model.CategoryItem;
import com.jalrirex.magonline.sdjy.app.MainActivity;
import com.jalrirex.magonline.sdjy.app.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 阅读
 * 
 */
public class MainReadActivity extends Activity {
	/**
	 * Set in initViews; showProgress and the adapters need it, so nothing may use it earlier.
	 */
	Context context;
	// 导航模块容器
	LinearLayout bannerContainer;
	// 分类数据列表
	ArrayList<CategoryItem> categories;
	// 内容容器
	LinearLayout contentContainer;
	// 当前加载的内容
	ArrayList loadedContents;
	// 内容列表
	View contentView;
	ListView contentListView;
	HomeBtmItemAdapter contentAdapter;
	// 分页加载视图
	View moreFooterView;
	// 子分类列表
	View subCategoryView;
	ListView subCategoryListView;
	SubCategoryListAdapter subCategoryAdapter;
	// 进度条
	ProgressDialog progressDialog;

	// 内容列表
	ArrayList<ArticleItem> contentList = new ArrayList<ArticleItem>();
	// 分页页码 初始为第一页
	int pageNumber = 1;
	// 当前是否正在加载下一页数据
	boolean loading = false;
	// 当前子分类列表
	ArrayList<CategoryItem> subCategoryList = new ArrayList<CategoryItem>();
	// 选中的分类索引
	int selectedIndex = 0;
	// 多线程
	ExecutorService executor = Executors.newFixedThreadPool(1);

	// 任务处理
	Handler handler = new ReadHandler(this);
	// 子分类点击监听器
	AdapterView.OnItemClickListener subCategoryClickListener = new ReadCategoryClickListener(this);
	// 内容列表点击监听器
	AdapterView.OnItemClickListener contentClickListener = new ReadContentClickListener(this);
	// 点击"更多"监听器
	View.OnClickListener moreClickListener = new ReadMoreClickListener(this);
	// 加载内容任务
	Runnable contentTask = new ReadContentTask(this);
	// 加载子分类任务
	Runnable subCategoryTask = new ReadSubCategoryTask(this);
	// 加载分类任务
	Runnable categoryTask = new ReadCategoryTask(this);
	// 监听导航tab
	private View.OnClickListener bannerClickListener = new ReadBannerClickListener(this);


	/**
	 * 显示进度条
	 * 
	 * @param msg
	 */
	private void showProgress(String msg) {
		// One dialog is reused, so repeated loads only change its message.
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

	/**
	 * 初始化界面
	 */
	void initViews() {
		context = this;
		bannerContainer = ((LinearLayout) findViewById(R.id.bannerContainer));
		contentContainer = ((LinearLayout) findViewById(R.id.contentContainer));
		// 子分类视图
		subCategoryView = getLayoutInflater().inflate(R.layout.subcat_list_view,
				null);
		subCategoryListView = ((ListView) subCategoryView.findViewById(R.id.catListView));
		// 内容列表
		contentView = getLayoutInflater().inflate(R.layout.content_listview,
				null);
		contentListView = ((ListView) contentView.findViewById(R.id.conListView));
		// The footer is inflated once, so every add and remove below refers to the same view.
		moreFooterView = getLayoutInflater().inflate(R.layout.more_item_view,
				null);
		// 添加点击监听
		moreFooterView.setOnClickListener(moreClickListener);
		// 加载分类
		loadCategories();
	}

	/**
	 * 显示子分类
	 */
	void showSubCategories() {
		// With nothing to show it returns and leaves the list's old adapter in place.
		if ((subCategoryList == null) || (subCategoryList.size() <= 0))
			return;
		subCategoryAdapter = new SubCategoryListAdapter(subCategoryList, context);
		subCategoryListView.setAdapter(subCategoryAdapter);
		subCategoryListView.setOnItemClickListener(subCategoryClickListener);
	}

	/**
	 * 显示内容
	 */
	void showContents() {
		if ((loadedContents != null) && (loadedContents.size() > 0)) {
			// contentList keeps every page since the last reset, while loadedContents holds only
			// the newest page.
			contentList.addAll(loadedContents);
			// 15条则添加"更多"按钮，否则移除"更多"按钮
			if (loadedContents.size() == 15) {
				// Exactly 15 rows means another page may exist, so the footer is added once; any
				// other count removes it. The footer changes come before the setAdapter call
				// below.
				if (contentListView.getFooterViewsCount() == 0) {
					contentListView.addFooterView(moreFooterView);
				}
			} else if (contentListView.getFooterViewsCount() != 0) {
				contentListView.removeFooterView(moreFooterView);
			}

			// The adapter is rebuilt over the whole contentList; on page 3 the selection below
			// lands on row (3-1)*15 = 30, the first row of that page.
			contentAdapter = new HomeBtmItemAdapter(contentList, context);
			contentListView.setAdapter(contentAdapter);
			contentListView.setOnItemClickListener(contentClickListener);
			// A new adapter starts at the top, so a later page moves to its first new row.
			if (pageNumber > 1)
				contentListView.setSelection((pageNumber - 1) * 15);
			// Cleared so the same page is not added again.
			loadedContents.clear();
		} else if (contentListView.getFooterViewsCount() != 0) {
			// An empty result removes the footer, so no further load is offered.
			contentListView.removeFooterView(moreFooterView);
		}
	}

	/**
	 * 根据当前分类显示子分类或内容
	 */
	void showCurrentCategory() {
		// The selected category's isSelected() picks the view: true shows sub-categories, false
		// shows content.
		if (((CategoryItem) categories.get(selectedIndex)).isSelected()) {
			showSubCategories();
			// refreshCurrent empties the container first, so after a refresh this view is its only
			// child.
			contentContainer.addView(subCategoryView);
		} else {
			showContents();
			contentContainer.addView(contentView);
		}
	}

	/**
	 * 清空当前内容并重置页码
	 */
	void resetContents() {
		// Clears the container and both lists and returns to page 1, so the next result starts a
		// new list.
		contentContainer.removeAllViews();
		pageNumber = 1;
		if (subCategoryList != null) {
			subCategoryList.clear();
		}
		if (contentList != null) {
			contentList.clear();
		}
	}

	/**
	 * 构建导航模块
	 */
	void buildBanner() {
		if ((categories != null) && (categories.size() > 0)) {
			// -2 is wrap_content for width and height; all tabs share these params with a 5 px
			// left margin.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
			params.setMargins(5, 0, 0, 0);
			for (int i = 0; i < categories.size(); i++) {
				TextView tab = new TextView(context);
				tab.setLayoutParams(params);
				// 居中
				tab.setGravity(17);
				tab.setText(((CategoryItem) categories.get(i)).getTitle());
				tab.setTextSize(18.0F);
				tab.setTag(Integer.valueOf(i));
				//初始化加载0项
				if (i == 0) {
					// Tab 0 starts highlighted, matching selectedIndex's starting value of 0.
					tab.setBackgroundResource(R.drawable.banner_item_checked_bg);
					tab.setTextColor(getResources().getColor(R.color.banner_item_checked));
				} else {
					tab.setBackgroundResource(R.drawable.banner_item_normal_bg);
					tab.setTextColor(getResources().getColor(R.color.banner_item_normal));
				}
				tab.setOnClickListener(bannerClickListener);
				// refreshCurrent runs once, after every tab exists; a null or empty category list
				// builds no tabs and loads nothing more.
				bannerContainer.addView(tab);
			}
			// 加载默认内容/子分类
			refreshCurrent();
		}
	}

	/**
	 * 加载分类
	 */
	void loadCategories() {
		showProgress("数据加载中...");
		// 提交加载分类任务
		executor.submit(categoryTask);
	}

	/**
	 * 刷新为当前选择项
	 */
	void refreshCurrent() {
		// Resetting first keeps rows from the previous category out of the new data.
		resetContents();
		showProgress("数据加载中...");
		// categories must be loaded and selectedIndex in range, or the get throws.
		if (((CategoryItem) categories.get(selectedIndex)).isSelected())
			executor.submit(subCategoryTask);
		else
			executor.submit(contentTask);
	}

	/**
	 * 加载内容
	 */
	void loadContents() {
		showProgress("数据加载中...");
		// Unlike refreshCurrent, this keeps existing rows and the page number, so showContents
		// appends the result.
		executor.submit(contentTask);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_read_activity);
		initViews();
	}
	
	@Override    
    public boolean onKeyDown(int keyCode, KeyEvent event){  
        boolean result = false;
        // Back is consumed and shows the exit dialog; other keys keep the default handling.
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
