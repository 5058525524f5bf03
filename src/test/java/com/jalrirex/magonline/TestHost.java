package com.jalrirex.magonline;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The host's part in the tests: the stand-in servers, waiting for the app's background loads, and
 * the device state a phone would have.
 */
public final class TestHost {

	/** Runs the main looper until done holds; the app's loads finish on their own threads. */
	public static void waitFor(BooleanSupplier done) {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Creates, starts and resumes the activity from its Intent, as the system would. */
	public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
		StubServer.ensureStarted();
		if (intent.getComponent() == null) {
			intent.setClass(RuntimeEnvironment.getApplication(), type);
		}
		return Robolectric.buildActivity(type, intent).setup();
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return start(type, intent).get();
	}

	/** Runs action with the servers unreachable, until the app toasts the failed load. */
	public static void offline(Runnable action) {
		int toasts = ShadowToast.shownToastCount();
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		try {
			action.run();
			waitFor(() -> ShadowToast.shownToastCount() > toasts);
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	public static <T extends Activity> T open(Class<T> type) {
		return open(type, new Intent());
	}

	/** The next Activity the app started, or null. */
	public static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	public static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Marks an app installed, with a launcher activity. */
	public static void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
		android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
		resolve.activityInfo = new android.content.pm.ActivityInfo();
		resolve.activityInfo.packageName = pkg;
		resolve.activityInfo.name = pkg + ".Main";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, resolve);
	}
}
