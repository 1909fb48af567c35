/*
 * Runs the screen where a signed-in expert reads one question, books it, records a spoken MP3
 * answer, plays it back and submits it, and can also share the question. The detail request fills
 * in the views and sets the shared state: bookingState, msgflag, replyId and, for an answered
 * question, path. The record button passes through a permission check into doRecord, which steps
 * recordState through record, stop, play and pause. The submit button uploads the file at path and
 * then posts the answer with the returned file name, time_long and replyId. Back, share and exit
 * all read recordState, so recording blocks them.
 */
package com.jalverio.doctors.activity.interlocution;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.iwgang.countdownview.CountdownView;

import com.czt.mp3recorder.MP3Recorder;
import com.google.gson.Gson;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.jalverio.doctors.adapter.InterlocutionDetailsQuertionAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.model.ShareInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.NetMediaManager;
import com.jalverio.doctors.utils.PermissionUtils;
import com.jalverio.doctors.utils.PermissionUtils1;
import com.jalverio.doctors.widget.CustomProgressBar;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AskTopicAddListInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.model.askTopicReplyInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Answer screen for one question. recordState tracks the recording: 0 idle, 1 recording, 2
 * recorded or playback stopped, 3 playing. bookingState tracks this expert's booking: 0 not booked,
 * 1 booked, 2 already answered.
 */
public class interlocutionAnswerActivity extends BaseActivity implements ShareDialog.OnShareInAppListener {

    /**
     * Both permissions must be granted before doRecord runs. The same array is used for the check
     * and for any repeated request.
     */
    private static final String[] requestPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    ImageView back_iv;
    ImageView m_right_iv;
    ImageView img_Head_details;
    ImageView img_start_l;
    TextView m_title_tv;
    TextView tv_name_details;
    TextView tv_contont;
    TextView tv_Price;
    TextView tv_time_remark;
    TextView tv_openCount;
    TextView tv_yuy;
    TextView tv_s_time;
    TextView tv_time_long;
    TextView tv_dimiss;
    TextView tv_sumbit;
    TextView tv_yuy_answer;
    LinearLayout mCountDownLl;
    LinearLayout mPlayLl;
    LinearLayout mTipLl;
    LinearLayout linear_answer;
    LinearLayout linear_media_play;
    GridViewForScrollView m_sub_type_photo;
    CustomProgressBar custom_view;
    CountdownView countdown;

    InterlocutionDetailsQuertionAdapter interlocutionDetailsQuertionAdapter;
    private String topicId;
    MP3Recorder mRecorder;
    /**
     * Written by doRecord, play_Media's completion listener, the discard button and the detail
     * callback. The back button, share button, onBackPressed and onDestroy all read it.
     */
    private int recordState = 0;
    private int bookingState = 0;
    MediaPlayer player;
    /**
     * Whole seconds of the last recording, measured by doRecord from the MediaPlayer duration. It
     * is sent as replySeconds when the answer is submitted.
     */
    private int time_long;
    /**
     * Taken from the current user's entry in the reply list during the detail load. answerQuestion
     * sends it, so submitting depends on that load having found the user's booking.
     */
    private String replyId;
    /**
     * 问答详情
     */
    public AskTopicAddListInfo askTopicAdd;

    /**
     * Text of the toast shown after a record-button tap. Branches overwrite it and the
     * booked-and-unanswered branch clears it, so only the latest outcome is shown.
     */
    String msg = "";
    /**
     * Holds "未回答", "预约超时" or "已回答", taken from the user's replyStatus of "0", "-1" or "1". The
     * record button and exitDialog both branch on it.
     */
    String msgflag = "";
    /**
     * Local file the MP3 recorder writes, the player measures and uploadFile sends. For a question
     * the user has already answered, the detail load replaces it with the remote answer URL.
     */
    private String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Parther.mp3";

    /**
     * 是否已预约
     */
    boolean isMineAnswer = false;

