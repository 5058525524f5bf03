/*
 * Caches the logo, name and description views of one recommended-app row for reuse.
 */
package com.jalrirex.magonline.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RecommendAppViewHolder {
	// 标题
	TextView title;
	// 描述
	TextView desc;
	// logo
	ImageView image;

	final RecommendAppAdapter adapter;

	RecommendAppViewHolder(RecommendAppAdapter adapter) {
		this.adapter = adapter;
	}
}
