/*
 * Supplies banner pages to a pager, one ImageView per ArticleItem, with each image loaded from the
 * item's image URL through the ImageLoader. All pages share one BannerClickListener, which reads
 * this adapter's context, items and activity fields. Those fields stay package-visible so the
 * listener can reach them, and they must be set before any click arrives.
 */
package com.jalrirex.magonline.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.image.loader.core.ImageLoader;
import com.jalrirex.magonline.activity.MainHomeActivity;
import com.jalrirex.magonline.model.ArticleItem;
import com.jalrirex.magonline.sdjy.app.R;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {
	ArrayList items;
	Context context;
	MainHomeActivity activity;
	ImageLoader imageLoader;
	/**
	 * This is built during field initialization, before the constructor assigns the fields, which
	 * works because the listener reads them only when a click arrives.
	 */
	View.OnClickListener clickListener = new BannerClickListener(this);

	public BannerPagerAdapter(ArrayList items, Context context,
			MainHomeActivity activity) {
		super();
		this.items = items;
		this.context = context;
		this.activity = activity;
		imageLoader=ImageLoader.getInstance(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image;
		image = new ImageView(context);
		// Here -1 is MATCH_PARENT for width and height, so each banner fills its page, and FIT_XY
		// then stretches the image to those bounds.
		image.setLayoutParams(new Gallery.LayoutParams(-1, -1));
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		imageLoader.display(image, ((ArticleItem) items.get(position)).getImageUrl(),null,R.drawable.default_img_vp);
		image.setOnClickListener(clickListener);
		container.addView(image, 0);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		System.gc();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the view itself as the page key, so an identity comparison is
		// enough.
		return arg0 == arg1;
	}

}
