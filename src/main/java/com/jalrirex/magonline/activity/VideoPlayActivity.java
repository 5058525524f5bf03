/*
 * Full-screen player for one video passed in as a CaptionPair extra: its caption is the stream URI
 * and its subtitle the shown name. initViews looks up views, reads the volume range, wires
 * listeners and calls playVideo. Separate listener classes handle preparation, errors, completion,
 * seeking, volume and clicks through this activity's fields and methods. updateProgress maps the
 * position onto a 0–1000 seek bar and the time labels. showControls and hideControls toggle the
 * top and bottom bars, the volume keys step STREAM_MUSIC while mirroring it on the volume bar, and
 * onPause saves the position that onResume seeks back to.
 */
package com.jalrirex.magonline.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrirex.android.view.CommonVideoView;
import com.jalrirex.magonline.model.CaptionPair;
import com.jalrirex.magonline.sdjy.app.R;

import java.util.Formatter;
import java.util.Locale;

public class VideoPlayActivity extends Activity{
	String logTag = "VideoPlayActivity";
	
	Context context;
	
	CommonVideoView videoView;
	//视频播放地址
	CaptionPair video;
	
	ProgressDialog progressDialog;
	
	
	AudioManager audioManager;
	//最大音量和当前音量
	int currentVolume, maxVolume = 0;
	
	Handler handler = new VideoPlayHandler(this);
	
	//进度条拖动监听
	private SeekBar.OnSeekBarChangeListener progressSeekListener = new VideoSeekBarListener(this);
	private TextView playPauseView;
	RelativeLayout prepareContainer,mainContainer,topContainer;
	//视频名称
	TextView videoNameView, prepareNameView,backView,playingBackView;
	//音量监听器
	private SeekBar.OnSeekBarChangeListener voiceSeekListener = new VideoVolumeListener(this);
	//点击事件监听
	View.OnClickListener clickListener = new VideoControlClickListener(this);
	
	//进度条
	private SeekBar progressSeekBar,voiceSeekBar;
	private TextView totalTimeView;
	TextView currentTimeView;
	//大播放图标
	ImageView bigPlayView;
	//格式化字符串
	StringBuilder formatBuilder;
	Formatter formatter;
	/**
	 * While true, updateProgress returns 0 and leaves the bar and time labels untouched.
	 */
	boolean isSeeking;
	//底部控制区域
	LinearLayout bottomContainer;
	//播放位置
	int playPosition = 0;
	//控制区显示状态
	boolean controlsVisible = false;
	/**
	 * Milliseconds become h:mm:ss or mm:ss. For example, 3725000 ms gives 3725 s, so hours 1,
	 * minutes 2 and seconds 5, shown as "1:02:05". 125000 ms shows "02:05".
	 */
	final String formatTime(int time) {
		int totalSeconds = time / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		// The formatter appends to formatBuilder, so it is cleared first; without this each call
		// would return every earlier result joined together.
		formatBuilder.setLength(0);
		if(hours > 0) {
			return formatter.format("%d:%02d:%02d",hours,minutes,seconds).toString();
		}else {
			return formatter.format("%02d:%02d",minutes,seconds).toString();
		}
	}
	
