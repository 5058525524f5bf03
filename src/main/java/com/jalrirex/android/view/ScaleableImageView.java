package com.jalrirex.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.Scroller;

/**
 * Extends ImageView to add pinch-zoom, double-tap zoom, and panning.
 */

public class ScaleableImageView extends ImageView implements
		GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener,
		ScaleGestureDetector.OnScaleGestureListener {

	/**
	 * Maps drawable coordinates to view coordinates; zoomTo, snapToBounds and computeScroll all
	 * rewrite it, and only setImageMatrix makes changes visible.
	 */
	protected Matrix imageMatrix;
	/**
	 * Must be set through setAct before a single tap is confirmed, since onSingleTapConfirmed
	 * finishes it.
	 */
	Activity activity;

	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleDetector;
	private Scroller scroller;

	private int imageWidth;
	private int imageHeight;

	private float minScale;
	/**
	 * Scale a double tap zooms to from minScale; a double tap at any larger scale returns to
	 * minScale.
	 */
	private float doubleTapScale;
	private float lastFocusX;
	private float lastFocusY;
	private float initialSizeRatio = 1.0f; // fit image to view, maintaining
											// aspect ratio

	private boolean needsInitialFit = true;

	private float[] matrixValues = new float[9];
	private float scale = 1.0f;
	/**
	 * True while a ZoomAnimator runs; blocks double-tap zooms and the snap on gesture end until
	 * the animation finishes.
	 */
	boolean animating = false;

	public ScaleableImageView(Context context) {
		super(context);
		initView(context);
	}

	public ScaleableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ScaleableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * If image has been panned beyond its bounds, or is smaller than its view,
	 * move it back so that it occupies as much of its view as possible.
	 */
	final void clampToBounds() {
		// Same rule as snapToBounds, but measured from the mapped image rectangle and applied as a
		// relative translation, so ZoomAnimator can call it each frame. Example: view 1000 wide,
		// image mapped to 600 wide at left 100, so dx = (1000 - 600) / 2 - 100 = 100.
		RectF r = new RectF(0, 0, imageWidth, imageHeight);
		imageMatrix.mapRect(r);
		float dx = 0;
		float dy = 0;
		float hvis = r.height();
		float ivis = r.width();
		int height = getHeight();
		if (hvis < height) {
			dy = (height - hvis) / 2 - r.top;
		} else if (r.top > 0) {
			dy = -r.top;
		} else if (r.bottom < height) {
			dy = getHeight() - r.bottom;
		}
		int width = getWidth();
		if (ivis < width) {
			dx = (width - ivis) / 2 - r.left;
		} else if (r.left > 0) {
			dx = -r.left;
		} else if (r.right < width) {
			dx = width - r.right;
		}
		imageMatrix.postTranslate(dx, dy);
	}

	/**
	 * Keep the specified focus point in fixed position
	 * 
	 * @param newScale
	 *            new scale factor
	 * @param focusX
	 *            focus point in view coordinates
	 * @param focusY
	 *            focus point in view coordinates
	 */
	final void zoomTo(float newScale, float focusX, float focusY) {
		// Scales by the ratio to the current scale, so the matrix's total scale becomes newScale.
		// Example: scale 2 to 3 applies 1.5 around the focus point. Assumes scale is never zero.
		imageMatrix.postScale(newScale / scale, newScale / scale, focusX,
				focusY);
		scale = newScale;
	}

	/**
	 * View-initialization. Creates gesture detectors, sets scale type.
	 * 
	 * @param context
	 *            The view's context
	 */
	private void initView(Context context) {

		setScaleType(ScaleType.MATRIX);
		imageMatrix = new Matrix();

		// Both detectors deliver callbacks to this view; the flag enables long-press detection.
		gestureDetector = new GestureDetector(context, this, null, true);
		scaleDetector = new ScaleGestureDetector(context, this);
		scroller = new Scroller(context);
	}

	/**
	 * Handle touch events.
	 * 
	 * @param event
	 *            the MotionEvent to handle
	 * @return true if the event was handled, false otherwise
	 */
	private boolean handleTouch(MotionEvent event) {
		boolean handled = false;
		// handle pinch-zoom
		if (event.getPointerCount() > 1) {
			// The scale detector only sees multi-touch events; single-finger drags go only to the
			// gesture detector.
			handled |= scaleDetector.onTouchEvent(event);
		}
		// handle gestures below
		handled |= gestureDetector.onTouchEvent(event);
		// handle gesture end, only if nothing above handled the event
		handled = handled || onTouchEnded(event);
		return handled;
	}

	/**
	 * If image has been panned beyond its bounds, or is smaller than its view,
	 * move it back so that it occupies as much of its view as possible.
	 * 
	 * @param immediate
	 *            {@code true} to move immediately, {@code false} to animate
	 * @return {@code true} if a translation was applied
	 */
	private boolean snapToBounds(boolean immediate) {
		// Reads the translation back from the matrix, assuming it holds only scale and
		// translation. The rebuilt matrix below keeps that form.
		imageMatrix.getValues(matrixValues);

		// final scaled width and height.
		int width = (int) (imageWidth * scale);
		int height = (int) (imageHeight * scale);
		int vwidth = getWidth();
		int vheight = getHeight();

		int fx = (int) matrixValues[Matrix.MTRANS_X]; // current x position
		int fy = (int) matrixValues[Matrix.MTRANS_Y]; // current y position

		// x and y destination, target
		int tx = fx;
		int ty = fy;

		if (width < vwidth) {
			// if width to snap is narrower than view
			tx = (vwidth - width) / 2; // snap to center horizontally
		} else if (fx > 0) {
			// if beyond left bound
			tx = 0; // snap to left bound
		} else if (fx + width < vwidth) {
			tx = -(width - vwidth);
		}
		if (height < vheight) {
			ty = (vheight - height) / 2;
		} else if (fy > 0) {
			ty = 0;
		} else if (fy + height < vheight) {
			ty = -(height - vheight);
		}
		if (tx != fx || ty != fy) {
			if (immediate) {
				imageMatrix.reset();
				imageMatrix.setScale(scale, scale);
				imageMatrix.postTranslate(tx, ty);
				setImageMatrix(imageMatrix);
			} else {
				// The animated path only starts the scroller; computeScroll applies each step over
				// the 500 ms.
				scroller.startScroll(fx, fy, tx - fx, ty - fy, 500);
			}
			postInvalidate();
			return true;
		}
		return false;
	}

	/**
	 * When a touch gesture ends (up or cancel) and no zoom animation is
	 * running, animates the image back into its bounds.
	 * 
	 * @return {@code true} if the gesture end was handled, {@code false}
	 *         otherwise
	 */
	private boolean onTouchEnded(MotionEvent event) {
		boolean finished = (event.getAction() == MotionEvent.ACTION_UP)
				|| event.getAction() == MotionEvent.ACTION_CANCEL;
		if (!animating && finished) {
			snapToBounds(false);
			return true;
		}
		return false;
	}

	/**
	 * Animate zooming of image
	 * 
	 * @param finalScale
	 *            scale when zooming completes
	 * @param focusX
	 *            focus x-coordinate at which zooming should be anchored
	 * @param focusY
	 *            focus y-coordinate at which zooming should be anchored
	 * @param duration
	 *            time taken to complete zoom
	 */
	protected void animateZoom(final float finalScale, float focusX,
			float focusY, final float duration) {
		// Linear zoom rate. Example: scale 1 to 2 over 300 ms is about 0.0033 per ms.
		final float incrementPerMs = (finalScale - this.scale) / duration;
		final float originalScale = this.scale;
		final long startTime = System.currentTimeMillis();
		animating = true;
		post(new ZoomAnimator(this, duration, startTime, originalScale,
				incrementPerMs, focusX, focusY));
	}

	@Override
	public void computeScroll() {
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

	@Override
	public boolean onDoubleTap(final MotionEvent e) {
		boolean consumed = false;
		// Stops a running fling so it does not fight the zoom animation.
		scroller.abortAnimation(); // in case of fling
		if (!animating) {
			// only zoom if event was in image bounds
			RectF r = new RectF(0, 0, imageWidth, imageHeight);

			imageMatrix.mapRect(r);
			// Taps outside the mapped image rectangle are ignored and not consumed.
			if (r.contains(e.getX(), e.getY())) {

				if (scale > minScale) {
					animateZoom(minScale, e.getX(), e.getY(), 300.0f);
					consumed = true;
				} else {
					animateZoom(doubleTapScale, e.getX(), e.getY(), 300.0f);
					consumed = true;
				}
			}
		}
		return consumed;
	}

	@Override
	public boolean onDoubleTapEvent(final MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDown(final MotionEvent e) {
		scroller.abortAnimation();
		return true; // always return true
	}

	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float velocityX, final float velocityY) {
		if (!snapToBounds(false)) {
			// fling only if image is in bounds. i.e. it's not out of bounds

			int fx = (int) matrixValues[Matrix.MTRANS_X]; // current x position
			int fy = (int) matrixValues[Matrix.MTRANS_Y]; // current y position

			// minimum positions the image may be flung to
			int width = (int) (imageWidth * scale);
			int height = (int) (imageHeight * scale);
			// Bounds keep the right or bottom edge from passing the view edge and the left or top
			// edge from passing 0.
			int minX = -(width - getWidth());
			int minY = -(height - getHeight());

			scroller.fling(fx, fy, (int) velocityX, (int) velocityY, minX, 0,
					minY, 0);
			postInvalidate();
			return true;
		}
		// Consumes the fling even when it only triggered a snap back.
		return true;
	}

	@Override
	public void onLongPress(final MotionEvent e) {
	}

	@Override
	public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
			final float dx, final float dy) {

		imageMatrix.postTranslate(-dx, -dy);
		setImageMatrix(imageMatrix);
		return true;
	}

	@Override
	public void onShowPress(final MotionEvent e) {
	}

	@Override
	public boolean onSingleTapConfirmed(final MotionEvent e) {
		activity.finish();
		return true;
	}

	@Override
	public boolean onSingleTapUp(final MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		return (handleTouch(event) ? true : super.onTouchEvent(event));
	}

	public void setAct(Activity act) {
		activity = act;
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {

		if (needsInitialFit) {
			Drawable drawable = getDrawable();
			if (drawable != null) {

				// Runs once per new drawable: setImageBitmap and setImageDrawable set
				// needsInitialFit again; without a drawable the fit waits for a later layout.
				imageMatrix.reset();
				scale = 1;
				minScale = 1;

				int width = r - l;
				int height = b - t;
				int maxWidth = (int) (width * initialSizeRatio);
				int maxHeight = (int) (height * initialSizeRatio);
				imageWidth = drawable.getIntrinsicWidth();
				imageHeight = drawable.getIntrinsicHeight();

				// fit image to maximum view size for initial view
				// (maintaining aspect ratio)
				if (imageWidth > maxWidth || imageHeight > maxHeight) {
					// Uses the smaller ratio so both sides fit. Example: view 1080x1920, image
					// 2160x1440, ratio 1: sx 0.5, sy 1.33, scale 0.5.
					float sx = maxWidth / (float) imageWidth;
					float sy = maxHeight / (float) imageHeight;
					scale = (sx < sy) ? sx : sy;
					minScale = scale;
					imageMatrix.setScale(scale, scale);
				}

				// determine zoom level to use on double tap
				if (imageWidth <= width && imageHeight <= height) {
					// double tap zoom is to maximize image with maintained
					// aspect ratio
					float sx = width / (float) imageWidth;
					float sy = height / (float) imageHeight;
					doubleTapScale = (sx < sy) ? sx : sy;
				} else {
					// An image larger than the view on either side double-taps to its natural
					// size.
					doubleTapScale = 1;
				}

				// move image to center of view
				imageMatrix.preTranslate(-imageWidth / 2, -imageHeight / 2);
				imageMatrix.postTranslate(width / 2, height / 2);

				setImageMatrix(imageMatrix);
				needsInitialFit = false;
			}
		}

		// A changed frame, such as after rotation, re-clamps the image at once without animation.
		if (super.setFrame(l, t, r, b)) {
			// if view size changes, i.e. on screen rotation
			snapToBounds(true);
			return true;
		}
		return false;
	}

	@Override
	public void setImageBitmap(final Bitmap bm) {
		super.setImageBitmap(bm);
		needsInitialFit = true;
		requestLayout();
	}

	/**
	 * If image is set, resets matrix to original position and requests new
	 * layout
	 */
	@Override
	public void setImageDrawable(final Drawable drawable) {
		super.setImageDrawable(drawable);
		needsInitialFit = true;
		requestLayout();
	}

	/**
	 * @param ratio
	 *            initial size of image, expressed as a ratio [0,1] relative to
	 *            the view
	 */
	public void setMaxInitialSize(float ratio) {
		// Takes effect only at the next initial fit, not on the image already shown.
		if (ratio < 0 || ratio > 1) {
			throw new IllegalArgumentException("initial size must be 0 ~ 1");
		}
		initialSizeRatio = ratio;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// get the matrix values
		imageMatrix.getValues(matrixValues);

		// new scale, rounded to two decimals
		float currentScale = (float) ((Math.round(scale * detector
				.getScaleFactor() * 100)) / 100.0);

		boolean changed;

		// gesture threshold
		if (Math.abs(currentScale - scale) > 0.01) {
			// set the scale
			float focusX = detector.getFocusX();
			float focusY = detector.getFocusY();

			zoomTo(currentScale, focusX, focusY);
			setImageMatrix(imageMatrix);
			lastFocusX = focusX;
			lastFocusY = focusY;
			changed = true;
		} else {
			// Returning false makes the scale detector keep accumulating the factor, so slow
			// pinches still add up.
			changed = false;
		}

		return changed;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true; // continue recognizing gesture
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		if (scale < minScale) {
			// Pinching below minScale is allowed during the gesture and undone here, anchored at
			// the last focus point.
			imageMatrix.postScale(minScale / scale, minScale / scale,
					lastFocusX, lastFocusY);
			scale = minScale;
			setImageMatrix(imageMatrix);
		}
	}
}
