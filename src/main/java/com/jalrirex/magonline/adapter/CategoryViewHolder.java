/*
 * Caches a category row's title TextView so recycled rows skip findViewById.
 */
package com.jalrirex.magonline.adapter;

import android.widget.TextView;

class CategoryViewHolder {
	// 名称
	TextView name;

	final CategoryAdapter adapter;

	CategoryViewHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
