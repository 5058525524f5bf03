/*
 * Lists AdItem entries as rows with a logo, a name and a description. Logos load through the
 * ImageLoader, and rows are reused through RecommendAppViewHolder tags.
 */
package com.jalrirex.magonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.core.ImageLoader;
import com.jalrirex.magonline.model.AdItem;
import com.jalrirex.magonline.sdjy.app.R;

import java.util.List;

/**
 * 推荐应用列表适配器
 * 
 */
public class RecommendAppAdapter extends BaseAdapter {
	private Context context;
	List items;
	ImageLoader imageLoader;

	public RecommendAppAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		imageLoader = ImageLoader.getInstance(context);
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
		RecommendAppViewHolder holder;
		// The holder is created before inflation, but it is filled and attached as a tag only when
		// no recycled row is offered.
		if (convertView == null) {
			holder = new RecommendAppViewHolder(this);
			// A LayoutInflater is taken from the context each time a new row is inflated, instead
			// of being kept in a field.
			LayoutInflater inflater = LayoutInflater.from(context);// 把每一个item的布局转换成view对象
			convertView = inflater.inflate(R.layout.recoapk_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.logoIv);
			holder.title = (TextView) convertView.findViewById(R.id.nameTv);
			holder.desc = (TextView) convertView.findViewById(R.id.descTv);
			convertView.setTag(holder);
		} else {
			holder = (RecommendAppViewHolder) convertView.getTag();
		}
		// Every element must be an AdItem. The logo, name and description are all rebound on each
		// call, so recycled rows show the current entry.
		imageLoader
				.display(holder.image, ((AdItem) items.get(position)).getImageUrl(), null);
		holder.title.setText(((AdItem) items.get(position)).getTitle());
		holder.desc.setText(((AdItem) items.get(position)).getDesc());
		return convertView;
	}
}
