/*
 * Prints what a launch shows rather than asserting anything. It idles the main looper through the
 * launcher's delay, follows the started Intent into MainActivity, and reports any update dialog
 * and the tab buttons. It then builds the current tab's activity itself from the Intent recorded
 * on its tab spec. Once that screen's list holds more than one row, it prints each banner page
 * title and each article row, then checks the read button to show which tab becomes current.
 */
package com.jalrirex.magonline.sdjy.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalrirex.magonline.TestHost;
import com.jalrirex.magonline.model.ArticleItem;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/**
 * Starts the app in Robolectric as a phone would: the launcher, its delay, MainActivity and the
 * home tab, against the stand-in servers; prints what the screens hold. Run it with
 * `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		StubServer.ensureStarted();
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Without idling for WelcomeActivity.DELAY ms the delayed start has not run, and
		// getNextStartedActivity gives null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.DELAY));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		System.out.println("WelcomeActivity opened " + next.getComponent().getShortClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		// The null check lets the run go on when no update dialog was shown.
		if (update != null) {
			System.out.println("Update dialog: " + shadowOf(update).getTitle() + " / "
					+ shadowOf(update).getMessage().toString().replace('\n', ' '));
		}
		TabHost tabHost = main.getTabHost();
		RadioGroup radios = (RadioGroup) main.findViewById(R.id.radiogroup);
		for (int i = 0; i < radios.getChildCount(); i++) {
			RadioButton radio = (RadioButton) radios.getChildAt(i);
			System.out.println("Tab button " + radio.getText() + (radio.isChecked() ? " (checked)" : ""));
		}
		System.out.println("Current tab: " + tabHost.getCurrentTabTag());

		// The host's part: open the current tab's activity from the Intent its tab recorded.
		Intent tabIntent = shadowOf(tabHost).getCurrentTabSpec() == null ? null
				: shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
		// Class.forName turns the recorded component name into the activity class; the Intent is
		// passed on so the screen sees the same extras.
		Activity home = Robolectric.buildActivity(
				Class.forName(tabIntent.getComponent().getClassName()).asSubclass(Activity.class), tabIntent)
				.setup().get();
		ListView list = (ListView) home.findViewById(R.id.listView);
		// Waits for the list to be filled from the server, taken as more than one row.
		TestHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		ViewPager banner = (ViewPager) home.findViewById(R.id.topViewPager);
		TextView bannerTitle = (TextView) home.findViewById(R.id.titleTv);
		// A banner with no adapter yet counts as no pages.
		int pages = banner.getAdapter() == null ? 0 : banner.getAdapter().getCount();
		for (int i = 0; i < pages; i++) {
			// Each page change is expected to update the shared title view, which is read right
			// after.
			banner.setCurrentItem(i);
			System.out.println("Banner " + (i + 1) + "/" + pages + ": " + bannerTitle.getText());
		}
		ListAdapter rows = list.getAdapter();
		for (int i = 0; rows != null && i < rows.getCount(); i++) {
			// Rows that are not ArticleItem are skipped, so only articles are printed.
			if (rows.getItem(i) instanceof ArticleItem) {
				ArticleItem item = (ArticleItem) rows.getItem(i);
				System.out.println("Row: " + item.getTitle() + " - " + item.getDesc());
			}
		}
		// Checking a radio button is what switches the tab; the line prints the tag that results.
		radios.check(R.id.radio_read);
		System.out.println("After tapping " + ((RadioButton) main.findViewById(R.id.radio_read)).getText()
				+ ": current tab " + tabHost.getCurrentTabTag());
	}
}
