/*
 * Sends a friend request through the Tencent IM SDK to the user passed in the "user" extra, then
 * records the new friend on the app server and in the local Realm store. onCreate binds the views,
 * fills in the request wording and opens a Realm instance, which onDestroy closes. Tapping the
 * right-hand title text calls addFriend. When the IM call succeeds, addInRealm("2") stores the
 * contact right away. For each result that succeeded or was already a friend, addServerFriend
 * posts to Api.addFriend, and when that succeeds addInRealm("1") rewrites the record, sets result
 * 200 and finishes. Any other status shows a toast saying the request awaits the other side's
 * approval, then closes the screen.
 */
package com.jalverio.doctors.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RealmFriendInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendStatus;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMValueCallBack;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class TIMAddFriendActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_work_et)
    TextView mWorkEt;
    /**
     * The target user, read from the "user" extra in onCreate. addFriend and addInRealm
     * dereference it without a null check, so the screen must be started with that extra.
     */
    IMUserInfo userInfo;
    /**
     * Rebuilt on every addInRealm call. It is a field so the anonymous Realm transaction can reach
     * it.
     */
    RealmFriendInfo realmFriendInfo;
    Realm realm;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tim_add_friend);
        ButterKnife.bind(this);
        mTitleTv.setText("验证申请");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("完成");
        // The extra is cast to IMUserInfo, so the caller must put a Serializable IMUserInfo under
        // the "user" key.
        userInfo = (IMUserInfo) getIntent().getSerializableExtra("user");
        // Prefills the request wording as "我是" plus the signed-in account's nickname; the user may
        // edit it before sending.
        mWorkEt.setText("我是"+ AccountInfo.getInstance().loadAccount().nickName);
        realm = Realm.getDefaultInstance();
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                addFriend();
                break;
        }
    }

    /**
     * Builds a one-element request list for userInfo.userId, with an empty remark and the typed
     * wording, and hands it to TIMFriendshipManager. The outcome arrives asynchronously in the
     * callback.
     */
    public void addFriend(){
        List<TIMAddFriendRequest> reqList = new ArrayList<TIMAddFriendRequest>();
        TIMAddFriendRequest req = new TIMAddFriendRequest();
        req.setAddrSource("AddSource_Type_Android");
        req.setAddWording(mWorkEt.getText().toString());
        req.setIdentifier(userInfo.userId);
        req.setRemark("");
        reqList.add(req);
        TIMFriendshipManager.getInstance().addFriend(reqList, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int i, String s) {
                ToastUtil.show(TIMAddFriendActivity.this, "发送失败，请重试");
                Log.e("@@@LL@@", s+i);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                // Stores the contact with isFlag "2" before any status is checked. This means even
                // a pending request leaves a local record, which a later server success overwrites
                // with "1".
                TIMAddFriendActivity.this.addInRealm("2");
                Log.e("@@@add@@", "addFriend succ");
                // With one request sent, one result is expected. The first non-success status
                // finishes the screen.
                for(TIMFriendResult res : timFriendResults) {
                    Log.e("@@@add@@", "identifier: " + res.getIdentifer() + " status: " + res.getStatus());
                    if (res.getStatus() == TIMFriendStatus.TIM_FRIEND_STATUS_SUCC||
                            res.getStatus() == TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND){
                        TIMAddFriendActivity.this.addServerFriend(res.getIdentifer());
                    } else {
                        ToastUtil.show(TIMAddFriendActivity.this, "等待对方验证");
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Posts toUserId and fromUserId (the signed-in account) to Api.addFriend. Only onSuccess
     * updates Realm and closes the screen. onDefeat just shows a toast, and onFailure does
     * nothing.
     */
    public void addServerFriend(String userId){
        RequestParams params = new RequestParams();
        String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("toUserId", userId);
        params.addFormDataPart("fromUserId", ownerUserId);
        HttpRequestUtil.httpRequest(1, Api.addFriend, params, new LoginRequestCallback() {
            @Override
            public void onFailure(int i, String s) {
                ToastUtil.show(TIMAddFriendActivity.this, "添加好友失败，请重试");
            }

            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(TIMAddFriendActivity.this, "添加好友成功");
                TIMAddFriendActivity.this.addInRealm("1");
                // The caller can check for result code 200 to learn that the friend was added; no
                // data Intent is attached.
                setResult(200);
                finish();
            }

            @Override
            public void onDefeat(String errorCode, String errorInfo) {
                ToastUtil.show(TIMAddFriendActivity.this, "添加好友失败，请重试");
            }
        });
    }

    /**
     * Copies the target user's fields plus the given isFlag into a new RealmFriendInfo.
     * copyToRealmOrUpdate then inserts it or replaces the stored object with the same primary key,
     * so calling this twice keeps a single record.
     */
    private void addInRealm(String isFlag){
        if (realm == null || realm.isClosed()) {
            return;
        }
        realmFriendInfo = new RealmFriendInfo();
        realmFriendInfo.realmSet$userId(userInfo.userId);
        realmFriendInfo.realmSet$mobile(userInfo.mobile);
        realmFriendInfo.realmSet$photourl(userInfo.photourl);
        realmFriendInfo.realmSet$areaName(userInfo.areaName);
        realmFriendInfo.realmSet$nickName(userInfo.nickName);
        realmFriendInfo.realmSet$myGroupId(userInfo.userId);
        realmFriendInfo.realmSet$gender(userInfo.gender);
        realmFriendInfo.realmSet$isFlag(isFlag);
        // executeTransaction runs on the calling thread and commits when execute returns.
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
        // Balances Realm.getDefaultInstance from onCreate.
        realm.close();
    }
}
