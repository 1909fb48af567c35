/*
 * Shows one IM user's profile and lets the signed-in account add, message or delete that user as a
 * friend. When the profile is the account's own, it instead offers a switch for whether friend
 * requests need confirmation. onCreate reads the target userId and flags from the Intent, opens a
 * Realm kept for the activity's life, and calls getPortrait, whose server response fills userInfo
 * and decides which buttons show. addFriend and deleteFriend post the same fromUserId/toUserId
 * form, then mirror the result into the local RealmFriendInfo and MessageModel rows before
 * finishing.
 */
package com.jalverio.doctors.activity.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RealmFriendInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.widget.SwitchButton;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendAllowType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

public class FriendDetailActivity extends BaseActivity{
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.send_msg)
    TextView sendMsg;
    @BindView(R.id.delete_friend)
    TextView deleteFriend;
    @BindView(R.id.nick_show)
    TextView nickShow;
    @BindView(R.id.show_switch)
    LinearLayout showSwitch;
    @BindView(R.id.switchButton)
    SwitchButton switchButton;
    /**
     * Empty until the first getPortrait success replaces it whole; the add and send_msg handlers
     * read whatever it holds at click time.
     */
    IMUserInfo userInfo = new IMUserInfo();
    Realm realm;
    /**
     * When true (the Intent default), send_msg only finishes this screen rather than starting
     * ChatFriendNewActivity.
     */
    boolean isChat;
    boolean isShow;
    String userId;
    /**
     * Only gates showing the add button for a non-friend; because it defaults to false, a caller
     * must pass isAdd=true for a stranger's profile to offer adding.
     */
    private boolean isAdd = false;
    /**
     * Kept as a field so the anonymous transaction in addInRealm can reach the row built just
     * before it.
     */
    RealmFriendInfo realmFriendInfo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        ButterKnife.bind(this);
        mTitleTv.setText("详细资料");
        userId = getIntent().getStringExtra("userId");
        isChat = getIntent().getBooleanExtra("isChat",true);
        isShow = getIntent().getBooleanExtra("isShow",true);
        isAdd = getIntent().getBooleanExtra("isAdd",false);
        // Opened here and closed in onDestroy; every Realm read and write in the network callbacks
        // below goes through this one instance.
        realm = Realm.getDefaultInstance();
        getPortrait();
        // Checked maps to NEED_CONFIRM and unchecked to ALLOW_ANY; each change is sent at once
        // through setAllowType, with no local rollback if the server call fails.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    setAllowType(TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM);
                } else {
                    setAllowType(TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY);
                }
            }
        });
        // The self profile's allow type sets the switch's starting position; an error is ignored,
        // leaving the switch at its layout default.
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {
                if (timUserProfile.getAllowType() == TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM) {
                    switchButton.setChecked(true);
                } else {
                    switchButton.setChecked(false);
                }
            }
        });
    }

    /**
     * Dispatches the four click targets wired by the view binder; the back arrow has no field of
     * its own.
     */
    @OnClick({R.id.m_back_iv, R.id.add, R.id.send_msg,R.id.delete_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.add:
                Intent intent = new Intent();
                intent.setClass(this,TIMAddFriendActivity.class);
                intent.putExtra("user",userInfo);
                // Request code 200 pairs with onActivityResult, which reloads the profile only
                // when the add screen also returns result code 200.
                startActivityForResult(intent,200);
                break;
            case R.id.send_msg:
                if (isChat) {
                    finish();
                } else {
                    Intent messageIntent = new Intent();
                    messageIntent.setClass(this,ChatFriendNewActivity.class);
                    messageIntent.putExtra("img",userInfo.photourl);
                    messageIntent.putExtra("name",userInfo.nickName);
                    messageIntent.putExtra("userId",userInfo.userId);
                    // myGroupId is set to the peer's userId, the same key getPortrait and
                    // deleteFriend use to find this chat's MessageModel row.
                    messageIntent.putExtra("myGroupId",userInfo.userId);
                    startActivity(messageIntent);
                }
                break;
                case R.id.delete_friend:
                    ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.setMessage("是否删除该好友？");
                    dialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteFriend();
                        }
                    });
                    dialog.show();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 200; any other result, including a cancel, leaves the shown profile
        // unchanged.
        if(requestCode==200&&resultCode==200){
            getPortrait();
        }
    }

    /**
     * Sends the signed-in account as fromUserId and this profile as toUserId; on success it
     * records the friendship locally through addInRealm and closes the screen, while a failure
     * only shows a toast.
     */
    public void addFriend(){
        RequestParams params = new RequestParams();
        String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("toUserId",userId);
        params.addFormDataPart("fromUserId",ownerUserId);
        HttpRequestUtil.httpRequest(1, Api.addFriend, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(FriendDetailActivity.this,"添加好友成功");
                addInRealm();
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(FriendDetailActivity.this,"添加好友失败，请重试");
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(FriendDetailActivity.this,"添加好友失败，请重试");

            }
        });
    }

    /**
     * On success the server-side removal is mirrored locally in order: the profile is refetched,
     * the RealmFriendInfo row is kept but marked isFlag "2", the IM C2C conversation and its local
     * messages are dropped, and the MessageModel row keyed by myGroupId is deleted. Listeners are
     * then told to refresh through EventBus, and result 200 is returned to the caller.
     */
    public void deleteFriend(){
        RequestParams params = new RequestParams();
        String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("toUserId",userId);
        params.addFormDataPart("fromUserId",ownerUserId);
        HttpRequestUtil.httpRequest(1, Api.deleteFriend, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(FriendDetailActivity.this,"删除好友成功");
                getPortrait();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmFriendInfo friendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", userId).findFirst();
                        friendInfo.isFlag = "2";
                    }
                });
                TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C, userId);
                // A missing MessageModel row is tolerated; the transaction then commits with no
                // change.
                realm.beginTransaction();
                MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", userId).findFirst();
                if(messageModel != null){
                    messageModel.deleteFromRealm();
                }
                realm.commitTransaction();
                EventBus.getDefault().post(new RefreshEvent("Refresh"));
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(FriendDetailActivity.this,"删除好友失败，请重试");
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(FriendDetailActivity.this,"删除好友失败，请重试");

            }
        });
    }



    /**
     * Fetches the profile of userId as seen by the signed-in owner; the isFlag in the response
     * decides the friend buttons. Runs at start, after a successful return from the add screen,
     * and after a deletion.
     */
    public void getPortrait(){
        RequestParams params = new RequestParams();
        String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("userId",userId);
        params.addFormDataPart("ownerUserId",ownerUserId);
        HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                if (realm.isClosed()) {
                    return;
                }
                userInfo = response.responseData.tenCentImUserInfo;
                Utils.LoadPicUrl(FriendDetailActivity.this, userInfo.photourl, icon, "", "head");
                realm.beginTransaction();
                // Keeps the cached chat entry's avatar in step with the fresh profile; when no
                // conversation row exists for this user the transaction commits with no change.
                MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", userId).findFirst();
                if(messageModel != null){
                    messageModel.photoUrl = userInfo.photourl;
                    realm.copyToRealmOrUpdate(messageModel);
                }
                realm.commitTransaction();
                name.setText(userInfo.nickName);
                nickName.setText("昵称："+userInfo.nickName);
                // An empty or null areaName leaves the layout's existing text rather than clearing
                // it.
                if(!TextUtils.isEmpty(userInfo.areaName)){
                    address.setText(userInfo.areaName);
                }
                //自己不能给自己发消息，自己不能添加自己为好友
                if(!userId.equals(AccountInfo.getInstance().loadAccount().userId)){
                    // A non-empty isFlag other than "2" counts as an existing friend; an empty,
                    // null or "2" flag counts as not a friend. Example: "1" (what addInRealm
                    // stores) shows send and delete; "2" hides both and shows add only when isAdd
                    // is true.
                    if(!TextUtils.isEmpty(userInfo.isFlag)&&!userInfo.isFlag.equals("2")){
                        sendMsg.setVisibility(View.VISIBLE);
                        deleteFriend.setVisibility(View.VISIBLE);
                        add.setVisibility(View.GONE);
                    }else {
                        sendMsg.setVisibility(View.GONE);
                        deleteFriend.setVisibility(View.GONE);
                        // When isAdd is false the add button keeps whatever visibility it already
                        // had from the layout or an earlier call.
                        if(isAdd){
                            add.setVisibility(View.VISIBLE);
                        }
                    }
                    nickShow.setVisibility(View.VISIBLE);
                    showSwitch.setVisibility(View.GONE);
                }else {
                    sendMsg.setVisibility(View.GONE);
                    deleteFriend.setVisibility(View.GONE);
                    add.setVisibility(View.GONE);
                    nickShow.setVisibility(View.GONE);
                    showSwitch.setVisibility(View.VISIBLE);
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
     * Pushes the allow type to the IM friendship manager; the result is only logged, so the switch
     * stays where the user put it either way.
     */
    public void setAllowType(final TIMFriendAllowType type) {
        TIMFriendshipManager.getInstance().setAllowType(type, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e("@@@@allowType@@", "setAllowType failed: " + i + " desc");
            }

            @Override
            public void onSuccess() {
                Log.e("@@@@allowType@@", "setAllowType succ");
            }
        });
    }

    /**
     * Copies the fetched userInfo into a RealmFriendInfo with isFlag "1" and myGroupId set to the
     * peer's userId, then upserts it. copyToRealmOrUpdate replaces any existing row with the same
     * primary key, such as one left at "2" by an earlier delete.
     */
    private void addInRealm(){
        realmFriendInfo = new RealmFriendInfo();
        realmFriendInfo.userId = userInfo.userId;
        realmFriendInfo.mobile = userInfo.mobile;
        realmFriendInfo.photourl = userInfo.photourl;
        realmFriendInfo.areaName = userInfo.areaName;
        realmFriendInfo.nickName = userInfo.nickName;
        realmFriendInfo.myGroupId = userInfo.userId;
        realmFriendInfo.gender = userInfo.gender;
        realmFriendInfo.isFlag = "1";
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
        // Pairs with getDefaultInstance in onCreate so the instance is released with the activity.
        realm.close();
    }
}
