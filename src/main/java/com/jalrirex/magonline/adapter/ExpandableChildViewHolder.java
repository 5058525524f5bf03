/*
 * Caches the title, description and image views of one expandable-list child row for reuse.
 */
package com.jalrirex.magonline.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ExpandableChildViewHolder {
	// 标题
	TextView title;
	TextView desc;
	// 图片
	ImageView image;

	final ExpandableGroupAdapter adapter;

	ExpandableChildViewHolder(ExpandableGroupAdapter adapter) {
		this.adapter = adapter;
	}
}
