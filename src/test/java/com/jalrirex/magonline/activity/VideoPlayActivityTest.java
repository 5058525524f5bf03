/*
 * Drives VideoPlayActivity under Robolectric through the shadow of its VideoView. Each test opens
 * the player with a CaptionPair extra and fires the view's prepared, completion or error listener
 * by hand. It then clicks controls or sends key events, and checks the views, the VideoView and
 * the AudioManager. The listeners get a fresh MediaPlayer from preparedPlayer, not the view's own.
 */
package com.jalrirex.magonline.activity;

import static com.jalrirex.magonline.TestHost.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import com.jalrirex.magonline.model.CaptionPair;
import com.jalrirex.magonline.sdjy.app.R;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
	static final String CLIP = "http://media.example/files/clip.mp4";

	/**
	 * The caption holds the clip address and the subtitle holds the title; the first test expects
	 * the address as the VideoView's URI and the title in the name view.
	 */
	static VideoPlayActivity openPlayer() {
		CaptionPair pair = new CaptionPair();
		pair.setCaption(CLIP);
		pair.setSubtitle("先锋视频");
		return open(VideoPlayActivity.class, new Intent().putExtra("video", pair));
	}

	/**
	 * Registers a 120000 ms duration with no preparation delay for CLIP, which Robolectric's
	 * shadow player needs before setDataSource accepts that address; prepare then completes at
	 * once.
	 */
	static MediaPlayer preparedPlayer() throws IOException {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new ShadowMediaPlayer.MediaInfo(120000, 0));
		MediaPlayer player = new MediaPlayer();
		player.setDataSource(CLIP);
		player.prepare();
		return player;
	}

	/**
	 * Gives the drawable resource that the pause button's background was built from, so the test
	 * can tell the play icon from the pause icon.
	 */
	static int buttonBackground(VideoPlayActivity video) {
		return shadowOf(video.findViewById(R.id.mPausetv).getBackground()).getCreatedFromResId();
	}

	@Test
	public void playsTheUrlPausesResumesAndClosesWhenDone() throws IOException {
		VideoPlayActivity video = openPlayer();
		ShadowVideoView view = shadowOf(video.videoView);
		assertEquals(CLIP, view.getVideoURIString());
		assertEquals("先锋视频", video.prepareNameView.getText().toString());
		view.getOnPreparedListener().onPrepared(preparedPlayer());
		assertEquals(View.GONE, video.prepareContainer.getVisibility());

		video.videoView.start();
		video.findViewById(R.id.mPausetv).performClick();
		assertFalse(video.videoView.isPlaying());
		assertEquals(View.VISIBLE, video.bigPlayView.getVisibility());
		assertEquals(R.drawable.btn_vd_play, buttonBackground(video));
		video.bigPlayView.performClick();
		assertTrue(video.videoView.isPlaying());
		assertEquals(View.GONE, video.bigPlayView.getVisibility());
		assertEquals(R.drawable.btn_vd_pause, buttonBackground(video));

		view.getOnCompletionListener().onCompletion(preparedPlayer());
		assertTrue(video.isFinishing());
	}

	@Test
	public void anErrorToastsAndCloses() throws IOException {
		VideoPlayActivity video = openPlayer();
		shadowOf(video.videoView).getOnErrorListener().onError(preparedPlayer(), 1, -1004);
		assertEquals("网速不给力,播放失败,请重试!\n错误码(1,-1004)", ShadowToast.getTextOfLatestToast());
		assertTrue(video.isFinishing());
	}

	@Test
	public void timeTextSeekAndVolumeFollowTheirRules() {
		VideoPlayActivity video = openPlayer();
		// 3725000 ms is 3725 s, or one hour, two minutes and five seconds; 65000 ms is under an
		// hour and gives two-digit minutes with no hour field.
		assertEquals("1:02:05", video.formatTime(3725000));
		assertEquals("01:05", video.formatTime(65000));

		shadowOf(video.videoView).setDuration(120000);
		SeekBar progress = (SeekBar) video.findViewById(R.id.mProgressVideo);
		SeekBar.OnSeekBarChangeListener seek = shadowOf(progress).getOnSeekBarChangeListener();
		// While a touch is tracked, the time text follows the bar: progress 250 on a 120000 ms
		// clip reads 00:30. The 30000 ms position and the cleared isSeeking are checked only after
		// the touch ends.
		seek.onStartTrackingTouch(progress);
		progress.setProgress(250);
		assertEquals("00:30", video.currentTimeView.getText().toString());
		seek.onStopTrackingTouch(progress);
		assertEquals(30000, video.videoView.getCurrentPosition());
		assertFalse(video.isSeeking);

		AudioManager audio = video.audioManager;
		SeekBar volume = (SeekBar) video.findViewById(R.id.mProgressVoice);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		assertEquals(max, volume.getMax());
		// max + 1 presses are more than enough from any starting level, so the volume must stop at
		// max, and every press must be reported as handled.
		for (int i = 0; i <= max; i++) {
			assertTrue(video.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		}
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(max, volume.getProgress());
		for (int i = 0; i <= max; i++) {
			video.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		}
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Moving the bar sets the stream volume directly, the reverse of the keys moving the bar.
		volume.setProgress(3);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
