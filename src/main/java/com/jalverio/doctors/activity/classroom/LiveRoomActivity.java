/*
 * Runs one audio live classroom session, either as the host who creates the room or as a guest who
 * joins it, and carries a chat of messages and questions on top of it. Startup is a chain of
 * asynchronous steps: a server call gives the SDK app id and account type, a second gives the user
 * signature, then login and room creation or joining follow, and only then is the loading dialog
 * dismissed. A failure at any step closes the screen. Chat messages are first stored on the
 * server, then broadcast to the room as custom commands, and every client appends each received
 * command to one shared list shown by the adapter. The fields isHost, likeCount and isSend are
 * shared by the listeners and change what each one does.
 */
package com.jalverio.doctors.activity.classroom;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.iwgang.countdownview.CountdownView;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.google.gson.Gson;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.ChatMessageAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.dialog.QuestionDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.OnItemClickListener;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.ChatMessageInfo;
import com.personal.baseutils.model.CourseMessageInfo;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.DisplayUtils;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.av.TIMAvManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRecordOption;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;
import com.tencent.livesdk.ILVText;

import java.util.ArrayList;
import java.util.List;

/**
 * Extra data must be put in by start(); both the intent extras and the bound views must be ready
 * before initView runs.
 */
public class LiveRoomActivity extends BaseActivity{

