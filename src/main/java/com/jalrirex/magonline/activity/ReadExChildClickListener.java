package com.jalrirex.magonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

class ReadExChildClickListener implements ExpandableListView.OnChildClickListener {

	final MainReadExListActivity activity;

	ReadExChildClickListener(MainReadExListActivity activity) {
		this.activity = activity;
	}

	/**
	 * groupPosition indexes both firstList and secondList, so the two must keep the same
	 * group order; returning true consumes the click.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View view,
			int groupPosition, int childPosition, long id) {
		Intent intent = new Intent(activity.context, ConDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("cid", activity.expandableModel.secondList
				.get(groupPosition).get(childPosition).getCid());
		bundle.putString("catName", activity.expandableModel.firstList
				.get(groupPosition).getTitle());
		intent.putExtras(bundle);
		activity.startActivity(intent);
		return true;
	}
}
