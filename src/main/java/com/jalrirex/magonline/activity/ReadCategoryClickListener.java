/*
 * Opens the content list screen for a tapped sub-category, passing its position as "nowPos" and
 * the whole subCategoryList as "catList".
 */
package com.jalrirex.magonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ReadCategoryClickListener implements AdapterView.OnItemClickListener {

	final MainReadActivity activity;

	ReadCategoryClickListener(MainReadActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity.context, ConListActivity.class);
		Bundle bundle = new Bundle();
		// nowPos is the tapped position, so it indexes the catList sent with it.
		bundle.putInt("nowPos", position);
		bundle.putSerializable("catList", activity.subCategoryList);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
