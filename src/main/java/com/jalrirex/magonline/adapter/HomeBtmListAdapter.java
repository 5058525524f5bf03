/*
 * Binds a long list of ArticleItem entries to rows with a title, a description and an image,
 * reusing rows through HomeBtmListViewHolder tags. Images go through the ImageLoader overload that
 * takes this adapter as its first argument.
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
import com.jalrirex.magonline.model.ArticleItem;
import com.jalrirex.magonline.sdjy.app.R;

import java.util.List;

/**
 * 首页长列表适配器
 * 
 */
public class HomeBtmListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List items;
	private ImageLoader imageLoader;

	public HomeBtmListAdapter(List items,Context context) {
		this.items = items;
		this.context = context;
		imageLoader = ImageLoader.getInstance(context);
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
		HomeBtmListViewHolder holder;
		// Only rows with no recycled view are inflated and have their child views looked up.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.home_btm_list_item, null);
			holder = new HomeBtmListViewHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.itemIv);
			holder.title = (TextView) convertView.findViewById(R.id.tilTv);
			holder.desc = (TextView) convertView.findViewById(R.id.zyTv);
			convertView.setTag(holder);
		} else {
			holder = (HomeBtmListViewHolder) convertView.getTag();
		}
		// The item is read once and all three fields are rebound, so a recycled row never keeps an
		// earlier item's title or description.
		ArticleItem item=(ArticleItem) items.get(position);
		holder.title.setText(item.getTitle());
		holder.desc.setText(item.getDesc());
		// Unlike the sibling adapters, this call passes the adapter first and no null argument,
		// with default_list_img last.
		imageLoader.display(this,holder.image, item.getImageUrl(), R.drawable.default_list_img);
		return convertView;
	}

}
