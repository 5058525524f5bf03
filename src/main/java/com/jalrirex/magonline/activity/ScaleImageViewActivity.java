/*
 * Full-screen viewer for one image. initViews reads the "imgUrl" intent extra, passes this
 * activity to the ScaleableImageView, and has the ImageLoader instance display the image into it.
 */
package com.jalrirex.magonline.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.image.loader.core.ImageLoader;
import com.jalrirex.android.view.ScaleableImageView;
import com.jalrirex.magonline.sdjy.app.R;

public class ScaleImageViewActivity extends Activity {
	Context context;
	
	ScaleableImageView imageView;
	
	ImageLoader imageLoader;
	
	/**
	 * Replaced in initViews by the intent extra, which is null if "imgUrl" was not passed.
	 */
	String imageUrl = "";
	
	
	void initViews() {
		context = this;
		imageLoader = ImageLoader.getInstance(context);
		imageUrl = this.getIntent().getStringExtra("imgUrl");
		imageView = (ScaleableImageView)findViewById(R.id.imgIv);
		imageView.setAct(this);
		imageLoader.displayImage(imageView,imageUrl, null);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.scaleimageview_activity);
		initViews();
		
	}
	
	
}
