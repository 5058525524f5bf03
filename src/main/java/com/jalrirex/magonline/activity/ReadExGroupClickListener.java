/*
 * Turns a tap on a group header into opening the content list screen for that group, with the
 * group position as "nowPos" and firstList as "catList".
 */
package com.jalrirex.magonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

class ReadExGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final MainReadExListActivity activity;

	ReadExGroupClickListener(MainReadExListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View view,
			int groupPosition, long id) {
		Intent intent = new Intent(activity.context, ConListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("nowPos", groupPosition);
		bundle.putSerializable("catList", activity.expandableModel.firstList);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// Returning true consumes the click, so the group does not expand or collapse when tapped.
		return true;
	}
}
