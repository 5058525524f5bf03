/*
 * Builds the home screen: a banner pager shown as the header of a list of recommended articles.
 * onCreate calls initViews, which sizes the header, fills the static installed-apps map and queues
 * the banner task, then the list task, on a one-thread executor, so they run in that order. The
 * tasks, handler and listeners are separate classes that each get this activity; the bind methods
 * here build adapters from topItems and listItems. Banner auto-scroll is driven by a delayed
 * message 88, and jumpByType turns a tapped ArticleItem's type and value into the matching screen.
 */
package com.jalrirex.magonline.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrirex.magonline.adapter.BannerPagerAdapter;
import com.jalrirex.magonline.adapter.HomeBtmListAdapter;
import com.jalrirex.magonline.model.ArticleItem;
import com.jalrirex.magonline.model.CaptionPair;
import com.jalrirex.magonline.sdjy.app.MainActivity;
import com.jalrirex.magonline.sdjy.app.R;
import com.jalrirex.magonline.util.AppChecker;
import com.jalrirex.magonline.util.AppLauncher;
import com.jalrirex.magonline.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 首页
 * 
 */
public class MainHomeActivity extends Activity {
	/**
	 * Set to this activity in initViews; dialogs, adapters and the back-key handler all use it, so
	 * it is null until initViews runs.
	 */
	Context context;
	// 头部广告栏
	View topView;
	ViewPager topViewPager;
	LinearLayout dotContainer;
	TextView titleView;
	ArrayList topItems;
	BannerPagerAdapter topPagerAdapter;
	/**
	 * Holds one dot per banner item in the same order as topItems, so one page index selects both
	 * a title and a dot.
	 */
	List dotViews;    //放置在LinearLayout容器中的原点
	// 列表
	ListView listView;
	/**
	 * Read by bindListView; while it is null nothing is bound to the list.
	 */
	ArrayList listItems;
	HomeBtmListAdapter listAdapter;
	// dialog
	ProgressDialog progressDialog;
	// 已安装应用表
	public static HashMap sharedCategoryMap = null;
	// 数据加载器线程池
	ExecutorService executor = Executors.newFixedThreadPool(1);
	// 当前广告索引
	public int currentIndex = 0;

	// handler负责更新界面
	Handler handler = new MainHomeHandler(this);
	// listView item点击监听器
	AdapterView.OnItemClickListener itemClickListener = new MainHomeItemClickListener(this);
	// 加载顶部广告栏数据任务
	Runnable topDataTask = new LoadHomeDataTask(this);
	// 加载列表数据任务
	Runnable listDataTask = new LoadHomeListTask(this);
	
	/**
	 * 跳转至下载界面逻辑
	 * @param context
	 */
	static void showExitDialog(final Context context){
		// Reached from jumpByType's type 6 case when the value has no entry in sharedCategoryMap
		// and the network is up; the positive button hands the context to
		// OpenRecoApkDialogListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.info_ico).setTitle("确定进入下载界面?");
		builder.setMessage("该程序未安装");
		// 确定按钮
		builder.setPositiveButton("确定", new OpenRecoApkDialogListener(context));
		// 取消按钮
		builder.setNegativeButton("取消", new EmptyDialogClickListener());
		builder.show();
	}
	
