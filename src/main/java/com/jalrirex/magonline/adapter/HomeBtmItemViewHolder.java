/*
 * Caches the title, description and image views of one row built by HomeBtmItemAdapter.
 */
package com.jalrirex.magonline.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HomeBtmItemViewHolder {
	// 标题
	TextView title;
	TextView desc;
	// 图片
	ImageView image;

	final HomeBtmItemAdapter adapter;

	HomeBtmItemViewHolder(HomeBtmItemAdapter adapter) {
		this.adapter = adapter;
	}
}
