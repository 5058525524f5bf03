/*
 * ImageView that draws its drawable through its own Matrix and tracks a scale factor, so callers
 * can zoom about a point, pan, and pull the image back inside the view. setFrame fits each new
 * drawable once and sets the zoom limits; zoomTo and translateImage change the matrix;
 * snapToBounds either rewrites it at once or starts the Scroller, which computeScroll turns into
 * per-frame translations. The scale field must match the matrix's scale, since zoom ratios and
 * snap targets are computed from it.
 */
package com.jalrirex.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Scroller;

public class ZoomImageView extends ImageView implements GestureDetector.OnGestureListener {

	protected Matrix imageMatrix;
	/**
	 * Lower zoom bound: 1, or the fit scale times minScaleRatio, set in setFrame.
	 */
	private float minScale;
	private float minScaleRatio = 1.0f;
	/**
	 * 2 for each new image unless the initial fit shrinks it; then it becomes 5.5 times the fit scale.
	 */
	private float maxScale = 2.0f;
	private float maxScaleRatio = 5.5f;
	private int drawableWidth;
	private int drawableHeight;
	private boolean needsInitialLayout = true;

	boolean interacting = false;
	
	private Scroller scroller;
	
	/**
	 * Matrix values right after the initial fit, captured in setFrame.
	 */
	protected float[] initialMatrixValues = new float[9];
	private float scale = 1.0f;
	private float initialSizeRatio = 1.0f; 
	private float[] matrixValues = new float[9];
	
	public ZoomImageView(Context context) {
		super(context);
		initView(context);
	}
	/**
	 * 平移移动图片
	 * @param distanceX 
	 * @param distanceY
	 */
	public void translateImage(float distanceX,float distanceY){
		imageMatrix.postTranslate(distanceX, distanceY);
		setImageMatrix(imageMatrix);
	}
	
	/**
	 * 按照设置的缩放比例缩放图片
	 * @param newScale 缩放倍数 注：newScale会被限制在最小缩放比例与最大缩放比例之间
	 * @param x X轴为中心点
	 * @param y Y轴为中心点
	 */
	public void zoomTo(float newScale,float x,float y){
		// Clamped into [minScale, maxScale]; the matrix is scaled by the ratio to the current
		// scale about (x, y), so that point stays put. E.g. scale 1, limits 1 to 2, request 3:
		// clamped to 2, post-scale 2x.
		if(newScale<minScale){
			newScale = minScale;
		}
		if(newScale>maxScale){
			newScale = maxScale;
		}
		/**
		 * 通过设置imageMatrix的比例值和中心点坐标缩放图片
		 */
		imageMatrix.postScale(newScale/scale, newScale/scale, x, y);
		scale = newScale;
		setImageMatrix(imageMatrix);
	}
	/**
	 * 初始化显示
	 * @param context
	 */
	void initView(Context context){
		/**
		 * 设置显示的形式(ImageView目前设置显示方式)
		 * 当前显示形式为矩阵方式
		 */
		setScaleType(ScaleType.MATRIX);
		/**
		 * 初始化matrix对象（可实现平移和缩放）
		 */
		imageMatrix = new Matrix();
		/**
		 * Scroller 滚动
		 */
		scroller = new Scroller(context, AnimationUtils.loadInterpolator(
				context, android.R.anim.decelerate_interpolator));
	}
	
	/**
	 * Per axis, an image smaller than the view is centred, otherwise a gap at either edge is
	 * closed. E.g. view 1080, scaled width 2000, x -1200: right edge at 800, so target x is -920.
	 * Returns true if a move was needed; the immediate path rebuilds the matrix from scale and
	 * target only.
	 */
	public boolean snapToBounds(boolean immediate) {
		imageMatrix.getValues(matrixValues);
		int width = (int) (drawableWidth * scale);
		int height = (int) (drawableHeight * scale);
		int vwidth = getWidth();
		int vheight = getHeight();
		int fx = (int) matrixValues[Matrix.MTRANS_X];
		int fy = (int) matrixValues[Matrix.MTRANS_Y];
		int tx = fx;
		int ty = fy;
		if (width < vwidth) 
			tx = (vwidth - width) / 2; 
		else if (fx > 0) tx = 0; 
		else if ((fx + width) < vwidth) tx = -(width - vwidth);
		if (height < vheight) ty = (vheight - height) / 2; 
		else if (fy > 0) ty = 0; 
		else if ((fy + height) < vheight) ty = -(height - vheight);

		if (tx != fx || ty != fy) {
			if (immediate) {
				imageMatrix.reset();
				imageMatrix.setScale(scale, scale);
				imageMatrix.postTranslate(tx, ty);
				setImageMatrix(imageMatrix);
			} else {
				scroller.startScroll(fx, fy, tx - fx, ty - fy, 500);
			}
			postInvalidate();
			return true;
		}
		return false;
	}
	@Override
	public void computeScroll() {
		// Runs while drawing; while the Scroller is active, each frame rebuilds the matrix at the
		// current offset and asks for another frame.
		if (scroller.computeScrollOffset()) {
			// scroller is still animating
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();

			imageMatrix.reset();
			imageMatrix.setScale(scale, scale);
			imageMatrix.postTranslate(x, y);
			setImageMatrix(imageMatrix);
			postInvalidate(); // keep going
		}
	}
	public int getDrawableHeight() {
		return drawableHeight;
	}
	public int getDrawableWidth() {
		return drawableWidth;
	}
	public float getScale() {
		return scale;
	}
	public boolean onDown(MotionEvent arg0) {
		return false;
	}
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
	public void onLongPress(MotionEvent e) {
	}
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
		imageMatrix.postTranslate(-dx, -dy);
		setImageMatrix(imageMatrix);
		return true;
	}
	public void onShowPress(MotionEvent e) {
	}
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	protected boolean setFrame(int l, int t, int r, int b) {
		if (needsInitialLayout) {
			Drawable drawable = getDrawable();
			if (drawable != null) {
				imageMatrix.reset();
				scale = 1;
				minScale = 1;
				maxScale = 2.0f;
				int width = r - l; 
				int height = b - t; 
				int maxWidth = (int) (width * initialSizeRatio);
				int maxHeight = (int) (height * initialSizeRatio);
				drawableWidth = drawable.getIntrinsicWidth();
				drawableHeight = drawable.getIntrinsicHeight();
				// Example: view 1080x1920, drawable 2160x1000: sx 0.5, sy 1.92, so scale 0.5,
				// minScale 0.5, maxScale 2.75.
				if (drawableWidth > maxWidth || drawableHeight > maxHeight) {
					float sx = maxWidth / (float) drawableWidth;
					float sy = maxHeight / (float) drawableHeight;
					scale = (sx < sy) ? sx : sy;
					minScale = scale * minScaleRatio;
					maxScale = scale * maxScaleRatio;
					imageMatrix.setScale(scale, scale);
				}
				// Moving the drawable's centre to the origin before scaling, then to the view
				// centre, centres it at any scale.
				imageMatrix.preTranslate(-drawableWidth / 2, -drawableHeight / 2);
				imageMatrix.postTranslate(width / 2, height / 2);
				imageMatrix.getValues(initialMatrixValues);
				setImageMatrix(imageMatrix);
				needsInitialLayout = false;
			}
		}
		return super.setFrame(l, t, r, b);
	}
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Forces the next setFrame to refit the new bitmap.
		needsInitialLayout = true;
		requestLayout();
	}
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		needsInitialLayout = true;
		requestLayout();
	}
}
