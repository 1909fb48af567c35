/*
 * Lets the user pick friends for a new group chat and sends the choice to the server. onCreate
 * binds the views, sets up a vertical ListView of friends and a horizontal RecyclerView strip,
 * then loads the friend list; pull-to-refresh loads it again. Both adapters share the one
 * selectHash map, keyed by user id. Every change to the selection, whether from a list tap in
 * onSelect or from the search screen in onActivityResult, updates that map, refreshes both
 * adapters and rewrites the count on the confirm label. The letter bar scrolls the list using the
 * letter-to-position map the list adapter builds after each load, and confirming needs at least
 * two picks and sends at most one create request at a time.
 */
package com.jalverio.doctors.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.SelectFriendAdapter;
import com.jalverio.doctors.adapter.SelectFriendPhotoAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.widget.QuickLocationBar;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own letter-bar listener and the select listener of the friend adapter, so
 * both callbacks at the bottom are driven by views wired in initView.
 */
public class CreateGroupActivity extends BaseActivity implements QuickLocationBar.OnTouchLetterChangeListener, SelectFriendAdapter.OnSelectListener {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SelectFriendAdapter adapter;
    @BindView(R.id.select)
    QuickLocationBar select;
    @BindView(R.id.select_dialog)
    TextView selectDialog;
    @BindView(R.id.text)
    TextView text;

    /**
     * Friend list from the last successful load; the success callback replaces this reference, so
     * both adapters are handed the new list after each load rather than keeping the empty one
     * given in initView.
     */
    private List<IMUserInfo> userInfos = new ArrayList<>();
    private SelectFriendPhotoAdapter photoAdapter;
    /**
     * Selected user ids; only the keys matter and every value put here is true. The same map
     * instance is shared with both adapters, which see changes after notifyDataSetChanged, and its
     * size drives the confirm label and the two-friend minimum.
     */
    private HashMap<String, Boolean> selectHash = new HashMap<>();
    /**
     * Letter-to-list-position index read from the list adapter after each load; it stays null
     * until the first load succeeds, which touchLetterChange checks.
     */
    private HashMap<String, Integer> hashMap;

