package com.jalrirex.magonline.activity;

import android.view.View;
import android.widget.AdapterView;

class MainHomeItemClickListener implements AdapterView.OnItemClickListener {
	final MainHomeActivity activity;
	MainHomeItemClickListener(MainHomeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row 0 is the banner header, which has no item of its own. The row position is shifted
		// down by one before lookup, so row 1 opens listItems item 0.
		if (position < 1)
			return;
		MainHomeActivity.jumpByType(activity.context, activity.listItems, position - 1);
	}
}
