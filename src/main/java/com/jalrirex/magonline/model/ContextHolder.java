package com.jalrirex.magonline.model;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.jalrirex.magonline.activity.ScaleImageViewActivity;

public class ContextHolder {
	Context context;

	/**
	 * Stores the given Context reference for this object's lifetime.
	 */
	public ContextHolder(Context context) {
		this.context=context;
	}

	/**
	 * Called by the article page's script when an image is tapped; opens the zoom view on it.
	 */
	@JavascriptInterface
	public void toViewImg(String imgUrl) {
		Intent intent = new Intent(context, ScaleImageViewActivity.class);
		intent.putExtra("imgUrl", imgUrl);
		context.startActivity(intent);
	}
}
