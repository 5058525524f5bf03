/*
 * Opens ConDetailActivity for a tapped article row and passes the article's cid and the selected
 * category's title as catName.
 */
package com.jalrirex.magonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class DetailItemClickListener implements AdapterView.OnItemClickListener {
	final JumpReadActivity activity;
	DetailItemClickListener(JumpReadActivity jumpReadActivity) {
		activity=jumpReadActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		Intent intent = new Intent(activity.context, ConDetailActivity.class);
		Bundle bundle = new Bundle();
		// position indexes activity.items, so the rows behind the adapter must be in the same
		// order as items.
		bundle.putString("cid", activity.items.get(position).getCid());
		bundle.putString("catName", activity.cats.get(activity.catIndex)
				.getTitle());
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
