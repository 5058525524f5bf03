/*
 * Keeps the activity's currentIndex in step with the pager and refreshes the shown page on each
 * selection.
 */
package com.jalrirex.magonline.activity;

import android.support.v4.view.ViewPager;

class PicsWatchPageChangeListener implements ViewPager.OnPageChangeListener {

	final PicsWatchActivity activity;

	PicsWatchPageChangeListener(PicsWatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		// Set before showPage is called, so the index is already updated when that method runs.
		activity.currentIndex = index;
		activity.showPage();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
