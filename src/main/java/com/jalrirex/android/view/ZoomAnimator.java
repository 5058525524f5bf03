/*
 * Steps a ScaleableImageView's scale linearly toward a target over duration milliseconds, keeping
 * the focus point fixed and re-posting itself each frame until time runs out.
 */
package com.jalrirex.android.view;

/**
 * Runnable that animates the zooming of an image
 * 
 */
class ZoomAnimator implements Runnable {

	/**
	 * 缩放的view
	 */
	final ScaleableImageView view;
	/**
	 * 缩放时长
	 */
	private final float duration;
	

	/**
	 * 开始缩放的时间
	 */
	private final long startTime;

	/**
	 * 初始化的缩放比例
	 */
	private final float startScale;

	/**
	 * 缩放的进度（或速度）
	 */
	private final float scaleSpeed;
	
	/**
	 * 缩放的焦点
	 */
	private final float focusX;
	
	private final float focusY;

	ZoomAnimator(ScaleableImageView scalableImageView, float duration, long time,
			float scale, float speed, float fx, float fy) {
		this.view = scalableImageView;
		this.duration = duration;
		this.startTime = time;
		this.startScale = scale;
		this.scaleSpeed = speed;
		this.focusX = fx;
		this.focusY = fy;
	}

	@Override
	public void run() {
		// Capping elapsed time at duration makes the last frame land on the target: start 1.0,
		// speed 1/300 per ms, duration 300 gives 1.5 at 150 ms and 2.0 at the end.
		long now = System.currentTimeMillis();

		// 缩放进度（0<t<duration）
		float t = Math.min(duration, now - startTime);

		// 缩放后的比例
		float targetScale = startScale + (scaleSpeed * t);

		view.zoomTo(targetScale, focusX, focusY);
		view.clampToBounds();
		view.setImageMatrix(view.imageMatrix);

		// Clearing animating lets double taps and gesture-end snapping work again.
		if (t < duration) {
			// animation ongoing
			view.post(this);
		} else {
			// 缩放结束
			view.animating = false;
		}
	}
}
