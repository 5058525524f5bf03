/*
 * Opens the detail screen for a tapped content item, passing its cid and the title of the selected
 * category.
 */
package com.jalrirex.magonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 内容列表项点击监听事件处理器类
 */
class ReadContentClickListener implements AdapterView.OnItemClickListener {

    final MainReadActivity activity;

    ReadContentClickListener(MainReadActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(activity.context, ConDetailActivity.class);
        Bundle bundle = new Bundle();
        // position indexes contentList directly.
        bundle.putString("cid", activity.contentList.get(position).getCid());
        // Reads selectedIndex at tap time, so the title is the one for the category selected when
        // the item is tapped.
        bundle.putString("catName", activity.categories.get(activity.selectedIndex)
                .getTitle());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
