/*
 * Opens the gallery screen for the tapped picture, passing that item's cid as the "cid" extra.
 */
package com.jalrirex.magonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 美图列表项点击监听事件处理器类
 */
class PicItemClickListener implements AdapterView.OnItemClickListener {

	final MainPicActivity activity;

	PicItemClickListener(MainPicActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity.context,
				PicsWatchGalleryActivity.class);
		// position is used directly as an index into picItems, so the list must show picItems in
		// the same order.
		intent.putExtra("cid", activity.picItems.get(position).getCid());
		activity.startActivity(intent);
	}
}