    /**
     * Stops a second create request while one is pending; the click that starts createGroup clears
     * it, and only a failed request sets it again.
     */
    private boolean isTouch = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        ButterKnife.bind(this);
        initView();
        getFriend();
    }

    /**
     * Must run after ButterKnife.bind, because every view field used here is filled by binding.
     */
    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Only pull-to-refresh is used; the friend list comes in one request with no paging.
        refreshLayout.setEnableLoadmore(false);
        mTitleTv.setText("新建群");
        mRightTv.setVisibility(View.VISIBLE);
        // Starts at zero selected; onSelect and onActivityResult rewrite this label with
        // selectHash.size().
        mRightTv.setText("确定(0)");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        adapter = new SelectFriendAdapter(this);
        adapter.setListener(this);
        adapter.setSelectHash(selectHash);
        listView.setAdapter(adapter);
        select.setLetterChangeListener(this);
        select.setTextDialog(selectDialog);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getFriend();
            }
        });
        photoAdapter = new SelectFriendPhotoAdapter(this);
        // The strip gets the same list and selection map as the ListView, so the two views show
        // the same state.
        photoAdapter.setUserInfos(userInfos);
        photoAdapter.setHashMap(selectHash);
        recyclerView.setAdapter(photoAdapter);

    }

    /**
     * Fetches the friends, adds toneless pinyin and an upper-case first letter to each entry,
     * passes the list through Utils.getFriendList and gives the result to both adapters.
     */
    private void getFriend() {
        RequestParams params = new RequestParams();
        // With no stored user id the request is sent without a userId field.
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.getMyFriend, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                userInfos = response.responseData.userList;

                for (IMUserInfo info : userInfos) {
                    // Entries with an empty nick name get no pinyin and no first letter.
                    if (!TextUtils.isEmpty(info.nickName)) {
                        try {
                            // Converts the nick name to pinyin without tones or separators; for
                            // example, pinyin "zhangsan" gives fistrChar "Z".
                            String pinYin = PinyinHelper.convertToPinyinString(info.nickName, "", PinyinFormat.WITHOUT_TONE);
                            info.pinyin = pinYin;
                            if (!TextUtils.isEmpty(pinYin)) {
                                info.fistrChar = pinYin.substring(0, 1).toUpperCase();
                            }
                        } catch (PinyinException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The list returned by Utils.getFriendList replaces the converted one, and that
                // returned list is what both adapters receive.
                userInfos = Utils.getFriendList(userInfos, CreateGroupActivity.this);

                adapter.setUserInfos(userInfos);
                adapter.notifyDataSetChanged();

                photoAdapter.setUserInfos(userInfos);
                photoAdapter.notifyDataSetChanged();

                // The empty view is attached only after a successful load, so the placeholder does
                // not appear while the first request is pending.
                listView.setEmptyView(nullView);
                // Read after the adapter has the new list, so the letter index matches the rows
                // now shown.
                hashMap = adapter.getHashMap();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(CreateGroupActivity.this, "" + errorCode, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(CreateGroupActivity.this, "" + code, msg);
            }
        });

    }


    @OnClick({R.id.m_back_iv, R.id.m_right_tv, R.id.search_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                // With 0 or 1 selected, a toast is shown and nothing is sent; with two, the
                // request lists those two plus the current user's id.
                if (selectHash.size() < 2) {
                    ToastUtil.show(CreateGroupActivity.this, "请至少选择两个好友建群");
                    return;
                }
                if (isTouch) {
                    isTouch = false;
                    createGroup();
                }
                break;
            case R.id.search_ll:
                Intent intent = new Intent();
                intent.setClass(this, SearchSelectFriend.class);
                // Request code 200 is matched in onActivityResult, which also needs result code
                // 200.
                startActivityForResult(intent, 200);
                break;
            default:
                break;
        }
    }


    /**
     * Adds the friend picked on the search screen to the selection. It only adds, so picking a
     * friend who is already selected reuses the key and the count stays the same.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == 200 && resultCode == 200) {
            if (!TextUtils.isEmpty(data.getStringExtra("userId"))) {
                selectHash.put(data.getStringExtra("userId"), true);
                adapter.setSelectHash(selectHash);
                adapter.notifyDataSetChanged();
                photoAdapter.setHashMap(selectHash);
                photoAdapter.notifyDataSetChanged();
                mRightTv.setText("确定(" + selectHash.size() + ")");
            }
        }
    }

    /**
     * Joins the selected ids with commas, appends the current user's id last, and posts the list
     * together with the owner id.
     */
    private void createGroup() {
        String inviteAccount = "";
        RequestParams params = new RequestParams();
        // For example, selection {a, b} gives "a,b," here and "a,b,<owner id>" after the append;
        // HashMap order means the ids need not follow the order in which they were picked.
        for (Map.Entry<String, Boolean> entry : selectHash.entrySet()) {
            inviteAccount += entry.getKey() + ",";
        }
        // Both form fields are added only when something is selected and a user id is stored;
        // otherwise the request carries neither field.
        if (!TextUtils.isEmpty(inviteAccount) && CommonUtils.haveUserId()) {
            inviteAccount += AccountInfo.getInstance().loadAccount().userId;
            params.addFormDataPart("ownerAccount", AccountInfo.getInstance().loadAccount().userId);
            params.addFormDataPart("inviteAccount", inviteAccount);
        }

        HttpRequestUtil.httpRequest(1, Api.partnerMostCreateGroup, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(CreateGroupActivity.this, response.message);
                // Broadcasts a RefreshEvent tagged "TIMLogin" on the default EventBus, then
                // returns result code 200 to the starting activity before closing.
                EventBus.getDefault().post(new RefreshEvent("TIMLogin"));
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Re-enables the confirm label so the user can try again.
                isTouch = true;
                CommonUtils.onFailure(CreateGroupActivity.this, "" + errorCode, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                isTouch = true;
                CommonUtils.onFailure(CreateGroupActivity.this, "" + code, msg);
            }
        });

    }

    /**
     * Scrolls the list to the position stored for the touched letter; a letter with no entry, or a
     * touch before the first load, does nothing.
     */
    @Override
    public void touchLetterChange(String s) {
        if (hashMap != null && hashMap.get(s) != null) {
            //滚动到指定位置
            int position = hashMap.get(s);
            listView.setSelection(position);
        }
    }

    /**
     * Toggles the tapped friend: a selected id is removed and any other id is added, then both
     * adapters and the confirm count are refreshed. The index argument is not used.
     */
    @Override
    public void onSelect(String userId, int index) {
        if (selectHash != null && selectHash.containsKey(userId)) {
            selectHash.remove(userId);
        } else {
            selectHash.put(userId, true);
        }
        adapter.setSelectHash(selectHash);
        adapter.notifyDataSetChanged();
        photoAdapter.setHashMap(selectHash);
        photoAdapter.notifyDataSetChanged();
        mRightTv.setText("确定(" + selectHash.size() + ")");
    }
}
