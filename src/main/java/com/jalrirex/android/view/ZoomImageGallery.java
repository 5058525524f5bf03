/*
 * Gallery that shares drags between paging and panning a zoomed ZoomImageView: when the selected
 * image is larger than the screen, drags pan it until an edge is reached, after which the gallery
 * itself scrolls. Fling handling is switched off, and lifting the finger snaps the image back
 * inside its view. Pinch zoom comes from a GalleryTouchListener, which only the two-argument
 * constructor attaches.
 */
package com.jalrirex.android.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.jalrirex.magonline.sdjy.app.MainActivity;

public class ZoomImageGallery extends Gallery{
	
	public ZoomImageGallery(Context context) {
		super(context);
	}
	
	public ZoomImageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(new GalleryTouchListener(this));
	}

	public ZoomImageGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	ZoomImageView currentImage;
	/**
	 * Returning false without calling super skips Gallery's own fling.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		
		return false;
	}
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		View view = (View) getSelectedView();
		if(view instanceof ZoomImageView){
			currentImage = (ZoomImageView) view;
			Matrix m = currentImage.getImageMatrix();
			float[] values = new float[9];
			m.getValues(values);
			float width = currentImage.getScale()*currentImage.getDrawableWidth();
			float height = currentImage.getScale()*currentImage.getDrawableHeight();
			
			if((int)width<=MainActivity.screenWidth && (int)height<=MainActivity.screenHeight){
				super.onScroll(e1, e2, distanceX, distanceY);
			}else{
				// values[2] is the x translation; e.g. screen 1080, scaled width 2000, translation
				// -500 puts the right edge at 1500, so a leftward drag pans the image instead of
				// paging.
				float translateX = values[2];
				float mWidth = width+translateX;
				if(distanceX>0){
					if(mWidth<MainActivity.screenWidth){
						super.onScroll(e1, e2, distanceX, distanceY);
					}else{
						currentImage.translateImage(-distanceX, -distanceY);
					}
				}else if(distanceX<0){
					if(translateX>0){
						super.onScroll(e1, e2, distanceX, distanceY);
					}else{
						currentImage.translateImage(-distanceX, -distanceY);
					}
				}
			}
		}else{
			super.onScroll(e1, e2, distanceX, distanceY);
		}
		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				View view = (View) getSelectedView();
				if(view instanceof ZoomImageView){
					currentImage = (ZoomImageView) view;
					// Snaps at once so the image is back in bounds before Gallery handles the
					// release.
					currentImage.snapToBounds(true);
				}
				break;
		}
		return super.onTouchEvent(event);
	}
}
