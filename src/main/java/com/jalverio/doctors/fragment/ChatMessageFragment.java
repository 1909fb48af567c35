package com.jalverio.doctors.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jalverio.doctors.BaseApplication;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.home.SplashActivity;
import com.jalverio.doctors.activity.message.AddFriendActivity;
import com.jalverio.doctors.activity.message.ChatFriendActivity;
import com.jalverio.doctors.activity.message.ChatListActivity;
import com.jalverio.doctors.activity.message.FriendDetailActivity;
import com.jalverio.doctors.activity.message.FriendListActivity;
import com.jalverio.doctors.activity.message.GroupListActivity;
import com.jalverio.doctors.activity.message.MessageEvent;
import com.jalverio.doctors.activity.message.NearFriendUtils;
import com.jalverio.doctors.activity.message.NearSystemUtils;
import com.jalverio.doctors.activity.message.SystemMessageActivity;
import com.jalverio.doctors.adapter.NearContactAdapter;
import com.jalverio.doctors.dialog.ChooseContactDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.NearContactInfo;
import com.jalverio.doctors.model.RealmFriendInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.personal.baseutils.utils.ListViewEmptyUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 聊天列表的fragment
 */

public class ChatMessageFragment extends Fragment implements Observer {

    // Tencent IM SDK app id
    private static final int TIM_APP_ID = 0;

