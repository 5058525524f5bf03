/*
 * Tests the picture tab's grid and the two picture viewers, a gallery and a pager, against the
 * picture data the test host serves. Descriptions are checked through the HTML last loaded into
 * each viewer's WebView. A title tap toggles the visibility of that description.
 */
package com.jalrirex.magonline.activity;

import static com.jalrirex.magonline.TestHost.open;
import static com.jalrirex.magonline.TestHost.started;
import static com.jalrirex.magonline.TestHost.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrirex.magonline.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

	static String description(WebView view) {
		return shadowOf(view).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * The description shows at first, then two title clicks hide it and show it again.
	 */
	static void assertTitleTogglesDescription(TextView title, View description) {
		assertEquals(View.VISIBLE, description.getVisibility());
		title.performClick();
		assertEquals(View.GONE, description.getVisibility());
		title.performClick();
		assertEquals(View.VISIBLE, description.getVisibility());
	}

	@Test
	public void picTabLoadsTenAPageAndTheNextAtTheEnd() {
		MainPicActivity pics = open(MainPicActivity.class);
		waitFor(() -> pics.gridAdapter != null);
		assertEquals(10, pics.gridAdapter.getCount());
		assertFalse(pics.noMoreData);
		// Scrolling to the last cell while offline makes the next-page load fail, so pageNumber
		// stays 1; the same scroll online then loads page 2.
		TestHost.offline(() -> pics.gridView.setSelection(9));
		assertEquals(1, pics.pageNumber);
		pics.gridView.setSelection(9);
		// Page 2 adds only two pictures, 10 + 2 = 12, after which noMoreData is true.
		waitFor(() -> pics.gridAdapter.getCount() == 12);
		assertTrue(pics.noMoreData);
		assertEquals(2, pics.pageNumber);
		pics.gridView.performItemClick(null, 11, 0);
		Intent gallery = started();
		assertEquals(PicsWatchGalleryActivity.class.getName(), gallery.getComponent().getClassName());
		assertEquals("136", gallery.getStringExtra("cid"));
	}

	@Test
	public void galleryCountsAndDescribesTheSelectedPicture() {
		PicsWatchGalleryActivity gallery = open(PicsWatchGalleryActivity.class, new Intent().putExtra("cid", "125"));
		waitFor(() -> gallery.pageNumView.getText().length() > 0);
		assertEquals("图集第1组", gallery.titleView.getText().toString());
		// The counter reads the selected index plus one over the picture count: 1/3 at the start,
		// and 3/3 after selecting index 2.
		assertEquals("1/3", gallery.pageNumView.getText().toString());
		assertTrue(description(gallery.descView).contains("第1组第1张说明"));
		gallery.gallery.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3/3", gallery.pageNumView.getText().toString());
		assertTrue(description(gallery.descView).contains("第1组第3张说明"));
		assertTitleTogglesDescription(gallery.titleView, gallery.descView);
		View first = gallery.adapter.getView(0, null, gallery.gallery);
		// Given a convertView, getView returns that same view, so the gallery reuses its item
		// views.
		assertSame(first, gallery.adapter.getView(1, first, gallery.gallery));
		gallery.backView.performClick();
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void pagerCountsAndDescribesThePictureSwipedTo() {
		PicsWatchActivity pager = open(PicsWatchActivity.class, new Intent().putExtra("cid", "125"));
		waitFor(() -> pager.adapter != null);
		assertEquals("1/3", pager.pageNumView.getText().toString());
		// Swiping to item 1 shows 2/3 and the second picture's description.
		pager.viewPager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2/3", pager.pageNumView.getText().toString());
		assertTrue(description(pager.descView).contains("第1组第2张说明"));
		assertTitleTogglesDescription(pager.titleView, pager.descView);
		pager.backView.performClick();
		assertTrue(pager.isFinishing());
	}
}
