/*
 * Runs a one-to-one chat screen over the Tencent IM SDK: it sends text, image, voice and custom
 * expression messages through a TIMConversation opened for friendUserId, and records each message
 * it sends or receives in Realm as a MessageHistory row tagged with myGroupId. The histories list
 * behind ChatNewAdapter has two sources: twenty-row Realm pages, read newest-first and prepended
 * on pull-to-refresh, and messages appended by addHistoryMessage as IM callbacks, MessageEvent
 * updates and unread fetches arrive. onCreate fixes the order: bind views, build the conversation
 * and adapter in initView, then wire history, read state, text watching and hold-to-talk
 * recording. Input mode lives in isVoice and isExpression, and permission grants are routed by
 * permissType to the image picker or the voice toggle.
 */
package com.jalverio.doctors.activity.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.czt.mp3recorder.MP3Recorder;
import com.google.gson.Gson;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.BaseFragmentAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.model.ShareInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.AppManager;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

/**
 * Acts as a MessageEvent observer for incoming messages, as a PermissionGrant target for runtime
 * permission results, and as the listener that the ExpressionListFragment pages call with a chosen
 * expression name.
 */
public class ChatFriendNewActivity extends BaseActivity implements Observer, PermissionUtils.PermissionGrant, ExpressionListFragment.OnShowEmjoListener{
    /**
     * Filled from the launching Intent extras img, name, userId and groupId; friendUserId is the
     * IM peer and push recipient, and myGroupId is the key under which history rows are stored and
     * queried.
     */
    String friendUserId, myGroupId, photoUrl, nickName;
    /**
     * C2C conversation with friendUserId, created in initView; every send, unread count and read
     * mark goes through it, so nothing that touches it may run before initView.
     */
    TIMConversation conversation;
    @BindView(R.id.img_show)
    LinearLayout imgShow;
    @BindView(R.id.img_viewPage)
    ViewPager imgViewpager;
    private ChatNewAdapter chatAdapter;
    @BindView(R.id.m_message_et)
    EditText mMessageEt;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    /**
     * Toggle states: isVoice is true while the text field is shown and the voice button would
     * switch to hold-to-talk; isExpression is true while the expression panel is hidden.
     */
    boolean isVoice = true;
    boolean isExpression = true;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.voice_iv)
    ImageView voiceIv;
    @BindView(R.id.voice_tv)
    TextView voiceTv;
    @BindView(R.id.expression_iv)
    ImageView expressionIv;
    @BindView(R.id.photo_iv)
    ImageView photoIv;
    @BindView(R.id.send_tv)
    TextView sendTv;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.voice_ll)
    LinearLayout voiceLL;
    @BindView(R.id.send_voice)
    ImageView sendVoiceAnim;
    @BindView(R.id.send_voice_cancel)
    ImageView sendVoiceCancel;
    @BindView(R.id.send_voice_mic)
    ImageView sendVoiceMic;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The three ExpressionListFragment pages shown in imgViewpager.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Backing list shared with chatAdapter and kept oldest-first; Realm pages are inserted at the
     * front and new messages appended at the end.
     */
    ArrayList<MessageHistory> histories = new ArrayList<>();
    /**
     * Opened when the activity is constructed and closed in onDestroy; realmResults and every
     * history write depend on it staying open.
     */
    Realm realm = Realm.getDefaultInstance();
    /**
     * Number of messages getTIMText asks the SDK for, decided in initView.
     */
    private int unReadNum = 0;
    /**
     * Request code under which the image selector is started.
     */
    public static int IMAGE_STORE = 1;
    @BindView(R.id.point_1)
    ImageView point1;
    @BindView(R.id.point_2)
    ImageView point2;
    @BindView(R.id.point_3)
    ImageView point3;
    @BindView(R.id.voice_show_text)
    TextView voiceShowText;
    /**
     * Newest message returned by getTIMText; still null on the first fetch.
     */
    TIMMessage lastMsg;
    private AnimationDrawable animationDrawable;
    /**
     * Cleared when the finger slides up during recording; ACTION_UP sends only if it is still
     * true, then sets it back to true.
     */
    private boolean isSendVoice = true;
    /**
     * From the isReadNumber extra; when true and nothing is unread, initView still fetches ten
     * messages.
     */
    private boolean isReadNumber = false;
    /**
     * Recreated for each press in startVoice and stopped on ACTION_UP.
     */
    MP3Recorder mRecorder;
    /**
     * One-based Realm history page of twenty rows; each pull-to-refresh increments it before
     * loading.
     */
    private int page = 1;
    /**
     * Blocks a second text send while one is pending; cleared when a send starts and set back in
     * every outcome of sendTIMTextMessage.
     */
    boolean isSend = true;
    /**
     * All history rows for myGroupId, newest first; getHistoryMessage pages through it by index.
     */
    RealmResults<MessageHistory> realmResults;
    /**
     * Rows stored by addHistoryMessage since realmResults was built; they sit at its front.
     */
    private int addedRows = 0;
    /**
     * Called by MessageEvent for each new message; only a message whose peer and conversation type
     * match this chat is stored, shown, scrolled to and marked read. Messages this screen sends
     * are also pushed through MessageEvent.onNewMessage and arrive here again, but
     * addHistoryMessage skips ids already stored, so they are not listed twice.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof MessageEvent) {
            TIMMessage msg = (TIMMessage) arg;
            if (msg != null && ((msg.getConversation().getPeer().equals(conversation.getPeer())) &&
                    msg.getConversation().getType() == conversation.getType())) {
                addHistoryMessage(msg, false);
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                readMessages();
            }
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and later the translucent status flag is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_chat_list);
        // Paired with deleteObserver in onDestroy.
        MessageEvent.getInstance().addObserver(this);
        ButterKnife.bind(this);
        photoUrl = getIntent().getStringExtra("img");
        nickName = getIntent().getStringExtra("name");
        friendUserId = getIntent().getStringExtra("userId");
        myGroupId = getIntent().getStringExtra("groupId");
        isReadNumber = getIntent().getBooleanExtra("isReadNumber", false);
        mTitleTv.setText(nickName);
        // Built before initView and getHistoryMessage, which page through it.
        realmResults = realm.where(MessageHistory.class).
                equalTo("myGroupId", myGroupId).findAll().sort("timestamp", Sort.DESCENDING);
        // The friend-detail button is shown only for a non-null friendUserId other than "1";
        // otherwise it is disabled.
        if (friendUserId != null && !friendUserId.equals("1")) {
            mRightIv.setVisibility(View.VISIBLE);
            mRightIv.setImageResource(R.mipmap.icon_people);
        } else {
            mRightIv.setEnabled(false);
        }
        // Order matters: initView creates conversation and chatAdapter, which getHistoryMessage,
        // readMessages and the later listeners all use.
        improtToIm();
        initView();
        getHistoryMessage();
        readMessages();
        addChangeTextListener();
        sendVoice();
    }

    /**
     * One click handler for every bound clickable view, dispatched by view id.
     */
    @OnClick({R.id.voice_iv, R.id.expression_iv, R.id.photo_iv, R.id.m_right_iv, R.id.send_tv, R.id.m_message_et, R.id.m_back_iv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                // Back first closes an open keyboard; only a press with no keyboard showing
                // finishes the activity.
                if (Utils.isShowKeyboard(this, mMessageEt)) {
                    Utils.hideSoftInput(this, mMessageEt);
                } else {
                    finish();
                }
                break;
            // Tapping the field hides the expression panel and resets its toggle; the icons are
            // reset only when the soft input is reported as shown.
            case R.id.m_message_et:
                imgViewpager.setVisibility(View.GONE);
                imgShow.setVisibility(View.GONE);
                isExpression = true;
                if (Utils.isShowSoftInput(this, mMessageEt)) {
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                }
                break;
            // The voice and photo buttons only record the wanted action in permissType and request
            // permissions; showVoice or sendImage runs from the grant callback.
            case R.id.voice_iv:
                permissType = 1;
                PermissionUtils.requestMultiPermissions(voicePermissions, this, this);
                break;
            case R.id.expression_iv:
                // Opening the panel hides the keyboard, returns the voice button to its voice
                // state and shows the panel 200 ms later; closing it hides the panel and brings
                // the keyboard back.
                if (isExpression) {
                    Utils.hideSoftInput(this, voiceIv);
                    expressionIv.setImageResource(R.mipmap.icon_chat_keyboard);
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    isVoice = true;
                    imgViewpager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgShow.setVisibility(View.VISIBLE);
                            imgViewpager.setVisibility(View.VISIBLE);
                        }
                    },200);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    isExpression = !isExpression;
                } else {
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    imgViewpager.setVisibility(View.GONE);
                    imgShow.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    isExpression = !isExpression;
                    Utils.showSoftInput(this, mMessageEt);
                }
                break;
            // Request code 200 lets onActivityResult close this chat when the detail screen
            // returns result 200.
            case R.id.m_right_iv:
                intent.setClass(this, FriendDetailActivity.class);
                intent.putExtra("userId", friendUserId);
                startActivityForResult(intent, 200);
                break;
            case R.id.send_tv:
                // Empty input shows a toast asking for content; otherwise a send starts only when
                // no other text send is pending.
                if (TextUtils.isEmpty(mMessageEt.getText().toString())) {
                    ToastUtil.show(this, "请输入发送内容");
                } else {
                    if(isSend){
                        isSend = false;
                        sendTIMTextMessage();
                    }
                }

                break;
            case R.id.photo_iv:
                permissType = 0;
                PermissionUtils.requestMultiPermissions(requestPermissions, this,this);
                break;
        }
    }


    /**
     * Wraps the field's text in a single text element and sends it; both outcomes clear the field,
     * record the message locally, scroll to the bottom and release isSend, and an addElement
     * failure releases it too.
     */
    private void sendTIMTextMessage() {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        final String text = mMessageEt.getText().toString();
        elem.setText(text);
        if (message.addElement(elem) != 0) {
            isSend = true;
            Log.i("@@@@TextMessage@@", "addElement failed");
            return;
        } else {
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    Log.i("@@@@@@@@@@@@", code + "," + desc);
                    mMessageEt.setText("");
                    addHistoryMessage(message, false);
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    // Code 6011 re-runs improtToIm, 6200 shows a no-network toast, and any other
                    // code a generic retry toast.
                    switch (code) {
                        case 6011:
                            improtToIm();
                            break;
                        case 6200:
                            ToastUtil.show(ChatFriendNewActivity.this, "没有网络，请等网络恢复后重试");
                            break;
                        default:
                            ToastUtil.show(ChatFriendNewActivity.this, "发送失败，请重试");
                    }
                    isSend = true;

                }

                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                    // The push carries the sent text, and the field is cleared only if it still
                    // holds that text.
                    sendTextToService(text);
                    if (mMessageEt.getText().toString().equals(text)) {
                        mMessageEt.setText("");
                    }
                    addHistoryMessage(message, false);
                    // Broadcast so other observers learn of the sent message; this activity's own
                    // update receives it too, and addHistoryMessage ignores the repeated id.
                    MessageEvent.getInstance().onNewMessage(msg);
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    isSend = true;
                }
            });
        }
    }

    /**
     * Opens the selector in single-pick mode; the chosen path comes back through onActivityResult.
     */
    public void sendImage() {
        MultiImageSelector.create()
                .single()
                .start(this, IMAGE_STORE);
    }

    /**
     * Paths returned by the image selector; only the first is sent.
     */
    List<String> path = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK is handled as an image pick: the first selected path is sent as an image
        // element while a progress indicator shows, and both send callbacks dismiss it.
        if (resultCode == RESULT_OK) {
            CommonUtils.loadProgress(this);
            //获取选择器返回的数据
            path = data.getStringArrayListExtra("select_result");
            TIMMessage message = new TIMMessage();
            TIMImageElem elem = new TIMImageElem();
            elem.setPath(path.get(0));
            if (message.addElement(elem) != 0) {
                Log.d("@@@LL@@", "addElement failed");
                return;
            }
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    Log.d("@@@LL@@", "send message failed. code: " + code + " errmsg: " + desc);
                    mMessageEt.setText("");
                    addHistoryMessage(message, false);
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    switch (code) {
                        case 6011:
                            improtToIm();
                            break;
                        case 6200:
                            ToastUtil.show(ChatFriendNewActivity.this, "没有网络，请等网络恢复后重试");
                            break;
                        default:
                            ToastUtil.show(ChatFriendNewActivity.this, "发送失败，请重试");
                    }
                    CommonUtils.dismiss(ChatFriendNewActivity.this);
                }

                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                    Log.e("@@@LL@@", "SendMsg ok");
                    // The push notification carries a fixed placeholder text instead of the image.
                    sendTextToService("[图片]");
                    mMessageEt.setText("");
                    addHistoryMessage(msg, false);
                    MessageEvent.getInstance().onNewMessage(msg);
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    CommonUtils.dismiss(ChatFriendNewActivity.this);
                }


            });
        } else if (requestCode == 200 && resultCode == 200) {
            setResult(200);
            finish();
        }
    }

    /**
     * Toggles between hold-to-talk and text input; switching to voice hides the keyboard and
     * expression panel and resets isExpression, switching back shows the field and the keyboard.
     */
    private void showVoice() {
        if (isVoice) {
            voiceIv.setImageResource(R.mipmap.icon_chat_keyboard);
            expressionIv.setImageResource(R.mipmap.icon_chat_img);
            isExpression = true;
            Utils.hideSoftInput(this, voiceIv);
            voiceTv.setVisibility(View.VISIBLE);
            mMessageEt.setVisibility(View.GONE);
            imgViewpager.setVisibility(View.GONE);
            imgShow.setVisibility(View.GONE);
            isVoice = !isVoice;
        } else {
            voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
            voiceTv.setVisibility(View.GONE);
            mMessageEt.setVisibility(View.VISIBLE);
            imgViewpager.setVisibility(View.GONE);
            imgShow.setVisibility(View.GONE);
            Utils.showSoftInput(this, mMessageEt);
            isVoice = !isVoice;
        }
    }

    /**
     * Touch-down Y coordinate, used to detect the upward slide that cancels a recording.
     */
    @SuppressLint("ClickableViewAccessibility")
    private int y = 0;

    //发送语音
    private void sendVoice() {
        // The animation is the background of sendVoiceAnim, so it must be set before its
        // AnimationDrawable is fetched.
        sendVoiceAnim.setBackgroundResource(R.drawable.send_voice_anim);
        animationDrawable = (AnimationDrawable) sendVoiceAnim.getBackground();
        // Press-and-hold on voiceTv drives recording: down starts the recorder and overlay,
        // sliding up cancels, and release stops and, unless cancelled, sends.
        voiceTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        y = (int) event.getY();
                        voiceLL.setVisibility(View.VISIBLE);
                        sendVoiceCancel.setVisibility(View.GONE);
                        sendVoiceAnim.setVisibility(View.VISIBLE);
                        sendVoiceMic.setVisibility(View.VISIBLE);
                        voiceShowText.setBackgroundColor(getResources().getColor(R.color.translate));
                        voiceShowText.setText("手指上滑，取消发送");
                        animationDrawable.start();
                        startVoice();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Cancels once the finger is 50 px or more above the touch-down point,
                        // e.g. down at y=300 and a move to y=245 gives -55; sliding back down does
                        // not undo it, since only ACTION_UP resets isSendVoice.
                        if ((event.getY() - y) <= -50) {
                            animationDrawable.stop();
                            sendVoiceCancel.setVisibility(View.VISIBLE);
                            sendVoiceMic.setVisibility(View.GONE);
                            sendVoiceAnim.setVisibility(View.GONE);
                            voiceShowText.setBackgroundResource(R.drawable.voice_show_text_bg);
                            voiceShowText.setText("松开手指，取消发送");
                            isSendVoice = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Recording is stopped before sendVoiceMessage measures and sends the
                        // file.
                        mRecorder.stop();
                        if (isSendVoice) {
                            CommonUtils.loadProgress(ChatFriendNewActivity.this);
                            sendVoiceMessage();
                        }
                        voiceLL.setVisibility(View.GONE);
                        isSendVoice = true;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mRecorder.stop();
                        voiceLL.setVisibility(View.GONE);
                        isSendVoice = true;
                        break;
                }
                // Returning true consumes the whole gesture, so MOVE and UP events keep arriving
                // here.
                return true;
            }
        });
    }

    /**
     * File being recorded, set by startVoice and read by sendVoiceMessage.
     */
    private String voicePath;

    //发送语音消息
    private void sendVoiceMessage() {
        // Measures the recording with MediaPlayer to set its duration; a file MediaPlayer cannot
        // open, or one with zero duration, is reported as too short and nothing is sent.
        TIMMessage msg = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem(); //创建语音elem
        elem.setPath(voicePath);
        MediaPlayer player = MediaPlayer.create(this, Uri.fromFile(new File(voicePath)));
        int duration = player != null ? player.getDuration() : 0;
        if (player != null) {
            player.release();
        }
        if (duration != 0) {
            // Milliseconds are truncated to whole seconds: 2500 ms gives 2, and 800 ms gives 0 yet
            // is still sent.
            elem.setDuration(duration / 1000);
            if (msg.addElement(elem) != 0) {
                Log.d("@@@@@@@", "addElement failed");
                CommonUtils.dismiss(ChatFriendNewActivity.this);
                ToastUtil.show(this, "发送失败，请重试");
                return;
            }
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    Log.d("@@@@@@@@@@@", "send message failed. code: " + code + " errmsg: " + desc);
                    CommonUtils.dismiss(ChatFriendNewActivity.this);
                    ToastUtil.show(ChatFriendNewActivity.this, "发送失败，请重试");
                }

                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                    Log.e("@@@@@@@@@@@@@@@", "SendMsg ok");
                    sendTextToService("[语音]");
                    addHistoryMessage(msg, false);
                    MessageEvent.getInstance().onNewMessage(msg);
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    CommonUtils.dismiss(ChatFriendNewActivity.this);
                }
            });
        }else {
            CommonUtils.dismiss(ChatFriendNewActivity.this);
            ToastUtil.show(this,"录音太短，请重试");
        }

    }



    private void startVoice() {

        // Each recording goes to a new file named by the current time in milliseconds under the
        // app's file root; a start failure is only printed.
        voicePath = Utils.getFileRoot(this) + File.separator + System.currentTimeMillis() + ".mp3";
        File file = new File(voicePath);
        mRecorder = new MP3Recorder(file, null);
        try {
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts friendUserId as userIdStr to Api.importToIm and ignores every outcome; it runs on
     * create and again when a send fails with code 6011.
     */
    private void improtToIm() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userIdStr", friendUserId);
        HttpRequestUtil.httpRequest(1, Api.importToIm, params, new LoginRequestCallback() {
            //请求服务器成功
            @Override
            public void onSuccess(LoginResponse response) {
            }

            //获取服务器信息失败
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            //服务器数据异常
            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    //获取历史消息
    private void getHistoryMessage() {
        // Loads one page: indices (page-1)*20 up to page*20, shifted by addedRows and capped at
        // the result size, each
        // inserted at the front so newest-first rows end up oldest-first. With 45 rows, page 1
        // reads 0-19, page 2 reads 20-39, page 3 reads 40-44 and page 4 adds nothing.
        if (realmResults != null) {
            for (int i = (page - 1) * 20 + addedRows; i < Math.min(page * 20 + addedRows, realmResults.size()); i++) {
                histories.add(0, realmResults.get(i));
            }
        }
        chatAdapter.setArrayList(histories);
        chatAdapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
        // The first page scrolls to the newest item; later pages scroll to itemCount minus
        // (page-1)*20, e.g. 60 items on page 3 gives position 20.
        if (page == 1)
            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        else
            recyclerView.scrollToPosition(chatAdapter.getItemCount() - ((page - 1) * 20));
    }

    //监听输入框改变
    private void addChangeTextListener() {

        mMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shows the photo button and hides send; any text swaps them.
                if (TextUtils.isEmpty(s)) {
                    photoIv.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.GONE);
                } else {
                    photoIv.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                    // Text ending in the 点击[...]查看表情 form is taken as an expression link: the part
                    // between the markers is extracted (offset 3 skips the three-character opening
                    // marker), the field is cleared, and the page is fetched on a background
                    // thread.
                    if (s.toString().contains("点击[") && s.toString().endsWith("]查看表情")) {
                        final String image = s.toString().substring(s.toString().indexOf("点击[") + 3,s.toString().indexOf("]查看表情")).trim();

                        mMessageEt.setText("");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The src of the img inside div.centerDiv is handed to the
                                    // UI-thread handler as what=1; an IOException or malformed URL
                                    // is only printed and nothing is sent.
                                    Elements select = Jsoup.connect(image).get().select("div.centerDiv");
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = select.select("img").attr("src");
                                    handler.sendMessage(msg);
                                } catch (IOException | IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();


                    }
                }

            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.stype = "9";
                shareInfo.logo = (String) msg.obj;
                Gson gson = new Gson();
                String json = gson.toJson(shareInfo);
                TIMMessage message = new TIMMessage();
                TIMCustomElem elem = new TIMCustomElem();
                // getBytes uses the platform default charset, as does the new String call that
                // decodes custom data in addHistoryMessage.
                elem.setData(json.getBytes());
                elem.setDesc("自定义图片");
                if (message.addElement(elem) != 0) {
                    Log.e("@@@@@@@", "addElement failed");
                    return;
                } else {
                    conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onError(int i, String s) {
                            //发送消息失败
                            Log.e("@@@@@@@", "send message failed. code: " + i + " errmsg: " + s);
                            CommonUtils.dismiss(ChatFriendNewActivity.this);
                        }

                        @Override
                        public void onSuccess(TIMMessage timMessage) {
                            //发送消息成功
                            Log.e("@@@@@@@", "SendMsg ok");
                            addHistoryMessage(timMessage, false);
                            MessageEvent.getInstance().onNewMessage(timMessage);
                            CommonUtils.dismiss(ChatFriendNewActivity.this);
                        }
                    });
                }
            }
        }
    };

    //初始化view
    private void initView() {
        //获取会话实例
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, friendUserId);
        // When isReadNumber is set, nothing is unread and no history is loaded, ten messages are
        // fetched; otherwise the unread count decides how many.
        if (conversation.getUnreadMessageNum() == 0 && histories.size() <= 0 && isReadNumber) {
            unReadNum = 10;
        } else {
            unReadNum = (int) conversation.getUnreadMessageNum();
        }
        // The adapter shares histories, so later additions need only setArrayList and a notify.
        chatAdapter = new ChatNewAdapter(this, histories);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chatAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);

        // Pull-to-refresh loads the next older Realm page.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page++;
                getHistoryMessage();

            }

        });
        // When the layout's bottom moves up, as when the keyboard opens (bottom 1800 to 1100,
        // say), the list scrolls to the newest message 100 ms later.
        refreshLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bottom < oldBottom) {
                            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }
                }, 100);
            }
        });
        recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        // Fetches unReadNum messages from the SDK into history; lastMsg is still null at this
        // point.
        getTIMText(lastMsg);
        ExpressionListFragment listFragment1 = ExpressionListFragment.getInstance(1);
        listFragment1.setListener(this);
        ExpressionListFragment listFragment2 = ExpressionListFragment.getInstance(2);
        listFragment2.setListener(this);
        ExpressionListFragment listFragment3 = ExpressionListFragment.getInstance(3);
        listFragment3.setListener(this);
        fragments.add(listFragment1);
        fragments.add(listFragment2);
        fragments.add(listFragment3);
        imgViewpager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments));
        // Page indicator: the selected page's dot gets circle_theme and the others circle_gray.
        imgViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        point1.setImageResource(R.drawable.circle_theme);
                        point2.setImageResource(R.drawable.circle_gray);
                        point3.setImageResource(R.drawable.circle_gray);
                        break;
                    case 1:
                        point1.setImageResource(R.drawable.circle_gray);
                        point2.setImageResource(R.drawable.circle_theme);
                        point3.setImageResource(R.drawable.circle_gray);
                        break;
                    case 2:
                        point1.setImageResource(R.drawable.circle_gray);
                        point2.setImageResource(R.drawable.circle_gray);
                        point3.setImageResource(R.drawable.circle_theme);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Gaining focus mirrors a tap on the field: the panel is hidden and the expression toggle
        // reset.
        mMessageEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    imgViewpager.setVisibility(View.GONE);
                    imgShow.setVisibility(View.GONE);
                    isExpression = true;
                    if (Utils.isShowSoftInput(ChatFriendNewActivity.this, mMessageEt)) {
                        voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                        expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    }
                }
            }
        });
    }

    @Override
    public void onShowEmjo(String name) {
        if (name.equals("[删除]")) {
            if (!TextUtils.isEmpty(mMessageEt.getText().toString())) {
                String s = mMessageEt.getText().toString();
                if (s.endsWith("]") && s.lastIndexOf("[") >= 0) {
                    s = s.substring(s.lastIndexOf("["), s.lastIndexOf("]") + 1);
                    mMessageEt.setText(mMessageEt.getText().toString().substring(0, mMessageEt.getText().toString().length() - s.length()));
                } else {
                    mMessageEt.setText(mMessageEt.getText().toString().substring(0, mMessageEt.getText().toString().length() - 1));
                }
                mMessageEt.setSelection(mMessageEt.getText().toString().length());
            }

        } else {
            String newText = mMessageEt.getText().toString() + name;
            mMessageEt.setText(newText);
            mMessageEt.setSelection(newText.length());
        }

    }

    /**
     * Asks the conversation for unReadNum messages relative to message, sorts them oldest-first,
     * records each and leaves lastMsg at the newest; errors are ignored and an empty result
     * changes nothing.
     */
    private void getTIMText(TIMMessage message) {
        conversation.getMessage(unReadNum, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                refreshLayout.setRefreshing(false);
                Log.i("@@@@@@@@@@@@@@", timMessages.size() + "");
                if (timMessages != null && timMessages.size() > 0) {
                    Collections.sort(timMessages, new SortComparator());
                    for (TIMMessage msg : timMessages) {
                        lastMsg = msg;
                        addHistoryMessage(msg, false);
                    }
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    readMessages();
                }

            }
        });
    }

    /**
     * Orders messages by ascending timestamp, using their difference cast to int.
     */
    class SortComparator implements Comparator<TIMMessage> {

        @Override
        public int compare(TIMMessage lhs, TIMMessage rhs) {
            return (int) (lhs.timestamp() - rhs.timestamp());
        }
    }

    //添加历史聊天记录
    private void addHistoryMessage(TIMMessage msg, boolean isTop) {
        if (realm.isClosed()) {
            return;
        }
        // Stores a message once, keyed by its unique id as a string; a message already stored is
        // neither rewritten nor added to histories, but the adapter is still refreshed.
        MessageHistory history = realm.where(MessageHistory.class).equalTo("msgId", msg.getMsgUniqueId() + "").findFirst();
        if (history == null) {
            realm.beginTransaction();
            history = realm.createObject(MessageHistory.class, msg.getMsgUniqueId() + "");
            history.realmSet$myGroupId(myGroupId);
            history.realmSet$isSelf(msg.isSelf());
            history.realmSet$Sender(msg.getSender());
            history.realmSet$timestamp(msg.timestamp());
            String data;
            //遍历消息元素，获取消息内容
            for (int i = 0; i < msg.getElementCount(); ++i) {
                TIMElem elem = msg.getElement(i);
                TIMElemType elemType = elem.getType();
                Log.i("@@@@@@@@@@@", elemType + "");
                if (elemType == TIMElemType.Text) {
                    history.realmSet$elemType(TIMElemType.Text + "");
                    history.realmSet$text(((TIMTextElem) elem).getText());
                    Log.i("@@@@@@@@@@@", ((TIMTextElem) elem).getText());
                } else if (elemType == TIMElemType.Image) {
                    //处理图片消息
                    history.realmSet$elemType(TIMElemType.Image + "");
                    TIMImageElem imageElem = (TIMImageElem) elem;
                    for (TIMImage image : imageElem.getImageList()) {
                        // Only thumbnail and original URLs are stored; other image types are
                        // ignored.
                        if (image.getType() == TIMImageType.Thumb) {
                            history.realmSet$Thumb(image.getUrl());
                        } else if (image.getType() == TIMImageType.Original) {
                            history.realmSet$Original(image.getUrl());
                        }

                    }
                } else if (elemType == TIMElemType.GroupTips) {
                    history.realmSet$elemType(TIMElemType.GroupTips + "");
                    TIMGroupTipsElem tipsElem = (TIMGroupTipsElem) elem;
                    // Only join and group-info changes get a type code (1 and 6); other tip types
                    // leave it unset.
                    switch (tipsElem.getTipsType()) {
                        case Join:
                            //有新用户入群
                            history.realmSet$type(1);
                            break;
                        case ModifyGroupInfo:
                            history.realmSet$type(6);
                            break;
                    }
                } else if (elemType == TIMElemType.Custom) {
                    //处理自定义消息
                    history.realmSet$elemType(TIMElemType.Custom + "");
                    data = new String(((TIMCustomElem) elem).getData());
                    history.realmSet$text(data);
                } else if (elemType == TIMElemType.Sound) {
                    //处理语音消息
                    history.realmSet$elemType(TIMElemType.Sound + "");
                    TIMSoundElem soundElem = (TIMSoundElem) elem;
                    // voiceUrl points at the local file the download below writes; the download is
                    // asynchronous and its result ignored, so the file may not exist yet when the
                    // row is saved.
                    history.realmSet$voiceUrl(Utils.getFileRoot(this) + File.separator + soundElem.getUuid() + ".mp3");
                    soundElem.getSoundToFile(Utils.getFileRoot(this) + File.separator + soundElem.getUuid() + ".mp3", new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
                    history.realmSet$getDuration(soundElem.getDuration());
                }
            }
            realm.copyToRealmOrUpdate(history);
            realm.commitTransaction();
            addedRows++;
            // Every caller in this class passes false, so new messages go to the end.
            if (isTop)
                histories.add(0, history);
            else
                histories.add(history);
        }

        chatAdapter.setArrayList(histories);
        chatAdapter.notifyDataSetChanged();

    }


    @Override
    protected void onDestroy() {
        // Undoes onCreate's registrations; the Realm is closed last, after which realmResults and
        // stored rows can no longer be read.
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        EventBus.getDefault().unregister(this);
        MessageEvent.getInstance().deleteObserver(this);
        realm.close();
    }


    public void readMessages() {
        // Marks the conversation read and posts a RefreshEvent so EventBus subscribers can
        // refresh.
        conversation.setReadMessage();
        EventBus.getDefault().post(new RefreshEvent("Refresh"));
    }
    //6.0权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request 100, the action chosen by permissType runs only when every permission is
        // granted; any denial opens the app-settings dialog.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if(permissType == 0){
                    sendImage();
                }else if(permissType == 1){
                    showVoice();
                }
            } else {
                // Permission Denied
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }

    /**
     * Selects the action run after permissions are granted: 0 opens the image selector, 1 toggles
     * voice mode; set just before each request.
     */
    private int permissType = 0;
    //6.0权限动态申请
    @Override
    public void onPermissionGranted(int i) {
        // Same routing as onRequestPermissionsResult, for grants reported through PermissionUtils.
        if(i == PermissionUtils.CODE_MULTI_PERMISSION){
            if(permissType == 0){
                sendImage();
            }else if(permissType == 1){
                showVoice();
            }
        }
    }

    //发送消息推送
    private void sendTextToService(String content){
        // Requests a push to friendUserId with pushType 4; sender id and nickname are added only
        // when a user id is present, and square brackets become parentheses, e.g. "[语音]" becomes
        // "(语音)". All outcomes are ignored.
        RequestParams params = new RequestParams();
        if(CommonUtils.haveUserId()) {
            params.addFormDataPart("hbUserId", AccountInfo.getInstance().loadAccount().userId);
            params.addFormDataPart("title", AccountInfo.getInstance().loadAccount().nickName);
        }
        params.addFormDataPart("userIdStrs", friendUserId);
        params.addFormDataPart("pushType", "4");
        params.addFormDataPart("content", content.replace("[","(").replace("]",")"));
        HttpRequestUtil.httpRequest(1, Api.pushMessageAccountList, params, new LoginRequestCallback() {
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
     * Camera and storage for image picking; voicePermissions swaps the camera for audio recording.
     */
    private static final String[] requestPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] voicePermissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
