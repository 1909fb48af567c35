/*
 * Shows a swipe-deletable list of system messages, storing each incoming IM message as a
 * MessageHistory row in Realm and rebuilding the list from that store. On create it subscribes to
 * MessageEvent, opens the default Realm, binds views, loads the stored rows, then pulls unread
 * messages from the C2C conversation with peer "2" and from the first System conversation. Every
 * one of these paths ends in addHistoryMessage, which ignores message ids it already stored and
 * otherwise reloads the list. Swiping deletes a row from Realm and from the list. Friend responses
 * chosen in the adapter go to TIMFriendshipManager, then getPortrait, addFriend and addInRealm in
 * turn, and the screen finishes on success.
 */
package com.jalverio.doctors.activity.message;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.SystemMessageAdapter;
import com.jalverio.doctors.adapter.SystemMessageNewAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RealmFriendInfo;
import com.jalverio.doctors.model.RealmGroupInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFriendAddResponse;
import com.tencent.TIMFriendResponseType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendStatus;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMSNSChangeInfo;
import com.tencent.TIMSNSSystemElem;
import com.tencent.TIMSNSSystemType;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SystemMessageNewActivity extends BaseActivity implements SystemMessageAdapter.OnFriendClickListener, Observer{
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.system_lv)
    SwipeMenuListView systemLv;
    SystemMessageNewAdapter messageAdapter;


    /**
     * Result of the last query in getHistoryMessage; its rows are copied into histories.
     */
    RealmResults<MessageHistory> realmResults;
    /**
     * Rows given to the adapter, so an index here equals the list position used by the swipe menu.
     * getHistoryMessage only appends, so the list must be cleared before each reload.
     */
    ArrayList<MessageHistory> histories = new ArrayList<>();
    /**
     * Row being built by addHistoryMessage; the portrait callback inside that method also writes
     * to it when the response arrives.
     */
    private MessageHistory history;
    /**
     * Opened in onCreate and closed in onDestroy; every query and transaction in this class goes
     * through it.
     */
    Realm realm;
    RealmFriendInfo friendInfo;
    RealmGroupInfo groupInfo;
    /**
     * C2C conversation with peer "2", set in initView. update compares incoming messages against
     * it, and getConversation reads its unread count.
     */
    TIMConversation conversation;
    /**
     * Last profile returned by Api.getPortrait; addFriend and addInRealm read it after getPortrait
     * fills it.
     */
    IMUserInfo userInfo;
    RealmFriendInfo realmFriendInfo;
    /**
     * Unread count read just before fetching, used as the number of messages to request.
     */
    private int unReadNum= 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        MessageEvent.getInstance().addObserver(this);
        realm = Realm.getDefaultInstance();
        // Binding fills mTitleTv and systemLv, which the following calls use, so it must come
        // before initView.
        ButterKnife.bind(this);
        mTitleTv.setText("系统消息");
        // initView must run before getHistoryMessage, because that method uses messageAdapter and,
        // through getConversation, conversation, both created in initView.
        initView();
        getHistoryMessage();
        addConversation();
        deleteView();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent){
            TIMMessage msg =  (TIMMessage) data;
            if (msg != null && (!msg.getConversation().getPeer().equals(conversation.getPeer()) || msg.getConversation().getType() != conversation.getType())) {
                if(msg.getConversation().getType().equals(TIMConversationType.System)){
                    addHistoryMessage(msg);
                }
            } else if (msg != null) {
                addHistoryMessage(msg);
            }
        }
    }

    /**
     * Turns one IM message into a MessageHistory row whose key is the message's unique id as a
     * string, then reloads the list. If the id is already stored, the method does nothing, so the
     * repeated fetches from update, getConversation and addItem never duplicate rows. Each element
     * of the message writes into the same row, so when several elements set the same field, the
     * last element wins.
     */
    private void addHistoryMessage(TIMMessage msg){
        msg.getConversation().setReadMessage();
        history = realm.where(MessageHistory.class).equalTo("msgId", msg.getMsgUniqueId()+"").findFirst();
        if (history==null){
            // The transaction stays open through the whole element loop and is committed only
            // after it, because the setters on the managed row need an open write transaction.
            realm.beginTransaction();
            // Defaults are set first: myGroupId "2" is the value getHistoryMessage filters on, and
            // the nickname and logo are later replaced by the SNS or group branch when the sender
            // or group is found locally.
            history = realm.createObject(MessageHistory.class, msg.getMsgUniqueId()+"");
            history.realmSet$myGroupId("2");
            history.realmSet$isSelf(msg.isSelf());
            history.realmSet$Sender(msg.getSender());
            history.realmSet$timestamp(msg.timestamp());
            history.realmSet$nickName("系统消息");
            history.realmSet$logo("cdn.example/logo/logo.png");
            for (int i = 0; i < msg.getElementCount(); ++i)
            {
                TIMElem elem = msg.getElement(i);
                //获取当前元素的类型
                TIMElemType elemType = elem.getType();
                Log.e("################", elemType +"");
                // Only the Text, Custom, SNS and group-system branches set text. getHistoryMessage
                // lists only rows with non-empty text, so an image-only message is stored but not
                // shown.
                if ( elemType == TIMElemType.Text)
                {
                    //处理文本消息
                    history.realmSet$elemType(TIMElemType.Text+"");
                    TIMTextElem e = (TIMTextElem) elem;
                    history.realmSet$text(e.getText());
                }
                else if (elemType == TIMElemType.Image)
                {
                    //处理图片消息
                    history.realmSet$elemType(TIMElemType.Image+"");
                    TIMImageElem e = (TIMImageElem) elem;
                    // Only thumbnail and original URLs are kept; other image types in the list are
                    // ignored.
                    for (TIMImage image : e.getImageList()) {
                        if (image.getType() == TIMImageType.Thumb) {
                            history.realmSet$Thumb(image.getUrl());
                        } else if (image.getType() == TIMImageType.Original) {
                            history.realmSet$Original(image.getUrl());
                        }
                    }
                }else if (elemType == TIMElemType.GroupTips)
                {
                    history.realmSet$elemType(TIMElemType.GroupTips+"");
                    TIMGroupTipsElem e = (TIMGroupTipsElem) elem;
                    // Only Join and ModifyGroupInfo set type, to 1 and 6; every other tips type
                    // leaves type as it was.
                    switch (e.getTipsType()) {
                        case Join:
                            history.realmSet$type(1);
                            break;
                        case Quit:
                            break;
                        case Kick:
                            break;
                        case SetAdmin:
                            break;
                        case CancelAdmin:
                            break;
                        case ModifyGroupInfo:
                            history.realmSet$type(6);
                            break;
                        case ModifyMemberInfo:
                            break;
                        default:
                            break;
                    }
                }else if (elemType == TIMElemType.Custom){
                    history.realmSet$elemType(TIMElemType.Custom+"");
                    TIMCustomElem customElem = (TIMCustomElem) elem;
                    // The custom payload bytes are decoded with the platform default charset and
                    // stored as the row's text.
                    String data = new String(customElem.getData());
                    history.realmSet$text(data);
                }
                // This check starts a separate if chain from the element-type chain above. An
                // element can still match only one branch, because the two chains test different
                // types.
                if (elem.getType() == TIMElemType.SNSTips) {
                    final TIMSNSSystemElem e = (TIMSNSSystemElem) elem;
                    List<TIMSNSChangeInfo> changeInfos =  e.getChangeInfoList();
                    // Every change entry writes into the same row, so for a message listing
                    // several users the last entry processed decides the contents.
                    for (TIMSNSChangeInfo changeInfo : changeInfos){
                        // A locally stored friend fills the row at once; an unknown user sends the
                        // code into the HTTP branch below.
                        friendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", changeInfo.getIdentifier()).findFirst();
                        if (friendInfo!=null){
                            history.realmSet$time(msg.timestamp());
                            history.realmSet$formUserId(changeInfo.getIdentifier());
                            history.realmSet$logo(friendInfo.realmGet$photourl());
                            history.realmSet$nickName(friendInfo.realmGet$nickName());
                            // The subtype chooses the text, tag and result. Direction comes from
                            // comparing the sender with the logged-in userId. For example,
                            // ADD_FRIEND_REQ from someone else gives tag "1" with result "验证",
                            // while one sent by the current user gives tag "2" with result "等待验证".
                            switch (e.getSubType()){
                                case TIM_SNS_SYSTEM_ADD_FRIEND_REQ:
                                    if (!msg.getSender().equals(AccountInfo.getInstance().loadAccount().userId)) {
                                        history.realmSet$text(changeInfo.getWording() + " 添加您为好友");
                                        history.realmSet$tag("1");
                                        history.realmSet$result("验证");
                                    }else {
                                        history.realmSet$text("您向 "+ friendInfo.realmGet$nickName()+" 发起了一条好友申请");
                                        history.realmSet$tag("2");
                                        history.realmSet$result("等待验证");
                                    }
                                    break;
                                case TIM_SNS_SYSTEM_ADD_FRIEND:
                                    if (msg.getSender().equals(AccountInfo.getInstance().loadAccount().userId)) {
                                        history.realmSet$text("您已添加 " + friendInfo.realmGet$nickName()+" 为好友");
                                        history.realmSet$tag("2");
                                        history.realmSet$result("已添加");
                                    } else {
                                        history.realmSet$text(friendInfo.realmGet$nickName() + "  已添加您为好友");
                                        history.realmSet$tag("2");
                                        history.realmSet$result("已添加");
                                    }
                                    break;
                                case TIM_SNS_SYSTEM_DEL_FRIEND_REQ:
                                    history.realmSet$text("您已拒绝 "+friendInfo.realmGet$nickName()+"的好友申请");
                                    history.realmSet$tag("2");
                                    history.realmSet$result("已拒绝");
                                    break;
                                // This subtype writes only when the current user is the sender.
                                // Otherwise the row keeps whatever text it already had, possibly
                                // none, and in that case getHistoryMessage leaves the row out.
                                case TIM_SNS_SYSTEM_DEL_FRIEND:
                                    if (AccountInfo.getInstance().loadAccount().userId.equals(msg.getSender())){
                                        history.realmSet$text("您已删除 "+ friendInfo.realmGet$nickName());
                                        history.realmSet$tag("2");
                                        history.realmSet$result("已删除");
                                    }
                                    break;
                            }
                        }
                        else {
                            // The user is not stored locally, so the profile is requested from
                            // Api.getPortrait with the user's identifier and the owner's userId.
                            final MessageHistory row = history;
                            RequestParams params = new RequestParams();
                            String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
                            params.addFormDataPart("userId", changeInfo.getIdentifier());
                            params.addFormDataPart("ownerUserId", ownerUserId);

                            HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
                                @Override
                                public void onSuccess(LoginResponse response) {
                                    if (realm.isClosed()) {
                                        return;
                                    }
                                    IMUserInfo userInfo = response.responseData.tenCentImUserInfo;
                                    realmFriendInfo = new RealmFriendInfo();
                                    realmFriendInfo.realmSet$userId(userInfo.userId);
                                    realmFriendInfo.realmSet$mobile(userInfo.mobile);
                                    realmFriendInfo.realmSet$photourl(userInfo.photourl);
                                    realmFriendInfo.realmSet$areaName(userInfo.areaName);
                                    realmFriendInfo.realmSet$nickName(userInfo.nickName);
                                    realmFriendInfo.realmSet$myGroupId(userInfo.userId);
                                    realmFriendInfo.realmSet$gender(userInfo.gender);
                                    realmFriendInfo.realmSet$isFlag("2");
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            // copyToRealmOrUpdate inserts the friend, or replaces
                                            // an existing friend with the same primary key.
                                            realm.copyToRealmOrUpdate(realmFriendInfo);
                                        }
                                    });

                                    realm.beginTransaction();
                                    row.realmSet$time(msg.timestamp());
                                    row.realmSet$formUserId(changeInfo.getIdentifier());
                                    row.realmSet$logo(userInfo.photourl);
                                    row.realmSet$nickName(userInfo.nickName);
                                    if (e.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND_REQ) {
                                        if (!msg.getSender().equals(AccountInfo.getInstance().loadAccount().userId)) {
                                            row.realmSet$text(changeInfo.getWording() + " 添加您为好友");
                                            row.realmSet$tag("1");
                                            row.realmSet$result("验证");
                                        }else {
                                            row.realmSet$text("您向 "+ userInfo.nickName+" 发起了一条好友申请");
                                            row.realmSet$tag("2");
                                            row.realmSet$result("等待验证");
                                        }
                                    }
                                    else if(e.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND){
                                        if (msg.getSender().equals(AccountInfo.getInstance().loadAccount().userId)) {
                                            row.realmSet$text("您已添加 "+ userInfo.nickName+" 为好友");
                                        } else {
                                            row.realmSet$text(userInfo.nickName + "  已添加您为好友");
                                        }
                                        row.realmSet$tag("2");
                                        row.realmSet$result("已添加");
                                    } else if (e.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND_REQ){
                                        row.realmSet$text("您已拒绝 "+userInfo.nickName+" 的好友申请");
                                        row.realmSet$tag("2");
                                        row.realmSet$result("已拒绝");
                                    }
                                    else if (e.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND){
                                        if (AccountInfo.getInstance().loadAccount().userId.equals(msg.getSender())){
                                            row.realmSet$text("您已删除 "+ userInfo.nickName+" 的好友");
                                            row.realmSet$tag("2");
                                            row.realmSet$result("已删除");
                                        }
                                    }
                                    realm.commitTransaction();
                                    histories.clear();
                                    getHistoryMessage();
                                }
                                @Override
                                public void onFailure(int errorCode, String msg) {}

                                @Override
                                public void onDefeat(String code, String msg) {

                                }
                            });
                        }
                    }
                }else if (elem.getType() == TIMElemType.GroupSystem){
                    // Group events are filled from the local RealmGroupInfo matched on sGroupId.
                    // If the group isn't stored, the row keeps its defaults and has no text. The
                    // time is taken from the device clock, not from the message timestamp.
                    TIMGroupSystemElem systemElem = (TIMGroupSystemElem)elem;
                    groupInfo = realm.where(RealmGroupInfo.class).equalTo("sGroupId", systemElem.getGroupId()).findFirst();
                    if (groupInfo!=null){
                        history.realmSet$formUserId(systemElem.getOpUser());
                        history.realmSet$logo(groupInfo.realmGet$groupLogo());
                        history.realmSet$nickName(groupInfo.realmGet$groupName());
                        history.realmSet$time(System.currentTimeMillis());

                        // Accept and invite subtypes both produce the joined text, and kick and
                        // quit both produce the left text. Other subtypes set no text, so those
                        // rows stay hidden.
                        switch (systemElem.getSubtype()){
                            case TIM_GROUP_SYSTEM_ADD_GROUP_ACCEPT_TYPE:
                            case TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE:
                                history.realmSet$text("您已加入 "+groupInfo.realmGet$groupName());
                                history.realmSet$result("已加入");
                                break;
                            case TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE:
                            case TIM_GROUP_SYSTEM_QUIT_GROUP_TYPE:
                                history.realmSet$text("您已退出 "+groupInfo.realmGet$groupName());
                                history.realmSet$result("已退出");
                                break;
                        }
                    }
                }
            }
            // Committing makes the new row visible to the query in getHistoryMessage. histories is
            // cleared before the reload so that existing rows aren't appended twice.
            realm.copyToRealmOrUpdate(history);
            realm.commitTransaction();
            histories.clear();
            getHistoryMessage();
        }
    }


    SwipeMenu swipeMenu;
    /**
     * Builds a single 80dp "删除" item in the theme colour and adds that same item instance to every
     * row's menu. Index 0, the only item, deletes the row.
     */
    private void deleteView() {
        swipeMenu = new SwipeMenu(SystemMessageNewActivity.this);

        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(SystemMessageNewActivity.this);
        // set item background
        deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.themecolor)));
        // set item width
        deleteItem.setWidth(Utils.dip2px(SystemMessageNewActivity.this, 80));
        // set item title
        deleteItem.setTitle("删除");
        // set item title color and font size
        deleteItem.setTitleColor(Color.WHITE);
        deleteItem.setTitleSize(16);
        systemLv.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        });

        // listen for menu item clicks
        systemLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // The msgId is read from histories before the row is deleted. The entry in
                        // histories is that same managed row, and Realm throws if a deleted row is
                        // accessed. The entry is removed from the list right after the delete.
                        final MessageHistory messageHistory = realm.where(MessageHistory.class).equalTo("msgId", histories.get(position).realmGet$msgId()).findFirst();
                        if (messageHistory!=null){
                            realm.beginTransaction();
                            messageHistory.deleteFromRealm();
                            realm.commitTransaction();
                        }

                        histories.remove(position);
                        SystemMessageNewActivity.this.messageAdapter.setSystemMessageInfos(histories);
                        SystemMessageNewActivity.this.messageAdapter.notifyDataSetChanged();
                        // The summary MessageModel for myGroupId "2" takes the text of
                        // histories[0], which is the newest row because the list is sorted newest
                        // first. If the list is now empty, the text becomes an empty string.
                        MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", "2").findFirst();
                        if (messageModel!=null){
                            realm.beginTransaction();
                            if (histories.size()>0){
                                messageModel.realmSet$text(histories.get(0).realmGet$text());
                            }else {
                                messageModel.realmSet$text("");
                            }
                            realm.copyToRealmOrUpdate(messageModel);
                            realm.commitTransaction();
                        }
                        break;
                }
                // Returning false lets the swipe menu close after the click.
                return false;
            }
        });
    }




    /**
     * Appends the stored myGroupId "2" rows with non-empty text, newest first, and pushes them to
     * the adapter. It then sets the summary MessageModel's tag to "1" and fetches unread messages
     * through getConversation. That fetch can call addHistoryMessage again, which calls back into
     * this method. The cycle ends because addHistoryMessage returns early for ids it already
     * stored.
     */
    private void getHistoryMessage() {
        realmResults = realm.where(MessageHistory.class).equalTo("myGroupId", "2").findAll().sort("timestamp", Sort.DESCENDING);
        if (realmResults!=null){
            for (MessageHistory history: realmResults){
                if (!TextUtils.isEmpty(history.realmGet$text())){
                    histories.add(history);
                }
            }
        }
        SystemMessageNewActivity.this.messageAdapter.setSystemMessageInfos(histories);
        SystemMessageNewActivity.this.messageAdapter.notifyDataSetChanged();
        MessageModel  messageModel = realm.where(MessageModel.class).equalTo("myGroupId","2").findFirst();
        if (messageModel!=null){
            realm.beginTransaction();
            messageModel.realmSet$tag("1");
            realm.copyToRealmOrUpdate(messageModel);
            realm.commitTransaction();
        }
        getConversation();
    }


    /**
     * The adapter reports friend responses to this activity through onResult. The conversation is
     * fixed to C2C with peer "2", which update and getConversation rely on.
     */
    private void initView()
    {
        messageAdapter = new SystemMessageNewAdapter(this);
        messageAdapter.setListener(this);
        systemLv.setAdapter(messageAdapter);
        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,    //会话类型：单聊
                "2");    //会话对方用户帐号
    }

    @OnClick({R.id.m_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
        }
    }

    /**
     * Requests as many recent messages as the conversation reports unread and stores each one;
     * errors are ignored.
     */
    private void getConversation() {
        unReadNum = (int)conversation.getUnreadMessageNum();
        conversation.getMessage(unReadNum, null,new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc)
            {

            }

            @Override
            public void onSuccess(List<TIMMessage> msgs)
            {
                for (TIMMessage msg : msgs) {
                    addHistoryMessage(msg);
                }

            }
        });

    }

    /**
     * Only the first System conversation in the list is loaded; the loop stops as soon as one is
     * found.
     */
    private void addConversation(){
        List<TIMConversation> list =  TIMManager.getInstance().getConversionList();
        for (TIMConversation conversation:list){
            Log.e("################",conversation.getType()+"");
            if (conversation.getType().equals(TIMConversationType.System)){
                addItem(conversation);
                break;
            }

        }
    }
    private void addItem(TIMConversation conversation){
        // Loads the conversation's unread messages and stores each one through addHistoryMessage;
        // errors are ignored.
        conversation.getMessage((int)conversation.getUnreadMessageNum(), null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }
            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                for (TIMMessage msg : msgs) {
                    addHistoryMessage(msg);
                }

            }
        });

    }

    @Override
    public void onResult(String identifier, TIMFriendResponseType type) {
        TIMFriendAddResponse addResponse =  new TIMFriendAddResponse();
        addResponse.setIdentifier(identifier);
        addResponse.setType(type);
        addResponse.setRemark("");
        TIMFriendshipManager.getInstance().addFriendResponse(addResponse, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                //错误码 code 和错误描述 desc，可用于定位请求失败原因
                Log.i("@@@TIMFriendResult", desc+code);
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                Log.i("@@@TIMFriendResult", result.getIdentifer()+","+result.getStatus());
                if (type != TIMFriendResponseType.Reject && (result.getStatus() == TIMFriendStatus.TIM_FRIEND_STATUS_SUCC || result.getStatus() == TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND)) {
                    getPortrait(result.getIdentifer());
                }
            }
        });
    }

    /**
     * Fetches the profile, stores it in userInfo, and passes its userId to addFriend. Failures end
     * the chain silently.
     */
    public void getPortrait(String userId) {
        RequestParams params = new RequestParams();
        String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("ownerUserId", ownerUserId);

        HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                userInfo = response.responseData.tenCentImUserInfo;
                addFriend(userInfo.userId);
            }
            @Override
            public void onFailure(int errorCode, String msg) {}

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }
    /**
     * Registers the friendship on the server from the current user to userId. On success it shows
     * a toast, caches the friend through addInRealm and closes the screen. onFailure and onDefeat
     * show a retry toast.
     */
    public void addFriend(String userId) {
        RequestParams params = new RequestParams();
        String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("toUserId", userId);
        params.addFormDataPart("fromUserId", ownerUserId);

        HttpRequestUtil.httpRequest(1, Api.addFriend, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(SystemMessageNewActivity.this,"添加好友成功");
                addInRealm();
                finish();
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(SystemMessageNewActivity.this,"添加好友失败，请重试");
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(SystemMessageNewActivity.this,"添加好友失败，请重试");
            }
        });
    }
    /**
     * Saves the userInfo filled by getPortrait as a friend with isFlag "1", unlike the "2" written
     * for profiles fetched while building a message row. It must run only after getPortrait has
     * set userInfo.
     */
    private void addInRealm() {
        realmFriendInfo = new RealmFriendInfo();
        realmFriendInfo.realmSet$userId(userInfo.userId);
        realmFriendInfo.realmSet$mobile(userInfo.mobile);
        realmFriendInfo.realmSet$photourl(userInfo.photourl);
        realmFriendInfo.realmSet$areaName(userInfo.areaName);
        realmFriendInfo.realmSet$nickName(userInfo.nickName);
        realmFriendInfo.realmSet$myGroupId(userInfo.userId);
        realmFriendInfo.realmSet$gender(userInfo.gender);
        realmFriendInfo.realmSet$isFlag("1");
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(realmFriendInfo);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageEvent.getInstance().deleteObserver(this);
        // The Realm is closed last; nothing in this class may use it after this point.
        realm.close();
    }
}
