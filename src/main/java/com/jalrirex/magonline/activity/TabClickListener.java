/*
 * Switches the selected category tab. It reads the tapped tab's index from its tag, restyles the
 * old and new tabs in bannerContainer, then reloads the current category.
 */
package com.jalrirex.magonline.activity;

import android.view.View;
import android.widget.TextView;

import com.jalrirex.magonline.sdjy.app.R;

class TabClickListener implements View.OnClickListener {
	final JumpReadActivity activity;
	/**
	 * Index of the tab that was selected before the last switch; it starts at 0.
	 */
	int previousIndex=0;
	TabClickListener(JumpReadActivity jumpReadActivity) {
		activity=jumpReadActivity;
	}
	@Override
	public void onClick(View arg0) {
		// Each tab's tag must hold its Integer position in bannerContainer, or the cast or child
		// lookup fails.
		int index = (Integer) arg0.getTag();
		// Tapping the tab that is already selected does nothing and starts no reload.
		if (activity.catIndex == index) {
		} else {
			previousIndex = activity.catIndex;
			activity.catIndex = index;
			arg0.setBackgroundResource(R.drawable.banner_item_checked_bg);
			activity.bannerContainer.getChildAt(previousIndex).setBackgroundDrawable(null);
			((TextView) activity.bannerContainer.getChildAt(previousIndex))
					.setTextColor(activity.getResources().getColor(
							R.color.banner_item_normal));
			((TextView) activity.bannerContainer.getChildAt(previousIndex)).setBackgroundResource(R.drawable.banner_item_normal_bg);
			((TextView) activity.bannerContainer.getChildAt(activity.catIndex))
			.setTextColor(activity.getResources().getColor(
					R.color.banner_item_checked));
			// catIndex is set before this call, so the load uses the new category.
			activity.loadCurrent();
		}
	}
}
