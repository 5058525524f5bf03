/*
 * Feeds SubjectItem images into a Gallery. Each one is shown as a full-size ZoomImageView whose
 * image the ImageLoader fetches using the item's id.
 */
package com.jalrirex.magonline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.image.loader.core.ImageLoader;
import com.jalrirex.android.view.ZoomImageView;
import com.jalrirex.magonline.model.SubjectItem;

import java.util.List;

/**
 * 精彩图片浏览
 * 
 */
public class GalleryAdapter extends BaseAdapter {
	Context context;
	List items;
	ImageLoader imageLoader;

	public GalleryAdapter(Context context, List items) {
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
		ZoomImageView iv;
		// A new ZoomImageView is made only when no recycled view is offered; otherwise the offered
		// view is cast back and reused.
		if (convertView == null) {
			iv = new ZoomImageView(context);
			iv.setTag(items.get(position));
			iv.setLayoutParams(new Gallery.LayoutParams(-1, -1));
		} else {
			iv = (ZoomImageView) convertView;
		}
		// This runs for both new and reused views, so each one shows the image for its current
		// position.
		imageLoader.display(iv, ((SubjectItem) items.get(position)).getId(), null);
		return iv;
	}
}
