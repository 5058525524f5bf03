/*
 * Fills a flat list with ArticleItem rows. Each row shows a title, a description and an image
 * loaded through the ImageLoader, with the default_list_img drawable passed to the loader.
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
 * 应用详细列表适配器
 * 
 */
public class HomeBtmItemAdapter extends BaseAdapter {

	/**
	 * Built once in the constructor from the same context, then reused for every row inflation.
	 */
	private LayoutInflater inflater;
	private Context context;
	private List items;
	private ImageLoader imageLoader;

	public HomeBtmItemAdapter(List items,Context context) {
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
		HomeBtmItemViewHolder holder;
		// Inflation and view lookups happen only for a new row; recycled rows reuse the
		// HomeBtmItemViewHolder kept in their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.home_btm_list_item, null);
			holder = new HomeBtmItemViewHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.itemIv);
			holder.title = (TextView) convertView.findViewById(R.id.tilTv);
			holder.desc = (TextView) convertView.findViewById(R.id.zyTv);
			convertView.setTag(holder);
		} else {
			holder = (HomeBtmItemViewHolder) convertView.getTag();
		}
		// Each element must be an ArticleItem. The item is fetched from the list separately for
		// the title, the description and the image, and all three use the same position.
		holder.title.setText(((ArticleItem) items.get(position)).getTitle());
		holder.desc.setText(((ArticleItem) items.get(position)).getDesc());
		imageLoader.display(holder.image,
				((ArticleItem) items.get(position)).getImageUrl(), null,
				R.drawable.default_list_img);
		return convertView;
	}
}
