/*
 * Keeps the home banner's dot indicator in step with the selected page. On each selection it
 * stores the index on the activity and asks the activity to update the indicator. It then resets
 * the previously selected dot and remembers the new index.
 */
package com.jalrirex.magonline.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalrirex.magonline.sdjy.app.R;

class HomeBannerPageListener implements ViewPager.OnPageChangeListener {
	final MainHomeActivity activity;	
	HomeBannerPageListener(MainHomeActivity activity) {
		this.activity = activity;	
		currentPage = 0;
	}
	private int currentPage = 0;
	//正在滑动
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	
		
	}
	//页面滑动后选中
	@Override
	public void onPageSelected(int index) {
		activity.currentIndex = index;
		activity.updateIndicator(index);
		((View) activity.dotViews.get(currentPage)).setBackgroundResource(R.drawable.dot_normal);
		currentPage = index;
	}
	//滑动状态改变
	@Override
	public void onPageScrollStateChanged(int arg0) {

		
	}
}
