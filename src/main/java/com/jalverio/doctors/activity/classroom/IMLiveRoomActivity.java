/*
 * Runs one live audio classroom session for either the host or a listener, using the Tencent ILive
 * SDK for the audio room and a Tencent IM group for the text chat. onCreate reads the Intent
 * extras and binds the views. It then either creates the room (host) or joins the group and the
 * room (listener), replays this group's chat history from Realm, and starts a five-minute
 * diagnostic loop. Incoming group texts arrive through update(). Sent texts go through the app
 * server first and are then broadcast with sendTIMTextMessage. Both paths append to messageInfos,
 * refresh the adapter and store a MessageHistory row, and onDestroy leaves the group and closes
 * Realm.
 */
package com.jalverio.doctors.activity.classroom;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.activity.home.SplashActivity;
import com.jalverio.doctors.activity.message.MessageEvent;
import com.jalverio.doctors.activity.message.MessageHistory;
import com.jalverio.doctors.adapter.ImLiveRoomAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.dialog.QuestionDialog;
import com.jalverio.doctors.dialog.QuestionNewDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.NetWorkerUtils;
import com.jalverio.doctors.utils.OnItemClickListener;
import com.jalverio.doctors.utils.PermissionUtils1;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.ChatMessageInfo;
import com.personal.baseutils.model.CourseMessageInfo;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupEventListener;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveMemStatusLisenter;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Observer of the MessageEvent singleton, which update() treats as a source of TIMMessage objects,
 * and an EventBus subscriber for RefreshEvent via onQuit.
 */
