/*
 * Runs a group chat screen: it opens the IM SDK group conversation named by the intent's sGroupId,
 * pages its history into a RecyclerView, and sends text and single-image messages to it. update()
 * receives MessageEvent notifications, registered in onStart and removed in onDestroy, and appends
 * those that belong to this conversation. Typing '@' or long-pressing a row adds a member mention
 * whose user id is kept in hashMap by text position, and sendTIMTextMessage appends those ids to
 * the outgoing text. In the background the group's details and member list are fetched over HTTP
 * and stored in Realm through the chain getGroupDetail, getGroupUserList, addInRealm.
 */
package com.jalverio.doctors.activity.message;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.SplashActivity;
import com.jalverio.doctors.adapter.BaseFragmentAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RealmFriendInfo;
import com.jalverio.doctors.model.RealmGroupInfo;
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
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * @Description 群聊信息界面
 */
public class ChatListActivity extends AppCompatActivity implements Observer, PermissionUtils.PermissionGrant {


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


    /**
     * Backend group id, used for the HTTP group requests, the member picker and the adapter.
     */
    String groupId;
    String groupName;
    /**
     * IM group id that names the TIM conversation this screen reads and sends to.
     */
    String sGroupId;
    /**
     * Voice button toggle: true means the next tap switches to voice mode and hides the text
     * field; false means it switches back to the keyboard.
     */
    boolean isVoice = true;
    /**
     * Expression button toggle: true means the next tap opens the emoji pager; false means it
     * closes the pager and reopens the keyboard.
     */
    boolean isExpression = true;
    ArrayList<Fragment> fragments = new ArrayList<>();
    TIMConversation conversation;
    TIMMessage lastMsg;
    /**
     * Chronological list shared with chatAdapter; history pages are prepended and new messages
     * appended, and the entry at index 0 is the anchor for loading earlier pages.
     */
    ArrayList<TIMMessage> messages = new ArrayList<>();
    private ChatAdapter chatAdapter;
    /**
     * Input text as it was before the latest edit, compared with after to spot a newly typed '@'
     * and with the edited text to spot a deletion.
     */
    String before = "";
    /**
     * Latest non-empty input text, or empty once the field is cleared; this is the text
     * sendTIMTextMessage sends.
     */
    String after = "";
    private HashMap<Integer, String> hashMap = new HashMap<>();
    /**
     * Caret position recorded just before each edit; on a deletion the position before it, the
     * character a backspace removes, is matched against hashMap keys.
     */
    private int index = 0;
    /**
     * Request code handed to the image selector in sendImage.
     */
    public static int IMAGE_STORE = 0x001;
    /**
     * Cleared when a text send starts and set again in every outcome of sendTIMTextMessage, so
     * only one text send runs at a time.
     */
    boolean isSend = true;

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering only in onDestroy keeps updates arriving while the
        // activity is stopped but not yet destroyed.
        MessageEvent.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only MessageEvent notifications are handled, and their argument is taken to be the
        // TIMMessage being published.
        if (o instanceof MessageEvent) {
            TIMMessage message = (TIMMessage) arg;
            // A message is shown only when its conversation has the same peer and type as this
            // screen's; messages for other chats are ignored.
            if (message != null && (message.getConversation().getPeer().equals(conversation.getPeer()) && message.getConversation().getType() == conversation.getType())) {
                messages.add(message);
                chatAdapter.setArrayList(messages);
                chatAdapter.notifyDataSetChanged();
                // Brings the newest row into view and marks the conversation read, since the
                // message is now on screen.
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                readMessages();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager here and removed again in onDestroy.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_chat_list);
        // The keyboard starts hidden, and the window resizes when it opens; the layout-change
        // listener set in initView reacts to that resize.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ButterKnife.bind(this);
        // With no live IM login, the SDK is set up through SplashActivity's initTIMSdk before
        // initView requests the conversation.
        if (!ILiveLoginManager.getInstance().isLogin()) {
            new SplashActivity().initTIMSdk();
        }

        sGroupId = getIntent().getStringExtra("sGroupId");
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("name");

        mTitleTv.setText(groupName);
        // initView must run before getGroupDetail: the Realm chain ends in addInRealm, which
        // refreshes the chatAdapter created in initView.
        initView();
        getGroupDetail();
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_people);
        addChangeTextListener();
    }

    /**
     * @Description 输入框聊天信息监听
     */
    private void addChangeTextListener() {

        //文字变化监听
        mMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Snapshots the text and caret before the edit so onTextChanged and
                // afterTextChanged can compare against them.
                if (!TextUtils.isEmpty(charSequence)) {
                    before = charSequence.toString();
                } else {
                    before = "";
                }
                index = mMessageEt.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty input shows the photo button and clears every mention, as after each send;
                // any text swaps it for the send button.
                if (TextUtils.isEmpty(charSequence)) {
                    photoIv.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.GONE);
                    hashMap.clear();
                } else {
                    photoIv.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(charSequence)) {
                    after = charSequence.toString();
                    // Opens the member picker only when the text grew and its last character is
                    // '@', e.g. 'hi' to 'hi@'. Inserting '@' mid-text, as in 'a@b', does not
                    // trigger it, because only the final character is checked.
                    if (after.length() > before.length() && after.substring(after.length() - 1, after.length()).equals("@")) {
                        //跳转@界面
                        Intent intent = new Intent();
                        intent.setClass(ChatListActivity.this, GroupPeopleActivity.class);
                        intent.putExtra("groupId", groupId);
                        intent.putExtra("isAt", true);
                        // The chosen member comes back through onActivityResult with request code
                        // 300.
                        startActivityForResult(intent, 300);
                    }
                } else {
                    after = "";
                }
            }


            @Override
            public void afterTextChanged(Editable editable) {
                // On a deletion, drops the mention whose key is the character just before the caret
                // from before the edit. Example: 'hi @Ann ' stores key 7; a backspace with the caret
                // at 8 (the end) deletes that space and removes the entry.
                if (editable.length() < before.length()) {
                    Iterator<Map.Entry<Integer, String>> iterator = hashMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        if (index - 1 == iterator.next().getKey()) {
                            iterator.remove();
                        }
                    }
                    Log.i("@@@@@@@@@@", index + "");
                }
            }
        });

        // Returning false leaves every key event to the EditText's normal handling.
        mMessageEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                return false;
            }
        });
    }

    private void initView() {
        // The conversation is looked up as a Group conversation by sGroupId, not by the backend
        // groupId.
        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group, sGroupId);
        readMessages();
        // messages is still empty at this point, so this requests the latest page with a null
        // anchor.
        getTIMText(messages.size() > 0 ? messages.get(0) : null);
        chatAdapter = new ChatAdapter(this, messages);
        chatAdapter.setType("Group", groupId);
        chatAdapter.setLongItemListener(new ChatAdapter.onLongItemListener() {
            @Override
            public void onLongItem(String name, String userId) {
                mMessageEt.setFocusable(true);
                // A long-press on a row appends '@name ' to the input. The trailing space stops
                // the watcher's '@' check from opening the picker, and the mention is keyed at the
                // space's position: 'hi ' plus '@Ann ' gives length 8 and key 7.
                mMessageEt.setText(mMessageEt.getText().toString() + "@" + name + " ");
                hashMap.put(mMessageEt.getText().toString().length() - 1, userId);
                mMessageEt.setSelection(mMessageEt.getText().toString().length());
                Utils.showSoftInput(ChatListActivity.this, mMessageEt);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chatAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh loads the page older than the oldest message shown,
                // messages.get(0).
                getTIMText(messages.size() > 0 ? messages.get(0) : null);
            }
        });
        //添加软键盘弹出监听
        refreshLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs 100 ms after the layout change; when bottom shrank, meaning the window
                // resized for the keyboard, it scrolls to the newest row.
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

        ExpressionListFragment expressionListFragment = ExpressionListFragment.getInstance(1);
        expressionListFragment.setListener(new ExpressionListFragment.OnShowEmjoListener() {
            @Override
            public void onShowEmjo(String emjo) {
                // The '[删除]' entry removes one character from the end of the input; any other
                // entry is appended as text. Both paths move the caret to the end.
                if (emjo.equals("[删除]")) {
                    if (mMessageEt.getText().toString().length() > 0) {
                        mMessageEt.setText(mMessageEt.getText().toString().substring(0, mMessageEt.getText().toString().length() - 1));
                        mMessageEt.setSelection(mMessageEt.getText().toString().length());
                    }
                } else {
                    String s = mMessageEt.getText().toString() + emjo;
                    mMessageEt.setText(s);
                    mMessageEt.setSelection(s.length());
                }
            }
        });
        fragments.add(expressionListFragment);
        // The expression fragment is the pager's only page.
        imgViewpager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments));

    }


    /**
     * 获取腾讯云消息
     */
    private void getTIMText(TIMMessage message) {
        // Requests up to 10 messages older than message, or the newest ones when message is null.
        // On success each is inserted at index 0, which reverses the batch's order and places it
        // ahead of what is already listed.
        conversation.getMessage(10, message,
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {//获取消息失败
                        // When the server fetch fails, the refresh indicator stops and the same page
                        // is read from the local store instead.
                        refreshLayout.setRefreshing(false);
                        getLocalMessage(message);
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> timMessages) {

                        // Stops the pull-to-refresh indicator whether or not any messages came
                        // back.
                        refreshLayout.setRefreshing(false);
                        if (timMessages != null && timMessages.size() > 0) {
                            for (TIMMessage msg : timMessages) {
                                lastMsg = msg;
                                messages.add(0, msg);
                            }
                            chatAdapter.setArrayList(messages);
                            chatAdapter.notifyDataSetChanged();
                            // Only the first load, with a null anchor, jumps to the bottom;
                            // loading older pages does not scroll.
                            if (message == null) {
                                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                            }
                        }
                    }
                });
    }


    /**
     * 获取本地消息记录
     *
     * @param message
     */
    private void getLocalMessage(TIMMessage message) {
        // Same paging as getTIMText, up to 10 messages before message, but read from the local
        // store; this path scrolls to the newest row after every non-empty page.
        conversation.getLocalMessage(10, message,
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {//获取消息失败
                        Log.i("@@@@LL@@@", "get message failed. code: " + code
                                + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> timMessages) {//获取消息成功

                        if (timMessages != null && timMessages.size() > 0) {
                            for (TIMMessage msg : timMessages) {
                                lastMsg = msg;
                                messages.add(0, msg);
                            }
                            chatAdapter.setArrayList(messages);
                            chatAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }
                });
    }


    /**
     * 发送文字消息
     */
    private void sendTIMTextMessage() {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        // Builds the mention suffix from every stored user id: ids u1 and u2 become 'u1,u2,' and
        // then '@(u1,u2):'. With no mentions the suffix stays empty and only the text is sent.
        String atUserId = "";
        for (Map.Entry<Integer, String> entry : hashMap.entrySet()) {
            atUserId += entry.getValue() + ",";
        }
        if (!TextUtils.isEmpty(atUserId)) {
            atUserId = atUserId.substring(0, atUserId.length() - 1);
            atUserId = "@(" + atUserId + "):";
        }
        // The body is after, the latest non-empty input, followed by the mention suffix, in a
        // single text element.
        elem.setText(after + atUserId);
        // A non-zero return from addElement means the element was not added; nothing is sent and
        // isSend is reset so the user can tap send again.
        if (message.addElement(elem) != 0) {
            Log.i("@@@@LL@@", "addElement failed");
            isSend = true;
        } else {
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    Log.i("@@@@LL@@", "send message failed. code: " + code + " errmsg: " + desc);
                    // On failure the input is cleared and the message is still appended so it
                    // shows in the list, followed by a retry toast.
                    mMessageEt.setText("");
                    messages.add(message);
                    chatAdapter.setArrayList(messages);
                    chatAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    ToastUtil.show(ChatListActivity.this, "发送失败，请重试");
                    isSend = true;
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {//发送消息成功
                    mMessageEt.setText("");
                    // The sent message is handed to MessageEvent rather than added here; update()
                    // appends it when MessageEvent notifies this observer.
                    MessageEvent.getInstance().onNewMessage(timMessage);
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    isSend = true;
                }
            });
        }
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_iv, R.id.voice_iv, R.id.m_message_et, R.id.expression_iv, R.id.photo_iv, R.id.send_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                // Back first closes an open keyboard; only a tap with the keyboard hidden finishes
                // the activity.
                if (Utils.isShowKeyboard(ChatListActivity.this, mMessageEt)) {
                    Utils.hideSoftInput(this, mMessageEt);
                } else {
                    finish();
                }
                break;
            case R.id.m_right_iv:
                intent.setClass(this, GroupDetailActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("sGroupId", sGroupId);
                // Group detail opens with request code 200; a result code of 200 from it also
                // closes this screen, as handled in onActivityResult.
                startActivityForResult(intent, 200);
                break;
            case R.id.expression_iv:
                // Opening the panel hides the keyboard, resets the voice button to its starting
                // state, and shows the pager 200 ms later.
                if (isExpression) {
                    Utils.hideSoftInput(this, voiceIv);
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
                } else {
                    // Closing the panel restores the image icon, hides the pager and reopens the
                    // keyboard on the input.
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    imgViewpager.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    isExpression = !isExpression;
                    Utils.showSoftInput(this, mMessageEt);
                }
                break;
            case R.id.m_message_et:
                // Tapping the input always hides the emoji pager; when the keyboard is reported
                // showing, both buttons return to their default icons and the expression toggle
                // resets.
                imgViewpager.setVisibility(View.GONE);
                if (Utils.isShowSoftInput(ChatListActivity.this, mMessageEt)) {
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    isExpression = true;
                }
                break;
            case R.id.send_tv:
                if (TextUtils.isEmpty(mMessageEt.getText().toString())) {
                    ToastUtil.show(this, "请输入发送内容");
                } else {
                    // isSend drops repeat taps until the current send reports back.
                    if (isSend) {
                        isSend = false;
                        sendTIMTextMessage();
                    }
                }
                break;
            case R.id.voice_iv:
                // Voice mode hides the keyboard, the text field and the emoji pager and shows
                // voiceTv; the expression toggle is reset so its next tap opens the panel.
                if (isVoice) {
                    voiceIv.setImageResource(R.mipmap.icon_chat_keyboard);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    isExpression = true;
                    Utils.hideSoftInput(this, voiceIv);
                    voiceTv.setVisibility(View.VISIBLE);
                    mMessageEt.setVisibility(View.GONE);
                    imgViewpager.setVisibility(View.GONE);
                    isVoice = !isVoice;
                } else {
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    imgViewpager.setVisibility(View.GONE);
                    Utils.showSoftInput(this, mMessageEt);
                    isVoice = !isVoice;
                }

                break;
            case R.id.photo_iv://选择图片
                // Camera and storage permissions are requested first; sendImage then runs from
                // onPermissionGranted or onRequestPermissionsResult with request code 100.
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;
        }
    }

    public void sendImage() {
        // Single-image mode, so the returned path list holds one entry, which onActivityResult
        // reads as path.get(0).
        MultiImageSelector.create().single().start(this, IMAGE_STORE);
    }

    List<String> path = new ArrayList<>();
    RealmList<RealmFriendInfo> userInfos = new RealmList<>();
    IMGroupInfo groupInfo;
    RealmGroupInfo realmGroupInfo;
    /**
     * Default Realm instance opened with the activity and closed in onDestroy; the member and
     * group writes use it.
     */
    Realm realm = Realm.getDefaultInstance();

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK result is handled as the image selector's reply, and the first selected
        // path becomes an image message sent to the conversation.
        if (resultCode == RESULT_OK) {

            path = data.getStringArrayListExtra("select_result");
            final TIMMessage message = new TIMMessage();
            TIMImageElem elem = new TIMImageElem();
            elem.setPath(path.get(0));
            if (message.addElement(elem) != 0) {
                Log.d("@@@LL@@", "addElement failed");
                return;
            }
            // Unlike the text path, both outcomes append the original message directly here, so a
            // failed image still appears in the list.
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    mMessageEt.setText("");
                    //错误还原.
                    messages.add(message);
                    chatAdapter.setArrayList(messages);
                    chatAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    ToastUtil.show(ChatListActivity.this, "发送失败，请重试");
                }

                //发送消息成功
                @Override
                public void onSuccess(TIMMessage timMessage) {
                    Log.e("@@@LL@@", "SendMsg ok");
                    mMessageEt.setText("");
                    messages.add(message);
                    chatAdapter.setArrayList(messages);
                    chatAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                }
            });
        } else if (requestCode == 200 && resultCode == 200) {
            setResult(200);
            finish();
        } else if (requestCode == 300 && resultCode == 200) {
            IMUserInfo userInfo = (IMUserInfo) data.getSerializableExtra("user");
            mMessageEt.setText(mMessageEt.getText().toString() + userInfo.nickName + " ");
            hashMap.put(mMessageEt.getText().toString().length() - 1, userInfo.userId);
            mMessageEt.setSelection(mMessageEt.getText().toString().length());
            Utils.showSoftInput(this, mMessageEt);
        }

    }

    /**
     * Requested together before the image selector is opened.
     */
    private static final String[] requestPermissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened at field initialisation and removes the MessageEvent
        // observer added in onStart.
        realm.close();
        AppManager.getAppManager().finishActivity(this);
        MessageEvent.getInstance().deleteObserver(this);
    }


    /**
     * 设置聊天已读
     */
    public void readMessages() {
        //设置聊天已读
        conversation.setReadMessage();
    }

    /**
     * 获取群详情
     */
    private void getGroupDetail() {
        // Fetches the group record for groupId with the current user as owner; on success it
        // stores groupInfo and chains to getGroupUserList. The failure callbacks do nothing, so
        // the chain stops there.
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("ownerId", userId);
        HttpRequestUtil.httpRequest(1, Api.getGroupInfo, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                groupInfo = response.responseData.groupInfo;
                getGroupUserList();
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
     * 获取群成员列表
     */
    private void getGroupUserList() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("userId", userId);
        // Requests page 1 with pageSize 500, so a single request covers up to 500 members and no
        // further pages are fetched.
        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("pageSize", "500");
        params.addFormDataPart("userName", "");
        HttpRequestUtil.httpRequest(1, Api.getGroupUserList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A list arriving after onDestroy closed the Realm is dropped. Each member is
                // copied into a RealmFriendInfo, upserted in its own transaction, and collected in
                // userInfos for the group record.
                if (realm.isClosed()) {
                    return;
                }
                for (int i = 0; i < response.responseData.groupUserList.size(); i++) {
                    IMUserInfo imUserInfo = response.responseData.groupUserList.get(i);

                    final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                    realmFriendInfo.realmSet$userId(imUserInfo.userId);
                    realmFriendInfo.realmSet$mobile((imUserInfo.mobile));
                    realmFriendInfo.realmSet$photourl(imUserInfo.photourl);
                    realmFriendInfo.realmSet$nickName(imUserInfo.nickName);
                    realmFriendInfo.realmSet$gender(imUserInfo.gender);
                    realmFriendInfo.realmSet$areaName(imUserInfo.areaName);
                    realmFriendInfo.realmSet$isFlag(imUserInfo.isFlag);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(realmFriendInfo);
                        }

                    });

                    userInfos.add(realmFriendInfo);
                }
                // Runs only after every member has been written, because addInRealm attaches
                // userInfos to the group.
                addInRealm();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    private void addInRealm() {
        // Builds the group record from groupInfo, set by getGroupDetail, together with the member
        // list, and upserts it in one transaction.
        realmGroupInfo = new RealmGroupInfo();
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

        // Redraws the chat rows once the group and member data are stored.
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // 100 is the request code this class expects for the image permission request; any other
        // code is ignored.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            sendImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            // When every permission is granted the image selector opens; otherwise the user is
            // offered the app settings dialog.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                sendImage();
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }


}
