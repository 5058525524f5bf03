/*
 * Backs a two-level expandable list. groups is a list of CategoryItem headers, and children is a
 * parallel list whose entry at each group index is an ArrayList of ArticleItem rows. Group rows
 * show only the category title, while child rows show a title, a description and an image loaded
 * through the ImageLoader. Both kinds of row keep their views in holders attached as tags, so
 * recycled rows skip the lookups.
 */
package com.jalrirex.magonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.core.ImageLoader;
import com.jalrirex.magonline.model.ArticleItem;
import com.jalrirex.magonline.model.CategoryItem;
import com.jalrirex.magonline.sdjy.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页温故专区 适配器
 * 
 */
public class ExpandableGroupAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List groups;
	/**
	 * Indexed by group position, it needs at least as many entries as groups has, because
	 * getChildrenCount and getChild index it with every group position.
	 */
	private ArrayList children;
	private ImageLoader imageLoader;

	public ExpandableGroupAdapter(Context context, List groups,
			ArrayList children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
		imageLoader = ImageLoader.getInstance(context);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// For example, group 1 and child 2 return children.get(1).get(2); an index outside either
		// list throws IndexOutOfBoundsException.
		return ((ArrayList) children.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ExpandableChildViewHolder holder;
		ArticleItem item;
		// Only a row with no recycled view is inflated and wired up; a recycled row gets its
		// holder from its tag.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);// 把每一个item的布局转换成view对象
			convertView = inflater
					.inflate(R.layout.home_btm_list_item, null);
			holder = new ExpandableChildViewHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.itemIv);
			holder.title = (TextView) convertView.findViewById(R.id.tilTv);
			holder.desc = (TextView) convertView.findViewById(R.id.zyTv);
			convertView.setTag(holder);
		} else {
			holder = (ExpandableChildViewHolder) convertView.getTag();
		}
		// Values are rebound on every call, because a recycled row still shows whatever item it
		// held before.
		item = (ArticleItem) getChild(groupPosition, childPosition);
		holder.title.setText(item.getTitle());
		holder.desc.setText(item.getDesc());
		imageLoader.display(holder.image, item.getImageUrl(), null,
				R.drawable.default_list_img);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((ArrayList) children.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ExpandableGroupViewHolder holder;
		CategoryItem item;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);// 把每一个item的布局转换成view对象
			convertView = inflater.inflate(R.layout.group_layout,
					null);
			holder = new ExpandableGroupViewHolder(this);
			holder.name = (TextView) convertView.findViewById(R.id.nameTv);
			convertView.setTag(holder);
		} else {
			holder = (ExpandableGroupViewHolder) convertView.getTag();
		}
		// Elements of groups must be CategoryItem and child elements must be ArticleItem, or these
		// casts throw.
		item = (CategoryItem) this.getGroup(groupPosition);
		holder.name.setText(item.getTitle());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
