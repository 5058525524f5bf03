/*
 * Pages through SubjectItem images. It creates a fresh ImageView for each page and asks the
 * ImageLoader to fill it from the item's id.
 */
package com.jalrirex.magonline.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.image.loader.core.ImageLoader;
import com.jalrirex.magonline.model.SubjectItem;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
	List items;
	Context context;
	ImageLoader imageLoader;

	public ImagePagerAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
		imageLoader=ImageLoader.getInstance(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView iv = new ImageView(context);
		// -1 makes the width MATCH_PARENT and -2 makes the height WRAP_CONTENT, so the image spans
		// the page width and its height follows the content.
		iv.setLayoutParams(new Gallery.LayoutParams(-1, -2));
		imageLoader.display(iv, ((SubjectItem) items.get(position)).getId(), null);
		container.addView(iv, 0);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		System.gc();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Pages are keyed by the view returned from instantiateItem, so an identity comparison is
		// enough.
		return arg0 == arg1;
	}

}
