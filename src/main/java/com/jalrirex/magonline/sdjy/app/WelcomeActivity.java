/*
 * Shows the welcome screen and, from onCreate, posts one empty message with what 0 to
 * WelcomeHandler, to be delivered 2000 ms later.
 */
package com.jalrirex.magonline.sdjy.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * 欢迎界面: after the delay WelcomeHandler opens MainActivity.
 */
public class WelcomeActivity extends Activity {
	static final long DELAY = 2000L;

	Handler handler = new WelcomeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler.sendEmptyMessageDelayed(0, DELAY);
	}
}
