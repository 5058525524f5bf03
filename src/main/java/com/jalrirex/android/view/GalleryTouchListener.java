/*
 * Pinch-zooms the gallery's selected ZoomImageView: a press records its scale, the first
 * two-finger move records the finger gap, and each later move scales by the gap ratio about the
 * fingers' midpoint.
 */
package com.jalrirex.android.view;

import android.view.MotionEvent;
import android.view.View;

class GalleryTouchListener implements View.OnTouchListener {
	final ZoomImageGallery gallery;
	GalleryTouchListener(ZoomImageGallery gallery){
		this.gallery= gallery;
	}
	float baseDistance;
	float startScale;
	
	public boolean onTouch(View v, final MotionEvent event) {
		View view = gallery.getSelectedView();
		if(view instanceof ZoomImageView){
			gallery.currentImage = (ZoomImageView) view;
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				baseDistance = 0;
				startScale = gallery.currentImage.getScale();
			}
			if(event.getAction()==MotionEvent.ACTION_MOVE){
				if(event.getPointerCount()==2){
					float x = event.getX(0)-event.getX(1);
					float y = event.getY(0)-event.getY(1);
					float distance = (float) Math.sqrt(x*x+y*y);
					if(baseDistance==0){
						baseDistance = distance;
					}else{
						float scale = distance/baseDistance;
						// 两指的中点
						float scalex = (x+event.getX(1)*2)/2;
						float scaley = (y+event.getY(1)*2)/2;
						gallery.currentImage.zoomTo(scale*startScale, scalex, scaley);
					}
					
				}
			}
		}
		// Returning false lets the gallery still scroll with the same event.
		return false;
	}

}
