/*
 * Keeps a row's title, summary and image views so HomeBtmListAdapter can rebind them without
 * lookups.
 */
package com.jalrirex.magonline.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HomeBtmListViewHolder {
	// 标题
	TextView title;
	// 摘要
	TextView desc;
	// 图片
	ImageView image;

	final HomeBtmListAdapter adapter;

	HomeBtmListViewHolder(HomeBtmListAdapter adapter) {
		this.adapter = adapter;
	}
}
