/*
 * Adapts a list of CategoryItem objects to rows that each show one title. Recycled rows are reused
 * through a CategoryViewHolder kept as the view's tag.
 */
package com.jalrirex.magonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrirex.magonline.model.CategoryItem;
import com.jalrirex.magonline.sdjy.app.R;

import java.util.List;

/**
 * Pop窗口ListView适配器
 * 
 */
public class CategoryAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List items;

	public CategoryAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		// Only a fresh row is inflated and has its TextView looked up; a recycled row gets its
		// holder back from the tag, so the lookup is not repeated while scrolling.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.popwin_choosecat_list_item, null);
			holder = new CategoryViewHolder(this);
			holder.name = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}

		// Every element of items must be a CategoryItem, or this cast throws ClassCastException.
		CategoryItem item = (CategoryItem) items.get(position);
		holder.name.setText(item.getTitle());

		return convertView;
	}
}
