/*
 * Shows ArticleItem entries as rows with a title over an image. Rows are inflated from
 * all_toppic_item and reused through MainPicViewHolder tags. Images load through the ImageLoader,
 * with default_toppic passed as the drawable resource.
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
import com.jalrirex.magonline.activity.MainPicActivity;
import com.jalrirex.magonline.model.ArticleItem;
import com.jalrirex.magonline.sdjy.app.R;

import java.util.List;

/**
 * 今日头条适配器
 * 
 */
public class MainPicAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	MainPicActivity activity;
	private List items;
	private ImageLoader imageLoader;

	public MainPicAdapter(List items, Context context,
			MainPicActivity activity) {
		this.items = items;
		this.context = context;
		imageLoader = ImageLoader.getInstance(context);
		// The inflater is created once here, so getView can inflate rows without calling
		// LayoutInflater.from each time.
		inflater = LayoutInflater.from(context);
		this.activity = activity;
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
		MainPicViewHolder holder;
		// New rows are inflated and have their title and image views looked up once; recycled rows
		// get them back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.all_toppic_item, null);
			holder = new MainPicViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.titTv);
			holder.image = (ImageView) convertView.findViewById(R.id.imgIv);
			convertView.setTag(holder);
		} else {
			holder = (MainPicViewHolder) convertView.getTag();
		}
		// Each element must be an ArticleItem. Both the title and the image are set on every call,
		// so reused rows show the current item.
		holder.title.setText(((ArticleItem) items.get(position)).getTitle());
		imageLoader.display(holder.image, ((ArticleItem) items.get(position))
				.getImageUrl(), null, R.drawable.default_toppic);
		return convertView;
	}

}
