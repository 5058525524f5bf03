/*
 * Opens ConListActivity when a catalog row is tapped, and passes the tapped position and the
 * activity's subCats list as extras.
 */
package com.jalrirex.magonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class CatalogItemClickListener implements AdapterView.OnItemClickListener {

	final JumpReadActivity activity;
	CatalogItemClickListener(JumpReadActivity jumpReadActivity) {
		activity=jumpReadActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		Intent intent = new Intent(activity.context, ConListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("nowPos", position);
		// The whole list goes as a Serializable extra beside nowPos, the tapped index into that
		// same list, so subCats must already be loaded when a row is tapped.
		bundle.putSerializable("catList", activity.subCats);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
