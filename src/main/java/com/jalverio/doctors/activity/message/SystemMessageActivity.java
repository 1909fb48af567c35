/*
 * Shows the messaging SDK's system conversation as a swipe-to-delete list of friend and group
 * events, and lets the user answer incoming friend requests. On creation it opens the default
 * Realm. If BaseApplication.isTIMLogin is set it reads conversations at once; otherwise it first
 * fetches the app id and a user signature from the server and initialises TIM storage. Each of the
 * last ten local system messages becomes SystemMessageInfo rows, named from cached Realm friend or
 * group records, or from a server profile that is then cached as a stranger. Accepting a request
 * runs, in order: TIM friend response, profile fetch, server add-friend, Realm update, finish.
 */
package com.jalverio.doctors.activity.message;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.jalverio.doctors.BaseApplication;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.SystemMessageAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RealmFriendInfo;
import com.jalverio.doctors.model.RealmGroupInfo;
import com.jalverio.doctors.model.SystemMessageInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFriendAddResponse;
import com.tencent.TIMFriendResponseType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendStatus;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMSNSChangeInfo;
import com.tencent.TIMSNSSystemElem;
import com.tencent.TIMSNSSystemType;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity implements SystemMessageAdapter.OnFriendClickListener {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.system_lv)
    SwipeMenuListView systemLv;
    /**
     * Built in deleteView, but each row's menu comes from the SwipeMenu instance the creator
     * receives, not from this field.
     */
    SwipeMenu swipeMenu;

    SystemMessageAdapter messageAdapter;
    /**
     * Rows shown by the list; the same list object is handed to the adapter after every change.
     */
    ArrayList<SystemMessageInfo> systemMessageInfos = new ArrayList<>();


    /**
     * TIM messages appended while rows are built, so the delete handler can remove a message by
     * row position. For senders with no cached friend record, the message is appended together
     * with its row in the profile callback.
     */
    ArrayList<TIMMessage> messages=new ArrayList<>();


    /**
     * Written only by getFriendDetailInRealm's callback; the loop in addItem declares locals of
     * the same name that shadow it.
     */
    SystemMessageInfo messageInfo;
    /**
     * Last profile returned by the server. getPortrait sets it, and addInRealm reads it after
     * addFriend succeeds, so that order must hold.
     */
    IMUserInfo userInfo;
    /**
     * Unmanaged object filled in before being copied into Realm by a transaction.
     */
    RealmFriendInfo realmFriendInfo;
    /**
     * Result of the latest Realm lookup by change identifier; it is null when that user has no
     * cached record.
     */
    RealmFriendInfo friendInfo;
    RealmGroupInfo groupInfo;

    /**
     * Opened in onCreate and closed in onDestroy; every query and transaction in this class uses
     * this instance.
     */
    Realm realm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        mTitleTv.setText("系统消息");
        initView();
        // Opened before getConversation because the message callback queries Realm for friend and
        // group records.
        realm=Realm.getDefaultInstance();
        getConversation();
        deleteView();
    }

    /*删除消息*/
    private void deleteView() {
        swipeMenu=new SwipeMenu(SystemMessageActivity.this);
        // A single item shared by every row's menu, so index 0 always means delete.
        SwipeMenuItem deleteItem=new SwipeMenuItem(SystemMessageActivity.this);
        deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.themecolor)));
        deleteItem.setWidth(Utils.dip2px(this, 80));
        deleteItem.setTitle("删除");
        deleteItem.setTitleColor(Color.WHITE);
        deleteItem.setTitleSize(16);

        // The creator is called once per row and adds the same shared item to each menu.
        systemLv.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                menu.addMenuItem(deleteItem);
            }
        });

        systemLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Removes the row, then the TIM message at the same index only if messages
                        // is long enough; the bound check avoids an IndexOutOfBoundsException when
                        // messages is shorter than the row list.
                        systemMessageInfos.remove(position);
                        if (position < messages.size()){
                            messages.remove(position).remove();
                        }
                        messageAdapter.setSystemMessageInfos(systemMessageInfos);
                        messageAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                // Returning false lets the list close the swiped menu after the click.
                return false;
            }
        });
    }



    private void initView() {
        messageAdapter=new SystemMessageAdapter(this);
        // Registering this activity routes the adapter's row buttons to onResult.
        messageAdapter.setListener(this);
        systemLv.setAdapter(messageAdapter);
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked(View view) {
        finish();
    }

    /*获取腾讯接入的消息*/
    private void getConversation() {
        // When the SDK is already logged in, conversations are read directly. Otherwise initTIMSdk
        // prepares storage first, and addConversation is called from its success callback.
        if (BaseApplication.isTIMLogin){
            addConversation();
        }else {
            initTIMSdk();
        }
    }



    private void addConversation() {
        List<TIMConversation> list = TIMManager.getInstance().getConversionList();//获取会话列表

        for (TIMConversation conversation : list) {

            // Only the System conversation is marked read. The loop stops at the first System
            // conversation, so conversations after it are left unmarked.
            if (conversation.getType().equals(TIMConversationType.System)) {
                conversation.setReadMessage();
                addItem(conversation);
                break;//找到系统消息会话，break跳出此循环
            }

        }


    }


    private void addItem(TIMConversation conversation) {

        conversation.setReadMessage();
        // Reads at most the ten newest locally stored messages, with null as the starting message.
        // On error nothing is added and the list stays empty.
        conversation.getLocalMessage(10, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {

                for (TIMMessage message : timMessages) {

                    // A message can hold several elements. Only SNSTips and GroupSystem elements
                    // produce rows; other types are skipped.
                    for (int i = 0; i < message.getElementCount(); i++) {
                        TIMElem elem = message.getElement(i);

                        //获取当前元素的类型
                        TIMElemType elemType = elem.getType();
                        if (elemType == TIMElemType.SNSTips) {
                            TIMSNSSystemElem systemElem = (TIMSNSSystemElem) elem;
                            List<TIMSNSChangeInfo> changeInfos = systemElem.getChangeInfoList();

                            for (TIMSNSChangeInfo changeInfo : changeInfos){

                                // The cached friend record supplies the row's photo and nickname.
                                // Without it, the profile is fetched from the server instead.
                                friendInfo=realm.where(RealmFriendInfo.class).equalTo("userId",changeInfo.getIdentifier()).findFirst();

                                if (friendInfo != null){
                                    SystemMessageInfo messageInfo = new SystemMessageInfo();
                                    messageInfo.time=message.timestamp();
                                    messageInfo.formUserId=changeInfo.getIdentifier();
                                    messageInfo.logo=friendInfo.realmGet$photourl();
                                    messageInfo.nickName=friendInfo.realmGet$nickName();

                                    // Stays true unless an existing row has the same sender as
                                    // this request; it only matters for incoming friend requests.
                                    boolean isExite = true;

                                    switch (systemElem.getSubType()){

                                        case TIM_SNS_SYSTEM_DEL_FRIEND:
                                            /*只显示自己发起的删除*/
                                            if (AccountInfo.getInstance().loadAccount().userId.equals(message.getSender())){
                                                messageInfo.text="您已删除 "+friendInfo.realmGet$nickName();
                                                messageInfo.tag="2";
                                                messageInfo.result="已删除";
                                                systemMessageInfos.add(messageInfo);
                                                messages.add(message);
                                            }
                                            break;
                                        case TIM_SNS_SYSTEM_ADD_FRIEND_REQ:
                                            /*好友申请*/
                                            if (!message.getSender().equals(AccountInfo.getInstance().loadAccount().userId)){

                                                // The empty-list branch builds the same row as the
                                                // no-duplicate branch, just without scanning.
                                                if (systemMessageInfos.size() > 0){
                                                    for (int index=0;index < systemMessageInfos.size();index++){
                                                        if (systemMessageInfos.get(index).formUserId.equals(message.getSender())){
                                                            isExite = false;
                                                        }
                                                    }

                                                    if (isExite){
                                                        messageInfo.text=changeInfo.getWording()+" 添加您为好友";
                                                        messageInfo.tag="1";
                                                        messageInfo.result="验证";
                                                        systemMessageInfos.add(messageInfo);
                                                        messages.add(message);
                                                    }
                                                }else {
                                                    messageInfo.text=changeInfo.getWording()+" 添加您为好友";
                                                    messageInfo.tag="1";
                                                    messageInfo.result="验证";
                                                    systemMessageInfos.add(messageInfo);
                                                    messages.add(message);
                                                }
                                            }else {
                                                // A request sent by the current account is shown as
                                                // awaiting verification, with no action.
                                                messageInfo.text="您向 "+friendInfo.realmGet$nickName()+" 发起了一条好友申请";
                                                messageInfo.tag="2";
                                                messageInfo.result="等待验证";
                                                systemMessageInfos.add(messageInfo);
                                                messages.add(message);
                                            }
                                            break;
                                        case TIM_SNS_SYSTEM_ADD_FRIEND:
                                            /*已经成为朋友*/
                                            if(message.getSender().equals(AccountInfo.getInstance().loadAccount().userId)){
                                                messageInfo.text="您已添加 "+friendInfo.realmGet$nickName()+" 为好友";
                                                messageInfo.tag="2";
                                                messageInfo.result="已添加";
                                                systemMessageInfos.add(messageInfo);
                                                messages.add(message);
                                            }else {
                                                messageInfo.text=friendInfo.realmGet$nickName()+"  已添加您为好友";
                                                messageInfo.tag="2";
                                                messageInfo.result="已添加";
                                                systemMessageInfos.add(messageInfo);
                                                messages.add(message);
                                            }
                                            break;
                                        case TIM_SNS_SYSTEM_DEL_FRIEND_REQ:
                                            /*您拒绝了别人的好友申请*/
                                            messageInfo.text="您已拒绝 "+friendInfo.realmGet$nickName()+"的好友申请";
                                            messageInfo.tag="2";
                                            messageInfo.result="已拒绝";
                                            systemMessageInfos.add(messageInfo);
                                            messages.add(message);
                                            break;
                                    }
                                    
                                }else {
                                    // The message and its row are appended together later in the
                                    // profile callback, which then refreshes the adapter.
                                    getFriendDetailInRealm(message.timestamp(),systemElem,changeInfo,message);
                                }

                            }

                            // Refreshes after each SNSTips element, so the list grows as messages
                            // are processed.
                            messageAdapter.setSystemMessageInfos(systemMessageInfos);
                            messageAdapter.notifyDataSetChanged();

                        }else if(elemType == TIMElemType.GroupSystem) {
                            TIMGroupSystemElem systemElem = (TIMGroupSystemElem) elem;
                            Log.i("@@@GroupType",systemElem.getSubtype()+"");

                            // Groups are matched by sGroupId. Elements for groups with no cached
                            // record produce no row.
                            groupInfo=realm.where(RealmGroupInfo.class).equalTo("sGroupId",systemElem.getGroupId()).findFirst();
                            if (groupInfo != null){

                                SystemMessageInfo messageInfo=new SystemMessageInfo();
                                messageInfo.formUserId=systemElem.getOpUser();
                                messageInfo.logo=groupInfo.realmGet$groupLogo();
                                messageInfo.nickName=groupInfo.realmGet$groupName();
                                // The message timestamp is used, as for friend rows.
                                messageInfo.time= message.timestamp();

                                // Subtypes other than these four leave text and result unset, but
                                // the row is still added below.
                                switch (systemElem.getSubtype()){
                                    case TIM_GROUP_SYSTEM_ADD_GROUP_ACCEPT_TYPE://同意入群申请
                                    case TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE://邀请入群
                                        messageInfo.text="您已加入 "+groupInfo.realmGet$groupName();
                                        messageInfo.result="已加入";
                                        break;
                                    case TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE://踢出群
                                    case TIM_GROUP_SYSTEM_QUIT_GROUP_TYPE://退群
                                        messageInfo.text="您已退出 "+groupInfo.realmGet$groupName();
                                        messageInfo.result="已退出";
                                        break;
                                }

                                systemMessageInfos.add(messageInfo);
                                messages.add(message);
                            }

                            messageAdapter.setSystemMessageInfos(systemMessageInfos);
                            messageAdapter.notifyDataSetChanged();

                        }

                    }

                }

            }
        });

    }



    /**
     * Handles a friend event whose user is not cached. It fetches the profile, stores it in Realm
     * as a stranger (isFlag "2"), and builds the row with the same wording rules as addItem. In
     * this path an added-friend event is always worded as added by the current account, whoever
     * sent it.
     */
    private void getFriendDetailInRealm(final long timestamp, final TIMSNSSystemElem systemElem, TIMSNSChangeInfo changeInfo, final TIMMessage message) {

        RequestParams params = new RequestParams();
        final String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("userId", changeInfo.getIdentifier());
        params.addFormDataPart("ownerUserId", ownerUserId);

        // Failure callbacks are empty, so a failed lookup leaves no row for that event.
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
                // The group id field is set to the user's own id.
                realmFriendInfo.realmSet$myGroupId(userInfo.userId);
                realmFriendInfo.realmSet$gender(userInfo.gender);
                realmFriendInfo.realmSet$isFlag("2");//陌生人


                // copyToRealmOrUpdate inserts the record or replaces the one with the same primary
                // key.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(realmFriendInfo);
                    }
                });

                // Uses the shared field rather than a local, so each callback overwrites the
                // previous reference after adding it to the list.
                messageInfo = new SystemMessageInfo();
                messageInfo.time = timestamp;
                messageInfo.formUserId = changeInfo.getIdentifier();
                messageInfo.logo = userInfo.photourl;
                messageInfo.nickName = userInfo.nickName;

                if (systemElem.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND_REQ) {
                    // The sender decides direction, as in addItem: another user's request gets tag
                    // "1" and a verify result.
                    if (!message.getSender().equals(AccountInfo.getInstance().loadAccount().userId)) {

                        messageInfo.text = changeInfo.getWording() + " 添加您为好友";
                        messageInfo.tag = "1";
                        messageInfo.result = "验证";
                    } else {
                        messageInfo.text = "您向 " + userInfo.nickName + " 发起了一条好友申请";
                        messageInfo.tag = "2";
                        messageInfo.result = "等待验证";
                    }
                    systemMessageInfos.add(messageInfo);
                    messages.add(message);


                } else if (systemElem.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND) {

                    messageInfo.text = "您已添加 " + userInfo.nickName + " 为好友";
                    messageInfo.tag = "2";
                    messageInfo.result = "已添加";
                    systemMessageInfos.add(messageInfo);
                    messages.add(message);

                } else if (systemElem.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND_REQ) {

                    messageInfo.text = "您已拒绝 " + userInfo.nickName + " 的好友申请";
                    messageInfo.tag = "2";
                    messageInfo.result = "已拒绝";
                    systemMessageInfos.add(messageInfo);
                    messages.add(message);

                } else if (systemElem.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND) {
                    // Only deletions made by the current account get a row, matching addItem.
                    if (AccountInfo.getInstance().loadAccount().userId.equals(message.getSender())) {
                        messageInfo.text = "您已删除 " + userInfo.nickName + " 的好友";
                        messageInfo.tag = "2";
                        messageInfo.result = "已删除";
                        systemMessageInfos.add(messageInfo);
                        messages.add(message);
                    }
                }
                messageAdapter.setSystemMessageInfos(systemMessageInfos);
                messageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String exceptionCode, String msg) {

            }
        });
    }



   /* 初始化腾讯IM登录*/
    public void initTIMSdk() {
        // First step of the fallback when the SDK is not logged in: the server returns the app id
        // needed to initialise storage.
        RequestParams params = new RequestParams();
        HttpRequestUtil.httpRequest(1, Api.initLiveSDK, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

                if (response.responseData != null) {

                    int appid = response.responseData.appId;
                    int accountType = response.responseData.accountType;
                    // Only the app id is passed on; the account type is read but not used further.
                    getLocalConversation(appid);

                }

            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String exceptionCode, String msg) {
            }
        });
    }


    /**
     * Second step: it fetches a signature for the current user id, then initialises TIM local
     * storage with it. Only after that succeeds are local conversations read via addConversation.
     */
    private void getLocalConversation(final int appid) {
        final String userId = AccountInfo.getInstance().loadAccount().userId;

        RequestParams params = new RequestParams();
        params.addFormDataPart("identifier", userId);

        HttpRequestUtil.httpRequest(1, Api.getUserSig, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.responseData != null) {

                    TIMUser user = new TIMUser();
                    user.setIdentifier(userId);
                    String usersig = response.responseData.tenCentAccount.userSig;

                    // Storage errors are ignored, so no rows appear in that case.
                    TIMManager.getInstance().initStorage(appid, user, usersig, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onSuccess() {
                            addConversation();
                        }
                    });

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Server failures are only logged; the list stays empty.
                Log.i("@@@@TIMLL", msg + code);
            }

            @Override
            public void onDefeat(String exceptionCode, String msg) {
                Log.i("@@@@TIMLL", msg + exceptionCode);
            }
        });
    }















    /**
     * Called by the adapter when the user answers a friend request. It sends the chosen response
     * type with an empty remark. A success or already-friend status, for any type but Reject,
     * continues to getPortrait, then addFriend, then addInRealm, and closes the screen.
     */
    @Override
    public void onResult(String identifier, TIMFriendResponseType type) {

        TIMFriendAddResponse addResponse=new TIMFriendAddResponse();
        addResponse.setIdentifier(identifier);
        addResponse.setType(type);
        addResponse.setRemark("");

        TIMFriendshipManager.getInstance().addFriendResponse(addResponse, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int i, String s) {
                Log.i("@@@TIMFriendResult",s+i);
            }

            @Override
            public void onSuccess(TIMFriendResult timFriendResult) {
                Log.i("@@@TIMFriendResult",timFriendResult.getIdentifer()+","+timFriendResult.getStatus());
                if (type != TIMFriendResponseType.Reject && (timFriendResult.getStatus() == TIMFriendStatus.TIM_FRIEND_STATUS_SUCC ||
                        timFriendResult.getStatus() == TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND)){
                    getPortrait(timFriendResult.getIdentifer());
                }
            }
        });
    }


    /**
     * Fetches the profile into userInfo, then registers the friendship on the server using the id
     * the server returned.
     */
    public void getPortrait(String userId) {

        RequestParams params = new RequestParams();
        String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("ownerUserId",ownerUserId);

        HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                userInfo=response.responseData.tenCentImUserInfo;
                addFriend(userInfo.userId);
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String exceptionCode, String msg) {

            }
        });
    }


    /**
     * Records the friendship on the server, with the current account as fromUserId. Both onFailure
     * and onDefeat show a retry toast.
     */
    public void addFriend(String userId) {
        RequestParams params = new RequestParams();
        String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("toUserId", userId);
        params.addFormDataPart("fromUserId",ownerUserId);


        HttpRequestUtil.httpRequest(1, Api.addFriend, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(SystemMessageActivity.this,"添加好友成功");
                // Runs before finish, and relies on userInfo still holding the profile set by
                // getPortrait.
                addInRealm();
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(SystemMessageActivity.this,"添加好友失败，请重试");
            }

            @Override
            public void onDefeat(String exceptionCode, String msg) {
                ToastUtil.show(SystemMessageActivity.this,"添加好友失败，请重试");
            }
        });
    }

    /**
     * Saves the profile with isFlag "1", replacing any stranger record (isFlag "2") that has the
     * same primary key.
     */
    private void addInRealm() {
        realmFriendInfo=new RealmFriendInfo();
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
        // Closes the instance opened in onCreate; Realm calls made after this point would use a
        // closed Realm.
        realm.close();
    }
}
