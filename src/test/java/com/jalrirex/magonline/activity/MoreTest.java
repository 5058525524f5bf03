/*
 * Tests the More tab, the About screen and the recommended-app screen. On that screen, installed
 * apps are opened and others are downloaded with a progress dialog that hands the file to the
 * package installer. Separate tests cover the handler messages that drive the dialog and a failed
 * download. openApps marks external storage as mounted and waits for the app list to load.
 */
package com.jalrirex.magonline.activity;

import static com.jalrirex.magonline.TestHost.dialog;
import static com.jalrirex.magonline.TestHost.open;
import static com.jalrirex.magonline.TestHost.started;
import static com.jalrirex.magonline.TestHost.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalrirex.android.view.DownloadProgressDialog;
import com.jalrirex.magonline.TestHost;
import com.jalrirex.magonline.model.AdItem;
import com.jalrirex.magonline.sdjy.app.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	@Test
	public void moreRowsOpenRecommendedAppsThePortalPageAndAbout() {
		MainMoreActivity more = open(MainMoreActivity.class);
		more.recoRow.performClick();
		assertEquals(RecoApkActivity.class.getName(), started().getComponent().getClassName());
		more.checkUpdateRow.performClick();
		Intent portal = started();
		assertEquals(Intent.ACTION_VIEW, portal.getAction());
		assertEquals("http://portal.example/list-34-1.html", portal.getDataString());
		more.aboutRow.performClick();
		assertEquals(AboutActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void aboutBackCloses() {
		AboutActivity about = open(AboutActivity.class);
		about.backView.performClick();
		assertTrue(about.isFinishing());
	}

	static RecoApkActivity openApps() {
		// External storage is reported as mounted before the screen opens, as a phone with storage
		// would report it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		RecoApkActivity apps = open(RecoApkActivity.class);
		waitFor(() -> apps.adapter != null);
		return apps;
	}

	static AlertDialog tapApp(RecoApkActivity apps, int position, String title) {
		apps.listView.performItemClick(null, position, 0);
		AlertDialog confirm = dialog();
		assertEquals(title, shadowOf(confirm).getTitle());
		// The positive button confirms the action; idling then runs whatever that confirmation
		// posts to the main looper.
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return confirm;
	}

	static String text(View dialogView, int id) {
		return ((TextView) dialogView.findViewById(id)).getText().toString();
	}

	@Test
	public void installedAppOpensAndAnotherDownloadsWithProgressToTheInstaller() {
		TestHost.install("com.example.weather");
		RecoApkActivity apps = openApps();
		assertEquals(2, apps.adapter.getCount());
		View row = apps.adapter.getView(1, null, apps.listView);
		// Row 1 shows the second app's name and description.
		assertEquals("新闻快报", ((TextView) row.findViewById(R.id.nameTv)).getText().toString());
		assertEquals("随时随地看新闻", ((TextView) row.findViewById(R.id.descTv)).getText().toString());

		AlertDialog open = tapApp(apps, 0, "是否打开程序?");
		assertEquals("天气助手", shadowOf(open).getMessage().toString());
		assertEquals("com.example.weather", started().getComponent().getPackageName());

		tapApp(apps, 1, "是否下载程序?");
		// The download runs off the main thread, so the test waits until an activity start is
		// queued and then reads it.
		waitFor(() -> shadowOf(apps).peekNextStartedActivity() != null);
		Intent install = started();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer receives the written 24 KB file, and the dialog ended at 24 of 24K and 100
		// percent before it closed.
		assertEquals(24 * 1024, new File(install.getData().getPath()).length());
		assertEquals("24/24K", text(apps.downloadDialog.getWindow().getDecorView(), R.id.progress_number));
		assertEquals("100%", text(apps.downloadDialog.getWindow().getDecorView(), R.id.progress_percent));
		assertFalse(apps.downloadDialog.isShowing());
	}

	@Test
	public void progressTakesTheTotalFrom101AndTheBytesSoFarFrom102() {
		RecoApkActivity apps = openApps();
		apps.downloadDialog = new DownloadProgressDialog(apps);
		apps.downloadDialog.show();
		// Message 101 carries the total of 40960 bytes (40K) and 102 carries the 10240 bytes done
		// (10K), which gives 10/40K and 25 percent.
		apps.handler.sendMessage(apps.handler.obtainMessage(101, 40960));
		apps.handler.sendMessage(apps.handler.obtainMessage(102, 10240));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("10/40K", text(apps.downloadDialog.getWindow().getDecorView(), R.id.progress_number));
		assertEquals("25%", text(apps.downloadDialog.getWindow().getDecorView(), R.id.progress_percent));
	}

	@Test
	public void failedDownloadToasts() {
		RecoApkActivity apps = openApps();
		((AdItem) apps.items.get(1)).url = "http://media.example/files/missing.apk";
		tapApp(apps, 1, "是否下载程序?");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// The failure toast carries the URL, the dialog closes and no installer is started.
		assertEquals("文件下载失败[http://media.example/files/missing.apk]", ShadowToast.getTextOfLatestToast());
		assertFalse(apps.downloadDialog.isShowing());
		assertNull(started());
	}
}