    HashMap<Integer, Boolean> status = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interlocution_answer);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        // Must run after setContentView, because it looks up every view in that layout.
        intView();
    }

    private void intView() {
        m_title_tv = (TextView) findViewById(R.id.m_title_tv);
        m_title_tv.setText("问答");
        m_right_iv = (ImageView) findViewById(R.id.m_right_iv);
        m_right_iv.setVisibility(View.VISIBLE);
        m_right_iv.setImageResource(R.mipmap.share_gray);
        back_iv = (ImageView) findViewById(R.id.m_back_iv);
        img_Head_details = (ImageView) findViewById(R.id.img_Head_details);
        img_start_l = (ImageView) findViewById(R.id.img_start_l);
        tv_name_details = (TextView) findViewById(R.id.tv_name_details);
        tv_contont = (TextView) findViewById(R.id.tv_contont);
        tv_Price = (TextView) findViewById(R.id.tv_Price);
        tv_time_remark = (TextView) findViewById(R.id.tv_time_remark);
        tv_openCount = (TextView) findViewById(R.id.tv_openCount);
        tv_yuy = (TextView) findViewById(R.id.tv_yuy);
        tv_s_time = (TextView) findViewById(R.id.tv_s_time);
        tv_time_long = (TextView) findViewById(R.id.tv_time_long);
        tv_dimiss = (TextView) findViewById(R.id.tv_dimiss);
        tv_sumbit = (TextView) findViewById(R.id.tv_sumbit);
        tv_yuy_answer = (TextView) findViewById(R.id.tv_yuy_answer);
        m_sub_type_photo = (GridViewForScrollView) findViewById(R.id.m_sub_type_photo);
        custom_view = (CustomProgressBar) findViewById(R.id.custom_view);
        linear_answer = (LinearLayout) findViewById(R.id.linear_answer);
        linear_media_play = (LinearLayout) findViewById(R.id.linear_media_play);
        countdown = (CountdownView) findViewById(R.id.countdown);
        mTipLl = (LinearLayout) findViewById(R.id.m_tip_ll);
        mPlayLl = (LinearLayout) findViewById(R.id.m_play_ll);
        mCountDownLl = (LinearLayout) findViewById(R.id.m_countdown_ll);
        // The question id comes from the launching intent. It is reused for the detail load,
        // booking, submitting and in-app sharing.
        topicId = getIntent().getStringExtra("topicId");


        interlocutionDetailsQuertionAdapter = new InterlocutionDetailsQuertionAdapter(this);
        m_sub_type_photo.setAdapter(interlocutionDetailsQuertionAdapter);

        // Runs asynchronously, so bookingState stays 0 until the response arrives. A tap on the
        // record button before then only shows "未预约".
        getAskTopicDetial(topicId);

        confirmDialog = new ConfirmDialog(this);
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving is blocked while recording (recordState 1). Idle leaves directly. A
                // recorded but unsent answer asks for confirmation first. onBackPressed follows the
                // same rules.
                if (recordState == 1) {
                    ToastUtil.show(interlocutionAnswerActivity.this, "正在录音，无法退出");
                } else if (recordState == 0) {
                    finish();
                } else {
                    exitDialog();
                }
            }
        });
        m_right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is refused while recording, and it does nothing until the detail load
                // has set askTopicAdd.
                if (recordState == 1) {
                    ToastUtil.show(interlocutionAnswerActivity.this, "请停止录音后操作");
                } else if (askTopicAdd != null) {
                    ShareDialog shareDialog = new ShareDialog(activity);
                    shareDialog.setTitle("分类专家，即问即答");
                    shareDialog.setContent(askTopicAdd.topic);
                    shareDialog.setMore(true);
                    shareDialog.setListener(interlocutionAnswerActivity.this);
                    // The share link carries the topic id, the account's uniqueCode and
                    // typeFlag=1.
                    shareDialog.setUrl(Api.SHARE_URL + "answerDetails?topicId=" + askTopicAdd.topicId + "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode + "&typeFlag=1");
                    shareDialog.setFrom("interloution");
                    shareDialog.show();
                    shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                    // After show(), the dialog window is widened to the full display width and
                    // given the slide animation style.
                    WindowManager windowManager = getWindowManager();
                    Display display = windowManager.getDefaultDisplay();
                    WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
                    lp.width = display.getWidth();
                    shareDialog.getWindow().setAttributes(lp);
                }
            }
        });
        img_start_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a booked expert with an unanswered reply reaches onCall. There the
                // permission check leads to doRecord, which shows its own toast. msg is cleared
                // afterwards so the toast below stays silent.
                if (bookingState == 1) {
                    if ("未回答".equals(msgflag)) {
                        onCall();
                        msg = "";
                    } else if ("预约超时".equals(msgflag)) {
                        msg = "预约已超时!";
                    } else {
                        msg = "您已经回答过此问题啦！";
                    }

                } else if (bookingState == 0) {
                    msg = "未预约";
                } else if (bookingState == 2) {
                    // With an existing answer, the button only toggles playback of the remote file
                    // at path. State 2 starts playing and any other state stops it.
                    if (recordState == 2) {

                        recordState = 3;
                        msg = "播放录音";
                        img_start_l.setImageResource(R.mipmap.icon_pause);
                        custom_view.startDraw(true);
                        play_Media();
                    } else {
                        img_start_l.setImageResource(R.mipmap.icon_play);
                        recordState = 2;
                        msg = "播放停止";
                        NetMediaManager.stop();
                        custom_view.stopDraw(false, 0);


                    }

                }
                // The adapter is given the current recording state so its items can react to recording or
                // playback state.
                interlocutionDetailsQuertionAdapter.setFlag(recordState);
                if (!TextUtils.isEmpty(msg))
                    ToastUtil.show(interlocutionAnswerActivity.this, msg);
            }
        });
        // Discarding stops any playback, hides the result controls and returns to state 0. The
        // next permitted tap on record therefore starts a new recording.
        tv_dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetMediaManager.stop();
                custom_view.stopDraw(false, 0);
                recordState = 0;
                img_start_l.setImageResource(R.mipmap.icon_interloution_voice);
                tv_time_long.setVisibility(View.INVISIBLE);
                tv_time_long.setText("");
                custom_view.setVisibility(View.GONE);
                tv_sumbit.setVisibility(View.GONE);
                tv_dimiss.setVisibility(View.GONE);
            }
        });

        tv_sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // player was created when recording stopped. Its duration in milliseconds is
                // truncated to seconds, so 29,900 ms gives 29 and is rejected, while 30,000 ms
                // passes. The progress dialog opened here is closed by the upload or answer
                // callbacks.
                if (player.getDuration() / 1000 >= 30) {
                    CommonUtils.loadProgress(interlocutionAnswerActivity.this);
                    uploadFile();
                } else {
                    ToastUtil.show(activity, "回答未满30秒不能提交哦！");
                }
            }
        });

        // Asks the server to book this question for the current user, then reloads the details.
        tv_yuy_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                robQuestion(topicId);
            }
        });
    }


    /**
     * Creates a fresh MP3Recorder on path. If starting throws IOException, mRecorder is set to
     * null, and doRecord checks for that before changing any state.
     */
    private void start_Media() {
        File file = new File(path);
        mRecorder = new MP3Recorder(file, null);
        try {
            mRecorder.start();
            Log.e("##############", "startButton");
        } catch (IOException e) {
            e.printStackTrace();
            mRecorder = null;
        }
    }

    /**
     * Plays path, which may be the local recording or a remote URL, through NetMediaManager. On
     * completion it returns to state 2 with the play icon, so the next tap plays again.
     */
    private void play_Media() {
        NetMediaManager.playSound(path, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                recordState = 2;
                img_start_l.setImageResource(R.mipmap.icon_play);
                custom_view.stopDraw(false, 0);
            }
        });
    }

    /**
     * 问答详情查询
     */
    private void getAskTopicDetial(String topicId) {
        // Shows a progress dialog. Both the success and the onDefeat callbacks close it.
        CommonUtils.loadProgress(activity);
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        // hbUserId is added only when an account is stored and its userId is not empty.
        if (AccountInfo.getInstance().loadAccount() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userId)) {
            params.addFormDataPart("hbUserId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.getAskTopicDetial, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                askTopicAdd = response.responseData.askTopicAdd;
                if (askTopicAdd.userInfo != null) {
                    UserInfos userInfo = askTopicAdd.userInfo;
                    Utils.LoadPicUrl(activity, userInfo.photourl, img_Head_details, "", "head");
                    tv_name_details.setText(userInfo.nickName);
                }
                tv_contont.setText(askTopicAdd.topic);
                tv_Price.setText("赏金¥" + askTopicAdd.askPrice);
                if (askTopicAdd.askTopicMediaList != null) {
                    interlocutionDetailsQuertionAdapter.setItems(askTopicAdd.askTopicMediaList);
                }
                // timeCreate is first turned into a timestamp string and then reformatted as
                // month, day, hour and minute for display.
                tv_time_remark.setText(Utils.convertDate(Utils.convertTime(askTopicAdd.timeCreate, "yyyy-MM-dd HH:mm:ss"), "MM月dd日 HH:mm"));
                // Counts arrive as strings, and both null and "0" show the placeholder text
                // instead of a count.
                if (askTopicAdd.answerCount != null && !"0".equals(askTopicAdd.answerCount)) {
                    tv_openCount.setText("已有" + askTopicAdd.answerCount + "人回答");
                } else {
                    tv_openCount.setText("待回答");
                }
                if (askTopicAdd.openCount != null && !"0".equals(askTopicAdd.openCount)) {
                    tv_yuy.setText(askTopicAdd.openCount + "人已预约");
                } else {
                    tv_yuy.setText("待预约");
                }

                // Searches the booked experts for the current user. Each entry that does not match
                // shows the booking area and resets recordState to 0. The first match sets the
                // user's state and breaks, so that entry decides the final view.
                if (askTopicAdd.askTopicReplyExpertList.size() > 0) {
                    for (int i = 0; i < askTopicAdd.askTopicReplyExpertList.size(); i++) {
                        askTopicReplyInfo reply = askTopicAdd.askTopicReplyExpertList.get(i);
                        if (reply.getUserId().equals(AccountInfo.getInstance().loadAccount().userId)) {

                            replyId = reply.getReplyId();
                            linear_answer.setVisibility(View.GONE);
                            linear_media_play.setVisibility(View.VISIBLE);
                            isMineAnswer = true;

                            // A match means this user is booked. The answered case below raises
                            // this to 2.
                            bookingState = 1;
                            if ("0".equals(reply.getReplyStatus())) {
                                msgflag = "未回答";
                                // The reply's creation time is parsed as epoch seconds, and 1800
                                // seconds is a 30-minute window. For example, a booking made 600 s
                                // ago gives 1800 − 600 = 1200, so the countdown runs for 1,200,000
                                // ms. A result of 0 or less only shows the timeout toast.
                                String replyCreateTime = Utils.convertTime(askTopicAdd.askTopicReplyExpertList.get(i).getTimeCreate(), "yyyy-MM-dd HH:mm:ss");
                                long time = 1800 + Long.parseLong(replyCreateTime) - System.currentTimeMillis() / 1000;
                                if (time > 0) {
                                    tv_s_time.setText("还剩下");
                                    countdown.start(time * 1000);
                                    // When the countdown ends, it only shows a toast. It does not
                                    // change bookingState or msgflag.
                                    countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                        @Override
                                        public void onEnd(CountdownView cv) {
                                            Toast.makeText(interlocutionAnswerActivity.this, "预约已取消", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else {
                                    ToastUtil.show(interlocutionAnswerActivity.this, "预约已超时!");
                                }
                            } else if ("-1".equals(reply.getReplyStatus())) {
                                // Status "-1" means the booking timed out. The countdown is hidden
                                // and the record button only reports the timeout.
                                msgflag = "预约超时";
                                tv_s_time.setText("预约超时");
                                countdown.setVisibility(View.GONE);
                                ToastUtil.show(interlocutionAnswerActivity.this, "预约已超时!");
                            } else if ("1".equals(reply.getReplyStatus())) {

                                msgflag = "已回答";
                                // bookingState 2 makes the record button act only as play/pause for
                                // the existing answer. recordState 2 makes back and exit go through
                                // exitDialog, which finishes straight away because msgflag is
                                // "已回答".
                                bookingState = 2;
                                mTipLl.setVisibility(View.GONE);
                                mPlayLl.setVisibility(View.VISIBLE);
                                custom_view.setVisibility(View.VISIBLE);
                                tv_time_long.setVisibility(View.VISIBLE);
                                tv_time_long.setText("" + CommonUtils.translateTime("" + reply.getReplySeconds()));
                                img_start_l.setImageResource(R.mipmap.icon_play);
                                recordState = 2;
                                msg = "播放停止";
                                custom_view.stopDraw(false, 0);
                                // From here on, play_Media streams the submitted answer from the
                                // server instead of the local file.
                                path = Utils.UrlWithHttp(reply.getReplyUrl());

                            }
                            break;
                        } else {
                            recordState = 0;
                            linear_answer.setVisibility(View.VISIBLE);
                            linear_media_play.setVisibility(View.GONE);
                        }
                    }
                    // Three booked experts fill the quota. Users who are not among them get a
                    // disabled booking button and a "full" label.
                    if (askTopicAdd.askTopicReplyExpertList.size() == 3) {//预约满3人
                        if (!isMineAnswer) {
                            tv_yuy_answer.setText("预约名额已满");
                            tv_yuy_answer.setClickable(false);
                        }

                    }
                } else {
                    linear_answer.setVisibility(View.VISIBLE);
                    linear_media_play.setVisibility(View.GONE);
                }
                // Refreshes the media grid after setItems, then closes the progress dialog that
                // was opened at the start.
                interlocutionDetailsQuertionAdapter.notifyDataSetChanged();
                CommonUtils.dismiss(activity);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // onDefeat shows the server's message, while onFailure only closes the progress
                // dialog.
                ToastUtil.show(activity, msg + "");
                CommonUtils.dismiss(activity);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(activity);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the recorder only if it is still recording, then releases the measuring player and
        // stops any NetMediaManager playback.
        if (recordState == 1 && mRecorder != null) {
            mRecorder.stop();
        }
        if (player != null) {
            player.release();
        }
        NetMediaManager.stop();
    }

    /**
     * 上传
     */
    private void uploadFile() {
        // Sends the recorded file at path as multipart form data, with the user id and Usertype
        // "1". A non-null returned file name goes straight to answerQuestion. Only the failure
        // callbacks close the progress dialog here.
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("Usertype", "1");
        params.addFormDataPart("file", new File(path));
        HttpRequestUtil.httpRequest(6, Api.uploadFile, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData.filename != null) {
                    answerQuestion(response.responseData.filename);
                    ToastUtil.show(interlocutionAnswerActivity.this, "上传成功");
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(interlocutionAnswerActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(interlocutionAnswerActivity.this);
            }
        });
    }

    /**
     * 回答接口
     */
    private void answerQuestion(String filename) {
        // replyStatus "1" marks the booking as answered. The reply is tied to the earlier booking
        // through replyId and carries the duration from time_long.
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        params.addFormDataPart("replyUrl", filename);
        params.addFormDataPart("replySeconds", "" + time_long);
        params.addFormDataPart("replyStatus", "1");
        params.addFormDataPart("replyId", replyId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.answerQuestion, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                // Success is judged by a non-null replyUrl in the response. A RefreshEvent tagged
                // "home" is then posted on the default EventBus for its subscribers, and the
                // screen closes.
                if (response.responseData.askTopicReplyExpert.replyUrl != null) {
                    EventBus.getDefault().post(new RefreshEvent("home"));
                    CommonUtils.dismiss(interlocutionAnswerActivity.this);
                    ToastUtil.show(interlocutionAnswerActivity.this, "回答成功");
                    finish();
                    EventBus.getDefault().post(new RefreshEvent("home"));

                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(activity, msg + "");
                CommonUtils.dismiss(interlocutionAnswerActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(activity, msg + "");
                CommonUtils.dismiss(interlocutionAnswerActivity.this);
            }
        });
    }


    /**
     * 抢答
     */
    public void robQuestion(final String topicId) {
        // replyStatus "0" creates the booking, which the detail load then reads as "未回答". On
        // success the details are reloaded, so the reply list, replyId and countdown appear.
        RequestParams params = new RequestParams();
        params.addFormDataPart("topicId", topicId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("replyStatus", "0");
        HttpRequestUtil.httpRequest(1, Api.robQuestion, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {

                ToastUtil.show(activity, "预约成功");
                getAskTopicDetial(topicId);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // onDefeat shows the server's reason, for example when booking is refused.
                // onFailure shows nothing.
                ToastUtil.show(activity, msg + "");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the Umeng share API so that external share flows started from
        // the share dialog can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (recordState == 1) {
            ToastUtil.show(interlocutionAnswerActivity.this, "正在录音，无法退出");
        } else if (recordState == 0) {
            finish();
        } else {
            exitDialog();
        }
    }


    /**
     * Reached in recordState 2 or 3. An answer that has not been submitted asks for confirmation
     * before leaving. An answer that was already submitted leaves at once.
     */
    private void exitDialog() {
        if (!msgflag.equals("已回答")) {
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage("录音已完成，您还没有提交，是否退出？");
            dialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    public void onCall() {
        requestPermissions();
    }

    /**
     * When the permissions are already held, recording starts right away. After any refusal, both
     * permissions are requested again, and the result arrives in onRequestPermissionsResult.
     */
    private void requestPermissions() {
        PermissionUtils1.checkMorePermissions(this, requestPermissions, new PermissionUtils1.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                Log.e("################", "onHasPermission");
                doRecord();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                Log.e("################", "onUserHasAlreadyTurnedDown");
                // After an earlier refusal, both permissions are requested again with the request
                // code handled below.
                PermissionUtils1.requestMorePermissions(interlocutionAnswerActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                Log.e("################", "onUserHasAlreadyTurnedDownAndDontAsk");
                PermissionUtils1.requestMorePermissions(interlocutionAnswerActivity.this, requestPermissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }

    /**
     * Links the repeated permission request to its handler in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                // If the permissions are granted, the same recording step runs as when they were
                // already held. Otherwise the user is shown a dialog that leads to the app
                // settings.
                if (PermissionUtils1.isPermissionRequestSuccess(grantResults)) {
                    doRecord();
                } else {
                    PermissionUtils.showToAppSettingDialog(this);
                }
                break;
            default:
                break;
        }
    }


    ConfirmDialog confirmDialog;

    /**
     * Moves the recording through its states on each permitted tap. State 0 starts recording (1),
     * 1 stops and measures (2), 2 plays (3), and 3 stops playback (2).
     */
    private void doRecord() {
        if (recordState == 0) {
            start_Media();
            // If the recorder failed to start, the state stays 0 and the method returns early, so
            // the shared toast at the end is not shown.
            if (mRecorder == null) {
                ToastUtil.show(this, "录音失败，请重试");
                return;
            }
            msg = "开始录音";
            custom_view.startDraw(true);
            img_start_l.setImageResource(R.mipmap.icon_pause);
            custom_view.setVisibility(View.VISIBLE);
            tv_time_long.setText("正在录音");
            tv_time_long.setVisibility(View.VISIBLE);
            recordState = 1;
        } else if (recordState == 1) {
            recordState = 2;
            msg = "停止录音...";
            mRecorder.stop();
            img_start_l.setImageResource(R.mipmap.icon_play);
            custom_view.stopDraw(false, 0);
            // Any earlier player is released before a new one is created, so only one MediaPlayer
            // at a time holds the recorded file.
            if (player != null) {
                player.release();
            }
            // MediaPlayer.create returns null when it cannot prepare the file. Either null or a
            // zero duration counts as too short, and the screen is reset to idle.
            player = MediaPlayer.create(this, Uri.fromFile(new File(path)));
            if (player == null || player.getDuration() == 0) {
                ToastUtil.show(interlocutionAnswerActivity.this, "录音太短，请重试");
                recordState = 0;
                img_start_l.setImageResource(R.mipmap.icon_interloution_voice);
                tv_time_long.setVisibility(View.INVISIBLE);
                tv_time_long.setText("");
                custom_view.setVisibility(View.GONE);
                tv_sumbit.setVisibility(View.GONE);
                tv_dimiss.setVisibility(View.GONE);
                return;
            }
            // Milliseconds are truncated to whole seconds, so 45,800 ms gives 45. The same value
            // is shown and later sent as replySeconds.
            time_long = player.getDuration() / 1000;
            tv_time_long.setText("" + CommonUtils.translateTime("" + time_long));
            tv_time_long.setVisibility(View.VISIBLE);
            tv_dimiss.setVisibility(View.VISIBLE);
            tv_sumbit.setVisibility(View.VISIBLE);
        } else if (recordState == 2) {
            recordState = 3;
            msg = "播放录音";
            img_start_l.setImageResource(R.mipmap.icon_pause);
            custom_view.startDraw(true);
            play_Media();
        } else {
            img_start_l.setImageResource(R.mipmap.icon_play);
            recordState = 2;
            msg = "播放停止";
            NetMediaManager.stop();
            custom_view.stopDraw(false, 0);
        }
        // Every branch that gets this far has set msg, so the toast reports that step.
        if (!TextUtils.isEmpty(msg))
            ToastUtil.show(this, msg);
    }


    @Override
    public void onShareInApp() {
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = topicId;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "分类专家，即问即答";
        shareInfo.startId = "";
        shareInfo.logo = Api.PIC_URL + Api.shareInterloution;
        shareInfo.brief = askTopicAdd.topic;
        shareInfo.stype = "2";
        Gson gson = new Gson();
        String result = gson.toJson(shareInfo);
        intent.putExtra("text", result);
        startActivity(intent);
    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
