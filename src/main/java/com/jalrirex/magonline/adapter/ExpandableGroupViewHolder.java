/*
 * Caches the title TextView of a group header row for the expandable list adapter.
 */
package com.jalrirex.magonline.adapter;

import android.widget.TextView;

class ExpandableGroupViewHolder {
	// 标题
	TextView name;

	final ExpandableGroupAdapter adapter;

	ExpandableGroupViewHolder(ExpandableGroupAdapter adapter) {
		this.adapter = adapter;
	}
}
