/*
 * Asks the activity for the next picture page whenever the list is scrolled so that its last item
 * is on screen.
 */
package com.jalrirex.magonline.activity;

import android.widget.AbsListView;

class PicScrollListener implements AbsListView.OnScrollListener {

	final MainPicActivity activity;

	PicScrollListener(MainPicActivity activity) {
		this.activity = activity;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 当滑到底部时自动加载
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			activity.loadNextPage();
		}
	}
}
