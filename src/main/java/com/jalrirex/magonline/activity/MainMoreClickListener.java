/*
 * Routes taps on the "more" screen's rows. Each row either starts RecoApkActivity or
 * AboutActivity, or opens AppUrls.gblockListUrl with a view intent. Views with other ids are
 * ignored.
 */
package com.jalrirex.magonline.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalrirex.magonline.config.AppUrls;
import com.jalrirex.magonline.sdjy.app.R;

class MainMoreClickListener implements View.OnClickListener {
	final MainMoreActivity activity;
	MainMoreClickListener(MainMoreActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.recoRl:
			Intent intent = new Intent(activity.context, RecoApkActivity.class);//RecoApkActivity
			activity.startActivity(intent);
			break;
		case R.id.checkUpdateRl:
			Intent intent1 = new Intent();
			// A plain view action with a URI lets the system pick an app, such as a browser, to
			// open the address.
			intent1.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(AppUrls.gblockListUrl);
			intent1.setData(content_url);
			activity.startActivity(intent1);
			break;
		case R.id.aboutRl:
			Intent intent2 = new Intent(activity.context, AboutActivity.class);//跳转到AboutActivity
			activity.startActivity(intent2);
			break;
		}
	}
}