    @BindView(R.id.back_imageView)
    ImageView back_imageView;
    @BindView(R.id.title_textView)
    TextView title_textView;
    @BindView(R.id.display_imageView)
    ImageView display_imageView;
    @BindView(R.id.logo_imageView)
    ImageView logo_imageView;
    @BindView(R.id.seriesName_textView)
    TextView seriesName_textView;
    @BindView(R.id.speaker_textView)
    TextView speaker_textView;
    @BindView(R.id.auto_checkBox)
    CheckBox auto_checkBox;
    @BindView(R.id.voiceLineView)
    VoiceLineView voiceLineView;
    @BindView(R.id.time_textView)
    TextView time_textView;
    @BindView(R.id.middleTime_textView)
    TextView middleTime_textView;
    @BindView(R.id.endTime_textView)
    TextView endTime_textView;
    @BindView(R.id.message_recyclerView)
    RecyclerView message_recyclerView;
    @BindView(R.id.message_editTview)
    EditText message_editTview;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.send_imageView)
    ImageView send_imageView;
    @BindView(R.id.over_imageView)
    ImageView over_imageView;
    @BindView(R.id.icon_live)
    ImageView iconLive;
    @BindView(R.id.countdown)
    CountdownView countdownView;

    /**
     * Read from the intent in initData; initView and most requests dereference it without a null
     * check, so the activity needs this extra.
     */
    private CourseSeriesInfo courseSeriesInfo;
    private static final String COURSE_SERIES_INFO = "courseSeriesInfo";
    private static final int RECORD_AUDIO_PERMISSION = 1000;
    /**
     * Backing list shared with messageAdapter; it is only appended to or edited in place, and the
     * adapter is then notified.
     */
    private List<ChatMessageInfo> messageInfoList = new ArrayList<> ();
    private ChatMessageAdapter messageAdapter;
    private ProgressDialog progressDialog;
    /**
     * Decides the role for the whole session: room creation versus joining, the speaker toggle,
     * the check box label, and how the close button behaves.
     */
    private boolean isHost;
    private static final String IS_HOST = "isHost";

    private QuestionDialog questionDialog;
    /**
     * Encodes the question check box: -1 means a plain chat message (type "1") and 0 means a
     * question (type "2"). The value is sent to the server as countLike and also stored as the
     * like count of the local message.
     */
    private int likeCount = -1;
    private boolean isAlive = true;
    /**
     * Guard against double sending: cleared when a send starts and set again on every completion
     * path of submitMessage and sendMessage.
     */
    private boolean isSend = true;

    String autoPath;
    /**
     * Registers the room message listener and reinitialises the live manager each time the
     * activity becomes visible. Custom commands from other members are parsed from JSON into
     * ChatMessageInfo and appended to the chat list; text and other message kinds are ignored.
     */
    @Override
    protected void onStart() {
        super.onStart ();
        ILVLiveConfig liveConfig = new ILVLiveConfig();
        liveConfig.setLiveMsgListener(new ILVLiveConfig.ILVLiveMsgListener(){
            @Override
            public void onNewTextMsg(ILVText text, String SenderId, TIMUserProfile userProfile) {
            }

            @Override
            public void onNewCustomMsg(ILVCustomCmd cmd, String id, TIMUserProfile userProfile) {
                ChatMessageInfo questionInfo = new Gson ().fromJson (cmd.getText (), ChatMessageInfo.class);
                refreshMessage(questionInfo);
            }

            @Override
            public void onNewOtherMsg(TIMMessage message) {

            }
        });
        ILVLiveManager.getInstance().init(liveConfig);
    }

    /**
     * Marked as needing API level M.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_live_room);
        ButterKnife.bind (this);
        // Keeps the display on for the whole session, since an audio lecture can run for its full
        // length without any touch.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initData must run first, because initView reads isHost and courseSeriesInfo.
        initData ();
        initView ();
        if (isHost) {
            over_imageView.setVisibility(View.VISIBLE);
        } else {
            over_imageView.setVisibility(View.GONE);
        }
        // Started last, so the progress dialog shown by initView is already visible when the
        // asynchronous login chain later dismisses it.
        initLive ();
    }


    /**
     * onResume, onPause and onDestroy forward the activity lifecycle to the live manager.
     */
    @Override
    protected void onResume() {
        super.onResume ();
        ILVLiveManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause ();
        ILVLiveManager.getInstance().onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
        ILVLiveManager.getInstance().onDestory();
        // Restores the audio mode captured the first time the speaker toggle ran; it stays null,
        // and nothing is restored, if the guest never touched the toggle.
        if (savedAudioMode != null) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(savedAudioMode);
        }

    }


    /**
     * Defaults to guest when the isHost extra is missing.
     */
    private void initData() {
        Intent intent = getIntent ();
        isHost = intent.getBooleanExtra (IS_HOST, false);
        courseSeriesInfo = (CourseSeriesInfo) intent.getSerializableExtra (COURSE_SERIES_INFO);
    }

    /**
     * Wires every control; the behaviour of several controls depends on isHost.
     */
    private void initView() {
        // Shown only once; cancelling it by back press or an outside touch ends the activity,
        // because the room is unusable before login completes.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog (this);
            progressDialog.setMessage ("加载中...");
            progressDialog.setOnCancelListener (new DialogInterface.OnCancelListener () {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish ();
                }
            });
            progressDialog.show ();
        }
        // Back arrow and the hardware back key both go through the same confirmation dialog.
        back_imageView.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                closeLiveRoomDialog ();
            }
        });

        title_textView.setText ("直 播");
        iconLive.setVisibility (View.GONE);
        // Hosts see the registered count fetched from the server; guests see the course user's
        // name, or a fallback text when it is unknown.
        if (isHost) {
            getRegisterCount (courseSeriesInfo.getCourseId ());
        } else {
            if (BaseApplication.courseUserInfo != null && BaseApplication.courseUserInfo.getName () != null) {
                speaker_textView.setText ("主讲人: " + BaseApplication.courseUserInfo.getName ());
            } else {
                speaker_textView.setText ("主讲人: 佚名");
            }
        }
        Utils.LoadPicUrl(this, Utils.UrlWithHttp(courseSeriesInfo.getSeriesLogo()),
                logo_imageView, "", "pic");
        seriesName_textView.setText (courseSeriesInfo.getSeriesName ());

        // The host and the guest use different selector drawables; bounds are set explicitly
        // because setCompoundDrawables, unlike the intrinsic-size variant, uses only the given
        // bounds.
        Drawable db;
        if (isHost) {
            db = this.getResources().getDrawable(R.drawable.checkbox_selector1);
        } else {
            db = this.getResources().getDrawable(R.drawable.checkbox_selector2);
        }
        db.setBounds(DisplayUtils.dp2px (this, 1), DisplayUtils.dp2px (this, 1), DisplayUtils.dp2px (this, 20), DisplayUtils.dp2px (this, 20));
        //将设置好大小的图标放到按钮上
        auto_checkBox.setCompoundDrawables(db, null, null, null);
        // Only guests route audio this way: checked sends it to the loudspeaker and unchecked to
        // the earpiece. For hosts the box only changes its look.
        auto_checkBox.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isHost) {
                    if (isChecked) {
                        openSpeaker ();
                    } else {
                        closeSpeaker ();
                    }
                }
            }
        });

        // The minutes string is shown, and also parsed for the countdown, e.g. "45" gives 45 * 60
        // * 1000 = 2,700,000 ms. A non-numeric value throws NumberFormatException here.
        time_textView.setText (courseSeriesInfo.getMinutes () + "分钟");
        countdownView.start (Integer.parseInt (courseSeriesInfo.getMinutes ()) * 60 * 1000);
        endTime_textView.setText (courseSeriesInfo.getMinutes ());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager (this);
        message_recyclerView.setLayoutManager (linearLayoutManager);
        messageAdapter = new ChatMessageAdapter (this, messageInfoList);
        message_recyclerView.setAdapter (messageAdapter);
        // A like tap uses the adapter position to look up the message id in the shared list.
        messageAdapter.setItemLikeOnClickListener (new OnItemClickListener () {
            @Override
            public void onItemClick(View view, int position) {
                addLike (messageInfoList.get (position).getMessageId ());
            }
        });

        // Question toggle: checking it sets likeCount to 0 so that the next send is a question,
        // and unchecking it returns likeCount to -1.
        Drawable drawable = this.getResources().getDrawable(R.drawable.checkbox_style);
        drawable.setBounds(DisplayUtils.dp2px (this, 1), DisplayUtils.dp2px (this, 1), DisplayUtils.dp2px (this, 25), DisplayUtils.dp2px (this, 25));
        //将设置好大小的图标放到按钮上
        checkBox.setCompoundDrawables(drawable, null, null, null);
        if (isHost) {
            checkBox.setText ("加问");
        } else {
            checkBox.setText ("提问");
        }

        checkBox.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    likeCount = 0;
                } else {
                    likeCount = -1;
                }
            }
        });

        // Empty input only shows a toast and reopens the guard; otherwise isSend stays false until
        // a network or broadcast callback resets it, so taps during a send are ignored.
        send_imageView.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if (isSend) {
                    isSend = false;
                    String message = message_editTview.getText ().toString ();
                    if (TextUtils.isEmpty (message)) {
                        ToastUtil.show (LiveRoomActivity.this, "发送消息不能为空!");
                        isSend = true;
                    } else {
                        submitMessage (message);
                    }
                }

            }
        });

        // Each tap builds a new question dialog for this series with the current role.
        display_imageView.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                questionDialog = new QuestionDialog (LiveRoomActivity.this, isHost, courseSeriesInfo.getSeriesId (), R.style.ActionSheetDialogStyle);
                questionDialog.show ();
            }
        });
    }

    /**
     * The confirmation dialog appears only for the first event of a held back key, which is where
     * repeat count is 0.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount () == 0) {
            closeLiveRoomDialog ();
        }
        return false;
    }

    /**
     * Safe to call repeatedly; it does nothing when the dialog is absent or already hidden.
     */
    private void dismiss() {
        if (progressDialog != null && progressDialog.isShowing ()) {
            progressDialog.dismiss ();
        }
    }

    /**
     * First step of the startup chain: app id and account type from the server are needed before
     * any other SDK call. A failure or refusal closes the screen.
     */
    private void initLive() {
        HttpRequestUtil.httpRequest (1, Api.initLiveSDK, new RequestParams (), new LoginRequestCallback () {
            @Override
            public void onSuccess(LoginResponse response) {
                // A successful response without data stops the chain silently; the dialog then
                // stays up until the user cancels it.
                if (response.responseData != null) {
                    int appid = response.responseData.appId;
                    int accounttype = response.responseData.accountType;
                    ILiveSDK.getInstance().initSdk(getApplicationContext(), appid, accounttype);
                    Log.e ("##############", "初始化直播");
                    iLiveLogin ();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismiss ();
                finish ();
            }

            @Override
            public void onDefeat(String code, String msg) {
                dismiss ();
                finish ();
            }
        });

    }

    /**
     * Second step: asks the server for a signature for the stored user id, then logs into the SDK
     * with the id and signature.
     */
    private void iLiveLogin() {
        final String userId = AccountInfo.getInstance ().loadAccount ().userId;
        RequestParams requestParams = new RequestParams ();
        requestParams.addFormDataPart ("identifier", userId);
        HttpRequestUtil.httpRequest (1, Api.getUserSig, requestParams, new LoginRequestCallback () {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData != null) {
                    String usersig = response.responseData.tenCentAccount.userSig;
                    ILiveLoginManager.getInstance ().iLiveLogin (userId, usersig, new ILiveCallBack () {
                        @Override
                        public void onSuccess(Object data) {
                            // After login the role decides the next step: the host creates the
                            // room and a guest joins it.
                            if (isHost) {
                                Log.e ("##############", "开始本地录制音频");
                                createRoom ();
                            } else {
                                joinRoom (true);
                            }
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            dismiss ();
                            ToastUtil.show (LiveRoomActivity.this, "连接房间失败，请重试");
                            finish ();
                        }
                    });

                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dismiss ();
                finish ();
            }

            @Override
            public void onDefeat(String code, String msg) {
                dismiss ();
                CommonUtils.onFailure (LiveRoomActivity.this, code, msg);
                finish ();
            }
        });
    }

    /**
     * Host room options: the microphone is on, the camera is off, the role is "LiveMaster" and the
     * authority bits are given as -1. The room id comes from the course series.
     */
    private void createRoom() {
        ILVLiveRoomOption hostOption = (ILVLiveRoomOption) new ILVLiveRoomOption(null)
                .controlRole("LiveMaster")
                .autoCamera(false)
                .autoMic(true)
                .authBits(-1L)
                .cameraId(0)
                .videoRecvMode(1);

        // Success only hides the loading dialog; an error closes the screen without a message.
        ILVLiveManager.getInstance().createRoom(courseSeriesInfo.getRoomId(), hostOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.e ("##############", "开始本地录制音频");
                dismiss ();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                dismiss ();
                finish ();
            }
        });
    }

    /**
     * Guest room options: the microphone and camera are off, the speaker is on, the role is
     * "Guest" and the authority bits are 170.
     */
    public void joinRoom(boolean isOpen) {
        ILVLiveRoomOption memberOption = new ILVLiveRoomOption("");
        memberOption.controlRole("Guest")
                .autoCamera(false)
                .videoRecvMode(1)
                .autoMic(false)
                .authBits(170L).autoSpeaker(true);

        ILVLiveManager.getInstance().joinRoom(courseSeriesInfo.getRoomId(), memberOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                dismiss ();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.show (LiveRoomActivity.this, "连接房间失败，请重试");
                dismiss ();
                finish ();
            }
        });

    }

    /**
     * First stores the message on the server, then chooses by role and type: guests always
     * broadcast, hosts broadcast plain messages only, and a host question is kept only on the
     * server.
     */
    private void submitMessage(final String msg) {
        String messageType;
        // e.g. with the check box unchecked likeCount is -1, which gives type "1" and countLike
        // -1; checked gives type "2" and countLike 0.
        if (likeCount == -1) {
            messageType = "1";
        } else {
            messageType = "2";
        }
        RequestParams requestParams = new RequestParams ();
        requestParams.addFormDataPart ("seriesId", courseSeriesInfo.getSeriesId ());
        requestParams.addFormDataPart ("messageType", messageType);
        requestParams.addFormDataPart ("messageText", msg);
        requestParams.addFormDataPart ("countLike", likeCount);
        requestParams.addFormDataPart ("userId", AccountInfo.getInstance ().loadAccount ().userId);
        HttpRequestUtil.httpRequest (1, Api.sendMessage, requestParams, new LoginRequestCallback () {
            @Override
            public void onSuccess(LoginResponse response) {
                UserInfos userInfos = AccountInfo.getInstance ().loadAccount ();
                CourseMessageInfo messageInfo = response.responseData.courseMessage;
                // Builds the local chat item from the stored profile, prefixing the HTTP scheme to
                // the photo path, using the server's message id so that later likes can find it.
                ChatMessageInfo questionInfo = new ChatMessageInfo ("http://" + userInfos.photourl, userInfos.nickName, messageInfo.getMessageId (), msg, likeCount + "");
                if (!isHost) {
                    sendMessage (questionInfo);
                } else {
                    if (likeCount == -1) {
                        sendMessage (questionInfo);
                    } else {
                        // This branch resets the input, the check box and the guard itself,
                        // because no broadcast callback will run for it.
                        ToastUtil.show (LiveRoomActivity.this, "添加问题成功");
                        message_editTview.getText ().clear ();
                        checkBox.setChecked (false);
                        isSend = true;
                    }
                }
            }

            // Failure and refusal only reopen the send guard; the typed text stays in the box so
            // it can be sent again.
            @Override
            public void onFailure(int errorCode, String msg) {
                isSend = true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                isSend = true;
            }
        });
    }

    /**
     * Serialises the item to JSON and sends it to the room group as a custom command with id 1793;
     * receivers rebuild it in onNewCustomMsg.
     */
    private void sendMessage(final ChatMessageInfo questionInfo) {
        String json = new Gson ().toJson (questionInfo);
        ILVCustomCmd cmd = new ILVCustomCmd();
        cmd.setCmd(1793);
        cmd.setType(ILVText.ILVTextType.eGroupMsg);
        cmd.setText(json);
        ILVLiveManager.getInstance().sendCustomCmd(cmd, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The sender does not get its own item back through the listener, so it appends it
                // locally with the name set to "我", which means "me".
                questionInfo.setName ("我");
                refreshMessage (questionInfo);
                // Clears the input and unchecks the box, which also sets likeCount back to -1
                // through the check box listener.
                message_editTview.getText ().clear ();
                checkBox.setChecked (false);
                isSend = true;
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.show (LiveRoomActivity.this, "发送失败");
                isSend = true;
            }
        });

    }

    /**
     * Confirming closes the screen directly for a guest; for the host it first reports the end of
     * the live session to the server.
     */
    private void closeLiveRoomDialog() {
        final ConfirmDialog confirmDialog = new ConfirmDialog (this);
        confirmDialog.setMessage ("是否退出当前直播间？");
        confirmDialog.setPositiveButton ("确定", new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if (isHost) {
                    closeLiveRoom ();
                } else {
                    finish ();
                }
            }
        });
        confirmDialog.setNegativeButton ("取消", new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss ();
            }
        });
        confirmDialog.show ();
    }

    /**
     * Posts status "0" for the series to the server and finishes only on success, so a failed
     * request leaves the host in the room to try again.
     */
    private void closeLiveRoom() {
        if (!isHost) {
            finish ();
        } else {
            RequestParams requestParams = new RequestParams ();
            requestParams.addFormDataPart ("seriesId", courseSeriesInfo.getSeriesId ());
            requestParams.addFormDataPart ("status", "0");
            HttpRequestUtil.httpRequest (1, Api.onOffLive, requestParams, new LoginRequestCallback () {
                @Override
                public void onSuccess(LoginResponse response) {
                    ToastUtil.show (LiveRoomActivity.this, "直播已结束!");
                    finish ();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    ToastUtil.show (LiveRoomActivity.this, "结束直播失败，请重试");
                }

                @Override
                public void onDefeat(String code, String msg) {
                    CommonUtils.onFailure (LiveRoomActivity.this, code, msg);
                }
            });
        }
    }

    /**
     * Sends the like to the server and copies the server's count into every list item with that
     * message id before redrawing the list.
     */
    private void addLike(final String messageId) {
        RequestParams requestParams = new RequestParams ();
        requestParams.addFormDataPart ("messageId", messageId);
        requestParams.addFormDataPart ("userId", AccountInfo.getInstance ().loadAccount ().userId);
        HttpRequestUtil.httpRequest (1, Api.addLike, requestParams, new LoginRequestCallback () {
            @Override
            public void onSuccess(LoginResponse response) {
                Log.d ("===点赞", response.responseData.courseMessage.getCountLike ());
                for (int i = 0; i < messageInfoList.size (); i++) {
                    if (messageId.equals (messageInfoList.get (i).getMessageId ())) {
                        messageInfoList.get (i).setLikeCount (response.responseData.courseMessage.getCountLike ());
                    }
                }
                messageAdapter.notifyDataSetChanged ();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * Host only: on success the speaker line is hidden, the live icon is shown and the title shows
     * the registered count. Failures leave the default title as it is.
     */
    private void getRegisterCount(String courseId) {
        RequestParams requestParams = new RequestParams ();
        requestParams.addFormDataPart ("courseId", courseId);
        HttpRequestUtil.httpRequest (1, Api.getRegisterCount, requestParams, new LoginRequestCallback () {
            @Override
            public void onSuccess(LoginResponse response) {
                speaker_textView.setVisibility (View.GONE);
                iconLive.setVisibility (View.VISIBLE);
                title_textView.setText ("人数 " + response.responseData.registerCount);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });

    }

    /**
     * Asks the room manager to record audio only, with the series name as the file name and class
     * id 0; results are ignored.
     */
    private void startRecordVideo() {
        ILiveRecordOption option = new ILiveRecordOption();
        option.fileName(courseSeriesInfo.getSeriesName());
        option.classId(0);
        option.recordType(TIMAvManager.RecordType.AUDIO);
        ILiveRoomManager.getInstance().startRecordVideo(option, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }


    /**
     * Stops recording; for each returned recording URL it logs the URL and calls finish.
     */
    private void stopRecordVideo() {
        ILiveRoomManager.getInstance().stopRecordVideo(new ILiveCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> urls) {
                for (String url : urls) {
                    Log.d("===android", url);
                    finish ();
                }
            }
            @Override
            public void onError(String module, int errCode, String errMsg) {

            }
        });
    }

    /**
     * Appends the item and scrolls to the new last index, which is at least 0 because the list is
     * never empty after the add.
     */
    private void refreshMessage(ChatMessageInfo messageInfo) {
        messageInfoList.add (messageInfo);
        messageAdapter.notifyDataSetChanged ();
        message_recyclerView.smoothScrollToPosition (messageInfoList.size () - 1);
    }

    /**
     * Runs on the main thread and takes a volume level from arg1 of each message into the voice
     * line view.
     */
    @SuppressLint("HandlerLeak")
    private Handler voiceHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Log.e ("++++++++++++++","volumesss==" + msg.arg1);
            voiceLineView.setVolume(msg.arg1);
        }
    };

    /**
     * Returns a level of loudness for 16-bit samples: root mean square divided by 32768, converted
     * to decibels, plus 100.
     */
    public double countDb(short[] data) {
        float fSum = 0;
        float BASE = 32768;
        for (int i = 0; i < data.length; i++) {
            fSum += data[i] * data[i];
        }
        // e.g. samples that all equal 3277 give an RMS of 3277, so 3277 / 32768 ≈ 0.1, 20 *
        // log10(0.1) = -20, and the result is 80.
        float fvalue=(float) Math.sqrt(fSum / data.length) / BASE;
        float gain;
        gain = 0;
        // Silence gives fvalue 0, and an empty array gives NaN from 0 / 0 float division; neither
        // passes this test, so both return 0 instead of negative infinity.
        if (fvalue > 0) {
            gain = (float) (20 * Math.log10(fvalue)) + 100;
        }
        return gain;
    }

    private int currVolume = 0;
    /**
     * The audio mode in effect before the first speaker toggle; it is captured only once so that
     * onDestroy restores the original mode, not the communication mode.
     */
    private Integer savedAudioMode;

    //打开扬声器
    private void openSpeaker() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Saves the prior mode only on the first toggle, whether that toggle opens or closes the
        // speaker.
        if (savedAudioMode == null) {
            savedAudioMode = audioManager.getMode();
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION); //设置音频模块的运行模式为通信模式
        audioManager.setMicrophoneMute(false); //开启麦克风
        audioManager.setSpeakerphoneOn(true); //打开扬声器外放
    }
    //关闭扬声器
    public void closeSpeaker() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Same capture as openSpeaker, so either method can be the first one called.
        if (savedAudioMode == null) {
            savedAudioMode = audioManager.getMode();
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION); //设置音频模块的运行模式为通信模式
        audioManager.setMicrophoneMute(false); //开启麦克风
        audioManager.setSpeakerphoneOn(false); //关闭扬声器外放,声音会从听筒出来
    }

    /**
     * Puts in both extras that initData reads; callers must pass a non-null series, because the
     * activity dereferences it in onCreate.
     */
    public static void start(Context context, boolean isHost, CourseSeriesInfo courseSeriesInfo) {
        Intent intent = new Intent (context, LiveRoomActivity.class);
        intent.putExtra (COURSE_SERIES_INFO, courseSeriesInfo);
        intent.putExtra (IS_HOST, isHost);
        context.startActivity (intent);
    }
}
