/*
 * Shows the More screen as three clickable rows in a full-screen window with no title bar. All
 * three rows share one click listener that gets this activity, and initViews also stores the
 * context that the back-key handler passes to the app's exit dialog.
 */
package com.jalrirex.magonline.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.jalrirex.magonline.sdjy.app.MainActivity;
import com.jalrirex.magonline.sdjy.app.R;

/**
 * 更多
 */
public class MainMoreActivity extends Activity {
	RelativeLayout recoRow;
	RelativeLayout checkUpdateRow;
	RelativeLayout aboutRow;
	Context context;
	
	// 设置点击监听器
	View.OnClickListener rowClickListener = new MainMoreClickListener(this);
	
	/**
	 * 初始化控件
	 */
	void initViews(){
		// The back-key handler uses context, so it must be set here.
		this.context = this;
		recoRow = (RelativeLayout) findViewById(R.id.recoRl);
		checkUpdateRow = (RelativeLayout) findViewById(R.id.checkUpdateRl);
		aboutRow = (RelativeLayout) findViewById(R.id.aboutRl);
		// 设置监听器
		recoRow.setOnClickListener(rowClickListener);
		checkUpdateRow.setOnClickListener(rowClickListener);
		aboutRow.setOnClickListener(rowClickListener);
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//取消标题显示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//取消状态显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main_more_activity);
		// 初始化界面控件
		initViews();
	}
	
	@Override
    protected void onDestroy() {
        System.out.println("MoreAct--->onDestroy");
        super.onDestroy();
    }

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event){  
        boolean result = false;
        // Back is consumed and shows the exit dialog; other keys keep the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            //返回键触发逻辑
        	MainActivity.showExitDialog(context);
            result = true;
        }else{
        	result = super.onKeyDown(keyCode, event);  
        }
        return result;
        
    } 
}
