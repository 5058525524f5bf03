/*
 * Covers MainActivity from the launcher through its update check and exit prompt. Creating the
 * activity starts the update check on its executor. The answer reaches the main thread as a dialog
 * or a toast. waitForCheck drains that executor and the main looper so no answer lands in a later
 * test. The update tests press the dialog's buttons and follow the download into the installer
 * Intent, or into a toast when storage is missing. The last test checks the exit prompt on all
 * four tab screens.
 */
package com.jalrirex.magonline.sdjy.app;

import static com.jalrirex.magonline.TestHost.dialog;
import static com.jalrirex.magonline.TestHost.open;
import static com.jalrirex.magonline.TestHost.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalrirex.magonline.activity.MainHomeActivity;
import com.jalrirex.magonline.activity.MainMoreActivity;
import com.jalrirex.magonline.activity.MainPicActivity;
import com.jalrirex.magonline.activity.MainReadExListActivity;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensMainWhoseRadioButtonsSwitchTheFourTabs() throws Exception {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Nothing is started before the launcher's delay has passed on the main looper.
		assertNull(shadowOf(welcome).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.DELAY));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		MainActivity main = open(MainActivity.class, next);
		TabHost tabHost = main.getTabHost();
		RadioGroup radios = (RadioGroup) main.findViewById(R.id.radiogroup);
		// The three arrays line up by index; home, the starting tab, comes last so every check is
		// a real switch.
		int[] buttons = { R.id.radio_read, R.id.radio_pic, R.id.radio_more, R.id.radio_home };
		String[] tags = { "read", "pic", "more", "home" };
		Class<?>[] screens = { MainReadExListActivity.class, MainPicActivity.class, MainMoreActivity.class,
				MainHomeActivity.class };
		assertEquals("home", tabHost.getCurrentTabTag());
		for (int i = 0; i < tags.length; i++) {
			radios.check(buttons[i]);
			assertEquals(tags[i], tabHost.getCurrentTabTag());
			Intent tab = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
			assertEquals(screens[i].getName(), tab.getComponent().getClassName());
		}
		// the update check must not answer into the next test
		waitForCheck(main);
	}

	@Test
	public void newerVersionDownloadsWithProgressAndGoesToTheInstaller() {
		// Storage is mounted here; updateWithoutSdCardToastsAndDownloadsNothing leaves it unset
		// and expects the missing-card toast instead.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = open(MainActivity.class);
		waitFor(() -> dialog() != null);
		AlertDialog update = dialog();
		assertEquals("更新", shadowOf(update).getTitle());
		assertEquals("杂志在线 1.1\n新增视频播放与图集浏览", shadowOf(update).getMessage().toString());

		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("magonline-1.1.apk", apk.getName());
		// 48 * 1024 = 49152 bytes, which the progress label shows as 48 of 48 K; the progress
		// dialog must be closed by the time the installer is started.
		assertEquals(48 * 1024, apk.length());
		assertEquals("48/48K", ((TextView) main.progressDialog.findViewById(R.id.progress_number)).getText().toString());
		assertFalse(main.progressDialog.isShowing());
	}

	@Test
	public void updateWithoutSdCardToastsAndDownloadsNothing() {
		MainActivity main = open(MainActivity.class);
		waitFor(() -> dialog() != null);
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("手机SD卡不存在,请插上SD卡后再下载更新程序!", ShadowToast.getTextOfLatestToast());
		assertFalse(main.progressDialog.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/**
	 * shutdown lets the queued check finish but accepts no new task. The test fails if the check
	 * has not ended within 20 s. Idling the main looper then delivers what the check posted.
	 */
	static void waitForCheck(MainActivity main) throws Exception {
		main.executor.shutdown();
		assertTrue(main.executor.awaitTermination(20, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sameVersionOffersNoUpdate() throws Exception {
		// Sets the installed versionCode to 2 so the check finds no newer release and shows
		// neither a dialog nor a toast.
		PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
		PackageInfo self = pm.getPackageInfo("com.jalrirex.magonline.sdjy.app", 0);
		self.versionCode = 2;
		shadowOf(pm).installPackage(self);
		waitForCheck(open(MainActivity.class));
		assertNull(dialog());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void failedCheckToasts() throws Exception {
		StubServer.ensureStarted();
		// The activity is built without setup, so the app's package can be removed before creation
		// starts the check; reading the package info then fails, and the check toasts instead of
		// offering an update.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		// the app's own package info can't be read
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
				.deletePackage("com.jalrirex.magonline.sdjy.app");
		waitForCheck(controller.setup().get());
		assertNull(dialog());
		assertEquals("获取更新信息失败!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backOnEveryTabAsksToExitAndConfirmEndsTheProcess() {
		Class<?>[] tabs = { MainHomeActivity.class, MainReadExListActivity.class, MainPicActivity.class,
				MainMoreActivity.class };
		for (Class<?> tab : tabs) {
			Activity screen = open(tab.asSubclass(Activity.class));
			// Back must be consumed on each tab screen and only open the exit question; the
			// process stays alive until the dialog is answered.
			assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertEquals("是否退出程序?", shadowOf(dialog()).getMessage().toString());
			assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		}
		// On the last dialog, the negative button is the one that ends the process; the main
		// looper is idled before the kill is checked.
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
