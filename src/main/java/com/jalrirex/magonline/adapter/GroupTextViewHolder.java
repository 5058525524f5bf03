/*
 * Holds one row's TextView together with the SubCategoryListAdapter passed to its constructor.
 */
package com.jalrirex.magonline.adapter;

import android.widget.TextView;

class GroupTextViewHolder {
	TextView text;
	final SubCategoryListAdapter adapter;

	GroupTextViewHolder(SubCategoryListAdapter adapter) {
		this.adapter = adapter;
	}
}