	final void updatePlayButton() {
		if(this.videoView.isPlaying()) {
			playPauseView.setBackgroundResource(R.drawable.btn_vd_pause);
		}else {
			playPauseView.setBackgroundResource(R.drawable.btn_vd_play);
		}
	}
	/**
	 * Pausing shows the big play icon and starting hides it, then the small button is redrawn to
	 * match.
	 */
	final void togglePlay() {
		if(videoView.isPlaying()) {
			videoView.pause();
			bigPlayView.setVisibility(View.VISIBLE);
		}else {
			bigPlayView.setVisibility(View.GONE);
			videoView.start();
		}
		updatePlayButton();
	}
	final int updateProgress() {
		int position,duration,bufPercent=0;
		if(videoView== null || isSeeking) {
			return 0;
		}
		position = this.videoView.getCurrentPosition();
		duration = this.videoView.getDuration();
		bufPercent = this.videoView.getBufferPercentage();
		if(progressSeekBar!= null) {
			if(duration>0) {
				// The bar max is 1000. Position 30000 of duration 120000 gives 250. The long
				// product keeps position*1000 from overflowing int once the position passes about
				// 2147 seconds.
				long pos = 1000L*position/duration;
				progressSeekBar.setProgress((int)pos);
			}
			if(bufPercent>0) {
				Log.d(logTag, "bufferPercentage:"+bufPercent);
				// The buffer percentage 0–100 is scaled by 10 to the bar's 0–1000 range, so 40%
				// gives 400.
				progressSeekBar.setSecondaryProgress(bufPercent*10);
			}
		}
		if(totalTimeView != null) {
			totalTimeView.setText("/"+ formatTime(duration));
		}
		if(currentTimeView != null) {
			this.currentTimeView.setText(formatTime(position));
		}
		// Returns the current position in milliseconds, or 0 when there is no view or a seek is in
		// progress.
		return position;
	}
	
	
	final void showControls() {
		// Message 999 is sent to the handler before the bars are made visible.
		handler.sendEmptyMessage(999);
		topContainer.setVisibility(View.VISIBLE);
		this.bottomContainer.setVisibility(View.VISIBLE);
		controlsVisible = true;
	}
	final void hideControls() {
		topContainer.setVisibility(View.GONE);
		this.bottomContainer.setVisibility(View.GONE);
		controlsVisible = false;
	}
	//消除提示
	final void dismissProgress() {
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	void initViews() {
		context = this;
		videoView = (CommonVideoView)findViewById(R.id.vedioView);
		//接收传递过来的数据类型CaptionPair将视频地址等传过来
		video = (CaptionPair)this.getIntent().getExtras().getSerializable("video");
		prepareContainer = (RelativeLayout)this.findViewById(R.id.prepareContainer);
		mainContainer = (RelativeLayout)this.findViewById(R.id.mainContainer);
		audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
		// The volume bar and the key handling both work in the stream's own steps, from 0 to
		// maxVolume.
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		formatBuilder = new StringBuilder();
		formatter = new Formatter(formatBuilder,Locale.getDefault());

		topContainer = (RelativeLayout)findViewById(R.id.topContainer);
		bottomContainer = (LinearLayout)findViewById(R.id.bottomContainer);
		videoNameView = (TextView)findViewById(R.id.videoName);
		prepareNameView = (TextView)findViewById(R.id.prepareVideoName);
		backView = (TextView)findViewById(R.id.video_back);
		playingBackView = (TextView)findViewById(R.id.video_back_playing);
		progressSeekBar = (SeekBar)findViewById(R.id.mProgressVideo);
		voiceSeekBar = (SeekBar)findViewById(R.id.mProgressVoice);
		totalTimeView = (TextView)findViewById(R.id.mTotalTime);
		currentTimeView = (TextView)findViewById(R.id.mCurrentTime);
		playPauseView = (TextView)findViewById(R.id.mPausetv);
		bigPlayView = (ImageView)findViewById(R.id.bigPlayIv);
		//阻挡事件处理
		bottomContainer.setOnTouchListener(new VideoTouchBlocker(this));
		backView.setOnClickListener(clickListener);
		playingBackView.setOnClickListener(clickListener);
		playPauseView.setOnClickListener(clickListener);
		bigPlayView.setOnClickListener(clickListener);
		// This 1000 must match the scale used in updateProgress.
		progressSeekBar.setMax(1000);
		voiceSeekBar.setMax(maxVolume);
		voiceSeekBar.setProgress(currentVolume);
		
		prepareNameView.setText(video.getSubtitle());
		videoNameView.setText(video.getSubtitle());
		progressSeekBar.setOnSeekBarChangeListener(progressSeekListener);
		voiceSeekBar.setOnSeekBarChangeListener(voiceSeekListener);
		
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnErrorListener(new VideoErrorListener(this));
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		// Called last, so every listener is already attached when the URI is set.
		playVideo();//播放视频
	}
	void playVideo() {
		Log.d(logTag, "视频播放地址："+ video.getCaption());
		// The caption holds the stream address; the subtitle is only the display name.
		Uri uri = Uri.parse(video.getCaption()); 
		this.videoView.setVideoURI(uri);
		videoView.requestFocus();//获焦
	}
	
	//创建视图
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the window feature request is rejected.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.video_play_activity);
		initViews();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(videoView != null) {
			videoView.stopPlayback();
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys change STREAM_MUSIC one step and clamp it to 0..maxVolume. For example, up
		// at 15 of 15 stays at 15. Flag 0 shows no system volume panel, and true consumes the key.
		// Other keys go to the default handling.
		boolean finish = false;
		if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			currentVolume--;
			currentVolume = currentVolume<0? 0:currentVolume;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
			this.voiceSeekBar.setProgress(currentVolume);
			finish = true;
		}else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			currentVolume++;
			currentVolume = currentVolume > maxVolume? maxVolume:currentVolume;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
			this.voiceSeekBar.setProgress(currentVolume);
			finish = true;
		}else {
			finish = super.onKeyDown(keyCode, event);
		}
		return finish;
	}
	//暂停播放
	@Override
	protected void onPause() {
		// The position is saved before pausing, so onResume can seek back to it.
		playPosition = videoView.getCurrentPosition();
		if(videoView != null) {
			videoView.pause();
		}
		super.onPause();
	}
	//继续播放
	@Override
	protected void onResume() {
		if(videoView != null) {
			videoView.resume();
			// Resumes and then seeks to the position saved in onPause; playPosition is 0 until the
			// first pause.
			videoView.seekTo(playPosition);
		}
		super.onResume();
	}
	
	
	
	
}
