/*
 * VideoView that claims every touch event and does nothing with it, so VideoView's own touch
 * handling never runs.
 */
package com.jalrirex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.VideoView;

/**
 * 屏蔽所有触摸事件的播放器
 */
public class CommonVideoView extends VideoView {
		
	public CommonVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CommonVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommonVideoView(Context context) {
		super(context);
	}
	@Override
    public boolean onTouchEvent(MotionEvent ev){ 
        // Returning true without calling super ends each event here.
        return true; 
    }
 }