	/**
	 * 根据父类型和数据进行跳转
	 * 
	 * @param context
	 * @param list
	 * @param position
	 */
	public static void jumpByType(Context context, List list, int position) {
		// The list must hold an ArticleItem at position; an index outside the list throws before
		// anything is started.
		ArticleItem item = (ArticleItem) list.get(position);
		System.out.println("type:"+item.getType()+"  value:"+item.getValue());
		// An empty type or type "0" opens the article detail screen keyed by the item's id; every
		// other type needs a non-empty value and a numeric type string, since Integer.parseInt
		// throws on anything else.
		if ((StringUtils.isEmpty(item.getType())) || (item.getType().equals(String.valueOf(0)))) {
			Intent intent = new Intent(context, ConDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("cid", ((ArticleItem) list.get(position)).id);
			bundle.putString("catName", "首页推荐");
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else {
			String value = item.getValue();
			if ((item.getType().equals(String.valueOf(0)))
					|| (!(StringUtils.isEmpty(value)))) {
				// 根据类型跳转
				switch (Integer.parseInt(item.getType())) {
				// Type 1 opens a category list, with value as its id and the item title as its
				// name.
				case 1:
					Intent i1 = new Intent(context, JumpConListActivity.class);
					i1.putExtra("catName", item.getTitle());
					i1.putExtra("catId", value);
					context.startActivity(i1);
					break;
				case 2:
					Intent i2 = new Intent(context, JumpReadActivity.class);
					i2.putExtra("catId", value);
					context.startActivity(i2);
					break;
				// Type 3 opens the picture viewer with value as its id.
				case 3:
					Intent i3 = new Intent(context, PicsWatchActivity.class);
					i3.putExtra("cid", value);
					context.startActivity(i3);
					break;
				// Type 4 treats value as a URI and lets the system choose a viewer through the
				// VIEW action; startActivity throws if no app can handle it.
				case 4:
					Intent i4 = new Intent();
			        i4.setAction("android.intent.action.VIEW");
			        Uri contentUrl = Uri.parse(value);
			        i4.setData(contentUrl);
					context.startActivity(i4);
					break;
				// Type 5 wraps value in a CaptionPair with a fixed subtitle and passes it
				// serialized under "video".
				case 5:
					// 跳转视频播放页
					CaptionPair pair = new CaptionPair();
					pair.setCaption(value);
					pair.setSubtitle("先锋视频");
					Intent videoIntent = new Intent(context,VideoPlayActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("video",pair);
					videoIntent.putExtras(bundle);
					context.startActivity(videoIntent);
					break;
				// Type 6 looks value up in sharedCategoryMap, which initViews fills, so the home
				// screen must have been created first; a missing entry prompts a download when
				// online or shows a toast offline, and a present entry launches that app.
				case 6:
				// 判断本内容是否本地安装
					if (sharedCategoryMap.get(value) == null) {
							// 已联网则提示进入下载界面
							if(AppChecker.isNetworkConnected(context)){
								showExitDialog(context);
							}else{
								// 无网络给予提示
								Toast.makeText(context, "网络未连接，无法访问",Toast.LENGTH_SHORT).show();
							}
					} else {
						//本地安装，启动对应的APP
						AppLauncher.launchApp(context, value);
					}
					break;
				// Any other number shows an unknown-type toast.
				default:
					AppLauncher.showToast(context, "未知跳转类型!");
					break;
				}
			} else {
				// Reached when the type is not empty or "0" but value is empty.
				AppLauncher.showToast(context, "跳转数据错误,无法跳转!");
			}
		}
	}

	/**
	 * 显示进度条
	 * 
	 * @param msg
	 */
	private void showProgress(String msg) {
		// One dialog is reused, so the back-to-back calls from loadTopData and loadListData only
		// change its message, and a single dismissProgress hides it.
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
		this.context = this;
		topView = getLayoutInflater().inflate(R.layout.top_viewpager, null);
		// Sizes the header to full screen width at a 258:480 height ratio, e.g. 1080 px wide gives
		// 1080*258/480 = 580 px after integer division; AbsListView params are used because
		// topView becomes a list header.
		topView.setLayoutParams(new AbsListView.LayoutParams(AppChecker.getDisplayMetrics(this).widthPixels,AppChecker.getDisplayMetrics(this).widthPixels * 258 / 480));
		topViewPager = ((ViewPager) topView.findViewById(R.id.topViewPager));
		dotContainer = ((LinearLayout) topView.findViewById(R.id.dotLy));
		titleView = ((TextView) topView.findViewById(R.id.titleTv));
		listView = ((ListView) findViewById(R.id.listView));
		
		// 获取已安装应用
        sharedCategoryMap = AppChecker.getInstalledApps(context);
		
		// Both loads go to the single-thread executor, so the banner task finishes before the list
		// task starts.
		loadTopData();
		loadListData();
	}

	/**
	 * 刷新标题及原点
	 * 
	 * @param currentIndex
	 */
	void updateIndicator(int currentIndex) {
		// The index must be valid for both topItems and dotViews, which bindTopPager builds to the
		// same length.
		titleView.setText(((ArticleItem) topItems.get(currentIndex)).getTitle());
		((View) dotViews.get(currentIndex)).setBackgroundResource(R.drawable.dot_focused);
	}

	/**
	 * 加载顶部广告栏数据
	 */
	void loadTopData() {
		// 显示进度条
		showProgress("数据加载中...");
		// 提交任务加载广告栏数据
		executor.submit(topDataTask);
	}

	/**
	 * 加载首页底部列表
	 */
	void loadListData() {
		// 显示进度条
		showProgress("数据加载中...");
		// 提交任务加载列表
		executor.submit(listDataTask);
	}

	/**
	 * 显示顶部广告栏
	 */
	void bindTopPager() {
		// 如果数据为空，返回
		if ((topItems == null) || (topItems.size() <= 0))
			return;
		// Reached only with at least one banner item, so no dots, listener or timer exist for
		// empty data.
		topPagerAdapter = new BannerPagerAdapter(topItems, context, this);
		topViewPager.setAdapter(topPagerAdapter);
		dotViews = new ArrayList();
		for (int i = 0; i < topItems.size(); i++) {
			ImageView imageView = new ImageView(context);
			// Each dot is 9 by 10 px with a 10 px left gap and starts unfocused.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(9,10);
			params.leftMargin = 10;
			imageView.setBackgroundResource(R.drawable.dot_normal);
			dotContainer.addView(imageView, params);
			dotViews.add(imageView);
		}
		topViewPager.setOnPageChangeListener(new HomeBannerPageListener(this));
		// The first page is marked before the first timer message, message 88 after 4000 ms, is
		// queued.
		updateIndicator(0);
		// 开启定时器
		handler.sendEmptyMessageDelayed(88, 4000L);
	}

	/**
	 * 滑动页面
	 */
	void scrollToNextPage() {
		// Wraps past the last item, e.g. with 3 items index 2 goes to (2+1)%3 = 0; topItems must
		// be non-empty.
		int nextIndex = (currentIndex + 1) % topItems.size();
		// 滑到下一页
		topViewPager.setCurrentItem(nextIndex);
	}

	/**
	 * 绑定推荐栏目中的列表
	 */
	void bindListView() {
		if ((listItems != null) && (listItems.size() >= 0)) {
			listAdapter = new HomeBtmListAdapter(listItems, context);
			// The header goes in only on the first bind, while the list has no adapter: ListView
			// headers belong before setAdapter, and the check stops a rebind from adding topView
			// twice.
			if (listView.getAdapter() == null)
				listView.addHeaderView(topView);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(itemClickListener);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, whose findViewById calls look in it.
		setContentView(R.layout.main_home_activity);
		// 初始化控件
		initViews();
	}
	
	@Override    
    public boolean onKeyDown(int keyCode, KeyEvent event){  
        boolean result = false;
        // Back is consumed and shows the app's exit dialog instead of finishing this activity;
        // other keys keep the default handling.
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
		// Stops the banner timer, which re-posts itself.
		handler.removeCallbacksAndMessages(null);
		// shutdownNow interrupts a running load and drops any queued one.
		executor.shutdownNow();
		super.onDestroy();
	}
}