    /**
     * Bound by the generated view binder after inflation; these fields stay null until
     * onCreateView has called ButterKnife.bind.
     */
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgrounLl;
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_right_to_iv)
    ImageView mRightToIv;
    @BindView(R.id.near_lv)
    ListView nearLv;
    @BindView(R.id.near_rfl)
    SmartRefreshLayout nearRfl;
    /**
     * Set only when the host is MainActivity; under any other host it stays null, and the
     * inflater, adapter and dialogs that use it get null.
     */
    private Context context;
    NearContactAdapter nearContactAdapter;
    /**
     * Holds the rows shown in the list. Refresh paths clear it before reloading, so rows are not
     * appended twice.
     */
    ArrayList<NearContactInfo> contactInfos = new ArrayList<>();
    Realm realm;
    RealmFriendInfo systemInfo;
    NearSystemUtils systemUtils = new NearSystemUtils();
    NearFriendUtils friendUtils = new NearFriendUtils();
    /**
     * Replaced on each addConversation call with the SDK's current conversation list.
     */
    List<TIMConversation> list = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        // The observer is added on every onStart and never removed in this class, so update() can
        // still run after the view is gone.
        MessageEvent.getInstance().addObserver(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            this.context = context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the stored context and no parent, so the container's layout params are not
        // applied to the root view.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_near_contact, null);
        ButterKnife.bind(this, view);
        CommonUtils.setRefreshHeaderAndFooter(nearRfl);
        // Registered here and unregistered in onDestroyView, so the register and unregister calls
        // stay paired with the view's lifetime.
        EventBus.getDefault().register(this);
        initView();

        // With no live login, nothing is loaded here. The list fills later when a "TIMLogin"
        // RefreshEvent reaches onLogin.
        if (ILiveLoginManager.getInstance().isLogin()) {
            getConversation();
        } else {
            new SplashActivity().initTIMSdk();
        }
        return view;
    }

    private void initView() {
        mTitleTv.setText("消息");
        mBackIv.setVisibility(View.GONE);
        mRightIv.setImageResource(R.mipmap.more);
        mRightIv.setVisibility(View.VISIBLE);

        ListViewEmptyUtil.ListViewEmpty(context, nearLv);
        nearContactAdapter = new NearContactAdapter(context);
        nearLv.setAdapter(nearContactAdapter);

        realm = Realm.getDefaultInstance();
        // The row with userId "2" is matched against sGroupId "2" in update() for system messages.
        // This lookup result itself is not read again in this class.
        systemInfo = realm.where(RealmFriendInfo.class).equalTo("userId", "2").findFirst();

        CommonUtils.setRefreshHeaderAndFooter(nearRfl);
        nearRfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the list before reloading; otherwise every conversation would be added
                // again on each pull-to-refresh.
                contactInfos.clear();
                getConversation();
            }
        });
    }


    private void getConversation() {
        // Storage is set up only when BaseApplication.isTIMLogin is false. If setup fails, onError
        // does nothing, so the list stays empty and the refresh spinner does not stop.
        if (BaseApplication.isTIMLogin) {
            addConversation();
        } else {
            TIMUser user = new TIMUser();
            user.setIdentifier(AccountInfo.getInstance().loadAccount().userId);
            TIMManager.getInstance().initStorage(TIM_APP_ID, user, "", new TIMCallBack() {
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


    private void addConversation() {
        // Rows are added through listener callbacks. If a helper calls back later, the checks
        // below can run before those rows exist.
        list = TIMManager.getInstance().getConversionList();
        for (final TIMConversation conversation : list) {
            if (conversation.getType().equals(TIMConversationType.Group)) {
                friendUtils.addGroupConversation(conversation, new NearFriendUtils.addNearListener() {
                    @Override
                    public void addNear(NearContactInfo contactInfo) {
                        contactInfos.add(contactInfo);
                        nearContactAdapter.setArrayList(contactInfos);
                        nearContactAdapter.notifyDataSetChanged();
                    }
                });
            } else if (conversation.getType().equals(TIMConversationType.System)) {
                systemUtils.addSystemConversation(conversation, new NearSystemUtils.addSystemListener() {
                    @Override
                    public void addSystem(NearContactInfo contactInfo) {
                        contactInfos.add(contactInfo);
                        nearContactAdapter.setArrayList(contactInfos);
                        nearContactAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                if (conversation.getType().equals(TIMConversationType.C2C)) {
                    // C2C conversations with no peer are skipped; update() compares peers against
                    // sGroupId, so they could never be matched.
                    if (conversation.getPeer() == null) {
                        continue;
                    }
                    friendUtils.addFriendConversation(conversation, new NearFriendUtils.addNearListener() {
                        @Override
                        public void addNear(NearContactInfo contactInfo) {
                            contactInfos.add(contactInfo);
                            nearContactAdapter.setArrayList(contactInfos);
                            nearContactAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
        // The customer-service row (sGroupId "1") is added when the list is empty, or when the
        // loop reaches the last row without finding it. A match breaks out early, so the row is
        // never added twice.
        if (contactInfos.size() <= 0) {
            addKefu();
        } else {
            for (int j = 0; j < contactInfos.size(); j++) {
                if (contactInfos.get(j).sGroupId == null || !contactInfos.get(j).sGroupId.equals("1")) {
                    if (j == contactInfos.size() - 1) {
                        addKefu();
                    }
                    continue;
                } else {
                    break;
                }
            }
        }

        // The spinner is stopped even when the list came from the initial load rather than a pull.
        nearRfl.finishRefresh(true);
        nearContactAdapter.setArrayList(contactInfos);
        nearContactAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the customer-service row from the Realm record with userId "1". If that record is
     * missing, findFirst returns null and the getters below throw.
     */
    private void addKefu() {
        NearContactInfo nearContactInfo = new NearContactInfo();
        //设置客服推送
        RealmFriendInfo kefuInfo = realm.where(RealmFriendInfo.class).equalTo("userId", "1").findFirst();
        nearContactInfo.sGroupId = kefuInfo.realmGet$userId();
        nearContactInfo.myGroupId = kefuInfo.realmGet$myGroupId();
        nearContactInfo.messageType = "FRIEND";
        nearContactInfo.name = kefuInfo.realmGet$nickName();
        nearContactInfo.photoUrl = kefuInfo.realmGet$photourl();
        nearContactInfo.text = "欢迎使用无忧加客户端，有问题随时告诉我";
        nearContactInfo.type = "C2C";
        nearContactInfo.tag = "1";
        // Seconds, not milliseconds, are passed to convertDate, the same unit fed from
        // msg.timestamp() in update().
        long currentTime = System.currentTimeMillis() / 1000;

        nearContactInfo.time = Utils.convertDate("" + currentTime, "");
        contactInfos.add(nearContactInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in initView. Both run once per view, so if onCreateView runs
        // again, the earlier instance is left open.
        realm.close();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.m_right_iv})
    public void onViewClicked(View view) {
        // A single Intent is shared by all dialog actions; each one calls setClass again before
        // starting.
        final Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_right_iv:
                final ChooseContactDialog dialog = new ChooseContactDialog(context);
                dialog.setListener(new ChooseContactDialog.OnSelectClickListener() {
                    @Override
                    public void onAddClick() {
                        intent.setClass(context, AddFriendActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFriendClick() {
                        intent.setClass(context, FriendListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onGroupClick() {
                        intent.setClass(context, GroupListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onMyClick() {
                        intent.setClass(context, FriendDetailActivity.class);
                        intent.putExtra("userId", AccountInfo.getInstance().loadAccount().userId);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                // Shown anchored under the title bar layout.
                dialog.showAsDropDown(mBackgrounLl, -10, 0, 5);
                break;
        }
    }


    @OnItemClick(R.id.near_lv)
    public void onItemClicked(int index) {
        Intent intent = new Intent();
        // Tag "1" marks a row as read and "2" as unread, as set in update(). Opening a row marks
        // it read.
        contactInfos.get(index).tag = "1";
        nearContactAdapter.setArrayList(contactInfos);
        nearContactAdapter.notifyDataSetChanged();

        if (contactInfos.get(index).messageType != null && contactInfos.get(index).messageType.equals("SYSTEM")) {
            intent.setClass(context, SystemMessageActivity.class);
            startActivity(intent);

        } else if (contactInfos.get(index).type.equals("Group")) {
            intent.setClass(context, ChatListActivity.class);
            intent.putExtra("name", contactInfos.get(index).name);
            intent.putExtra("groupId", contactInfos.get(index).myGroupId);
            intent.putExtra("sGroupId", contactInfos.get(index).sGroupId);
            // Request code 200 ties in with onActivityResult, which reloads the list only when the
            // result code is also 200.
            startActivityForResult(intent, 200);
        } else {
            intent.setClass(context, ChatFriendActivity.class);
            intent.putExtra("img", contactInfos.get(index).photoUrl);
            intent.putExtra("name", contactInfos.get(index).name);
            intent.putExtra("userId", contactInfos.get(index).sGroupId);
            intent.putExtra("groupId", contactInfos.get(index).myGroupId);
            startActivityForResult(intent, 200);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200 && resultCode == 200) {
            contactInfos.clear();
            getConversation();
        }
    }


    @Override
    public void update(Observable o, Object arg) {
        // The arg is cast to TIMMessage unchecked; a null one only refreshes the list.
        if (o instanceof MessageEvent) {
            boolean isExist = false;
            nearContactAdapter.notifyDataSetChanged();
            TIMMessage msg = (TIMMessage) arg;
            if (msg == null) return;
            for (int i = 0; i < contactInfos.size(); i++) {

                // A system message updates the row whose sGroupId is "2" in place. The helper is
                // called up to three times for the same conversation.
                if (msg.getConversation().getType().equals(TIMConversationType.System) && "2".equals(contactInfos.get(i).sGroupId) && systemUtils.addSystemConversation(msg.getConversation()) != null) {
                    contactInfos.get(i).text = systemUtils.addSystemConversation(msg.getConversation()).text;
                    contactInfos.get(i).time = systemUtils.addSystemConversation(msg.getConversation()).time;
                    contactInfos.get(i).tag = "2";
                    nearContactAdapter.setArrayList(contactInfos);
                    nearContactAdapter.notifyDataSetChanged();
                    return;
                } else {
                    // Throws when a conversation's peer is null. Unlike the initial load, this
                    // path does not filter out such peers.
                    if (msg.getConversation().getPeer().equals(contactInfos.get(i).sGroupId)) {
                        NearContactInfo contactInfo = contactInfos.get(i);
                        // Unread covers only messages from others that are not yet read; the
                        // user's own messages always mark the row read.
                        if (!msg.isRead() && !msg.isSelf()) {
                            contactInfo.tag = "2";
                        } else {
                            contactInfo.tag = "1";
                        }
                        contactInfo.time = Utils.convertDate(msg.timestamp() + "", "");
                        // The last text or image element wins. Other element types leave the
                        // previous preview text as it was.
                        for (int j = 0; j < msg.getElementCount(); ++j) {
                            TIMElem elem = msg.getElement(j);
                            //获取当前元素的类型
                            TIMElemType elemType = elem.getType();
                            if (elemType == TIMElemType.Text) {
                                TIMTextElem e = (TIMTextElem) elem;
                                contactInfo.text = e.getText();
                            } else if (elemType == TIMElemType.Image) {
                                contactInfo.text = "[图片]";
                            }
                        }
                        // Moves the updated row to the top. The return right after stops the loop,
                        // so the index shift does no harm.
                        contactInfos.remove(i);
                        contactInfos.add(0, contactInfo);

                        nearContactAdapter.setArrayList(contactInfos);
                        nearContactAdapter.notifyDataSetChanged();
                        return;
                    }
                }

            }
            // isExist is never set to true, so this block runs whenever no row matched above.
            if (!isExist) {
                if (msg.getConversation().getType().equals(TIMConversationType.Group)) {
                    if (friendUtils.addGroupConversation(msg.getConversation()) != null) {
                        contactInfos.add(0, friendUtils.addGroupConversation(msg.getConversation()));
                    }
                } else if (msg.getConversation().getType().equals(TIMConversationType.System)) {
                    if (systemUtils.addSystemConversation(msg.getConversation()) != null) {
                        contactInfos.add(0, systemUtils.addSystemConversation(msg.getConversation()));
                    }
                } else {
                    if (msg.getConversation().getType().equals(TIMConversationType.C2C)) {
                        if (friendUtils.addFriendConversation(msg.getConversation()) != null) {
                            contactInfos.add(0, friendUtils.addFriendConversation(msg.getConversation()));
                        }
                    }
                }
                nearContactAdapter.setArrayList(contactInfos);
                nearContactAdapter.notifyDataSetChanged();
            }
        }

    }

    @Subscribe
    public void onLogin(RefreshEvent event) {
        // After an IM login finishes, this reloads the list from scratch; it covers the case where
        // onCreateView ran before login.
        if (event.getType().equals("TIMLogin")) {
            contactInfos.clear();
            getConversation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
