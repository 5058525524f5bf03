/*
 * Tests the read screens: the read tab in its expandable and plain forms, the category list with
 * its category popup, the jump list and the jump read screen. The paged lists load 15 articles
 * first and keep their load-more footer when a load fails offline. The next click then loads four
 * more and removes the footer. loadsPastTheEndShowNothingAndFailedLoadsToast covers an empty page,
 * a load error and an offline open. tap idles the main looper after a click so that started
 * activities are queued.
 */
package com.jalrirex.magonline.activity;

import static com.jalrirex.magonline.TestHost.open;
import static com.jalrirex.magonline.TestHost.started;
import static com.jalrirex.magonline.TestHost.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.magonline.TestHost;
import com.jalrirex.magonline.model.CategoryItem;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadScreensTest {

	/**
	 * A null view is enough for performItemClick to call the item click listener at that position.
	 */
	static void tap(AdapterView<?> list, int position) {
		list.performItemClick(null, position, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertTabs(LinearLayout tabs, String... titles) {
		assertEquals(titles.length, tabs.getChildCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
		}
	}

	static void assertOpened(Class<?> screen, String cid, String catName) {
		Intent intent = started();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(cid, intent.getStringExtra("cid"));
		assertEquals(catName, intent.getStringExtra("catName"));
	}

	static ArrayList<CategoryItem> categories(Intent intent) {
		// Unchecked cast, because the category list travels as a Serializable extra.
		return (ArrayList<CategoryItem>) intent.getSerializableExtra("catList");
	}

	@Test
	public void readTabPagesArticlesAndShowsTheGroupsOfACategoryWithChildren() {
		MainReadExListActivity read = open(MainReadExListActivity.class);
		waitFor(() -> read.contentAdapter != null);
		assertTabs(read.bannerContainer, "时政要闻", "专题阅读", "美图欣赏");
		assertEquals(15, read.contentAdapter.getCount());
		assertEquals(1, read.contentListView.getFooterViewsCount());
		// An offline footer click fails and leaves pageNumber at 1; the next click loads page 2,
		// 15 + 4 = 19 rows, and removes the footer.
		TestHost.offline(() -> read.moreFooterView.performClick());
		assertEquals(1, read.pageNumber);
		read.moreFooterView.performClick();
		waitFor(() -> read.contentAdapter.getCount() == 19);
		assertEquals(0, read.contentListView.getFooterViewsCount());
		tap(read.contentListView, 0);
		assertOpened(ConDetailActivity.class, "101", "时政要闻");

		// The second tab holds categories with children, so it shows the expandable group list
		// instead of articles.
		read.bannerContainer.getChildAt(1).performClick();
		waitFor(() -> read.expandableAdapter != null);
		assertEquals(2, read.expandableAdapter.getGroupCount());
		assertEquals(2, read.expandableAdapter.getChildrenCount(0));
		tap(read.expandableListView, 0);
		Intent group = started();
		assertEquals(ConListActivity.class.getName(), group.getComponent().getClassName());
		assertEquals(0, group.getIntExtra("nowPos", -1));
		assertEquals("城市专题", categories(group).get(0).getTitle());
		// Position 2 opens article 120 of the first category.
		tap(read.expandableListView, 2);
		assertOpened(ConDetailActivity.class, "120", "城市专题");
	}

	@Test
	public void readScreenListsSubCategoriesThatOpenTheCategoryList() {
		MainReadActivity read = open(MainReadActivity.class);
		waitFor(() -> read.contentAdapter != null);
		assertTabs(read.bannerContainer, "时政要闻", "专题阅读", "美图欣赏");
		assertEquals(15, read.contentAdapter.getCount());
		TestHost.offline(() -> read.moreFooterView.performClick());
		read.moreFooterView.performClick();
		waitFor(() -> read.contentAdapter.getCount() == 19);
		read.bannerContainer.getChildAt(1).performClick();
		waitFor(() -> read.subCategoryAdapter != null);
		// In the plain read screen the second tab lists subcategories; tapping index 1 passes
		// nowPos 1 along with the full list.
		assertEquals(2, read.subCategoryAdapter.getCount());
		tap(read.subCategoryListView, 1);
		Intent list = started();
		assertEquals(ConListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(1, list.getIntExtra("nowPos", -1));
		assertEquals("文化专题", categories(list).get(1).getTitle());
	}

	static CategoryItem category(String code, String title) {
		CategoryItem item = new CategoryItem();
		item.code = code;
		item.title = title;
		return item;
	}

	@Test
	public void categoryListPagesAndItsTitleSwitchesCategory() {
		ArrayList<CategoryItem> cats = new ArrayList<CategoryItem>();
		cats.add(category("38", "时政要闻"));
		cats.add(category("41", "城市专题"));
		ConListActivity list = open(ConListActivity.class,
				new Intent().putExtra("catList", cats).putExtra("nowPos", 0));
		waitFor(() -> list.adapter != null);
		assertEquals("时政要闻", list.titleView.getText().toString());
		assertEquals(15, list.adapter.getCount());
		TestHost.offline(() -> list.footerView.performClick());
		list.footerView.performClick();
		waitFor(() -> list.adapter.getCount() == 19);
		// After the second page the footer is gone.
		assertEquals(0, list.listView.getFooterViewsCount());

		// Tapping the title opens a popup that lists the intent's two categories. Choosing one
		// closes the popup, retitles the screen and reloads the articles, which gives 2 for
		// category 41.
		list.titleView.performClick();
		assertTrue(list.catPopup.isShowing());
		assertEquals(2, list.catListView.getAdapter().getCount());
		tap(list.catListView, 1);
		assertFalse(list.catPopup.isShowing());
		assertEquals("城市专题", list.titleView.getText().toString());
		waitFor(() -> list.adapter.getCount() == 2);
		tap(list.listView, 1);
		assertOpened(ConDetailActivity.class, "120", "城市专题");
		list.backView.performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void jumpListPagesTheArticlesOfItsCategory() {
		ActivityController<JumpConListActivity> controller = TestHost.start(JumpConListActivity.class,
				new Intent().putExtra("catId", "38").putExtra("catName", "时政要闻列表"));
		JumpConListActivity list = controller.get();
		waitFor(() -> list.adapter != null);
		assertEquals("时政要闻列表", list.titleView.getText().toString());
		assertEquals(15, list.adapter.getCount());
		assertEquals(1, list.listView.getFooterViewsCount());
		TestHost.offline(() -> list.footerView.performClick());
		list.footerView.performClick();
		waitFor(() -> list.adapter.getCount() == 19);
		assertEquals(0, list.listView.getFooterViewsCount());
		// Row 18 is the last of the 19 rows, from the second page.
		tap(list.listView, 18);
		assertOpened(ConDetailActivity.class, "137", "时政要闻列表");
		list.backView.performClick();
		assertTrue(list.isFinishing());
		// Destroying the screen shuts its executor down, so no further loads run.
		controller.pause().stop().destroy();
		assertTrue(list.executor.isShutdown());
	}

	static JumpConListActivity openList(String catId) throws Exception {
		JumpConListActivity list = open(JumpConListActivity.class,
				new Intent().putExtra("catId", catId).putExtra("catName", "?"));
		// Shutting the executor down and waiting for it ensures the first load finished before the
		// looper idles and the result is checked.
		list.executor.shutdown();
		assertTrue(list.executor.awaitTermination(20, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	@Test
	public void loadsPastTheEndShowNothingAndFailedLoadsToast() throws Exception {
		// Category 99 returns no data, which leaves no adapter and no toast.
		assertNull(openList("99").adapter);
		assertNull(ShadowToast.getTextOfLatestToast());
		// Id none makes the load fail with a generic error toast.
		assertNull(openList("none").adapter);
		assertEquals("未知异常", ShadowToast.getTextOfLatestToast());
		JumpConListActivity[] failed = new JumpConListActivity[1];
		// Opening the list offline makes the load fail, and the toast names IOException.
		TestHost.offline(() -> failed[0] = open(JumpConListActivity.class,
				new Intent().putExtra("catId", "38").putExtra("catName", "?")));
		assertNull(failed[0].adapter);
		assertEquals("IOException", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void jumpReadShowsSubCategoriesAsTabsWithArticlesOrCategories() {
		JumpReadActivity read = open(JumpReadActivity.class, new Intent().putExtra("catId", "39"));
		waitFor(() -> read.adapter != null);
		assertTabs(read.bannerContainer, "城市专题", "文化专题");
		assertEquals(2, read.adapter.getCount());
		// The jump read screen's article list holds two items and shows no load-more footer.
		assertEquals(0, read.conListView.getFooterViewsCount());
		tap(read.conListView, 0);
		assertOpened(ConDetailActivity.class, "119", "城市专题");

		read.bannerContainer.getChildAt(1).performClick();
		waitFor(() -> read.catAdapter != null);
		assertEquals(2, read.catAdapter.getCount());
		// The second tab lists categories; tapping one opens the category list with all of them
		// passed along.
		tap(read.catListView, 1);
		Intent list = started();
		assertEquals(ConListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("书画", categories(list).get(1).getTitle());
		read.backView.performClick();
		assertTrue(read.isFinishing());
	}
}
