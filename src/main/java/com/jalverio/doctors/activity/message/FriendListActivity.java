/*
 * Shows the signed-in user's friend list and a separate header entry for the account with userId
 * "1". On create it first fills the list from friend records cached in Realm whose isFlag is "1".
 * It then replaces that list with page 1 of the server's friend list and writes each returned
 * friend back to Realm with isFlag "1". The userId "1" header is read from Realm or, if absent,
 * fetched from the server and cached without isFlag, which keeps it out of the friend list. Taps
 * open ChatFriendNewActivity through one reused Intent, and a result of 200 from a friend chat
 * reloads the list.
 */
package com.jalverio.doctors.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.FriendListAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RealmFriendInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class FriendListActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.friend_list)
    ListView friendList;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    /**
     * Backs the list view: filled from Realm, then replaced by the server response, and indexed by
     * click position in OnItemClicked.
     */
    ArrayList<IMUserInfo> userInfos = new ArrayList<>();
    FriendListAdapter listAdapter;
    /**
     * Shared by both click handlers; each handler sets the target class and writes the same extra
     * keys, so no values carry over from an earlier tap.
     */
    Intent intent;
    Realm realm;
    /**
     * Sent as curPage with a pageSize of 10; this class only ever sets it to 1, so each request
     * asks for the first 10 friends.
     */
    int pageNum = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        ButterKnife.bind(this);
        mTitleTv.setText("我的好友");
        // initView must run before the loads below, because it opens realm and creates
        // listAdapter, and both are used by them.
        initView();
        getLocalMyFriend();
        getKefu();
    }

    @OnClick({R.id.m_back_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
        }
    }


    private void getLocalMyFriend() {
        RealmResults<RealmFriendInfo> friendInfos = realm.where(RealmFriendInfo.class).findAll();
        // Reading index 1 needs at least two records, so the log is skipped when there are zero or
        // one.
        if (friendInfos.size() > 1) {
            Log.i("@@@@@@@", friendInfos.size() + friendInfos.get(1).realmGet$isFlag() + friendInfos.get(1).realmGet$userId());
        }
        for (int i = 0; i < friendInfos.size(); i++) {
            IMUserInfo imUserInfo = new IMUserInfo();
            imUserInfo.userId = friendInfos.get(i).realmGet$userId();
            imUserInfo.mobile = friendInfos.get(i).realmGet$mobile();
            imUserInfo.photourl = friendInfos.get(i).realmGet$photourl();
            imUserInfo.nickName = friendInfos.get(i).realmGet$nickName();
            imUserInfo.gender = friendInfos.get(i).realmGet$gender();
            imUserInfo.areaName = friendInfos.get(i).realmGet$areaName();
            // Keeps only records marked isFlag "1", as getMyFriend writes them; the record cached
            // by getFriendDetail has no isFlag and is left out. The null check comes first so
            // equals is never called on null.
            if (friendInfos.get(i).realmGet$isFlag() != null && friendInfos.get(i).realmGet$isFlag().equals("1")) {
                imUserInfo.isFlag = friendInfos.get(i).realmGet$isFlag();
                userInfos.add(imUserInfo);
            }
        }
        listAdapter.setArrayList(userInfos);
        listAdapter.notifyDataSetChanged();
        // Called after the cached data is shown, so cached friends appear at once and the server
        // result replaces them when it arrives.
        getMyFriend();
    }

    // userId "1" is the official customer service account
    private void getKefu() {
        RealmFriendInfo userInfo = realm.where(RealmFriendInfo.class).equalTo("userId", "1").findFirst();
        // On a cache miss the header stays empty until getFriendDetail's request succeeds; after
        // that, later launches read it from Realm here.
        if (userInfo == null) {
            getFriendDetail();
        } else {
            Utils.LoadPicUrl(FriendListActivity.this, userInfo.realmGet$photourl(), icon, "", "head");
            name.setText(userInfo.realmGet$nickName());
        }
    }

    private void getFriendDetail() {
        RequestParams params = new RequestParams();
        String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
        params.addFormDataPart("userId", "1");
        params.addFormDataPart("ownerUserId", ownerUserId);

        // Both failure callbacks are empty, so on error nothing is shown or cached and the header
        // stays as it was.
        HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                IMUserInfo userInfo = response.responseData.tenCentImUserInfo;
                Utils.LoadPicUrl(FriendListActivity.this, userInfo.photourl, icon, "", "head");
                name.setText(userInfo.nickName);

                // Only userId, photourl and nickName are stored; isFlag is left unset, which keeps
                // this record out of getLocalMyFriend's list.
                final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                realmFriendInfo.realmSet$userId(userInfo.userId);
                realmFriendInfo.realmSet$photourl(userInfo.photourl);
                realmFriendInfo.realmSet$nickName(userInfo.nickName);
                if (realm.isClosed()) {
                    return;
                }
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Inserts the record or overwrites one with the same primary key, so
                        // repeated fetches do not add duplicates.
                        realm.copyToRealmOrUpdate(realmFriendInfo);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String message) {

            }
        });
    }

    private void getMyFriend() {

        String userId = AccountInfo.getInstance().loadAccount().userId;

        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", "" + pageNum);
        params.addFormDataPart("pageSize", 10);

        HttpRequestUtil.httpRequest(1, Api.getMyFriend, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (realm.isClosed()) {
                    return;
                }
                // Clearing first means the server page fully replaces what getLocalMyFriend loaded
                // rather than adding to it.
                userInfos.clear();
                for (int i = 0; i < response.responseData.userList.size(); i++) {
                    userInfos.add(response.responseData.userList.get(i));
                    final RealmFriendInfo friendInfo = new RealmFriendInfo();
                    friendInfo.realmSet$userId(response.responseData.userList.get(i).userId);
                    friendInfo.realmSet$mobile(response.responseData.userList.get(i).mobile);
                    friendInfo.realmSet$photourl(response.responseData.userList.get(i).photourl);
                    friendInfo.realmSet$nickName(response.responseData.userList.get(i).nickName);
                    friendInfo.realmSet$gender(response.responseData.userList.get(i).gender);
                    friendInfo.realmSet$areaName(response.responseData.userList.get(i).areaName);
                    // Marks the record as a friend so getLocalMyFriend shows it on the next
                    // launch.
                    friendInfo.realmSet$isFlag("1");
                    // Each friend is written in its own transaction, so a page of 10 friends runs
                    // 10 separate transactions.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(friendInfo);
                        }
                    });
                }
                listAdapter.setArrayList(userInfos);
                listAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String message) {

            }
        });
    }

    private void initView() {
        // Opened here and closed in onDestroy; every query and transaction in this class goes
        // through this instance.
        realm = Realm.getDefaultInstance();
        intent = new Intent();
        listAdapter = new FriendListAdapter(this);
        friendList.setAdapter(listAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @OnClick(R.id.kefu)
    public void onViewClicked() {
        // The userId "1" chat opens with fixed image, name and groupId values and, unlike a friend
        // chat, is started without awaiting a result.
        intent.setClass(FriendListActivity.this, ChatFriendNewActivity.class);
        intent.putExtra("img", "res.service.example\\/back\\/20180117100544401.png");
        intent.putExtra("name", "官方客服");
        intent.putExtra("userId", "1");
        intent.putExtra("groupId", "1");
        startActivity(intent);
    }

    @OnItemClick(R.id.friend_list)
    public void OnItemClicked(int position) {
        intent.setClass(FriendListActivity.this, ChatFriendNewActivity.class);
        // position indexes userInfos directly, and groupId is set to the friend's own userId.
        intent.putExtra("img", userInfos.get(position).photourl);
        intent.putExtra("name", userInfos.get(position).nickName);
        intent.putExtra("userId", userInfos.get(position).userId);
        intent.putExtra("groupId", userInfos.get(position).userId);
        // Request code 200 is the value onActivityResult checks for.
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request and result code must be 200; any other result leaves the list unchanged.
        if (requestCode == 200 && resultCode == 200) {
            pageNum = 1;
            // Cleared and refilled from the Realm cache before the request is sent, and cleared
            // again when the response arrives.
            userInfos.clear();
            getLocalMyFriend();
        }
    }
}
