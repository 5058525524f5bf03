/*
 * Opens ConDetailActivity for the tapped row, passing the row's article id as "cid" and the
 * activity's single catName, because this list loads one fixed catId.
 */
package com.jalrirex.magonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalrirex.magonline.model.ArticleItem;

class JumpConListItemClickListener implements AdapterView.OnItemClickListener {
    final JumpConListActivity activity;

    JumpConListItemClickListener(JumpConListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity.context, ConDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cid", ((ArticleItem) this.activity.items.get(position)).id);
        bundle.putString("catName", this.activity.catName);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
