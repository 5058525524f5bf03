/*
 * Opens ConDetailActivity for the tapped row, passing the row's article id as "cid" and the title
 * of the currently selected category as "catName".
 */
package com.jalrirex.magonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.magonline.model.ArticleItem;
import com.jalrirex.magonline.model.CategoryItem;

class ConListItemClickListener implements AdapterView.OnItemClickListener {
    final ConListActivity activity;

    ConListItemClickListener(ConListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity.context, ConDetailActivity.class);
        Bundle bundle = new Bundle();
        // position indexes activity.items directly, so the adapter must show items in the same
        // order with no extra header rows.
        bundle.putString("cid", ((ArticleItem) this.activity.items.get(position)).id);
        bundle.putString("catName", ((CategoryItem) this.activity.catList.get(this.activity.currentPos)).getTitle());
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
