/*
 * Tests the home screen: the rotating banner and its dots, and how a tapped row or banner page is
 * routed by its jump type. It also covers row image loading, and app rows that either launch the
 * app or offer a download. openHome waits for both adapters because the lists load in the
 * background. jump calls the static jumpByType directly with a one-item list and returns the
 * Intent it started, or null.
 */
package com.jalrirex.magonline.activity;

import static com.jalrirex.magonline.TestHost.dialog;
import static com.jalrirex.magonline.TestHost.open;
import static com.jalrirex.magonline.TestHost.started;
import static com.jalrirex.magonline.TestHost.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.jalrirex.magonline.TestHost;
import com.jalrirex.magonline.model.ArticleItem;
import com.jalrirex.magonline.model.CaptionPair;
import com.jalrirex.magonline.sdjy.app.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainHomeActivityTest {

	static MainHomeActivity openHome() {
		MainHomeActivity home = open(MainHomeActivity.class);
		// Each adapter is set only when its background load finishes, so the test waits for both
		// before touching the list or the banner.
		waitFor(() -> home.listAdapter != null && home.topPagerAdapter != null);
		return home;
	}

	static int shownResource(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** Taps row n of the home list; row 0 is the banner. */
	static void tapRow(MainHomeActivity home, int n) {
		// With a null view, performItemClick still calls the list's item click listener at
		// position n; idling then runs anything posted to the main looper.
		home.listView.performItemClick(null, n, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bannerAdvancesEveryFourSecondsAndARowTapJumpsByItsType() {
		MainHomeActivity home = openHome();
		assertEquals(3, home.dotContainer.getChildCount());
		assertEquals("封面故事：城市的早晨", home.titleView.getText().toString());
		// Four seconds of looper time fire the banner timer once: page 1 becomes current, its
		// title shows, and its dot takes the focused drawable while dot 0 goes back to normal.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertEquals(1, home.topViewPager.getCurrentItem());
		assertEquals("图集：春日", home.titleView.getText().toString());
		assertEquals(R.drawable.dot_focused, shadowOf(home.dotContainer.getChildAt(1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.dot_normal, shadowOf(home.dotContainer.getChildAt(0).getBackground()).getCreatedFromResId());

		assertEquals(8, home.listAdapter.getCount());
		tapRow(home, 0);
		assertNull(started());
		// Row 2 is the second list item, because row 0 is the banner; its jump opens the category
		// list for id 38.
		tapRow(home, 2);
		Intent list = started();
		assertEquals(JumpConListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("38", list.getStringExtra("catId"));
		assertEquals("时政要闻列表", list.getStringExtra("catName"));

		home.topViewPager.getChildAt(0).performClick();
		assertEquals(PicsWatchActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void leavingHomeStopsTheBannerTimer() {
		ActivityController<MainHomeActivity> controller = TestHost.start(MainHomeActivity.class, new Intent());
		MainHomeActivity home = controller.get();
		// Message what 88 is the banner's pending advance; destroying the activity must remove it,
		// so no advance stays queued once the screen is gone.
		waitFor(() -> home.handler.hasMessages(88));
		controller.pause().stop().destroy();
		assertFalse(home.handler.hasMessages(88));
	}

	@Test
	public void rowPicturesShowTheDefaultUntilLoadedAndOnFailure() {
		MainHomeActivity home = openHome();
		// Replacing the first two items with bare ones and giving them chosen thumbs lets the test
		// decide which image loads and which one fails.
		home.listItems.set(0, item("", ""));
		home.listItems.set(1, item("", ""));
		((ArticleItem) home.listItems.get(0)).thumb = "http://media.example/files/logo_news.png";
		((ArticleItem) home.listItems.get(1)).thumb = "http://media.example/files/missing.png";
		ImageView loaded = (ImageView) home.listAdapter.getView(0, null, home.listView).findViewById(R.id.itemIv);
		ImageView failed = (ImageView) home.listAdapter.getView(1, null, home.listView).findViewById(R.id.itemIv);
		assertEquals(R.drawable.default_list_img, shownResource(loaded));
		assertEquals(R.drawable.default_list_img, shownResource(failed));
		// Only the row whose picture exists changes; the missing picture's row keeps the default
		// after its load fails.
		waitFor(() -> shownResource(loaded) != R.drawable.default_list_img);
		assertEquals(R.drawable.default_list_img, shownResource(failed));
	}

	static ArticleItem item(String type, String value) {
		ArticleItem item = new ArticleItem();
		item.id = "101";
		item.title = "标题";
		item.jumpType = type;
		item.jumpValue = value;
		return item;
	}

	static Intent jump(Context context, String type, String value) {
		// jumpByType takes a list and an index, so a one-item list at index 0 tests a single type
		// and value pair.
		MainHomeActivity.jumpByType(context, new ArrayList<ArticleItem>(Arrays.asList(item(type, value))), 0);
		shadowOf(Looper.getMainLooper()).idle();
		return started();
	}

	@Test
	public void typesZeroToFiveOpenTheirScreens() {
		Context context = open(AboutActivity.class);
		// An empty type and type 0 both open the article detail, with the item's id and the home
		// recommendation category name.
		for (String type : new String[] { "", "0" }) {
			Intent article = jump(context, type, "");
			assertEquals(ConDetailActivity.class.getName(), article.getComponent().getClassName());
			assertEquals("101", article.getStringExtra("cid"));
			assertEquals("首页推荐", article.getStringExtra("catName"));
		}
		Intent read = jump(context, "2", "39");
		assertEquals(JumpReadActivity.class.getName(), read.getComponent().getClassName());
		assertEquals("39", read.getStringExtra("catId"));
		Intent pics = jump(context, "3", "125");
		assertEquals(PicsWatchActivity.class.getName(), pics.getComponent().getClassName());
		assertEquals("125", pics.getStringExtra("cid"));
		// Type 4 opens its value as an ACTION_VIEW Intent for a browser rather than an app screen.
		Intent browser = jump(context, "4", "http://portal.example/list-34-1.html");
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://portal.example/list-34-1.html", browser.getDataString());
		// Type 5 wraps the video URL in a CaptionPair, with the URL as the caption and a fixed
		// video subtitle.
		Intent video = jump(context, "5", "http://media.example/files/clip.mp4");
		assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
		CaptionPair pair = (CaptionPair) video.getSerializableExtra("video");
		assertEquals("http://media.example/files/clip.mp4", pair.getCaption());
		assertEquals("先锋视频", pair.getSubtitle());
	}

	@Test
	public void unknownTypeAndEmptyValueOnlyToast() {
		Context context = open(AboutActivity.class);
		// Unknown type 9 starts nothing and only shows a toast.
		assertNull(jump(context, "9", "x"));
		assertEquals("未知跳转类型!", ShadowToast.getTextOfLatestToast());
		// Type 1 with an empty value is refused with a data-error toast.
		assertNull(jump(context, "1", ""));
		assertEquals("跳转数据错误,无法跳转!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void appRowsLaunchAnInstalledAppOrOfferItsDownload() {
		TestHost.install("com.example.weather");
		MainHomeActivity home = openHome();
		// Row 7 is the installed weather app, so its launcher activity starts directly.
		tapRow(home, 7);
		Intent launch = started();
		assertEquals("com.example.weather", launch.getComponent().getPackageName());

		// Row 8's app is not installed, so a confirm dialog asks first; its positive button opens
		// the recommended-app screen.
		tapRow(home, 8);
		assertNull(started());
		AlertDialog offer = dialog();
		assertEquals("确定进入下载界面?", shadowOf(offer).getTitle());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(RecoApkActivity.class.getName(), started().getComponent().getClassName());

		ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the tap only shows a toast and no new dialog appears, so the
		// latest dialog is still the earlier offer.
		shadowOf(network).setActiveNetworkInfo(null);
		tapRow(home, 8);
		assertEquals("网络未连接，无法访问", ShadowToast.getTextOfLatestToast());
		assertSame(offer, dialog());
	}
}
