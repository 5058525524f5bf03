/*
 * Shows one article. The article id and category name come from the launching intent; a progress
 * dialog is shown while loadTask runs on a two-thread pool. The loaded ArticleItem in detail is
 * then rendered: the title goes to a TextView, an optional video preview goes to videoLayout, and
 * the body is wrapped in generated HTML for a WebView. Images in that HTML call back into a
 * ContextHolder through JavaScript. The handler, runnable, click listener and WebView client are
 * all built with this activity, and onDestroy stops the pool.
 */
package com.jalrirex.magonline.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.loader.core.ImageLoader;
import com.jalrirex.magonline.model.ArticleItem;
import com.jalrirex.magonline.model.ContextHolder;
import com.jalrirex.magonline.sdjy.app.R;
import com.jalrirex.magonline.util.AppChecker;
import com.jalrirex.magonline.util.DisplayUtils;
import com.jalrirex.magonline.util.StringUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConDetailActivity extends Activity {
	
	//返回
	TextView backView;
	//显示栏目
	TextView catView;
	//显示标题
	TextView titleView;
	//显示图片界面
	RelativeLayout videoLayout;
	//显示图片
	ImageView videoImage;
	//显示播放图标
	ImageView playImage;
	//显示文本
	WebView webView;
	
	ProgressDialog progressDialog;
	
	Context context;
	//图片加载
	ImageLoader imageLoader;
	
	//文章ＩＤ
	String contentId = null;
	//栏目名称
	String catName;
	
	//ＵＩ更新
	Handler handler = new ConDetailHandler(this);
	//数据加载
	Runnable loadTask = new ConDetailLoadRunnable(this);
	
	/**
	 * With two threads, a second submitted load does not wait for the first; shutdownNow in
	 * onDestroy interrupts running loads and drops queued ones.
	 */
	ExecutorService executor = Executors.newFixedThreadPool(2);
	//所加载的内容
	ArticleItem detail;
	
	//具体事件
	View.OnClickListener clickListener = new ConDetailClickListener(this);
	
	void initViews(){
		
		// Set first because the image loader and computeImageSize both use it.
		context = this;
		
		imageLoader = ImageLoader.getInstance(context);
		
		contentId = getIntent().getStringExtra("cid");
		catName = getIntent().getStringExtra("catName");
		
		computeImageSize(AppChecker.getDisplayMetrics(this));
		
		catView = (TextView)findViewById(R.id.catTv);
		titleView = (TextView)findViewById(R.id.titTv);
		backView = (TextView)findViewById(R.id.backTv);
		videoLayout = (RelativeLayout)findViewById(R.id.videoRl);
		videoImage = (ImageView)findViewById(R.id.videoIv);
		playImage = (ImageView)findViewById(R.id.playIv);
		webView = (WebView)findViewById(R.id.wv);
		WebSettings webSeting = webView.getSettings();
		//WebView可以运行JS
		webSeting.setJavaScriptEnabled(true);
		//设置文本的编码
		webSeting.setDefaultTextEncodingName("UTF-8");
		ContextHolder ctxHolder = new ContextHolder(context);
		// Exposes ctxHolder to page script as jso; the script written by loadHtml calls
		// jso.toViewImg with the src of the clicked image.
		webView.addJavascriptInterface(ctxHolder, "jso");
		
		webView.setWebViewClient(new ConDetailWebViewClient(this));
		
		backView.setOnClickListener(clickListener);
		videoLayout.setOnClickListener(clickListener);
		
		showCatName();
		loadData();
	}
	
	/**
	 * These start at 480 by 360 until computeImageSize replaces them during initViews.
	 */
	int imgWidth = 480;
	int imgHeight = 360;
	String cssFile = "style480.css";
	
	//计算图片宽度和高度
	void computeImageSize(DisplayMetrics dm){
		
		// Takes 50 pixels off the screen width before DisplayUtils.fitWidth adjusts it.
		int innerWidth = DisplayUtils.fitWidth(context, dm.widthPixels - 50);
		
		imgWidth = innerWidth;
		// Keeps a 4:3 ratio; for example, a fitted width of 430 gives (int)(430 * 0.75) = 322
		// pixels.
		imgHeight = (int)(imgWidth * 0.75);
		
	}
	
	//加载HTML
	void loadHtml(String extr){
		
		StringBuilder sBatch = new StringBuilder();
		// The style forces every img to the computed size, centred as a block, and the onload
		// script gives each img a click handler that passes its src to jso.toViewImg.
		sBatch.append("<HTML>" +
				"<HEAD>" +
				"<meta name=\"viewport\" " +
				"content=\"width=device-width, initial-scale=1\" /><style>");
		sBatch.append(" img{ width:").append(imgWidth).append("px; ");
		sBatch.append("height:").append(imgHeight).append("px;   ");
		sBatch.append("display: block;\tmargin:0 auto;}</style>");
		sBatch.append("</head>");
		sBatch.append("<script>window.onload = function(){ " +
				"\t setImgsOnclick();  } ;");
		sBatch.append("function doo( a)" +
				"{ javascript:jso.toViewImg(a)};" +
				"function setImgsOnclick () {" +
				"\tvar img = document.getElementsByTagName('img');" +
				"\tfor (var i=0,len=img.length;i<len;i++)" +
				" {\t\tvar objImg = img[i];" +
				"\t\t\t\t\t    objImg.onclick = function(){" +
				"\t\t\tdoo(this.src);" +
				"\t\t};\t}} </script>");
		
		sBatch.append("<body>");
		sBatch.append(extr);
		sBatch.append("</body></HTML>");
		// Loads the built string rather than a URL, as text/html in UTF-8.
		webView.loadDataWithBaseURL(null, 
				sBatch.toString(), "text/html", "utf-8", null);
		webView.requestFocus();
		//重置大小
		webView.setInitialScale(100);
		
	}
	
	//显示栏目名称
	void showCatName(){
		catView.setText(catName);
	}
	
	//显示内容
	void showContent(){
		titleView.setText(detail.getTitle());
		// With no video URL the whole preview area is hidden; otherwise the item's image URL, not
		// its video URL, fills the preview and the play icon is shown.
		if(StringUtils.isEmpty(detail.getVideoUrl())){
			videoLayout.setVisibility(View.GONE);
		}else{
			imageLoader.displayImage(videoImage, detail.getImageUrl(), null);
			playImage.setVisibility(View.VISIBLE);
		}
		loadHtml(detail.getContent());
	}
	
	//加载数据
	void loadData(){
		
		showProgress("数据加载中...");
		executor.submit(loadTask);
		
	}
	
	//等待框
	private void showProgress(String tinsy){
		
		// One dialog is created lazily and reused, with only its message changing; it is
		// cancelable, so back hides it without stopping the running load.
		if(progressDialog == null)
			progressDialog = new ProgressDialog(context);
		
		progressDialog.setMessage(tinsy);
		progressDialog.setCancelable(true);
		progressDialog.show();
		
	}
	
	//取消等待框
	final void dismissProgress(){
		
		// Does nothing when no dialog exists or it is already hidden.
		if(progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.con_detail_activity);
		
		initViews();
	}

	@Override
	protected void onDestroy() {
		executor.shutdownNow();
		super.onDestroy();
	}
}
