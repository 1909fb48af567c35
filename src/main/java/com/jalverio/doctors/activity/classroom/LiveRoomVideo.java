/*
 * Shows the recorded sessions of a course series and plays one when it is tapped. onCreate reads
 * the course, series id and series name from the Intent, fills the header, then fetches the
 * recording list into filesInfos, which backs the ListView adapter. A tap starts network playback
 * through NetMediaManager and a one-second handler loop that advances the elapsed-time text. It
 * also starts an AudioRecordDB whose level callbacks drive the VoiceLineView, and playback
 * completion and onPause both clear that object's isGetVoiceRun flag.
 */
package com.jalverio.doctors.activity.classroom;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.VideoListAdapter;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.NetMediaManager;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.CourseLiveFilesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

public class LiveRoomVideo extends BaseActivity {
	@BindView(R.id.title_textView)
	TextView titleTv;
	@BindView(R.id.logo_imageView)
	ImageView logoIv;
	@BindView(R.id.seriesName_textView)
	TextView courseName;
	@BindView(R.id.speaker_textView)
	TextView speakerTv;
	@BindView(R.id.total_time)
	TextView totalTimeTv;
	@BindView(R.id.time)
	TextView timeTv;
	@BindView(R.id.voiceLineView)
	VoiceLineView voiceLineView;
	@BindView(R.id.video_list)
	ListView videoList;
	CourseInfo courseInfo;
	String seriesId;
	String seriesName;
	/**
	 * Elapsed playback time in milliseconds, counted by the one-second handler loop and reset to 0
	 * on each tap and on completion.
	 */
	int time = 0;
	/**
	 * Track length in milliseconds, read right after playback starts; the tick loop stops one
	 * second short of it.
	 */
	int totalTime;
	AudioRecordDB recordDB;
	VideoListAdapter videoListAdapter;
	/**
	 * The same list the adapter shows, so a click position indexes straight into it; the server
	 * response replaces it wholesale.
	 */
	ArrayList<CourseLiveFilesInfo> filesInfos = new ArrayList<>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paly_video);
		ButterKnife.bind(this);
		courseInfo = (CourseInfo) getIntent().getSerializableExtra("courseInfo");
		seriesId = getIntent().getStringExtra("seriesId");
		seriesName = getIntent().getStringExtra("seriesName");
		// initView must run first, because it creates the adapter that the getVideos callback
		// fills.
		initView();
		getVideos();
	}

	@SuppressLint("NewApi")
	private void initView() {
		titleTv.setText("回看");
		if (null != courseInfo) {
			Utils.LoadPicUrl(LiveRoomVideo.this, courseInfo.getCourseLogo(), logoIv, "", "head");
			courseName.setText(courseInfo.getCourseName());
			speakerTv.setText(courseInfo.getUserName());
		}
		videoListAdapter = new VideoListAdapter(this);
		videoListAdapter.setSeriseName(seriesName);
		videoList.setAdapter(videoListAdapter);
		videoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				time = 0;
				playVideo("http://" + filesInfos.get(position).filePath);
			}
		});

	}

	private void getVideos() {
		RequestParams params = new RequestParams();
		params.addFormDataPart("seriesId", seriesId);
		HttpRequestUtil.httpRequest(1, Api.getLiveRecord, params, new LoginRequestCallback() {
			@Override
			public void onSuccess(LoginResponse response) {
				// Reassigns filesInfos rather than appending, keeping the click handler and the
				// adapter on the same list; on either failure callback the list stays empty.
				filesInfos = response.responseData.tenCentCourseLiveFilesList;
				videoListAdapter.setArrayList(filesInfos);
				videoListAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(int errorCode, String msg) {

			}

			@Override
			public void onDefeat(String code, String msg) {

			}
		});
	}

	private void playVideo(String path) {

		if (recordDB != null) {
			recordDB.isGetVoiceRun = false;
		}
		recordDB = new AudioRecordDB(new AudioRecordDB.VoiceListener() {
			@Override
			public void voice(double voice) {
				Message message = new Message();
				// The level is truncated to int and posted to voiceHandle, which runs on the main
				// thread, where the view may be changed.
				message.arg1 = (int) voice;
				voiceHandle.sendMessage(message);
			}
		});
		recordDB.getNoiseLevel();

		NetMediaManager.playSound(path,
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						ToastUtil.show(LiveRoomVideo.this, "已播放完成");
						timeTv.setText("0:0");
						time = 0;
						recordDB.isGetVoiceRun = false;
					}
				});
		totalTime = NetMediaManager.getMusicDuration();
		// Minutes and seconds without zero padding: 125000 ms gives 125000/1000/60 = 2 and
		// 125000/1000%60 = 5, shown as 2:5.
		final String totalString = totalTime / 1000 / 60 + ":" + totalTime / 1000 % 60; //音乐总长度
		totalTimeTv.setText(totalString);
		handler.removeMessages(1);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Schedules the first tick one second out on handler; the ticks themselves then
				// run on the main thread.
				handler.sendEmptyMessageDelayed(1, 1000);
			}
		}).start();
	}

	@SuppressLint("HandlerLeak")
	private Handler voiceHandle = new Handler() {
		public void handleMessage(Message msg) {
			// Set the volume

			voiceLineView.setVolume(msg.arg1);

		}

	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			time = time + 1000;
			timeTv.setText(time / 1000 / 60 + ":" + time / 1000 % 60);
			// Stops rescheduling once time reaches totalTime minus one second: for 5000 ms the
			// ticks show 0:1 to 0:4, and the 4000 tick schedules no further tick.
			if (time < totalTime - 1000) {
				handler.sendEmptyMessageDelayed(1, 1000);
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// recordDB stays null until a list item has been tapped.
		if (recordDB != null) {
			recordDB.isGetVoiceRun = false;
		}
	}
}
