/*
 * Runs DownloadThread's run() on the test thread against files that StubServer serves, with a
 * Handler that records messages instead of queueing them. It then checks codes and payloads in
 * order: 101 with the total, 102 with rising byte counts, 103 with the saved path, and 104 or a
 * text message on failure.
 */
package com.jalrirex.magonline.config;

import static org.junit.Assert.*;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadThreadTest {
	final List<Message> sent = new ArrayList<Message>();
	/**
	 * Handler's sendMessage variants reach sendMessageAtTime; keeping a copy and returning true
	 * means no looper is needed and the list is complete when run() returns.
	 */
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
			sent.add(Message.obtain(msg));
			return true;
		}
	};

	@Before
	public void serve() {
		StubServer.ensureStarted();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void reportsTheTotalTheBytesSoFarAndTheSavedFile() {
		new DownloadThread("http://media.example/files/weather.apk", "/downloads/", handler).run();
		assertEquals(101, sent.get(0).what);
		assertEquals(40960, sent.get(0).obj);
		int last = 0;
		// The messages between the first and the last are progress reports; each count must exceed
		// the one before, and the last must equal the 40960-byte total.
		for (Message msg : sent.subList(1, sent.size() - 1)) {
			assertEquals(102, msg.what);
			assertTrue((Integer) msg.obj > last);
			last = (Integer) msg.obj;
		}
		assertEquals(40960, last);
		Message done = sent.get(sent.size() - 1);
		assertEquals(103, done.what);
		assertEquals(40960, new File((String) done.obj).length());
	}

	@Test
	public void aFailureIsReportedUnlessCancelled() {
		String missing = "http://media.example/files/missing.apk";
		new DownloadThread(missing, "/downloads/", handler).run();
		assertEquals(1, sent.size());
		assertEquals(104, sent.get(0).what);
		assertEquals(missing, sent.get(0).obj);

		sent.clear();
		DownloadThread cancelled = new DownloadThread(missing, "/downloads/", handler);
		// Cancelled before run(), even the failing download reports nothing.
		cancelled.cancel();
		cancelled.run();
		assertTrue(sent.isEmpty());

		// With storage unmounted only one message is sent, carrying the expected text; its code is
		// not checked.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		new DownloadThread("http://media.example/files/weather.apk", "/downloads/", handler).run();
		assertEquals(1, sent.size());
		assertEquals("SD卡不存在", sent.get(0).obj);
	}
}
