/*
 * Shows a static about screen with no title bar, and wires its back text view to a listener that
 * is given this activity.
 */
package com.jalrirex.magonline.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalrirex.magonline.sdjy.app.R;

public class AboutActivity extends Activity {
	
	Context context;

	//关闭
	TextView backView;
	//关闭事件
	View.OnClickListener backClickListener = new AboutBackListener(this);
	
	void initViews(){
		
		context = this;
		backView = (TextView)findViewById(R.id.backTv);
		backView.setOnClickListener(backClickListener);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView, because window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.about_activity);
		
		initViews();
	}

}
