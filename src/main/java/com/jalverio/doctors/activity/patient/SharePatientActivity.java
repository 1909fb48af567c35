/*
 * Lets the user pick patients and patient groups on two tabs, then sends the same custom IM
 * message to every pick. Both fragments report selection changes through process and groupProcess,
 * which only redraw the count on the confirm label from the static hashMap; this class never adds
 * to that map. Confirming walks the map, sends the intent's JSON text to each conversation and
 * stores each sent message in Realm. It then either finishes at once or reports the share to the
 * server, whose reply finishes the activity. Every exit path clears the map, because it is static
 * and outlives this activity.
 */
package com.jalverio.doctors.activity.patient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.doctors.BaseApplication;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.message.MessageEvent;
import com.jalverio.doctors.activity.message.MessageHistory;
import com.jalverio.doctors.adapter.BaseFragmentAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.ShareInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SharePatientActivity extends BaseActivity implements ShareGroupFragment.FragmentInteraction, SharePatientFragment.FragmentInteraction {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ArrayList<Fragment> arrayList;
    private BaseFragmentAdapter adapter;
    /**
     * Static, so selections survive across instances until cleared. Each key is a conversation id;
     * the value "C2C" marks a single user, and any other value marks a group.
     */
    public static HashMap<String, String> hashMap = new HashMap<>();
    private Realm realm;
    private TIMConversation conversation;

    /**
     * Raw share payload from the "text" extra, sent byte for byte as the custom element's data.
     */
    private String json;
    private ShareInfo shareInfo;
    /**
     * Read from the "again" extra; it decides whether a successful share is tracked with status 10
     * or status 1.
     */
    private boolean again;
    private int pending;
    private boolean sendFailed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_share_patient);
        arrayList = new ArrayList<>();
        ButterKnife.bind(this);
        // Runs before Realm.getDefaultInstance, so the default instance is opened only after
        // initialisation with the current user id.
        BaseApplication.initRealm(this, AccountInfo.getInstance().loadAccount().userId);
        realm = Realm.getDefaultInstance();
        json = getIntent().getStringExtra("text");
        // Parsed once here; its startId later decides whether confirming reports to the server or
        // just finishes.
        shareInfo = new Gson().fromJson(json, ShareInfo.class);
        again = getIntent().getBooleanExtra("again",false);
        Log.i("@@@@@@@@@", json);
        initView();
    }

    private void initView() {
        mTitleTv.setText("分享给患者");
        mRightTv.setVisibility(View.VISIBLE);
        // The count starts at 0 and is rewritten by process and groupProcess.
        mRightTv.setText("确定(0)");
        tabLayout.addTab(tabLayout.newTab().setText("选择患者"));
        tabLayout.addTab(tabLayout.newTab().setText("选择患者群"));
        SharePatientFragment sharePatientFragment = new SharePatientFragment();
        arrayList.add(sharePatientFragment);
        ShareGroupFragment shareGroupFragment = new ShareGroupFragment();
        arrayList.add(shareGroupFragment);
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), arrayList);
        viewPager.setAdapter(adapter);
        // Pager swipes move the tab selection, and the tab listener below moves the pager on taps,
        // keeping the two in step; tab 0 is patients and tab 1 is groups, matching the order of
        // arrayList.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                // Reports a cancel with status 11. The screen closes only when the tracking
                // request's callback calls finish.
                startKitTrack("分享取消",11);
                hashMap.clear();
                break;
            case R.id.m_right_tv:
                upData();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity; the cancel report is still sent, and its callback
        // calls finish again.
        super.onBackPressed();
        startKitTrack("分享取消",11);
        hashMap.clear();
    }

    private void upData() {

        // With nothing selected, show a toast and keep the screen open.
        if (hashMap == null || hashMap.size() == 0) {
            ToastUtil.show(this, "未选择用户不能分享");
            return;
        }
       // Each entry starts its own asynchronous send and the loop does not wait; onSendDone runs
       // the closing step once every send has answered.
       pending = hashMap.size();
       sendFailed = false;
       for (final Map.Entry<String, String> entry : hashMap.entrySet()) {
           if (entry.getValue().equals("C2C")) {
               // For a single chat the map key is the peer id.
               conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, entry.getKey());
            final TIMMessage msg = new TIMMessage();
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(json.getBytes());
            elem.setDesc("精品推荐");
            // addElement returns 0 on success. Any other result returns from upData at once, so
            // later entries, the tracking step and the map clear do not run.
            if (msg.addElement(elem) != 0) {
                Log.e("@@@@@@@", "addElement failed");
                return;
            }
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    Log.e("@@@@@@@", "send message failed. code: " + code + " errmsg: " + desc);
                    onSendDone(false);
                }

                @Override
                public void onSuccess(final TIMMessage tim) {
                    Log.e("@@@@@@@", "SendMsg ok");
                    // The history row for a single chat is stored under the peer id.
                    addHistoryMessage(tim,entry.getKey());
                    MessageEvent.getInstance().onNewMessage(tim);
                    onSendDone(true);
                }
            });
        } else {
            // For a group the map key is the group id.
            conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, entry.getKey());
            final TIMMessage msg = new TIMMessage();
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(json.getBytes());
            elem.setDesc("精品推荐");
            if (msg.addElement(elem) != 0) {
                Log.e("@@@@@@@", "addElement failed");
                return;
            }
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    Log.e("@@@@@@@", "send message failed. code: " + code + " errmsg: " + desc);
                    onSendDone(false);
                }

                @Override
                public void onSuccess(final TIMMessage tim) {
                    Log.e("@@@@@@@", "SendMsg ok");
                    // For groups the map value, not the key, is stored as myGroupId.
                    addHistoryMessage(tim,entry.getValue());
                    MessageEvent.getInstance().onNewMessage(tim);
                    onSendDone(true);
                }
            });
        }
    }
        // Cleared so the static selection does not carry over into the next share screen.
        hashMap.clear();
    }

    private void onSendDone(boolean ok) {
        if (!ok) {
            sendFailed = true;
        }
        if (--pending > 0) {
            return;
        }
        if (sendFailed) {
            ToastUtil.show(this, "分享失败");
            finish();
            return;
        }
        // Without a startId there is nothing to report, so the activity shows a toast and finishes
        // directly. Otherwise the tracking callback finishes it: again=true reports status 10, and
        // false reports status 1.
        if (TextUtils.isEmpty(shareInfo.startId)){
            ToastUtil.show(this,"应用内分享成功");
            finish();
        }else {
            if (again) {
                startKitTrack("再次分享内容成功",10);
            }else {
                startKitTrack("分享内容成功",1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    /**
     * Writes a sent message into Realm once, keyed by its unique id as a string; if a row with
     * that id already exists, nothing is written. Only custom elements are copied, so if a message
     * held two custom elements, the second one's data would end up as the text.
     */
    private void addHistoryMessage(TIMMessage msg,String myGroupId) {
        if (realm.isClosed()) {
            return;
        }
        MessageHistory messageHistory = realm.where(MessageHistory.class).equalTo("msgId", ""+msg.getMsgUniqueId()).findFirst();
        String text = "";
        if (messageHistory == null) {
            // Create, field sets and copyToRealmOrUpdate all happen inside one transaction that
            // commits at the end.
            realm.beginTransaction();
            MessageHistory newHistory = realm.createObject(MessageHistory.class, "" + msg.getMsgUniqueId());
            newHistory.realmSet$myGroupId(myGroupId);
            newHistory.realmSet$isSelf(msg.isSelf());
            newHistory.realmSet$Sender(msg.getSender());
            newHistory.realmSet$timestamp(msg.timestamp());
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                TIMElemType elemType = elem.getType();
                if (elemType == TIMElemType.Custom) {
                    newHistory.realmSet$elemType("" + TIMElemType.Custom);
                    text = new String(((TIMCustomElem) elem).getData());
                    newHistory.realmSet$text(text);
                }

            }
            realm.copyToRealmOrUpdate(newHistory);
            realm.commitTransaction();
        }
    }


    /**
     * 分享内容访问统计
     *
     * @param text action text, also shown as a toast when the request succeeds
     */
    private void startKitTrack(final String text  ,int startStatus) {
        // Every outcome of this request finishes the activity, so callers depend on it to close
        // the screen. The status values passed in are 1 for a first share, 10 when the again extra
        // is set, and 11 on cancel.
        RequestParams requestParams = new RequestParams();
        // On the cancel paths startId may be empty, because only upData checks it.
        requestParams.addFormDataPart("startId", shareInfo.startId);
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        requestParams.addFormDataPart("startAct", text);
        requestParams.addFormDataPart("startStatus",startStatus);
        HttpRequestUtil.httpRequest(1, Api.addStartKitTrack, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(SharePatientActivity.this, text);
                SharePatientActivity.this.finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                SharePatientActivity.this.finish();
            }

            @Override
            public void onDefeat(String code, String msg) {
                SharePatientActivity.this.finish();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void process() {
        // process and groupProcess do the same thing: the label shows the total map size, so two
        // patients plus one group shows a count of 3.
        mRightTv.setText("确定(" + hashMap.size() + ")");
    }

    @Override
    public void groupProcess() {
        mRightTv.setText("确定(" + hashMap.size() + ")");
    }
}