public class IMLiveRoomActivity extends BaseActivity implements Observer {
    private static final String COURSE_SERIES_INFO = "courseSeriesInfo";
    private static final String IS_HOST = "isHost";
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.speaker_textView)
    TextView speaker_textView;
    @BindView(R.id.logo_imageView)
    ImageView logo_imageView;
    @BindView(R.id.seriesName_textView)
    TextView seriesName_textView;
    @BindView(R.id.time_textView)
    TextView time_textView;
    @BindView(R.id.countdown)
    CountdownView countdownView;
    @BindView(R.id.endTime_textView)
    TextView endTime_textView;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.message_editTview)
    EditText mMessageEt;
    @BindView(R.id.message_list)
    ListView messageList;
    @BindView(R.id.display_imageView)
    ImageView display_imageView;
    @BindView(R.id.show_live)
    TextView showLive;
    @BindView(R.id.show)
    TextView show;
    @BindView(R.id.voice_iv)
    ImageView voiceIv;
    /**
     * Built in initView; every list refresh passes it the same messageInfos list, so the adapter
     * and this activity share one list.
     */
    ImLiveRoomAdapter imLiveRoomAdapter;
    /**
     * Id compared with the operator of group join/quit tips in onStart; the listener dereferences
     * it, so start() must be given a non-null value.
     */
    String userId;
    /**
     * Null until joinGroup succeeds; sendTIMTextMessage sends through it.
     */
    TIMConversation conversation;
    /**
     * Chat rows in display order: first the Realm history, then each received or sent message
     * appended at the end.
     */
    ArrayList<ChatMessageInfo> messageInfos = new ArrayList<>();
    private CourseSeriesInfo courseSeriesInfo;
    /**
     * -1 while the checkbox is unchecked and 0 while it is checked; submitMessage turns it into
     * messageType and countLike.
     */
    private int likeCount = -1;
    private AnimationDrawable voiceAnimation;
    private boolean isHost;
    private QuestionDialog questionDialog;             //提问对话框
    /**
     * Guards the send button against double submission; cleared on click and set back on every
     * completion path of the send flow.
     */
    private boolean isSend = true;                  //是否可以发送数据
    /**
     * Reused by the room member listener, so a new endpoint event can dismiss a dialog that an
     * earlier event opened.
     */
    private ConfirmDialog errorDialog;
    /**
     * Chat group id from the Intent; used for joining, quitting and as the Realm key for this
     * room's history.
     */
    String sGroupId;                                //群Id
    private Realm realm;
    private RealmResults<MessageHistory> realmResults;

    /**
     * Builds the Intent that onCreate reads back; the extra keys here must match the getXxxExtra
     * calls there.
     */
    public static void start(Context context, boolean isHost, CourseSeriesInfo courseSeriesInfo, String sGroupId, String userId) {
        Intent intent = new Intent(context, IMLiveRoomActivity.class);
        intent.putExtra(COURSE_SERIES_INFO, courseSeriesInfo);
        intent.putExtra(IS_HOST, isHost);
        intent.putExtra("sGroupId", sGroupId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * Set in onCreate before the first diagnostic message is handled, since both the handler and
     * addLog read stream volumes from it.
     */
    private AudioManager audioManager;
    /**
     * These three strings hold the latest outcome of createRoom, joinRoom and joinGroup, and
     * permissionString holds the microphone check; addLog sends them all in one report.
     */
    private String createRoomError = "";
    private String joinRoomError = "";
    private String joinGroupError = "";
    private String permissionString = "";

    /**
     * Diagnostic loop driven by message what == 1: it logs the device, volumes, permission and
     * connection results, asks the server whether to upload them, and re-posts itself.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Log.e("#######", "手机型号:" + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
                Log.e("#######", "手机系统:" + android.os.Build.VERSION.RELEASE);
                Log.e("#######", "系统音量:" + audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));
                Log.e("#######", "音乐音量:" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                if (PermissionUtils1.checkPermission(IMLiveRoomActivity.this, Manifest.permission.RECORD_AUDIO)) {
                    permissionString = "话筒权限:已经申请";
                    Log.e("#######", "话筒权限:已经申请");
                } else {
                    permissionString = "话筒权限:没有申请";
                    Log.e("#######", "话筒权限:没有申请");
                }
                Log.e("#######", createRoomError);
                Log.e("#######", joinRoomError);
                Log.e("#######", joinGroupError);
                Log.e("#######", "手机网络:" + NetWorkerUtils.getNetworkState(IMLiveRoomActivity.this));
                // checkLog is asynchronous; the upload it may trigger reads the strings as they
                // are when its response arrives.
                checkLog();
                // Reschedules every 1000 * 60 * 5 = 300000 ms, i.e. five minutes.
                Message message = new Message();
                message.what = 1;
                // onDestroy sets handler to null, so a message still queued at that point runs
                // once more and then stops the loop instead of re-posting.
                if (handler != null) {
                    handler.sendMessageDelayed(message, 1000 * 60 * 5);
                }
            }

        }
    };


    /**
     * Subscribing here rather than in onCreate is harmless on repeated onStart calls, because
     * java.util.Observable ignores an observer that is already added.
     */
    @Override
    protected void onStart() {
        super.onStart();
        MessageEvent.getInstance().addObserver(this);
        // Replaces the single process-wide group event listener with one that reacts to join and
        // quit tips whose operator equals userId.
        TIMManager.getInstance().setGroupEventListener(new TIMGroupEventListener() {
            @Override
            public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                switch (elem.getTipsType()) {
                    case Join:  //成员加入
                        Log.i("@@@Join", userId + "," + elem.getOpUser());
                        // A listener retries joinRoom when that user joins the group; a host gets
                        // no retry because its own room comes from createRoom.
                        if (userId.equals(elem.getOpUser())) {
                            if (!isHost) {
                                joinRoom(false);
                                ToastUtil.show(IMLiveRoomActivity.this, "主播已开播");
                            }
                        }
                        break;
                    case Quit:  //成员离开
                        Log.i("@@@Quit", userId + "," + elem.getOpUser());
                        if (userId.equals(elem.getOpUser())) {
                            ToastUtil.show(IMLiveRoomActivity.this, "主播已离开");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Receives every TIMMessage posted by MessageEvent; only group messages continue, and the
     * group type is looked up asynchronously before any element is read.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof MessageEvent) {
            final TIMMessage msg = (TIMMessage) arg;
            if (msg == null) return;
            if (msg.getConversation().getType().equals(TIMConversationType.Group)) {
                List<String> list = new ArrayList<>();
                list.add(msg.getConversation().getPeer());
                // The lookup failure is ignored, so a message whose group info cannot be fetched
                // is dropped.
                TIMGroupManager.getInstance().getGroupDetailInfo(list, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                        for (TIMGroupDetailInfo groupDetailInfo : timGroupDetailInfos) {
                            // Only AVChatRoom groups are treated as live-room chat; texts from
                            // other group types are ignored.
                            if (groupDetailInfo.getGroupType().equals("AVChatRoom")) {
                                for (int i = 0; i < msg.getElementCount(); ++i) {    //遍历出接收的消息
                                    TIMElem elem = msg.getElement(i);
                                    TIMElemType elemType = elem.getType();
                                    if (elemType == TIMElemType.Text) {
                                        String text = ((TIMTextElem) elem).getText();
                                        ChatMessageInfo questionInfo;
                                        try {
                                            // Each text element carries a ChatMessageInfo as JSON,
                                            // the same shape sendTIMTextMessage produces;
                                            // malformed JSON or a null result skips only that
                                            // element.
                                            questionInfo = new Gson().fromJson(text, ChatMessageInfo.class);
                                        } catch (JsonParseException e) {
                                            Log.i("@@@@TextMessage@@", "unreadable message: " + e.getMessage());
                                            continue;
                                        }
                                        if (questionInfo == null) {
                                            continue;
                                        }
                                        // Display and history times use the local receive time,
                                        // not a time carried in the message.
                                        questionInfo.setTime(System.currentTimeMillis());
                                        messageInfos.add(questionInfo);
                                        MessageHistory history = new MessageHistory();
                                        history.msgId = msg.getMsgUniqueId() + "";
                                        history.text = new Gson().toJson(questionInfo);
                                        history.elemType = "Text";
                                        history.timestamp = System.currentTimeMillis();
                                        history.myGroupId = sGroupId;
                                        // The row is written synchronously on the callback thread
                                        // before the adapter refresh, so history and the visible
                                        // list gain the message together.
                                        realm.beginTransaction();
                                        realm.copyToRealmOrUpdate(history);
                                        realm.commitTransaction();
                                        imLiveRoomAdapter.setList(messageInfos);
                                        imLiveRoomAdapter.notifyDataSetChanged();
                                        // Scrolls to the newly appended last row, e.g. index 9
                                        // when the list now holds 10 items.
                                        messageList.smoothScrollToPosition(messageInfos.size() - 1);
                                    }

                                }

                            }
                        }
                    }
                });

            }
        }
    }


    /**
     * Order matters: setContentView before ButterKnife.bind, the Intent extras before initView
     * (which reads isHost and courseSeriesInfo), and Realm before getHistoryMessage.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // On API 19 and above this clears the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_im_liveroom);
        // Registers onQuit for EventBus; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        realm = Realm.getDefaultInstance();
        isHost = getIntent().getBooleanExtra(IS_HOST, false);
        courseSeriesInfo = (CourseSeriesInfo) getIntent().getSerializableExtra(COURSE_SERIES_INFO);
        sGroupId = getIntent().getStringExtra("sGroupId");
        userId = getIntent().getStringExtra("userId");
        ButterKnife.bind(this);
        mTitleTv.setText("直播");
        initView();
        //获取系统AudioManager管理
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The host creates the room and joins the group only after creation succeeds, while a
        // listener starts the group join and the room join at once.
        if (isHost) {
            createRoom();
        } else {
            joinGroup();
            joinRoom(false);
        }
        // Sends the first diagnostic message immediately; later ones follow every five minutes.
        handler.sendEmptyMessage(1);
        // Runs after initView because it fills the adapter created there.
        getHistoryMessage();            //获取历史数据
    }

    /**
     * 获取历史消息数据
     */
    private void getHistoryMessage() {
        // Loads only this group's stored rows, oldest first, so the list keeps chronological order
        // before live messages are appended.
        realmResults = realm.where(MessageHistory.class).equalTo("myGroupId", sGroupId).findAll().sort("timestamp", Sort.ASCENDING);
        if (realmResults != null) {
            for (MessageHistory messageHistory : realmResults) {
                // Each stored text is the JSON of a ChatMessageInfo; its time is replaced by the
                // stored timestamp.
                ChatMessageInfo chatMessageInfo = new Gson().fromJson(messageHistory.text, ChatMessageInfo.class);
                chatMessageInfo.setTime(messageHistory.timestamp);
                messageInfos.add(chatMessageInfo);
            }
        }
        imLiveRoomAdapter.setList(messageInfos);
        imLiveRoomAdapter.notifyDataSetChanged();

    }


    /**
     * 加入房间
     */
    public void joinRoom(final boolean isOpen) {
        // Joins the audio room as a Guest with camera and microphone off and the speaker on. The
        // member status listener switches the UI on endpoint events, and the join callback either
        // shows the live state or falls back to a pre-start or ended display from the course
        // status.
        ILVLiveRoomOption memberOption = new ILVLiveRoomOption("");
        memberOption.controlRole("Guest")
                .autoCamera(false)                  //成员：手动开关摄像头
                .highAudioQuality(true)
                .autoMic(false)
                .roomDisconnectListener(new ILiveRoomOption.onRoomDisconnectListener() {
                    @Override
                    public void onRoomDisconnect(int i, String s) {
                        ToastUtil.show(IMLiveRoomActivity.this, "请检查网络是否正常");
                    }
                })
                .setRoomMemberStatusLisenter(new ILiveMemStatusLisenter() {
                    @Override
                    public boolean onEndpointsUpdateInfo(int i, String[] strings) {
                        // Event 5 marks the room as live and dismisses any pending error dialog;
                        // event 6 opens a dialog whose text depends on whether the course time is
                        // over and whether the network is up.
                        if (i == 5) {
                            //加入
                            if (errorDialog != null && errorDialog.isShowing()) {
                                errorDialog.dismiss();
                            }
                            ToastUtil.show(IMLiveRoomActivity.this, "房间连接成功");
                            seriesName_textView.setTextColor(getResources().getColor(R.color.live_color));
                            seriesName_textView.setText("直播中...");
                            voiceAnimation.start();
                            joinRoomError = "加入直播:成功";
                        } else if (i == 6) {
                            //退出
                            errorDialog = new ConfirmDialog(IMLiveRoomActivity.this);
                            // Scheduled end = timeBegin + minutes * 60000 ms; e.g. timeBegin
                            // 1000000 and minutes "45" give 1000000 + 2700000 = 3700000. Both
                            // strings are parsed without an emptiness check here, so they must be
                            // numeric.
                            if (System.currentTimeMillis() > Long.parseLong(courseSeriesInfo.getTimeBegin()) + Long.parseLong(courseSeriesInfo.getMinutes()) * 1000L * 60L) {
                                errorDialog.setMessage("主播已经下播，是否留在直播间");
                                errorDialog.setPositiveButton("是", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        errorDialog.dismiss();
                                    }
                                });
                                errorDialog.setNegativeButton("否", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        errorDialog.dismiss();
                                        finish();
                                    }
                                });
                            } else if (NetWorkerUtils.isNetworkAvalible(IMLiveRoomActivity.this)) {
                                errorDialog.setCanceledOnTouchOutside(false);
                                errorDialog.setMessage("主播网络在开小差，是否留在直播间等候");
                                errorDialog.setPositiveButton("是", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        errorDialog.dismiss();
                                    }
                                });
                                errorDialog.setNegativeButton("否", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        errorDialog.dismiss();
                                        finish();
                                    }
                                });
                            } else {
                                errorDialog.setMessage("当前没有可以使用的网络，请设置网络！");
                                errorDialog.setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        errorDialog.dismiss();
                                        activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
                                    }
                                });
                            }
                            // Each event 6 replaces errorDialog with a new instance, so this check
                            // applies only to that new dialog.
                            if (errorDialog != null && !errorDialog.isShowing()) {
                                errorDialog.show();
                            }
                        }
                        return false;
                    }

                })
                .autoSpeaker(true)
                .videoMode(0);
        // Uses the course's room id; the callback updates the same header and visibility views as
        // createRoom's success path.
        ILVLiveManager.getInstance().joinRoom(courseSeriesInfo.getRoomId(), memberOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object o) {
                // This string is later sent by addLog.
                joinRoomError = "加入直播:成功";
                seriesName_textView.setTextColor(getResources().getColor(R.color.live_color));
                seriesName_textView.setText("直播中...");
                show.setVisibility(View.VISIBLE);
                showLive.setText("直播中");
                showLive.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
                if (!voiceAnimation.isRunning()) {
                    voiceAnimation.start();
                }

            }

            @Override
            public void onError(String s, int i, String s1) {
                joinRoomError = "加入直播异常:" + s + "," + i + "," + s1;
                // Status 1 shows a waiting state with a countdown chosen by the remaining time,
                // and status 4 shows the ended header; other statuses change no header views.
                if (courseSeriesInfo.getStatus() == 1) {
                    ToastUtil.show(IMLiveRoomActivity.this, "主播正在赶来的路上");
                    long time = Long.parseLong(courseSeriesInfo.getTimeBegin()) - System.currentTimeMillis();
                    if (time <= 24 * 60 * 60L && time > 0) {
                        countdownView.start(time);
                        countdownView.setVisibility(View.VISIBLE);
                        showLive.setVisibility(View.GONE);
                        show.setVisibility(View.VISIBLE);
                    } else if (time <= 24 * 60 * 60 * 1000L && time > 24 * 60 * 60) {
                        DynamicConfig.Builder dynamicConfigBuilder = new DynamicConfig.Builder();
                        dynamicConfigBuilder.setShowSecond(true);
                        dynamicConfigBuilder.setShowMinute(true);
                        dynamicConfigBuilder.setShowHour(true);
                        DynamicConfig dynamicConfig = dynamicConfigBuilder.build();
                        countdownView.dynamicShow(dynamicConfig);
                        countdownView.start(time);
                        countdownView.setVisibility(View.VISIBLE);
                        showLive.setVisibility(View.GONE);
                        show.setVisibility(View.VISIBLE);
                    } else if (time > 24 * 60 * 60 * 1000L) {
                        DynamicConfig.Builder dynamicConfigBuilder = new DynamicConfig.Builder();
                        dynamicConfigBuilder.setShowSecond(false);
                        dynamicConfigBuilder.setShowMinute(true);
                        dynamicConfigBuilder.setShowHour(true);
                        dynamicConfigBuilder.setShowDay(true);
                        dynamicConfigBuilder.setSuffixDay("天");
                        dynamicConfigBuilder.setSuffixHour("时");
                        dynamicConfigBuilder.setSuffixMinute("分");
                        DynamicConfig dynamicConfig = dynamicConfigBuilder.build();
                        countdownView.dynamicShow(dynamicConfig);
                        countdownView.start(time);
                        countdownView.setVisibility(View.VISIBLE);
                        showLive.setVisibility(View.GONE);
                        show.setVisibility(View.VISIBLE);
                    } else {
                        show.setVisibility(View.GONE);
                        showLive.setVisibility(View.GONE);
                        countdownView.setVisibility(View.GONE);
                    }
                    // The waiting label is set for every status-1 case, including when no
                    // countdown is shown.
                    seriesName_textView.setText("待直播");
                    seriesName_textView.setTextColor(getResources().getColor(R.color.white));
                } else if (courseSeriesInfo.getStatus() == 4) {
                    mTitleTv.setText("已结束");
                    mTitleTv.setTextColor(getResources().getColor(R.color.live_over));
                    speaker_textView.setTextColor(getResources().getColor(R.color.live_over));
                    show.setVisibility(View.GONE);
                    showLive.setVisibility(View.GONE);
                    countdownView.setVisibility(View.GONE);
                }
                // On any join failure the voice animation stops, so it runs only while joined or
                // live.
                if (voiceAnimation.isRunning()) {
                    voiceAnimation.stop();
                }
            }
        });
    }

    //创建房间
    private void createRoom() {
        // Creates the room as LiveMaster with the microphone opened automatically and the camera
        // off.
        ILVLiveRoomOption hostOption = new ILVLiveRoomOption(null)
                .controlRole("LiveMaster")
                .autoCamera(false)                  //主播：手动开关摄像头
                .highAudioQuality(true)
                .roomDisconnectListener(new ILiveRoomOption.onRoomDisconnectListener() {
                    @Override
                    public void onRoomDisconnect(int i, String s) {
                        ToastUtil.show(IMLiveRoomActivity.this, "请检查网络是否正常");
                    }
                })
                .autoMic(true)                      //自动打开麦克风
                .videoMode(0);

        // On success the group join and the server's live flag (openLiveRoom) follow, so listeners
        // only see the group after the room exists.
        ILVLiveManager.getInstance().createRoom(courseSeriesInfo.getRoomId(), hostOption, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                seriesName_textView.setTextColor(getResources().getColor(R.color.live_color));
                seriesName_textView.setText("直播中...");
                show.setVisibility(View.VISIBLE);
                showLive.setText("直播中");
                showLive.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
                if (!voiceAnimation.isRunning()) {
                    voiceAnimation.start();
                }
                createRoomError = "老师开课:成功";
                joinGroup();
                openLiveRoom(courseSeriesInfo.getSeriesId(), courseSeriesInfo.getRoomId(), courseSeriesInfo.getSeriesName(), courseSeriesInfo.getSeriesLogo());
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                createRoomError = "老师开课异常:" + module + "," + errCode + "," + errMsg;
                // Error code 1003 gets the same live UI as success, but joinGroup and openLiveRoom
                // are not called on this path; any other error shows a toast and finishes the
                // activity.
                if (errCode == 1003) {
                    seriesName_textView.setTextColor(getResources().getColor(R.color.live_color));
                    seriesName_textView.setText("直播中...");
                    show.setVisibility(View.VISIBLE);
                    showLive.setText("直播中");
                    showLive.setVisibility(View.VISIBLE);
                    countdownView.setVisibility(View.GONE);
                    if (!voiceAnimation.isRunning()) {
                        voiceAnimation.start();
                    }
                } else {
                    ToastUtil.show(IMLiveRoomActivity.this, "连接房间失败，请重试");
                    SplashActivity splashActivity = new SplashActivity();
                    splashActivity.initTIMSdk();
                    finish();
                }
            }

        });

    }

    /**
     * Handles back, tapping the input (which opens the soft keyboard) and send.
     */
    @OnClick({R.id.send_imageView, R.id.m_back_iv, R.id.message_editTview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                // Only a host with both time fields set gets the in-class warning; everyone else
                // goes straight to the exit confirmation.
                if (!TextUtils.isEmpty(courseSeriesInfo.getTimeBegin()) && !TextUtils.isEmpty(courseSeriesInfo.getMinutes())
                        && isHost) {
                    // Before the scheduled end (see the end formula in joinRoom) the host only
                    // gets an acknowledgement dialog and cannot leave from here.
                    if (System.currentTimeMillis() > Long.parseLong(courseSeriesInfo.getTimeBegin()) + Long.parseLong(courseSeriesInfo.getMinutes()) * 1000L * 60L) {
                        closeLiveRoomDialog();
                    } else {
                        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                        confirmDialog.setMessage("正在上课期间，退出将导致课堂结束");
                        confirmDialog.setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show();
                    }
                } else {
                    closeLiveRoomDialog();
                }
                break;
            case R.id.message_editTview:
                Utils.showSoftInput(this, mMessageEt);
                break;
            case R.id.send_imageView:
                // An empty input re-enables sending at once; otherwise isSend stays false until
                // submitMessage or sendTIMTextMessage finishes.
                if (isSend) {
                    isSend = false;
                    String message = mMessageEt.getText().toString();
                    if (TextUtils.isEmpty(message)) {
                        ToastUtil.show(IMLiveRoomActivity.this, "发送消息不能为空!");
                        isSend = true;
                    } else {
                        submitMessage(message);
                    }
                }
                break;
        }
    }

    /**
     * Saves the message on the app server first; the returned message id goes into the
     * ChatMessageInfo, which lets addLike address the message later.
     */
    private void submitMessage(final String msg) {
        String messageType = "";
        // Unchecked box (-1) sends messageType "1" and checked box (0) sends "2"; countLike
        // carries the same -1 or 0.
        if (likeCount == -1) {
            messageType = "1";
        } else {
            messageType = "2";
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", courseSeriesInfo.getSeriesId());
        params.addFormDataPart("messageType", messageType);
        params.addFormDataPart("messageText", msg);
        params.addFormDataPart("countLike", likeCount);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // HTTP callbacks for the send; both failure callbacks re-enable sending and show the
        // network toast.
        HttpRequestUtil.httpRequest(1, Api.sendMessage, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                UserInfos userInfos = AccountInfo.getInstance().loadAccount();
                CourseMessageInfo messageInfo = response.responseData.courseMessage;
                ChatMessageInfo questionInfo = new ChatMessageInfo("http://" + userInfos.photourl, userInfos.nickName, messageInfo.getMessageId(), msg, likeCount + "");
                questionInfo.setTime(System.currentTimeMillis());
                // Listeners always broadcast; the host broadcasts plain messages but keeps a
                // checked question server-side only, then clears the input and the checkbox
                // itself.
                if (!isHost) {
                    sendTIMTextMessage(questionInfo);
                } else if (likeCount == -1) {
                    sendTIMTextMessage(questionInfo);
                } else {
                    ToastUtil.show(IMLiveRoomActivity.this, "添加问题成功");
                    mMessageEt.getText().clear();
                    checkBox.setChecked(false);
                    isSend = true;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isSend = true;
                ToastUtil.show(IMLiveRoomActivity.this, "请检查网络是否正常");
            }

            @Override
            public void onDefeat(String code, String msg) {
                isSend = true;
                ToastUtil.show(IMLiveRoomActivity.this, "请检查网络是否正常");
            }
        });
    }

    /**
     * 腾讯发送消息
     */
    private void sendTIMTextMessage(final ChatMessageInfo text) {
        // Broadcasts a ChatMessageInfo as the JSON text of a single text element, the form
        // update() parses on receipt.
        TIMMessage message = new TIMMessage();
        //创建TIMMessage消息
        TIMTextElem txtElem = new TIMTextElem();    //构造TIMTextElem消息
        //自定义Json格式字符串
        Gson gson = new Gson();
        final String json = gson.toJson(text);
        txtElem.setText(json);     //向消息元素添加文本

        // Sending requires conversation, which is set only after joinGroup succeeds.
        if (conversation == null) {
            Log.i("@@@@TextMessage@@", "conversation not ready");
            ToastUtil.show(IMLiveRoomActivity.this, "发送失败，请重试");
            isSend = true;
            return;
        }
        if (message.addElement(txtElem) != 0) {      //添加元素
            Log.i("@@@@TextMessage@@", "addElement failed");
            return;
        } else {
            //发送信息
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    Log.i("@@@@TextMessage@@", "send message failed. code: " + code + " errmsg: " + desc);
                    ToastUtil.show(IMLiveRoomActivity.this, "发送失败，请重试");
                    isSend = true;
                }

                @Override
                public void onSuccess(TIMMessage msg) {
                    // On success the sender's own copy is relabelled with the name shown for self,
                    // appended, shown and stored, mirroring update() for received messages.
                    mMessageEt.setText("");
                    text.setName("我");
                    messageInfos.add(text);
                    imLiveRoomAdapter.setList(messageInfos);
                    imLiveRoomAdapter.notifyDataSetChanged();
                    messageList.smoothScrollToPosition(messageInfos.size() - 1);
                    checkBox.setChecked(false);
                    isSend = true;
                    //数据库
                    MessageHistory history = new MessageHistory();
                    // The stored text is the relabelled JSON, so history replays own messages with
                    // the self label.
                    history.msgId = msg.getMsgUniqueId() + "";
                    history.text = new Gson().toJson(text);
                    Log.i("@@@@@@@@@@@", history.text);
                    history.elemType = "Text";
                    history.timestamp = System.currentTimeMillis();
                    history.myGroupId = sGroupId;
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(history);
                    realm.commitTransaction();
                }
            });
        }
    }

    /**
     * Joins the IM group for chat; success sets the conversation, failure sends the user to
     * LoginActivity and closes this screen.
     */
    private void joinGroup() {
        //申请加入群组
        TIMGroupManager.getInstance().applyJoinGroup(sGroupId, "TVShow", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                joinGroupError = "加入聊天室异常:" + code + "," + desc;
                Log.e("#######", "加入聊天室:" + code + "," + desc);
                ToastUtil.show(IMLiveRoomActivity.this, "加入聊天室失败,请重新连接");
                Intent intent = new Intent(IMLiveRoomActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onSuccess() {
                // Chat sending works only after this point; before it, conversation is still null.
                joinGroupError = "加入聊天室:成功";
                //加入群成功，进行业务处理
                conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, sGroupId);    //根据群id获取会话
            }
        });
    }

    /**
     * Must run after ButterKnife.bind and after isHost and courseSeriesInfo are read, since it
     * fills the views from both.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initView() {
        // The voice animation is the drawable shown in voiceIv; other methods start and stop it to
        // mark the live state.
        voiceAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.voice_anim);
        voiceIv.setImageDrawable(voiceAnimation);
        imLiveRoomAdapter = new ImLiveRoomAdapter(this);
        messageList.setAdapter(imLiveRoomAdapter);
        // Host and listener differ only in the checkbox label and the speaker line; the host also
        // fires getRegisterCount.
        if (isHost) {       //讲师
            getRegisterCount(courseSeriesInfo.getCourseId());
            checkBox.setText("加问");
        } else {            //学员
            if (BaseApplication.courseUserInfo != null && BaseApplication.courseUserInfo.getName() != null) {
                speaker_textView.setText("主讲人: " + BaseApplication.courseUserInfo.getName());
            } else {
                speaker_textView.setText("主讲人: 佚名");
            }
            checkBox.setText("提问");
        }
        // A missing lecturer photo still calls LoadPicUrl, with a null URL.
        if (BaseApplication.courseUserInfo != null && BaseApplication.courseUserInfo.getPhotoUrl() != null) {
            Utils.LoadPicUrl(this, Utils.UrlWithHttp(BaseApplication.courseUserInfo.getPhotoUrl()), logo_imageView, "", "pic");
        } else {
            Utils.LoadPicUrl(this, null, logo_imageView, "", "pic");

        }
        mTitleTv.setText(courseSeriesInfo.getSeriesName());
        time_textView.setText(courseSeriesInfo.getMinutes() + "分钟");
        // minutes is parsed as an int and turned into ms; e.g. "45" gives 45 * 60 * 1000 =
        // 2700000, and non-numeric text throws NumberFormatException.
        countdownView.start(Integer.parseInt(courseSeriesInfo.getMinutes()) * 60 * 1000);
        endTime_textView.setText(courseSeriesInfo.getMinutes());
        // Keeps likeCount in step with the checkbox.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    likeCount = 0;
                } else {
                    likeCount = -1;
                }
            }
        });
        display_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionNewDialog questionNewDialog = new QuestionNewDialog(IMLiveRoomActivity.this, courseSeriesInfo.getSeriesId(), isHost);
                questionNewDialog.show(getSupportFragmentManager(), "question");
            }
        });
        // Like taps are resolved by adapter position against messageInfos, which the adapter
        // shares.
        imLiveRoomAdapter.setItemLikeOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                addLike(messageInfos.get(position).getMessageId());
            }
        });
    }

    /**
     * 获取该课程已报名人数
     */
    private void getRegisterCount(String courseId) {
        // Only the success callback acts, by hiding the speaker line; the response body is not
        // read and failures are ignored.
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);
        HttpRequestUtil.httpRequest(1, Api.getRegisterCount, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                speaker_textView.setVisibility(View.GONE);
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
     * 监控返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event (repeat count 0) is handled, using the same host time rule
        // as the back button in onViewClicked.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (!TextUtils.isEmpty(courseSeriesInfo.getTimeBegin()) && !TextUtils.isEmpty(courseSeriesInfo.getMinutes()) && isHost) {
                if (System.currentTimeMillis() > Long.parseLong(courseSeriesInfo.getTimeBegin()) + Long.parseLong(courseSeriesInfo.getMinutes()) * 1000L * 60L) {
                    closeLiveRoomDialog();
                } else {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setMessage("正在上课期间，退出将导致课堂结束");
                    confirmDialog.setPositiveButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                }
            } else {
                closeLiveRoomDialog();
            }
        }
        // Returns false without calling the superclass, whatever key was pressed.
        return false;
    }

    /**
     * 退出房间
     */
    private void closeLiveRoomDialog() {
        // Confirmation before leaving; confirming runs closeLiveRoom, and that path leaves this
        // dialog open.
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("是否退出当前直播间？");
        confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeLiveRoom();
            }
        });
        confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * 关闭直播间
     */
    private void closeLiveRoom() {
        // A listener just finishes; the host first reports status "0" to the server.
        if (!isHost) {      //学生 直接退出
            finish();
        } else {        //讲师
            RequestParams params = new RequestParams();
            params.addFormDataPart("seriesId", courseSeriesInfo.getSeriesId());
            params.addFormDataPart("status", "0");
            HttpRequestUtil.httpRequest(1, Api.onOffLive, params, new LoginRequestCallback() {
                @Override
                public void onSuccess(LoginResponse response) {
                    ToastUtil.show(IMLiveRoomActivity.this, "直播已结束!");
                    // The activity finishes right after starting quitRoom and does not wait for
                    // its callback, which only logs.
                    ILVLiveManager.getInstance().quitRoom(new ILiveCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            Log.i("@@@@@quit", "退出直播间成功");
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            Log.i("@@@@@quit", "退出直播间失败" + errCode + errMsg);
                        }
                    });
                    finish();
                }

                // If the server call fails, nothing happens and the host stays in the room.
                @Override
                public void onFailure(int errorCode, String msg) {
                }

                @Override
                public void onDefeat(String code, String msg) {
                }
            });
        }
    }

    /**
     * 添加点赞
     */
    private void addLike(final String messageId) {
        // Sends a like for one message and, on success, copies the server's new count into every
        // list item with that message id.
        RequestParams params = new RequestParams();
        params.addFormDataPart("messageId", messageId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.addLike, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                for (int i = 0; i < messageInfos.size(); i++) {
                    if (messageId.equals(messageInfos.get(i).getMessageId())) {
                        messageInfos.get(i).setLikeCount(response.responseData.courseMessage.getCountLike());
                    }
                }
                imLiveRoomAdapter.notifyDataSetChanged();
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
     * Forwards lifecycle calls to the live SDK so the audio follows the activity state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ILVLiveManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ILVLiveManager.getInstance().onPause();
    }

    /**
     * Tears down in this order: stop the diagnostic loop, leave and delete the group conversation,
     * stop the live SDK, drop the observer and the EventBus subscription, then close Realm.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
        // The conversation and its local messages are deleted whether or not leaving the group
        // succeeds.
        TIMGroupManager.getInstance().quitGroup(sGroupId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.i("@@@quit", "退出失败" + s + i);
                TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, sGroupId);
            }

            @Override
            public void onSuccess() {
                Log.i("@@@quit", "退出成功");
                TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, sGroupId);
            }
        });
        ILVLiveManager.getInstance().onDestory();
        TIMManager.getInstance().setGroupEventListener(null);
        MessageEvent.getInstance().deleteObserver(this);
        EventBus.getDefault().unregister(this);
        // Realm closes last, so nothing later in this method can use it.
        realm.close();

    }


    /**
     * Reports status "1" for the series to the same endpoint closeLiveRoom uses with "0"; all
     * results are ignored.
     */
    private void openLiveRoom(String seriesId, int roomId, String title, String logo) {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("seriesId", seriesId);
        requestParams.addFormDataPart("status", "1");
        HttpRequestUtil.httpRequest(1, Api.onOffLive, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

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
     * EventBus handler: "quit" shows the ended state once the scheduled end is past, and
     * "TIMLogin" repeats the host or listener entry step from onCreate.
     */
    @Subscribe
    public void onQuit(RefreshEvent refreshEvent) {
        if (refreshEvent.getType().equals("quit")) {
            // Same end formula as in joinRoom, parsed without an emptiness check; before the end a
            // quit event changes nothing.
            if (System.currentTimeMillis() > Long.parseLong(courseSeriesInfo.getTimeBegin()) + Long.parseLong(courseSeriesInfo.getMinutes()) * 1000L * 60L) {
                ToastUtil.show(IMLiveRoomActivity.this, "主播已离开");
                seriesName_textView.setText("已结束");
                seriesName_textView.setTextColor(getResources().getColor(R.color.live_over));
                speaker_textView.setTextColor(getResources().getColor(R.color.live_over));
                show.setVisibility(View.GONE);
                showLive.setText("已结束");
                showLive.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);
                if (voiceAnimation.isRunning()) {
                    voiceAnimation.stop();
                }
            }
        } else if (refreshEvent.getType().equals("TIMLogin")) {
            if (isHost) {
                createRoom();
            } else {
                joinGroup();
                joinRoom(false);
            }
        }
    }

    /**
     * 根据配置开关决定是否上传设备检测日志
     */
    private void checkLog() {
        //判断开关
        RequestParams params = new RequestParams();
        // Reads the server switch; only the value "1" for this key enables the diagnostic upload.
        params.addFormDataPart("sKey", "course_user_check");
        HttpRequestUtil.httpRequest(1, Api.getConfigBySkey, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData.keyConfig != null && !TextUtils.isEmpty(response.responseData.keyConfig.sValue) && response.responseData.keyConfig.sValue.equals("1")) {
                    addLog();
                }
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
     * Uploads one diagnostic report for this series: device, volumes, network, microphone
     * permission and the latest room, join and group results.
     */
    private void addLog() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("checkType", "1");
        params.addFormDataPart("checkTypeId", courseSeriesInfo.getSeriesId());
        // User id and mobile are added only when a user id exists, so reports can be anonymous.
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
            params.addFormDataPart("mobile", AccountInfo.getInstance().loadAccount().mobile);
        }
        // If the package info cannot be read, the report is still posted but without content.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            params.addFormDataPart("content", "客户端:示例医生端" + versionName + ",手机型号:" + android.os.Build.MANUFACTURER + " "
                    + android.os.Build.MODEL + ",手机系统:" + android.os.Build.VERSION.RELEASE + ",系统音量:"
                    + audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) + ",音乐音量:" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    + ",手机网络:" + NetWorkerUtils.getNetworkState(this) + "," + permissionString + "," + createRoomError + "," + joinRoomError + "," + joinGroupError);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The upload result is ignored; the next five-minute cycle may send another report.
        HttpRequestUtil.httpRequest(1, Api.addAppCheckLog, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

}
