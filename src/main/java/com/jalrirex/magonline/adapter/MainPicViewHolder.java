/*
 * Caches the title and image views of one row so MainPicAdapter can rebind them without new
 * lookups.
 */
package com.jalrirex.magonline.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MainPicViewHolder {
	// 标题
	TextView title;
	// 图片
	ImageView image;

	final MainPicAdapter adapter;

	MainPicViewHolder(MainPicAdapter adapter) {
		this.adapter = adapter;
	}
}
