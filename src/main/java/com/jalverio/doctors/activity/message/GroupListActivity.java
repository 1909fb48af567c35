/*
 * Shows the signed-in user's chat groups in a list, fetched from the server and copied into the
 * local Realm store. onCreate binds the views, hides the customer-service row and the divider, and
 * calls initView before getMyGroup. The order matters because the request callback writes to the
 * Realm and the adapter that initView creates. The shared imGroupInfos list backs both the adapter
 * and item clicks, so every reload clears and refills it. A reload also runs when a screen started
 * with request code 200 returns result 200, or when a "GroupDetailRefresh" event arrives between
 * onCreate and onDestroy.
 */
package com.jalverio.doctors.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.GroupListAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RealmGroupInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.LoginResponse;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupListActivity extends BaseActivity {
    @BindView(R.id.kefu)
    LinearLayout kefu;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.friend_list)
    ListView friendList;
    @BindView(R.id.null_view)
    ImageView nullView;
    Intent intent;
    GroupListAdapter listAdapter;
    Realm realm;

    /**
     * ListView positions index straight into this list, so its contents must match what the
     * adapter was last given through setGroupInfos and notifyDataSetChanged.
     */
    List<IMGroupInfo> imGroupInfos = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy so that onRefresh is only delivered while the
        // activity is alive.
        EventBus.getDefault().register(this);
        mTitleTv.setText("我的群");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.more);
        kefu.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        // Must run before getMyGroup, because the success callback uses realm and listAdapter, and
        // both are null until initView assigns them.
        initView();
        // 获取网络群列表
        getMyGroup();
    }
    /**
     * 获取本地群列表
     */
    private void getLocalGroup() {
        // Rebuilds display entries from every stored RealmGroupInfo and keeps only rows whose
        // isFlag is exactly "1". The null check before equals means a row with no flag is skipped
        // instead of throwing. Entries are appended without clearing first.
        RealmResults<RealmGroupInfo> groupInfos = realm.where(RealmGroupInfo.class).findAll();
        for (int i = 0; i < groupInfos.size(); i++) {
            IMGroupInfo imGroupInfo = new IMGroupInfo();
            imGroupInfo.sGroupId = groupInfos.get(i).realmGet$sGroupId();
            imGroupInfo.groupLogo = groupInfos.get(i).realmGet$groupLogo();
            imGroupInfo.groupName = groupInfos.get(i).realmGet$groupName();
            imGroupInfo.groupId = groupInfos.get(i).realmGet$groupId();
            if (groupInfos.get(i).realmGet$isFlag() != null && groupInfos.get(i).realmGet$isFlag().equals("1")){
                imGroupInfo.isFlag = groupInfos.get(i).realmGet$isFlag();
                imGroupInfos.add(imGroupInfo);
            }
        }
        listAdapter.setGroupInfos(imGroupInfos);
        listAdapter.notifyDataSetChanged();
        // The cached rows are shown first, and then the network fetch clears imGroupInfos and
        // replaces them with the server list.
        getMyGroup();
    }
    /**
     * 获取网络群列表
     */
    private void getMyGroup() {
        // The stored account's userId is the only form field, so the server decides which groups
        // belong to this user.
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(1, Api.getMyGroupList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                if (realm.isClosed()) {
                    return;
                }
                // Clearing first makes a reload replace the list instead of appending to it; for
                // example, three shown groups followed by a two-group response leaves exactly two.
                imGroupInfos.clear();
                for (int i = 0; i < loginResponse.responseData.groupList.size(); i++) {
                    imGroupInfos.add(loginResponse.responseData.groupList.get(i));
                    final RealmGroupInfo groupInfo = new RealmGroupInfo();
                    groupInfo.realmSet$sGroupId(loginResponse.responseData.groupList.get(i).sGroupId);
                    groupInfo.realmSet$groupLogo(loginResponse.responseData.groupList.get(i).groupLogo);
                    groupInfo.realmSet$groupName(loginResponse.responseData.groupList.get(i).groupName);
                    groupInfo.realmSet$groupId(loginResponse.responseData.groupList.get(i).groupId);
                    // Every group that comes from the server is stored with isFlag "1", which is
                    // the value getLocalGroup filters on.
                    groupInfo.realmSet$isFlag("1");
                    // Each group is written in its own transaction, and copyToRealmOrUpdate
                    // overwrites a stored row with the same primary key instead of adding a
                    // duplicate.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(groupInfo);
                        }
                    });
                }
                listAdapter.setGroupInfos(imGroupInfos);
                listAdapter.notifyDataSetChanged();
            }

            // On failure or defeat the callbacks do nothing, so whatever list was already shown
            // stays on screen.
            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void initView() {
        // This Realm instance is shared by getLocalGroup and by the getMyGroup callback.
        realm = Realm.getDefaultInstance();
        intent = new Intent();
        listAdapter =new GroupListAdapter(this);
        friendList.setAdapter(listAdapter);
        // The null_view image appears whenever the adapter reports zero groups.
        friendList.setEmptyView(nullView);
    }
    @OnClick({R.id.m_back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                intent.setClass(this, CreateGroupActivity.class);
                // Request code 200 is what onActivityResult checks before it reloads the groups.
                startActivityForResult(intent, 200);

                break;
        }
    }
    @OnItemClick(R.id.friend_list)
    public void OnItemClicked(int position){
        // The same Intent object is reused, so extras from an earlier click are overwritten here
        // by the tapped group's name, groupId and sGroupId.
        intent.setClass(this, ChatListNewActivity.class);
        intent.putExtra("name", imGroupInfos.get(position).groupName);
        intent.putExtra("groupId", imGroupInfos.get(position).groupId);
        intent.putExtra("sGroupId", imGroupInfos.get(position).sGroupId);
        startActivityForResult(intent, 200);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must equal 200, so a screen closed with any other result (for example a plain
        // back press) leaves the list untouched.
        if (requestCode == 200 && resultCode == 200){
            imGroupInfos.clear();
            listAdapter.setGroupInfos(imGroupInfos);
            listAdapter.notifyDataSetChanged();
            getMyGroup();
        }
    }

    @Subscribe
    public void onRefresh(RefreshEvent refreshEvent){
        // Only the "GroupDetailRefresh" event type refetches; any other RefreshEvent is ignored
        // here.
        if (refreshEvent.getType().equals("GroupDetailRefresh")){
            getMyGroup();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering further events to this finished activity.
        EventBus.getDefault().unregister(this);
        realm.close();
    }
}
