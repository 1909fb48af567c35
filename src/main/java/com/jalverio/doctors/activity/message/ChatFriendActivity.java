/*
 * Runs a one-to-one chat screen over a C2C TIM conversation with the user whose id comes in the
 * launching intent. History is loaded ten messages at a time. Each page comes from the server, or
 * from local storage if the server call fails, and is prepended to the shared messages list that
 * backs ChatAdapter. Pulling down the refresh layout loads the page older than the top message.
 * New messages arrive in update() through the MessageEvent observable and are appended when they
 * belong to this conversation. The input bar switches between text, voice and emoji-panel modes,
 * sends text directly, and sends one picked image once camera and storage permissions are granted.
 */
package com.jalverio.doctors.activity.message;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.SplashActivity;
import com.jalverio.doctors.adapter.BaseFragmentAdapter;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.utils.AppManager;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Registered as an Observer of MessageEvent from onCreate/onStart until onDestroy. It is also the
 * PermissionGrant callback handed to PermissionUtils when the photo button is pressed.
 */
public class ChatFriendActivity extends AppCompatActivity implements Observer,PermissionUtils.PermissionGrant{
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.voice_iv)
    ImageView voiceIv;
    @BindView(R.id.voice_tv)
    TextView voiceTv;
    @BindView(R.id.m_message_et)
    EditText mMessageEt;
    @BindView(R.id.expression_iv)
    ImageView expressionIv;
    @BindView(R.id.photo_iv)
    ImageView photoIv;
    @BindView(R.id.send_tv)
    TextView sendTv;
    @BindView(R.id.img_viewPage)
    ViewPager imgViewpager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    String photoUrl;
    String nickName;
    String friendUserId;
    String myGroupId;
    /**
     * True while the voice button shows the voice icon and the text field is visible. Each
     * voice_iv click flips it and swaps voiceTv with the text field.
     */
    boolean isVoice = true;
    /**
     * True while the emoji panel is closed. Clicks on expression_iv flip it, and tapping the text
     * field with the keyboard up or entering voice mode sets it back to true.
     */
    boolean isExpression = true;
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Chat history in display order. Older pages are inserted at index 0 and new or failed
     * outgoing messages are appended, so scrollToPosition(getItemCount() - 1) shows the newest
     * entry.
     */
    ArrayList<TIMMessage> messages = new ArrayList<>();
    /**
     * Created in initView. readMessages and every load or send use it, so it must be set before
     * any of them run.
     */
    TIMConversation conversation;
    /**
     * Send guard. It is cleared when a text send starts and restored on addElement failure and in
     * both send callbacks, so taps on send_tv while a send is pending are ignored.
     */
    boolean isSend = true;
    TIMMessage lastMsg;
    private ChatAdapter chatAdapter;
    /**
     * Request code for the image selector. onActivityResult picks the image branch by resultCode,
     * not by this value.
     */
    public static int IMAGE_STORE = 1;
    List<String> path = new ArrayList<>();
    /**
     * Requested together before the image selector opens.
     */
    private static final String[] requestPermissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onStart() {
        super.onStart();
        // Also registered in onCreate. java.util.Observable does not add an observer already in
        // its list, so coming back to the foreground does not create a second registration.
        MessageEvent.getInstance().addObserver(this);

    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof MessageEvent) {
            TIMMessage obj= (TIMMessage) o;
            // Only messages whose conversation has this peer and this type pass. For example, a
            // message from another C2C peer, or a group message whose peer id happens to match, is
            // dropped, and so is a null argument.
            if (obj!=null&&(obj.getConversation().getPeer().equals(conversation.getPeer())&&obj.getConversation().getType()  ==conversation.getType())){
                messages.add((TIMMessage) o);
                chatAdapter.setArrayList(messages);
                chatAdapter.notifyDataSetChanged();
                // Keeps the newest entry in view, then marks the conversation read.
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                readMessages();
            }
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with finishActivity in onDestroy.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_chat_list);
        MessageEvent.getInstance().addObserver(this);
        // ADJUST_RESIZE makes the layout shrink when the keyboard opens; the layout-change
        // listener in initView relies on that to scroll to the newest message. STATE_HIDDEN keeps
        // the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        // If the live login manager reports no login, initTIMSdk is called on a new SplashActivity
        // instance before the conversation is fetched.
        if (!ILiveLoginManager.getInstance().isLogin()) {
            new SplashActivity().initTIMSdk();
        }
        photoUrl = getIntent().getStringExtra("img");
        nickName = getIntent().getStringExtra("name");
        friendUserId = getIntent().getStringExtra("userId");
        myGroupId = getIntent().getStringExtra("groupId");
        mTitleTv.setText(nickName);
        // The detail icon is shown only for a non-null id other than "1"; otherwise the icon keeps
        // its layout visibility.
        if (friendUserId != null && !friendUserId.equals("1")) {
            mRightIv.setVisibility(View.VISIBLE);
            mRightIv.setImageResource(R.mipmap.icon_people);
        }
        // initView must run before readMessages because it creates the conversation that
        // readMessages uses.
        initView();
        readMessages();
        addChangeTextListener();

    }

    /**
     * Swaps the photo button and the send button. An empty field shows photoIv and hides sendTv;
     * any text does the reverse, so only one of the two is visible at a time.
     */
    private void addChangeTextListener() {
        mMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    photoIv.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.GONE);
                } else {
                    photoIv.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Gets the conversation, starts the first history load with a null anchor, then wires up the
     * list, pull-to-refresh, keyboard scrolling and the emoji panel. The callbacks of that first
     * load use chatAdapter, which is created right after the call.
     */
    private void initView() {
//        接收消息
        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,    //会话类型：单聊
                friendUserId);                      //会话对方用户帐号
        readMessages();
        // The anchor is the topmost message, or null when the list is empty, as it is on the first
        // load.
        getTIMText(messages.size() > 0 ? messages.get(0) : null);
        chatAdapter = new ChatAdapter(this, messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chatAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //刷新样式
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
        //绑定刷新事件
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull asks for the page before the current top message. For example, with 10
                // messages shown the anchor is messages.get(0), the oldest one on screen.
                getTIMText(messages.size() > 0 ? messages.get(0) : null);
            }
        });

        refreshLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, final int i3, int i4, int i5, int i6, final int i7) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (i3 < i7) {
                            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }
                }, 100);

            }
        });
        ExpressionListFragment expressionListFragment = ExpressionListFragment.getInstance(1);
        expressionListFragment.setListener(new ExpressionListFragment.OnShowEmjoListener() {
            @Override
            public void onShowEmjo(String emotion) {
                // The delete item removes only the final char and moves the cursor to the end:
                // "abc" becomes "ab" with the cursor at 2. Any other emotion string is appended,
                // with the cursor placed after it.
                if (emotion.equals("[删除]")) {
                    if (mMessageEt.getText().length() > 0) {
                        mMessageEt.setText(mMessageEt.getText().toString().substring(0, mMessageEt.getText().toString().length() - 1)); //删除按钮

                        mMessageEt.setSelection(mMessageEt.getText().toString().length());//光标移动到文本末尾
                    }
                } else {
                    String s = mMessageEt.getText().toString() + emotion;
                    mMessageEt.setText(s);
                    mMessageEt.setSelection(s.length());
                }
            }
        });
        // The emoji fragment is the only page in the panel's ViewPager.
        fragments.add(expressionListFragment);
        imgViewpager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments));
    }

    //获取消息
    private void getTIMText(final TIMMessage message) {
        // Asks the conversation for up to 10 messages relative to the anchor. On error,
        // getLocalMessage repeats the request against local storage with the same anchor.
        conversation.getMessage(
                10,
                message,
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        getLocalMessage(message);
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> msgs) {
                        // Stops the pull-to-refresh spinner, even when the page comes back empty.
                        refreshLayout.setRefreshing(false);
                        if (msgs != null && msgs.size() > 0) {
                            // Each returned message is inserted at index 0, so the returned order
                            // is reversed on top of the list: returned [A, B, C] gives [C, B, A,
                            // ...earlier contents]. lastMsg is left as the last item returned.
                            for (TIMMessage msg : msgs) {
                                lastMsg = msg;
                                messages.add(0, msg);
                            }
                            chatAdapter.setArrayList(messages);
                            chatAdapter.notifyDataSetChanged();
                            // Only the first load, with its null anchor, scrolls to the bottom.
                            // Older pages are added above with no explicit scroll.
                            if (message == null) {
                                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                            }
                        }
                    }
                }
        );
    }


    // 获取本地消息
    private void getLocalMessage(final TIMMessage message) {
        // Same paging as getTIMText but from local storage. This path always scrolls to the newest
        // message after adding a page and stops the refresh spinner in both callbacks.
        conversation.getLocalMessage(
                10,
                message,
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.i("@@@@LL@@@", "get message failed. code: " + code + " errmsg: " + desc);
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> msgs) {
                        refreshLayout.setRefreshing(false);
                        if (msgs != null && msgs.size() > 0) {
                            for (TIMMessage messageT : msgs) {
                                lastMsg = messageT;
                                messages.add(0, messageT);
                            }
                            chatAdapter.setArrayList(messages);
                            chatAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }
                }
        );
    }

    //发送文字
    private void sendTIMTextMessage() {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(mMessageEt.getText().toString());

        // A non-zero result from addElement counts as failure: the send guard is restored and
        // nothing is sent.
        if (message.addElement(elem) != 0) {
            isSend = true;
            Log.i("@@@@TextMessage@@", "addElement failed");
            return;
        }

        conversation.sendMessage(
                message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                    @Override
                    public void onError(int code, String desc) {//发送消息失败
                        Log.i("@@@@TextMessage@@", "send message failed. code: " + code + " errmsg: " + desc);
                        // On failure the field is cleared and the unsent message is still appended
                        // to the list, then a toast asks the user to retry.
                        mMessageEt.setText("");
                        messages.add(message);
                        chatAdapter.setArrayList(messages);
                        chatAdapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        ToastUtil.show(ChatFriendActivity.this, "发送失败，请重试");
                        isSend = true;
                    }

                    @Override
                    public void onSuccess(TIMMessage msg) {//发送消息成功
                        mMessageEt.setText("");
                        // On success the message is not added here. It goes to MessageEvent, and
                        // the only shown path that appends it to this list is update().
                        MessageEvent.getInstance().onNewMessage(msg);
                        recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);

                        isSend = true;
                    }
                });
    }


    /**
     * One handler for every bound button. The Intent is used only by the m_right_iv case.
     */
    @OnClick({R.id.expression_iv, R.id.m_message_et, R.id.send_tv, R.id.voice_iv, R.id.photo_iv, R.id.m_right_iv, R.id.m_back_iv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                // Back first closes an open keyboard; a second press finishes the activity.
                if (Utils.isShowKeyboard(ChatFriendActivity.this, mMessageEt)) {
                    Utils.hideSoftInput(this, mMessageEt);
                } else {
                    finish();
                }
                break;
            case R.id.m_message_et:
                imgViewpager.setVisibility(View.GONE);
                // The icons and the emoji flag are reset only when the soft input is reported as
                // showing.
                if (Utils.isShowSoftInput(ChatFriendActivity.this, mMessageEt)) {
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    isExpression = true;
                }
                break;
            case R.id.photo_iv:
                // Image picking continues in onPermissionGranted or onRequestPermissionsResult,
                // and both act only on request code 100.
                PermissionUtils.requestMultiPermissions(requestPermissions, this,this);
                break;
            case  R.id.m_right_iv:
                intent.setClass(this,FriendDetailActivity.class);
                intent.putExtra("userId",friendUserId);
                // Request code 200 lets onActivityResult close this chat when the detail screen
                // returns result code 200.
                startActivityForResult(intent,200);
                break;
            case R.id.expression_iv:
                // isExpression false means the panel is open: it is closed and the text field and
                // keyboard come back. Otherwise the keyboard is hidden, voice mode is reset, and
                // the panel is shown 200 ms after the hide request.
                if (!isExpression) {
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    imgViewpager.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    isExpression = !isExpression;
                    Utils.showSoftInput(ChatFriendActivity.this, mMessageEt);
                } else {
                    Utils.hideSoftInput(ChatFriendActivity.this, voiceIv);
                    expressionIv.setImageResource(R.mipmap.icon_chat_keyboard);
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    isVoice = true;
                    imgViewpager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgViewpager.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    isExpression = !isExpression;
                }

                break;
            case R.id.voice_iv:
                // isVoice false means voice mode is on: the text field and keyboard come back.
                // Otherwise voice mode starts, hiding the keyboard, text field and panel, and the
                // emoji state is reset.
                if (!isVoice) {
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    Utils.showSoftInput(ChatFriendActivity.this, mMessageEt);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    imgViewpager.setVisibility(View.GONE);
                    isVoice = !isVoice;
                } else {
                    voiceIv.setImageResource(R.mipmap.icon_chat_keyboard);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    isExpression = true;
                    Utils.hideSoftInput(ChatFriendActivity.this, voiceIv);
                    voiceTv.setVisibility(View.VISIBLE);
                    mMessageEt.setVisibility(View.GONE);
                    imgViewpager.setVisibility(View.GONE);
                    isVoice = !isVoice;
                }
                break;
            case R.id.send_tv:
                if (TextUtils.isEmpty(mMessageEt.getText().toString())) {
                    ToastUtil.show(this, "请输入发送内容");
                } else {
                    // A tap while a send is pending, with isSend false, does nothing.
                    if (isSend) {
                        isSend = false;
                        sendTIMTextMessage();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送图片消息
     */
    public void sendImage() {
        // Single-selection mode, so the result list holds one path, which onActivityResult reads
        // as path.get(0).
        MultiImageSelector.create()
                .single()
                .start(this, IMAGE_STORE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK result is handled as an image pick, whatever the request code. RESULT_OK
        // is -1, so the detail screen's result code 200 falls through to the else branch.
        if (resultCode == RESULT_OK) {
            path = data.getStringArrayListExtra("select_result");
            final TIMMessage message = new TIMMessage();
            TIMImageElem elem = new TIMImageElem();
            elem.setPath(path.get(0));
            //将elem添加到消息
            if (message.addElement(elem) != 0) {
                Log.d("@@@LL@@", "addElement failed");
                return;
            }

            conversation.sendMessage(
                    message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                        @Override
                        public void onError(int code, String desc) {//发送消息失败
                            Log.d("@@@LL@@", "send message failed. code: " + code + " errmsg: " + desc);
                            mMessageEt.setText("");
                            messages.add(message);
                            chatAdapter.setArrayList(messages);
                            chatAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                            ToastUtil.show(ChatFriendActivity.this, "发送失败，请重试");
                        }

                        @Override
                        public void onSuccess(TIMMessage msg) {//发送消息成功
                            Log.e("@@@LL@@", "SendMsg ok");

                            mMessageEt.setText("");
                            // Unlike text, a sent image is appended here directly rather than
                            // going through MessageEvent.
                            messages.add(message);
                            chatAdapter.setArrayList(messages);
                            chatAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);

                        }
                    });

        }else if (requestCode==200){
            // Passes the detail screen's 200 on to this activity's caller and closes the chat.
            if ( resultCode==200){
                setResult(200);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        // Removing the observer stops MessageEvent from calling update on this destroyed activity.
        MessageEvent.getInstance().deleteObserver(this);
    }

    /**
     * Marks the conversation read. It dereferences conversation, so it must not run before
     * initView.
     */
    public void readMessages() {
        conversation.setReadMessage();
    }
    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 100, used by the photo button's permission request, opens the image
        // selector.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            sendImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            // If every permission was granted the selector opens; otherwise
            // PermissionUtils.showToAppSettingDialog is called.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                sendImage();
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }
}
