/*
 * Shared by every banner image, it ignores the clicked view and passes the adapter's context, item
 * list and the activity's current index to MainHomeActivity.jumpByType.
 */
package com.jalrirex.magonline.adapter;

import android.view.View;

import com.jalrirex.magonline.activity.MainHomeActivity;

class BannerClickListener implements View.OnClickListener {
	final BannerPagerAdapter owner;

	BannerClickListener(BannerPagerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		MainHomeActivity.jumpByType(owner.context, owner.items,owner.activity.currentIndex);
	}
}
