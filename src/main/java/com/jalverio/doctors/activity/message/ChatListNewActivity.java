/*
 * Runs a group chat screen on the Tencent IM SDK. It lists the conversation's messages from a
 * local Realm cache and from the SDK, and sends text, picked images, linked images wrapped in
 * custom elements, and recorded MP3 voice clips. Every message that reaches the screen goes
 * through addHistoryMessage, which stores it in Realm under its unique id and adds it to
 * histories, the list the adapter draws. Later messages arrive through the MessageEvent observable
 * that onStart subscribes to, and each successful send is broadcast on that same observable; group
 * details and then the member list are fetched over HTTP and written to Realm. onCreate must bind
 * views and run initView before getHistoryMessage, since initView creates conversation and
 * chatAdapter, which every later path uses.
 */
package com.jalverio.doctors.activity.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.support.annotation.RequiresApi;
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
import com.jalverio.doctors.model.RealmFriendInfo;
import com.jalverio.doctors.model.RealmGroupInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.model.ShareInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.IMUserInfo;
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
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Acts as Observer of MessageEvent for incoming and rebroadcast messages, as PermissionGrant for
 * the callbacks from PermissionUtils, and as the listener of the three expression pages, which
 * report taps through onShowEmjo.
 */
public class ChatListNewActivity extends BaseActivity implements Observer,
        PermissionUtils.PermissionGrant,ExpressionListFragment.OnShowEmjoListener{

    /**
     * True while the text field is the input; showVoice flips it on each call, and opening the
     * expression panel sets it back to true.
     */
    boolean isVoice = true;

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    @BindView(R.id.m_right_iv)
    ImageView mRightIv;

    @BindView(R.id.voice_iv)
    ImageView voiceIv;

    @BindView(R.id.m_message_et)
    EditText mMessageEt;
    @BindView(R.id.expression_iv)
    ImageView expressionIv;
    @BindView(R.id.photo_iv)
    ImageView photoIv;
    @BindView(R.id.voice_tv)
    TextView voiceTv;
    @BindView(R.id.img_viewPage)
    ViewPager imgViewpager;
    @BindView(R.id.send_tv)
    TextView sendTv;
    @BindView(R.id.img_show)
    LinearLayout imgShow;
    /**
     * Group conversation opened in initView from sGroupId; all sends, SDK history fetches and read
     * marks go through it, so it must exist before any of them.
     */
    TIMConversation conversation;

    /**
     * Id used for the Realm queries, the adapter and the HTTP requests, while sGroupId is the id
     * the IM conversation and the push request use.
     */
    String groupId;
    String sGroupId;

    String groupName;
    IMGroupInfo groupInfo;

    /**
     * A new recorder is made by startVoice on every press of voiceTv and is stopped on release.
     */
    MP3Recorder mRecorder;
    /**
     * True while the expression panel is hidden, so the next tap on expression_iv opens it; the
     * focus listener, a tap on the field and showVoice set it back to true.
     */
    boolean isExpression = true;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Rebuilt from groupInfo and userInfos by addInRealm each time the member list arrives.
     */
    RealmGroupInfo realmGroupInfo;
    @BindView(R.id.point_1)
    ImageView point1;
    @BindView(R.id.point_2)
    ImageView point2;
    @BindView(R.id.point_3)
    ImageView point3;

    /**
     * The three expression pages in order, so ViewPager positions 0, 1 and 2 match point1, point2
     * and point3.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.voice_ll)
    LinearLayout voiceLL;
    @BindView(R.id.send_voice)
    ImageView sendVoiceAnim;
    @BindView(R.id.send_voice_cancel)
    ImageView sendVoiceCancel;
    @BindView(R.id.send_voice_mic)
    ImageView sendVoiceMic;
    @BindView(R.id.voice_show_text)
    TextView voiceShowText;
    /**
     * Rows shown by chatAdapter, oldest first: cached Realm pages are inserted at the front and
     * new or SDK-fetched messages appended at the end.
     */
    ArrayList<MessageHistory> histories = new ArrayList<>();

    /**
     * Text of the field before and after the latest edit, kept by the watcher; after is also the
     * exact text sendTIMTextMessage sends, so it must be current when send is tapped.
     */
    String before = "";
    String after = "";

    /**
     * Null until the first SDK batch arrives, so the first getTIMText call fetches from the newest
     * message; each batch leaves it at the newest message of that batch.
     */
    TIMMessage lastMsg;
    private ChatNewAdapter chatAdapter;//消息adapter

    private HashMap<Integer, String> hashMap = new HashMap<>();
    /**
     * Frame animation taken from sendVoiceAnim's background in sendVoice, started on press and
     * stopped when the finger slides into the cancel zone.
     */
    private AnimationDrawable animationDrawable;

    private int unReadNum = 0;//未读消息数量
    private boolean isSendVoice = true;//是否发送语音
    private boolean isReadNumber = false;//无未读消息时是否仍加载最近消息

    /**
     * Page of cached history, 20 records each; each pull-to-refresh raises it by one.
     */
    private int page = 1;//初始化histories数据源初始页数
    /**
     * Rows stored by addHistoryMessage since realmResults was built; they sit at its front.
     */
    private int addedRows = 0;

    /**
     * Cursor position taken just before each edit; afterTextChanged drops the mention keyed at the
     * position before it, the character a backspace removes.
     */
    private int index = 0;
    /**
     * Permissions needed for picking a photo (permissType 0); voicePermissions below are for
     * recording (permissType 1). Both are requested under code 100.
     */
    private static final String[] requestPermissions = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String[] voicePermissions = {
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.stype = "9";
                    shareInfo.logo = (String) msg.obj;
                    Gson gson = new Gson();
                    String json = gson.toJson(shareInfo);
                    final TIMMessage message = new TIMMessage();
                    TIMCustomElem elem = new TIMCustomElem();
                    // The JSON bytes become the element data; addHistoryMessage later rebuilds the
                    // text with new String(byte[]), so both sides use the platform default
                    // charset.
                    elem.setData(json.getBytes());
                    elem.setDesc("自定义图片");
                    // A non-zero addElement return means the element was not added, and the
                    // message is not sent.
                    if (message.addElement(elem) != 0) {
                        Log.e("@@@@@@@", "addElement failed");
                        return;
                    } else {
                        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                            @Override
                            public void onError(int code, String desc) {
                                Log.e("@@@@@@@", "send message failed. code: " + code + " errmsg: " + desc);
                                CommonUtils.dismiss(ChatListNewActivity.this);
                            }

                            @Override
                            public void onSuccess(TIMMessage msg) {
                                Log.e("@@@@@@@", "SendMsg ok");
                                // The message is stored and shown here; the broadcast that follows
                                // reaches update, whose second addHistoryMessage call finds the
                                // same unique id in Realm and adds nothing.
                                addHistoryMessage(msg, false);
                                MessageEvent.getInstance().onNewMessage(msg);
                                CommonUtils.dismiss(ChatListNewActivity.this);
                            }
                        });
                    }
                    break;
                case 2:
                    // The linked page could not be fetched: the progress dialog closes.
                    CommonUtils.dismiss(ChatListNewActivity.this);
                    ToastUtil.show(ChatListNewActivity.this, "发送失败，请重试");
                    break;
            }
        }
    };

    /**
     * Cleared when a text send starts and set again in both send callbacks or when addElement
     * fails, so a second tap while a send is in flight is ignored.
     */
    boolean isSend = true;//判断是否可以发送消息，防止快速点击

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribed here on every start and removed only in onDestroy.
        MessageEvent.getInstance().addObserver(this);
    }

    /**
     * Receives messages from MessageEvent, both incoming ones and this screen's own successful
     * sends, and keeps only those whose conversation peer and type equal this conversation's. A
     * match is stored and shown, the list scrolls to its last row, and the conversation is marked
     * read.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof MessageEvent) {
            TIMMessage msg = (TIMMessage) arg;
            if (msg != null && msg.getConversation().getPeer().equals(conversation.getPeer())
                    && msg.getConversation().getType() == conversation.getType()) {
                addHistoryMessage(msg, false);
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                readMessages();
            }
        }
    }

    /**
     * Paths returned by the image selector; only the first is sent, since the selector runs in
     * single mode.
     */
    List<String> path = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard starts hidden and the window resizes when it opens; that resize is what the
        // layout-change listener in initView reacts to.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // On API 19 and above the window clears the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_chat_list);
        ButterKnife.bind(this);
        // Both ids come from the caller; the title starts as the passed name and is replaced by
        // the server's group name in getGroupDetail.
        sGroupId = getIntent().getStringExtra("sGroupId");
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("name");
        isReadNumber = getIntent().getBooleanExtra("isReadNumber", false);
        mTitleTv.setText(groupName);
        // Cached messages of this group, newest first, so index 0 is the newest; getHistoryMessage
        // reads its pages from here and needs it set before the first call.
        realmResults = realm.where(MessageHistory.class).equalTo("myGroupId", groupId).findAll().sort("timestamp", Sort.DESCENDING);
        initView();
        getHistoryMessage();
        getGroupDetail();
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_people);
        addChangeTextListener();//edittext文字变化监听
        sendVoice();//长按发送语音
    }

    /**
     * Copies one page of 20 cached records from realmResults into the front of histories, then
     * redraws and stops the refresh spinner. With 45 records, page 1 reads indices 0 to 19, page 2
     * reads 20 to 39, page 3 reads 40 to 44, and page 4 reads nothing. Page 1 jumps to the last
     * row; later pages scroll to count minus (page - 1) * 20, which for page 2 with 40 rows is
     * position 20, the oldest row of the previous page.
     */
    private void getHistoryMessage() {
        if (realmResults != null) {
            // The page is shifted by addedRows and its upper bound clamped to the record count, so
            // the last page can be short and an exhausted cache adds nothing.
            for (int i = (page - 1) * 20 + addedRows; i < Math.min(page * 20 + addedRows, realmResults.size()); i++) {
                //逆序插入
                histories.add(0, realmResults.get(i));
            }
        }
        chatAdapter.setArrayList(histories);
        chatAdapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
        if (page == 1) {
            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        } else {
            recyclerView.scrollToPosition(chatAdapter.getItemCount() - ((page - 1) * 20));
        }
    }

    /**
     * edittext文字变化监听
     */
    private void addChangeTextListener() {
        // Drives the input bar from the field's text: it swaps the photo button for the send
        // button, turns a pasted 点击[...]查看表情 text into an image send, opens the member picker when
        // an '@' is typed, and drops a mention mapping when text is deleted at its key.
        mMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!TextUtils.isEmpty(s)) {
                    before = s.toString();
                } else {
                    before = "";
                }
                // Stored before the edit is applied, so afterTextChanged compares mapping keys
                // with the position before the cursor as it was before the deletion.
                index = mMessageEt.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int lengthBefore, int count) {
                // Empty text shows the photo button and clears every mention, which also happens
                // after each successful send since that clears the field.
                if (TextUtils.isEmpty(s)) {
                    photoIv.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.GONE);
                    hashMap.clear();
                } else {
                    photoIv.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(s)) {
                    // Text containing 点击[ and ending in ]查看表情 is handled as a link: the trimmed
                    // text between them is fetched as a page and the src of the img inside
                    // div.centerDiv is sent as an image. For "点击[ abc ]查看表情" the requested address
                    // is "abc".
                    if (s.toString().contains("点击[") && s.toString().endsWith("]查看表情")) {
                        CommonUtils.loadProgress(ChatListNewActivity.this);
                        // The + 3 skips the three characters of 点击[ so only the part inside the
                        // brackets remains.
                        final String image = s.toString().substring(s.toString().indexOf("点击[") + 3, s.toString().indexOf("]查看表情")).trim();
                        // Clearing the field re-enters this watcher with empty text, which
                        // restores the photo button and clears the mentions.
                        mMessageEt.setText("");
                        // Jsoup's get blocks on the network, so it runs on its own thread and
                        // hands the result to handler rather than touching views.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Document doc = Jsoup.connect(image).get();
                                    Elements elements = doc.select("div.centerDiv");
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = elements.select("img").attr("src");
                                    handler.sendMessage(message);
                                } catch (IOException | IllegalArgumentException e) {
                                    e.printStackTrace();
                                    handler.sendEmptyMessage(2);
                                }
                            }
                        }).start();

                    } else {
                        // The '@' check only fires when the text grew and now ends in '@': going
                        // from "hi" to "hi@" opens the picker, while deleting from "hi@x" back to
                        // "hi@" does not.
                        after = s.toString();
                        if (after.length() > before.length() && after.substring(after.length() - 1, after.length()).equals("@")) {
                            Intent intent = new Intent();
                            intent.setClass(ChatListNewActivity.this, GroupPeopleActivity.class);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("isAt", true);
                            // Request code 300; onActivityResult appends the picked nickname after
                            // the '@' and records the mapping.
                            startActivityForResult(intent, 300);
                        }
                    }

                } else {
                    after = "";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes a mention only when the text got shorter and a key equals the position
                // before the cursor recorded before the edit: for "hi @N " (key 5) a backspace
                // with the cursor at 6 deletes the space and drops the mention.
                if (s.length() < before.length() && hashMap.size() > 0 && hashMap.containsKey(index - 1)) {
                    hashMap.remove(index - 1);
                }
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Opens the conversation, sets how many SDK messages to fetch, wires the adapter,
        // pull-to-refresh, keyboard scroll, long-press mention, expression pages and field focus,
        // then starts the first SDK fetch.
        conversation = TIMManager.getInstance().
                getConversation(TIMConversationType.Group, sGroupId);//此处sGroupId不是groupId
        // onCreate calls this before getHistoryMessage, so histories is still empty here and the
        // choice rests on the unread count and isReadNumber. With no unread messages and
        // isReadNumber true, 10 recent messages are fetched; otherwise exactly the unread count,
        // which may be 0.
        if (conversation.getUnreadMessageNum() == 0 && histories.size() <= 0 && isReadNumber) {
            unReadNum = 10;
        } else {
            unReadNum = (int) conversation.getUnreadMessageNum();
        }
        chatAdapter = new ChatNewAdapter(ChatListNewActivity.this, histories);
        chatAdapter.setType("Group", groupId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ChatListNewActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chatAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        // Each pull loads the next older page of cached history rather than asking the SDK.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page++;
                getHistoryMessage();
            }
        });
        // When the refresh layout's bottom edge moves up, as when the keyboard opens, the list
        // jumps to its last row after 100 ms so the new height has been applied first.
        refreshLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, final int left, final int top, final int right, final int bottom, int oldLeft, int oldTop, int oldRight, final int oldBottom) {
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
        // lastMsg is still null on this first call.
        getTIMText(lastMsg);//根据lastMsg取消息记录
        // A long press on a row appends "@nickname " and maps the index of its trailing space to
        // the user id. For text "hi" and nickname "N" the field becomes "hi@N " of length 5, so
        // key 4 maps to the id; since the text ends in a space, the watcher does not open the
        // member picker.
        chatAdapter.setLongItemListener(new ChatNewAdapter.onLongItemListener() {
            @Override
            public void onLongItem(String nickName, String userId) {
                mMessageEt.setFocusable(true);
                mMessageEt.setText(mMessageEt.getText().toString() + ("@" + nickName + " "));
                hashMap.put(mMessageEt.getText().toString().length() - 1, userId);
                mMessageEt.setSelection(mMessageEt.getText().toString().length());
                Utils.showSoftInput(ChatListNewActivity.this, mMessageEt);
            }
        });
        ExpressionListFragment listFragment1 = ExpressionListFragment.getInstance(1);
        listFragment1.setListener(this);
        ExpressionListFragment listFragment2 = ExpressionListFragment.getInstance(2);
        listFragment2.setListener(this);
        ExpressionListFragment listFragment3 = ExpressionListFragment.getInstance(3);
        listFragment3.setListener(this);


        fragments.add(listFragment1);
        fragments.add(listFragment2);
        fragments.add(listFragment3);


        // The adapter receives the pages in list order, which fixes the position numbers used by
        // the page listener below.
        imgViewpager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments));
        imgViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Marks the dot of the selected page with circle_theme and the other two with
            // circle_gray; there are only three pages, so positions 0 to 2 cover every case.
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

        // Focusing the field closes the expression panel and resets isExpression, so the next tap
        // on expression_iv opens the panel again.
        mMessageEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    imgViewpager.setVisibility(View.GONE);
                    imgShow.setVisibility(View.GONE);
                    isExpression = true;
                    if (Utils.isShowSoftInput(ChatListNewActivity.this, mMessageEt)) {
                        voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                        expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    }
                }
            }
        });
    }

    /**
     * Called by an expression page with the tapped face. "[删除]" deletes: if the text ends with ']'
     * and holds a '[' the whole last bracketed token goes, otherwise one character. For "ab[xy]",
     * lastIndexOf('[') is 2 and lastIndexOf(']') + 1 is 6, so "[xy]" of length 4 is cut and "ab"
     * remains. Any other face is appended to the end of the text, not at the cursor, and the cursor
     * moves to the end.
     */
    @Override
    public void onShowEmjo(String face) {
        //如果点击删除按钮
        if(face.equals("[删除]")){
            if(!TextUtils.isEmpty(mMessageEt.getText().toString())) {
                String text = mMessageEt.getText().toString();
                String lastFace = "";
                if(text.endsWith("]") && text.lastIndexOf("[") >= 0){
                    int faceStart = text.lastIndexOf("[");
                    int faceEnd = text.lastIndexOf("]") + 1;
                    lastFace = text.substring(faceStart,faceEnd);//获取最后一个[]中间的内容
                    mMessageEt.setText(mMessageEt.getText().toString().substring(0,mMessageEt.getText().toString().length() - lastFace.length()));
                }else{
                    mMessageEt.setText(mMessageEt.getText().toString().substring(0,mMessageEt.getText().toString().length() - 1));
                }
                mMessageEt.setSelection(mMessageEt.getText().toString().length());
            }
        }else{
            String value = mMessageEt.getText().toString() + face;
            mMessageEt.setText(value);
            mMessageEt.setSelection(value.length());
        }
    }


    /**
     * Handles taps bound in the view binder: back, group details, voice toggle, the field itself,
     * expression panel, photo and send. Voice and photo only record permissType and ask for
     * permissions; the real action runs from the permission callbacks.
     */
    @OnClick({R.id.m_back_iv, R.id.m_right_iv, R.id.voice_iv, R.id.m_message_et,
            R.id.expression_iv, R.id.photo_iv, R.id.send_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                // With the keyboard open, the first back tap only hides it; a second tap finishes
                // the screen.
                if (Utils.isShowKeyboard(this, mMessageEt)) {
                    Utils.hideSoftInput(this, mMessageEt);
                } else {
                    finish();
                }
                break;
            case R.id.m_right_iv:
                intent.setClass(ChatListNewActivity.this, GroupDetailActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("sGroupId", sGroupId);
                // Request code 200: if group details end with result code 200, onActivityResult
                // passes 200 on to this screen's caller and finishes as well.
                startActivityForResult(intent, 200);
                break;

            case R.id.voice_iv:
                // permissType tells onPermissionGranted and onRequestPermissionsResult which
                // action to run once code 100 is granted.
                permissType = 1;
                PermissionUtils.requestMultiPermissions(voicePermissions, ChatListNewActivity.this, this);
                break;
            case R.id.m_message_et:
                imgViewpager.setVisibility(View.GONE);
                imgShow.setVisibility(View.GONE);
                if (Utils.isShowSoftInput(this, mMessageEt)) {
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    isExpression = true;
                }
                break;
            case R.id.expression_iv:
                // Opening the panel hides the keyboard, forces text mode, and shows the pages
                // after 200 ms so the keyboard is gone before the panel appears; closing it
                // restores the icon, hides the pages and reopens the keyboard. Both branches
                // invert isExpression.
                if (isExpression) {
                    Utils.hideSoftInput(this, voiceIv);
                    expressionIv.setImageResource(R.mipmap.icon_chat_keyboard);
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    isVoice = true;
                    imgViewpager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgViewpager.setVisibility(View.VISIBLE);
                            imgShow.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    isExpression = isExpression ? false : true;
                } else {
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    imgViewpager.setVisibility(View.GONE);
                    imgShow.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    isExpression = isExpression ? false : true;
                    Utils.showSoftInput(this, mMessageEt);
                }
                break;
            case R.id.photo_iv:
                permissType = 0;
                PermissionUtils.requestMultiPermissions(requestPermissions, ChatListNewActivity.this, this);
                break;
            case R.id.send_tv:
                // Empty text gets a toast; otherwise isSend lets only one send run at a time.
                if (TextUtils.isEmpty(mMessageEt.getText().toString())) {
                    ToastUtil.show(this, "请输入发送内容");
                } else {
                    if (isSend) {
                        isSend = false;
                        sendTIMTextMessage();
                    }
                }
                break;
        }
    }

    /**
     * 发送文本消息
     */
    private void sendTIMTextMessage() {
        // Builds the text from after plus a suffix naming every mapped user id, then sends it.
        // With after "hi @N " and one mapping to "u1", the sent text is "hi @N @(u1):". Ids come
        // out in HashMap order, so with several mentions their order in the suffix is not fixed.
        final TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        String atUserIds = "";
        for (Map.Entry<Integer, String> m : hashMap.entrySet()) {
            atUserIds = atUserIds + m.getValue() + ",";
        }
        if (!TextUtils.isEmpty(atUserIds)) {
            // Drops the comma after the last id before wrapping the list in "@(" and "):".
            atUserIds = atUserIds.substring(0, atUserIds.length() - 1);
            atUserIds = "@(" + atUserIds + "):";
        }
        elem.setText(after + atUserIds);

        // On an addElement failure isSend is restored so the user can tap send again.
        if (message.addElement(elem) != 0) {
            Log.i("@@@@LL@@", "addElement failed");
            isSend = true;
            return;
        }
        final String finalAtUserIds = atUserIds;
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.i("@@@@LL@@", "send message failed. code: " + code + " errmsg: " + desc);
                mMessageEt.setText("");
                // A failed message is still stored and shown locally and the field is cleared, so
                // the user sees what did not go out.
                addHistoryMessage(message, false);
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                // Code 6200 gets its own toast; every other code gets the general retry toast.
                switch (code) {
                    case 6200:
                        ToastUtil.show(ChatListNewActivity.this, "没有网络，请等网络恢复后重试");
                        break;
                    default:
                        ToastUtil.show(ChatListNewActivity.this, "发送失败，请重试");
                        break;
                }
                isSend = true;
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                // With mentions, the text is also posted to the push API; this must run before the
                // field is cleared and hashMap is emptied, because sendTextToService reads the ids
                // from hashMap.
                if (!TextUtils.isEmpty(finalAtUserIds)) {
                    sendTextToService(after);
                }
                mMessageEt.setText("");
                hashMap.clear();
                // The sent message reaches the list only through this broadcast, which update
                // turns into an addHistoryMessage call.
                MessageEvent.getInstance().onNewMessage(msg);
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                isSend = true;
            }
        });
    }

    /**
     * Opens the image selector for a single image; the result comes back to onActivityResult.
     */
    public void sendImage() {
        MultiImageSelector.create()
                .single()
                .start(this, IMAGE_STORE);
    }

    /**
     * Request code of the image selector; onActivityResult does not check it and treats any
     * RESULT_OK as a picked image.
     */
    public static int IMAGE_STORE = 1;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three outcomes: any RESULT_OK is a picked image that is sent; result 200 from request
        // 200 closes this screen with result 200; result 200 from request 300 is a member picked
        // for a mention.
        if (resultCode == Activity.RESULT_OK) {
            CommonUtils.loadProgress(ChatListNewActivity.this);
            path = data.getStringArrayListExtra("select_result");
            final TIMMessage message = new TIMMessage();
            final TIMImageElem elem = new TIMImageElem();
            // Only the first selected path is sent.
            elem.setPath(path.get(0));
            if (message.addElement(elem) != 0) {
                Log.d("@@@LL@@", "addElement failed");
                return;
            }
            // Both callbacks store and show the message and close the progress dialog opened
            // above; only success also broadcasts it.
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    mMessageEt.setText("");
                    addHistoryMessage(message, false);
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    switch (code) {
                        case 6200:
                            ToastUtil.show(ChatListNewActivity.this, "没有网络，请等网络恢复后重试");
                            break;
                        default:
                            ToastUtil.show(ChatListNewActivity.this, "发送失败，请重试");
                            break;
                    }
                    CommonUtils.dismiss(ChatListNewActivity.this);
                }

                @Override
                public void onSuccess(TIMMessage msg) {
                    Log.e("@@@LL@@", "SendMsg ok");
                    mMessageEt.setText("");
                    addHistoryMessage(msg, false);
                    MessageEvent.getInstance().onNewMessage(msg);
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    CommonUtils.dismiss(ChatListNewActivity.this);
                }
            });
        } else if (resultCode == 200&&requestCode==200) {
            setResult(200);
            finish();
        } else if (requestCode == 300 && resultCode == 200) {
            IMUserInfo userInfo = (IMUserInfo) data.getSerializableExtra("user");
            // The picker was opened by an '@' already in the field, so only the nickname and a
            // space are added. For "hi @" and nickname "N" the text becomes "hi @N " of length 6,
            // and key 5 maps to the user id.
            mMessageEt.setText(mMessageEt.getText().toString() + (userInfo.nickName + " "));
            hashMap.put(mMessageEt.getText().toString().length() - 1, userInfo.userId);
            mMessageEt.setSelection(mMessageEt.getText().toString().length());
            Utils.showSoftInput(ChatListNewActivity.this, mMessageEt);
        }
    }

    /**
     * 是否显示语音输入还是文字输入
     */
    private void showVoice() {
        // Toggles between hold-to-talk and the text field, hiding the expression panel either way;
        // entering voice mode hides the keyboard and resets the expression icon, leaving it shows
        // the keyboard. isVoice is inverted at the end of each branch.
        if (isVoice) {
            //切换到语音输入
            voiceIv.setImageResource(R.mipmap.icon_chat_keyboard);
            expressionIv.setImageResource(R.mipmap.icon_chat_img);
            isExpression = true;
            Utils.hideSoftInput(ChatListNewActivity.this, voiceIv);

            voiceTv.setVisibility(View.VISIBLE);
            mMessageEt.setVisibility(View.GONE);
            imgViewpager.setVisibility(View.GONE);
            imgShow.setVisibility(View.GONE);
            isVoice = isVoice ? false : true;
        } else {
            //切换到文字输入
            voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
            voiceTv.setVisibility(View.GONE);
            mMessageEt.setVisibility(View.VISIBLE);
            imgViewpager.setVisibility(View.GONE);
            imgShow.setVisibility(View.GONE);
            Utils.showSoftInput(this, mMessageEt);
            isVoice = isVoice ? false : true;
        }
    }

    /**
     * Y position of the finger at ACTION_DOWN on voiceTv, the reference for the slide-to-cancel
     * test.
     */
    @SuppressLint("ClickableViewAccessibility")
    private int y = 0;

    /**
     * File path of the current recording, set by startVoice and read by sendVoiceMessage.
     */
    private String voicePath;

    /**
     * 发送语音消息动画效果
     */
    private void sendVoice() {
        // Makes voiceTv a hold-to-talk button: pressing shows the recording overlay and starts
        // recording, sliding up marks the clip as cancelled, and releasing stops recording and
        // sends the clip unless it was cancelled.
        sendVoiceAnim.setBackgroundResource(R.drawable.send_voice_anim);
        animationDrawable = (AnimationDrawable) sendVoiceAnim.getBackground();
        voiceTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        y = (int) event.getY();
                        voiceLL.setVisibility(View.VISIBLE);
                        sendVoiceCancel.setVisibility(View.GONE);
                        sendVoiceAnim.setVisibility(View.VISIBLE);
                        sendVoiceMic.setVisibility(View.VISIBLE);
                        voiceShowText.setBackgroundColor(getResources().getColor(R.color.translate));
                        voiceShowText.setText("手指上滑，取消发送");
                        voiceTv.setText("松开 结束");
                        animationDrawable.start();
                        startVoice();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A finger 50 or more pixels above the press point cancels: pressed at y
                        // 200 and moved to 140 gives -60. The flag stays false even if the finger
                        // slides back down, until the release resets it.
                        if (event.getY() - y <= -50) {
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
                        // The recorder stops on every release, whether or not the clip is sent.
                        mRecorder.stop();
                        if (isSendVoice) {
                            CommonUtils.loadProgress(ChatListNewActivity.this);
                            sendVoiceMessage();
                        }
                        voiceLL.setVisibility(View.GONE);
                        voiceTv.setText("按住 说话");
                        isSendVoice = true;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mRecorder.stop();
                        voiceLL.setVisibility(View.GONE);
                        voiceTv.setText("按住 说话");
                        isSendVoice = true;
                        break;
                }
                // Returning true claims the whole gesture so MOVE and UP events keep coming to
                // this listener.
                return true;
            }
        });
    }

    /**
     * 取lastMsg之前unReadNum条消息记录，按时间排序后加入列表并标记已读
     *
     * @param message 最后一个消息
     */
    private void getTIMText(TIMMessage message) {
        // Asks the SDK for unReadNum messages before the given one, where null means from the
        // newest. On success it sorts the batch by timestamp, appends each, leaves lastMsg on the
        // newest, scrolls down and marks the conversation read; errors are ignored and an empty
        // batch changes nothing.
        conversation.getMessage(unReadNum, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onSuccess(List<TIMMessage> msgs) {
                refreshLayout.setRefreshing(false);
                if (msgs != null) {
                    if (msgs.size() > 0) {
                        // Sorted oldest first so appending keeps histories in time order.
                        Collections.sort(msgs, new ChatListNewActivity.SortComparator());
                        for (TIMMessage timMessage : msgs) {
                            lastMsg = timMessage;
                            addHistoryMessage(timMessage, false);
                        }
                        recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        readMessages();
                    }
                }
            }
        });
    }

    RealmResults<MessageHistory> realmResults;
    Realm realm = Realm.getDefaultInstance();

    /**
     * 添加消息到realm中，刷新消息列表
     * @param msg message
     * @param first 是否在列表的第一个位置显示
     */
    private void addHistoryMessage(final TIMMessage msg,boolean first){
        if (realm.isClosed()) {
            return;
        }
        // Stores an SDK message in Realm and shows it, once per unique id: a message whose id is
        // already in Realm is neither written again nor added to histories. The record takes group
        // id, sender, self flag and timestamp, plus fields from each element; with several
        // elements the last one decides elemType.
        MessageHistory storedHistory = realm.where(MessageHistory.class).equalTo("msgId", msg.getMsgUniqueId() + "").findFirst();
        //如果realm中没有该消息，创建并保存该消息
        if (storedHistory == null){
            realm.beginTransaction();
            // The unique id, as a string, is the primary key, which is what the lookup above
            // matches.
            MessageHistory history = realm.createObject(MessageHistory.class, msg.getMsgUniqueId() + "");
            history.realmSet$myGroupId(groupId);
            //是否为自己发送的消息
            history.realmSet$isSelf(msg.isSelf());
            history.realmSet$Sender(msg.getSender());
            history.realmSet$timestamp(msg.timestamp());
            for (int j = 0; j < msg.getElementCount(); ++j) {
                TIMElem elem = msg.getElement(j);
                TIMElemType elemType = elem.getType();
                if (elemType == TIMElemType.Text) {
                    history.realmSet$elemType(TIMElemType.Text + "");
                    history.realmSet$text(((TIMTextElem) elem).getText());
                } else if (elemType == TIMElemType.Image) {
                    history.realmSet$elemType(TIMElemType.Image + "");
                    TIMImageElem timImageElem = (TIMImageElem) elem;
                    List<TIMImage> timImageList = timImageElem.getImageList();
                    for (TIMImage image : timImageList) {
                        // A thumbnail URL goes to Thumb and skips to the next image; an original
                        // URL goes to Original; other image types are ignored.
                        if (image.getType() == TIMImageType.Thumb) {
                            history.realmSet$Thumb(image.getUrl());
                            continue;
                        }
                        if (image.getType() == TIMImageType.Original) {
                            history.realmSet$Original(image.getUrl());
                        }
                    }
                } else if (elemType == TIMElemType.GroupTips) {
                    history.realmSet$elemType(TIMElemType.GroupTips + "");
                    TIMGroupTipsElem groupTipsElem = (TIMGroupTipsElem) elem;
                    // Join tips get type 1 and group info changes get type 6; other tip types keep
                    // the default.
                    switch (groupTipsElem.getTipsType()) {
                        case Join:
                            history.realmSet$type(1);
                            break;
                        case ModifyGroupInfo://修改了群信息
                            history.realmSet$type(6);
                            break;
                    }
                } else if (elemType == TIMElemType.Custom) {
                    history.realmSet$elemType(TIMElemType.Custom + "");
                    TIMCustomElem customElem = (TIMCustomElem) elem;
                    // Custom data is stored as text, decoded with the platform default charset,
                    // the same one the handler used to encode its JSON.
                    history.realmSet$text(new String(customElem.getData()));
                } else if (elemType == TIMElemType.Sound) {
                    history.realmSet$elemType(TIMElemType.Sound + "");
                    TIMSoundElem soundElem = (TIMSoundElem) elem;
                    // The stored path is fixed before the download completes, and the download
                    // callbacks do nothing with the outcome.
                    history.realmSet$voiceUrl(Utils.getFileRoot(ChatListNewActivity.this) + File.separator + soundElem.getUuid() + ".mp3");
                    soundElem.getSoundToFile(Utils.getFileRoot(ChatListNewActivity.this) + File.separator + soundElem.getUuid() + ".mp3", new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                    history.realmSet$getDuration(soundElem.getDuration());//获取音频文件的秒数
                }
            }
            realm.copyToRealmOrUpdate(history);
            realm.commitTransaction();
            addedRows++;
            // Every call in this screen passes false, so new messages always go to the end.
            if (first){
                histories.add(0,history);//插入到第一个位置
            }else{
                histories.add(history);//插入到最后一个位置
            }
            chatAdapter.setArrayList(histories);
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Orders messages by ascending timestamp, taking the difference of the two timestamps narrowed
     * to int.
     */
    class SortComparator implements Comparator<TIMMessage> {
        @Override
        public int compare(TIMMessage s, TIMMessage t1) {
            return (int) (s.timestamp() - t1.timestamp());
        }
    }

    /**
     * Closes the Realm instance this screen opened, removes the screen from AppManager and stops
     * observing MessageEvent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
        AppManager.getAppManager().finishActivity(this);
        MessageEvent.getInstance().deleteObserver(this);
    }

    /**
     * Marks the whole conversation read on the SDK side and posts a "Refresh" event over EventBus.
     */
    public void readMessages() {
        conversation.setReadMessage();
        EventBus.getDefault().post(new RefreshEvent("Refresh"));
    }

    /**
     * Only a "GroupDetailRefresh" event reloads the group details; other types are ignored.
     */
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        if (event.getType().equals("GroupDetailRefresh")) {
            getGroupDetail();
        }
    }

    /**
     * 获取公共号详情
     */
    private void getGroupDetail() {
        // Posts groupId and the signed-in user id as ownerId. On success it sets the title to the
        // server's name, copies logo and name into this group's MessageModel if one exists, and
        // posts "homeMessage"; the member list fetch runs afterwards even when groupInfo is null.
        // Failures are ignored.
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("ownerId", userId);
        HttpRequestUtil.httpRequest(1, Api.getGroupInfo, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                groupInfo = response.responseData.groupInfo;
                if (groupInfo != null && !realm.isClosed()){
                    mTitleTv.setText(groupInfo.groupName);
                    // The transaction opens before the lookup and commits whether or not a
                    // MessageModel was found.
                    realm.beginTransaction();
                    MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", groupId).findFirst();
                    if (messageModel != null) {
                        messageModel.realmSet$photoUrl(groupInfo.groupLogo);
                        messageModel.realmSet$name(groupInfo.groupName);
                        realm.copyToRealmOrUpdate(messageModel);
                    }
                    realm.commitTransaction();
                    EventBus.getDefault().post(new RefreshEvent("homeMessage"));
                }
                getGroupUserList();/*获取公众号用户列表*/
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }
        });
    }

    /**
     * Members gathered by getGroupUserList; each successful fetch appends to it, and addInRealm
     * attaches it to the group record.
     */
    RealmList<RealmFriendInfo> userInfos=new RealmList<>();//保存在realm中的用户
    /**
     * 获取公共号用户列表
     */
    private void getGroupUserList() {
        // Requests page 1 with a page size of 500, so one call brings at most the first 500
        // members. Each member is copied to a RealmFriendInfo, saved in its own transaction and
        // added to userInfos, then addInRealm saves the group.
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("pageSize", "500");
        params.addFormDataPart("userName", "");
        HttpRequestUtil.httpRequest(1, Api.getGroupUserList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A list arriving after onDestroy closed the Realm is dropped.
                if (realm.isClosed()) {
                    return;
                }
                for (int i = 0; i < response.responseData.groupUserList.size(); i++) {
                    IMUserInfo imUserInfo = response.responseData.groupUserList.get(i);
                    final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                    realmFriendInfo.realmSet$userId(imUserInfo.userId);
                    realmFriendInfo.realmSet$mobile(imUserInfo.mobile);
                    realmFriendInfo.realmSet$photourl(imUserInfo.photourl);
                    realmFriendInfo.realmSet$nickName(imUserInfo.nickName);
                    realmFriendInfo.realmSet$gender(imUserInfo.gender);
                    realmFriendInfo.realmSet$areaName(imUserInfo.areaName);
                    realmFriendInfo.realmSet$isFlag(imUserInfo.isFlag);
                    //复制一份到RealmList
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(realmFriendInfo);
                        }
                    });
                    userInfos.add(realmFriendInfo);
                }
                addInRealm();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }
        });
    }

    /**
     * 将数据添加到数据库
     */
    private void addInRealm() {
        // Saves the group with its members only when groupInfo is set; the adapter is redrawn
        // either way.
        realmGroupInfo = new RealmGroupInfo();
        if (groupInfo != null) {
            realmGroupInfo.realmSet$sGroupId(groupInfo.sGroupId);
            realmGroupInfo.realmSet$groupId(groupInfo.groupId);
            realmGroupInfo.realmSet$groupLogo(groupInfo.groupLogo);
            realmGroupInfo.realmSet$groupName(groupInfo.groupName);
            realmGroupInfo.realmSet$userInfos(userInfos);
            realmGroupInfo.realmSet$isFlag(groupInfo.isFlag);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(realmGroupInfo);
                }
            });
        }
        chatAdapter.notifyDataSetChanged();
    }

    private int permissType = 0;

    /**
     * 验证回调函数
     * @param requestCode 请求码
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        // Code 100 is shared by both permission sets, so permissType decides whether to open the
        // image selector or toggle voice input.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            if (permissType == 0) {
                sendImage();
            } else if (permissType == 1) {
                showVoice();
            }
        }
    }

    /**
     * Same branching after the system dialog; if any permission was refused, the app-settings
     * dialog is shown instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (permissType == 0) {
                    sendImage();
                } else if (permissType == 1) {
                    showVoice();
                }
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }

    /**
     * 发送文字话消息给服务器，以便他们把消息推送给对应人
     * @param text text
     */
    private void sendTextToService(String text) {
        // Posts the mention text to the push API: every mapped user id joined by commas, pushType
        // 23, title groupName, and both group ids, with '#' in sGroupId turned into '_'. When a
        // user is signed in, the content is the nickname followed by the text with square brackets
        // turned into round ones, so for nickname "N" and text "hi [x]" it is "Nhi (x)". The
        // response is ignored.
        RequestParams params = new RequestParams();
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("hbUserId", AccountInfo.getInstance().loadAccount().userId);
        }
        String userId = "";
        for (Map.Entry<Integer, String> m : hashMap.entrySet()) {
            userId = userId + m.getValue() + ",";
        }
        if (!TextUtils.isEmpty(userId)) {
            userId = userId.substring(0, userId.length() - 1);
            params.addFormDataPart("userIdStrs", userId);
        }
        params.addFormDataPart("pushType", "23");
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("content", AccountInfo.getInstance().loadAccount().nickName + text.replace("[", "(").replace("]", ")"));
        } else {
            params.addFormDataPart("content", text);
        }
        params.addFormDataPart("title", groupName);
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("sGroupId", sGroupId.replace("#", "_"));
        HttpRequestUtil.httpRequest(1, Api.pushMessageAccountList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }
        });
    }

    /**
     * 开始录制语音，生成voicePath
     */
    private void startVoice() {
        // The file is named by the current time in milliseconds under the app file root, so each
        // press records to a new file. If start throws, the exception is only printed.
        voicePath = Utils.getFileRoot(ChatListNewActivity.this) + File.separator + System.currentTimeMillis() + ".mp3";
        File file = new File(voicePath);
        mRecorder = new MP3Recorder(file, null);
        try {
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送音频消息
     */
    private void sendVoiceMessage() {
        // Sends the recording only when MediaPlayer can open it and it lasts at least one whole
        // second, since the duration is integer-divided by 1000: 900 ms gives 0 and shows the
        // too-short toast, 2500 ms is sent as 2. On success the message is stored, shown and
        // broadcast, and the progress dialog opened on release is closed.
        final TIMMessage msg = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(voicePath);
        MediaPlayer mp = MediaPlayer.create(this, Uri.fromFile(new File(voicePath)));
        int duration = mp != null ? mp.getDuration() : 0;
        if (mp != null) {
            mp.release();
        }
        //如果可以查询到时间
        if (duration / 1000 != 0) {
            elem.setDuration(duration / 1000);
            if (msg.addElement(elem) != 0) {
                Log.d("@@@@@@@", "addElement failed");
                CommonUtils.dismiss(ChatListNewActivity.this);
                ToastUtil.show(this, "发送失败，请重试");
                return;
            } else {
                conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.d("@@@@@@@@@@@", "send message failed. code: " + code + " errmsg: " + desc);
                        CommonUtils.dismiss(ChatListNewActivity.this);
                    }

                    @Override
                    public void onSuccess(TIMMessage msg) {
                        Log.e("@@@@@@@@@@@@@@@", "SendMsg ok");
                        addHistoryMessage(msg, false);
                        MessageEvent.getInstance().onNewMessage(msg);
                        recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        CommonUtils.dismiss(ChatListNewActivity.this);
                    }
                });
            }
        } else {
            ToastUtil.show(ChatListNewActivity.this, "录音太短，请重试");
            CommonUtils.dismiss(ChatListNewActivity.this);
        }
    }
}
