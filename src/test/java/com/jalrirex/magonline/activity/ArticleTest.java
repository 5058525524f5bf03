/*
 * Tests the article screen, the full-screen image zoom and the gallery zoom view under
 * Robolectric, against the article and image data the test host serves. openArticle waits until
 * the title is filled, because the detail loads off the main thread. The zoom tests read the scale
 * out of the image matrix to check each gesture.
 */
package com.jalrirex.magonline.activity;

import static com.jalrirex.magonline.TestHost.open;
import static com.jalrirex.magonline.TestHost.started;
import static com.jalrirex.magonline.TestHost.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.jalrirex.android.view.ScaleableImageView;
import com.jalrirex.android.view.ZoomImageView;
import com.jalrirex.magonline.model.CaptionPair;
import com.jalrirex.magonline.model.ContextHolder;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

	static ConDetailActivity openArticle(String cid) {
		ConDetailActivity article = open(ConDetailActivity.class,
				new Intent().putExtra("cid", cid).putExtra("catName", "城市专题"));
		// An empty title means the background load has not reached the main thread yet; waitFor
		// idles the looper between checks.
		waitFor(() -> article.titleView.getText().length() > 0);
		return article;
	}

	@Test
	public void articleShowsItsBodyAndATappedImageOpensTheZoomView() throws Exception {
		ConDetailActivity article = openArticle("120");
		assertEquals("城市专题", article.catView.getText().toString());
		assertEquals("老街新生", article.titleView.getText().toString());
		assertEquals(View.GONE, article.videoLayout.getVisibility());
		// The body is loaded as HTML data with a base URL, so the test reads that call's data to
		// find the image tag and the tap script that calls the jso bridge.
		String page = shadowOf(article.webView).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("<img src=\"http://media.example/files/photo_street.png\""));
		assertTrue(page.contains("jso.toViewImg(a)"));

		ContextHolder jso = (ContextHolder) shadowOf(article.webView).getJavascriptInterface("jso");
		// Without @JavascriptInterface, page script cannot reach the method on recent Android
		// versions.
		assertTrue(ContextHolder.class.getMethod("toViewImg", String.class).isAnnotationPresent(JavascriptInterface.class));
		jso.toViewImg("http://media.example/files/photo_street.png");
		Intent zoom = started();
		assertEquals(ScaleImageViewActivity.class.getName(), zoom.getComponent().getClassName());
		assertEquals("http://media.example/files/photo_street.png", zoom.getStringExtra("imgUrl"));
	}

	@Test
	public void videoArticleShowsItsThumbnailThatOpensThePlayer() {
		ConDetailActivity article = openArticle("137");
		assertEquals(View.VISIBLE, article.videoLayout.getVisibility());
		assertEquals(View.VISIBLE, article.playImage.getVisibility());
		article.videoLayout.performClick();
		Intent video = started();
		assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("http://media.example/files/clip.mp4", ((CaptionPair) video.getSerializableExtra("video")).getCaption());

		// Cid none gives a failed load. Once its progress dialog closes, the video area has no
		// video to open, so a click starts nothing.
		ConDetailActivity failed = open(ConDetailActivity.class, new Intent().putExtra("cid", "none"));
		waitFor(() -> !failed.progressDialog.isShowing());
		failed.videoLayout.performClick();
		assertNull(started());
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static float scaleOf(android.widget.ImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		// MSCALE_X is the horizontal scale factor of the image matrix.
		return values[Matrix.MSCALE_X];
	}

	@Test
	public void zoomViewShowsTheImageDoubleTapZoomsAndASingleTapCloses() {
		ScaleImageViewActivity zoom = open(ScaleImageViewActivity.class,
				new Intent().putExtra("imgUrl", "http://media.example/files/photo_1.png"));
		ScaleableImageView view = zoom.imageView;
		waitFor(() -> view.getDrawable() != null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1f, scaleOf(view), 0.001f);
		// Fill scale for a 200 by 150 picture in the view: the smaller of the width ratio and the
		// height ratio.
		float fill = Math.min(view.getWidth() / 200f, view.getHeight() / 150f);
		MotionEvent center = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() / 2, view.getHeight() / 2, 0);
		assertTrue(view.onDoubleTap(center));
		// The zoom animates over several frames, so the test waits for the target scale instead of
		// checking right away.
		waitFor(() -> Math.abs(scaleOf(view) - fill) < 0.001f);
		assertTrue(view.onDoubleTap(center));
		waitFor(() -> Math.abs(scaleOf(view) - 1f) < 0.001f);

		touch(view, MotionEvent.ACTION_DOWN, 50, 50);
		touch(view, MotionEvent.ACTION_UP, 50, 50);
		// A single tap is confirmed only after the double-tap timeout, so the test idles for 400
		// ms before checking that the screen finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue(zoom.isFinishing());
	}

	@Test
	public void galleryImageZoomStaysBetweenTheFitAndFiveAndAHalfTimesIt() {
		ZoomImageView view = new ZoomImageView(RuntimeEnvironment.getApplication());
		view.setImageBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
		view.layout(0, 0, 100, 100);
		// A 400 by 200 bitmap fit into 100 by 100 gives min(100/400, 100/200) = 0.25.
		assertEquals(0.25f, view.getScale(), 0.001f);
		view.zoomTo(10f, 50, 50);
		// A zoom to 10 is capped at 5.5 times the fit, 0.25 * 5.5 = 1.375; a zoom to 0.01 is
		// raised back to the fit of 0.25.
		assertEquals(1.375f, view.getScale(), 0.001f);
		view.zoomTo(0.01f, 50, 50);
		assertEquals(0.25f, view.getScale(), 0.001f);
	}
}
