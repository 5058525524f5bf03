/*
 * Switches MainActivity's tabs when a bottom radio button is checked. Each button id maps to a tag
 * that MainActivity.onCreate registered, and only the home button also resets currentTab to 0.
 */
package com.jalrirex.magonline.sdjy.app;

import android.widget.RadioGroup;

 class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final MainActivity activity;

   CheckedChangeListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.radio_home:
			activity.tabHost.setCurrentTabByTag("home");
			activity.currentTab = 0;
			break;
		case R.id.radio_read:
			activity.tabHost.setCurrentTabByTag("read");
			break;
		case R.id.radio_pic:
			activity.tabHost.setCurrentTabByTag("pic");
			break;
		case R.id.radio_more:
			activity.tabHost.setCurrentTabByTag("more");
			break;
		}

	}

}
