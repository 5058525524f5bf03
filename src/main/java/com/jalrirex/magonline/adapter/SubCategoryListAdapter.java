/*
 * Adapts a list of CategoryItem entries to ListView rows that each show one title. getView
 * inflates group_layout only when no recycled row is passed in. It keeps the row's name TextView
 * in a GroupTextViewHolder stored as the view's tag, so a reused row skips the findViewById
 * lookup.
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
 * 子栏目列表适配器
 * 
 */
public class SubCategoryListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list: getView casts each entry to CategoryItem, so an entry of any other type throws
	 * ClassCastException when its row is drawn.
	 */
	private List items;

	/**
	 * Entries must be CategoryItem; each row shows its title.
	 */
	public SubCategoryListAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupTextViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.group_layout, null);
			holder = new GroupTextViewHolder(this);
			holder.text = (TextView) convertView.findViewById(R.id.nameTv);
			convertView.setTag(holder);
		} else {
			holder = (GroupTextViewHolder) convertView.getTag();
		}
		holder.text.setText(((CategoryItem) items.get(position)).getTitle());
		return convertView;
	}
}
