/*
 * Checks the size text, percent text and progress bar of DownloadProgressDialog, shown over an
 * About screen. The main looper is idled after each pair of updates before the views are read.
 */
package com.jalrirex.android.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrirex.magonline.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadProgressDialogTest {

	@Test
	public void sizesShowInKUpToAMegabyteAndInMAboveIt() {
		DownloadProgressDialog dialog = new DownloadProgressDialog(
				Robolectric.buildActivity(AboutActivity.class).setup().get());
		dialog.show();
		dialog.setTotalSize(2048);
		dialog.setDownloadedSize(512);
		shadowOf(Looper.getMainLooper()).idle();
		// 512 of 2048 bytes reads as 0.5K of 2K, and 512 * 100 / 2048 = 25 percent.
		assertEquals("0.5/2K", dialog.sizeText.getText().toString());
		assertEquals("25%", dialog.percentText.getText().toString());
		assertEquals(25, dialog.progressBar.getProgress());

		dialog.setTotalSize(3 * 1048576);
		dialog.setDownloadedSize(1572864);
		shadowOf(Looper.getMainLooper()).idle();
		// The 3 MB total is 3145728 bytes, and 1572864 bytes is 1.5 MB, which is half of it.
		assertEquals("1.5/3M", dialog.sizeText.getText().toString());
		assertEquals("50%", dialog.percentText.getText().toString());
	}
}
