/*
 * Handler that, for any message whatever its what or obj, opens MainActivity and finishes the
 * welcome activity so back does not return to it.
 */
package com.jalrirex.magonline.sdjy.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {

	final WelcomeActivity welcomeActivity;

	WelcomeHandler(WelcomeActivity activity) {
		this.welcomeActivity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		Intent i = new Intent(welcomeActivity, MainActivity.class);
		welcomeActivity.startActivity(i);
		welcomeActivity.finish();
	}
}
