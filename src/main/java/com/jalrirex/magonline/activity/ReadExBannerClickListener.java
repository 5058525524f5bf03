/*
 * Switches the selected category tab in the banner of the expandable read screen: a tap on another
 * tab restyles the old and new tabs and asks the activity to reload for the new category.
 */
package com.jalrirex.magonline.activity;

import android.view.View;
import android.widget.TextView;

import com.jalrirex.magonline.sdjy.app.R;

class ReadExBannerClickListener implements View.OnClickListener {

	final MainReadExListActivity activity;

	ReadExBannerClickListener(MainReadExListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Holds the tab that was selected before the latest switch; it is read only inside onClick.
	 */
	int previousIndex = 0;

	public void onClick(View v) {
		// Each banner child carries its index as an Integer tag, which must match its child
		// position in bannerContainer because getChildAt uses it.
		int ix = (Integer) v.getTag();
		// A tap on the tab that is already selected does nothing.
		if (activity.selectedIndex != ix) {
			previousIndex = activity.selectedIndex;
			activity.selectedIndex = ix;
			v.setBackgroundResource(R.drawable.banner_item_checked_bg);
			activity.bannerContainer.getChildAt(previousIndex).setBackgroundDrawable(null);
			((TextView) activity.bannerContainer.getChildAt(previousIndex))
					.setTextColor(activity.getResources().getColor(
							R.color.banner_item_normal));
			((TextView) activity.bannerContainer.getChildAt(previousIndex))
					.setBackgroundResource(R.drawable.banner_item_normal_bg);
			((TextView) activity.bannerContainer.getChildAt(activity.selectedIndex))
					.setTextColor(activity.getResources().getColor(
							R.color.banner_item_checked));

			// Runs after selectedIndex is updated, so the reload uses the new category.
			activity.refreshCurrent();
		}
	}
}
