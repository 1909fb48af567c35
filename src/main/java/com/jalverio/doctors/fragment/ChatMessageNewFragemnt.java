/*
 * Shows the list of recent conversations. Rows come from MessageModel records in Realm, sorted by
 * timetemp in descending order, and are copied into contactInfos and handed to NearContactAdapter.
 * After the local rows are shown, and if the IM login reports success, the SDK's conversation list
 * is merged in through NearFriendUtils and NearSystemUtils callbacks. Those callbacks store rows
 * that are missing, or update rows that exist and rebuild the list from Realm. Live messages
 * arrive through the Observer callback from MessageEvent and move the matching row to the top.
 * Pull-to-refresh, EventBus RefreshEvents, the joinGroup request and chat results each clear
 * contactInfos and reload it. All these paths share the Realm instance, which is opened in
 * onCreateView and closed in onDestroy.
 */
package com.jalverio.doctors.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.czt.mp3recorder.MP3Recorder;
import com.google.gson.Gson;
import com.jalverio.doctors.BaseApplication;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.home.SplashActivity;
import com.jalverio.doctors.activity.message.AddFriendActivity;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.activity.message.ChatListNewActivity;
import com.jalverio.doctors.activity.message.FriendDetailActivity;
import com.jalverio.doctors.activity.message.FriendListActivity;
import com.jalverio.doctors.activity.message.GroupListActivity;
import com.jalverio.doctors.activity.message.MessageEvent;
import com.jalverio.doctors.activity.message.MessageHistory;
import com.jalverio.doctors.activity.message.MessageModel;
import com.jalverio.doctors.activity.message.NearFriendUtils;
import com.jalverio.doctors.activity.message.NearSystemUtils;
import com.jalverio.doctors.activity.message.SystemMessageNewActivity;
import com.jalverio.doctors.adapter.NearContactAdapter;
import com.jalverio.doctors.dialog.ChooseContactDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.NearContactInfo;
import com.jalverio.doctors.model.RealmFriendInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.model.ShareInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.jalverio.doctors.utils.PermissionUtils1;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ListViewEmptyUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatMessageNewFragemnt extends Fragment implements Observer {
    /**
     * Request code passed to every permission request made here; onRequestPermissionsResult acts
     * only when it sees this value.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;
    // 腾讯云通信 SdkAppId
    private static final int TIM_SDK_APP_ID = 0;
    /**
     * These permissions are requested only on vivo devices; see onCreateView and startRecord.
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @BindView(R.id.near_rfl)
    SmartRefreshLayout nearRfl;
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
    SwipeMenuListView nearLv;
    /**
     * Set only when the host is MainActivity, and other hosts leave it null. It is used to inflate
     * the layout and to build the adapter, the dialog and the intents, so the fragment relies on
     * that host.
     */
    private Context context;
    /**
     * Replaced by the SDK's conversation list each time addConversation runs.
     */
    List<TIMConversation> list = new ArrayList<>();
    NearContactAdapter nearContactAdapter;
    Realm realm;
    /**
     * Rows in display order, shared by every load path. getLocalMessage only appends to it, so its
     * callers clear it first; refresh clears it itself.
     */
    ArrayList<NearContactInfo> contactInfos = new ArrayList<>();
    RealmFriendInfo systemInfo;

    @Override
    public void onStart() {
        super.onStart();
        // Registers for live message notifications, which are removed again in onDestroyView.
        // java.util.Observable ignores an observer that is already registered, so repeated onStart
        // calls do not double the updates.
        MessageEvent.getInstance().addObserver(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity){
            this.context = context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_near_contact,null);
        // The order matters. Views must be bound before CommonUtils and initView touch them. Realm
        // must be open before initView queries it. initView must create the adapter before
        // getLocalMessage fills it.
        ButterKnife.bind(this,view);
        CommonUtils.setRefreshHeaderAndFooter(nearRfl);
        // Registered here and unregistered in onDestroyView, so onRefresh and onLogin receive
        // RefreshEvents only while the view exists.
        EventBus.getDefault().register(this);
        realm = Realm.getDefaultInstance();
        initView();
        // Shows the locally stored rows at once. addGroup below triggers a second clear-and-reload
        // when its request finishes.
        getLocalMessage();
        addGroup();
        String manufacturer= android.os.Build.MANUFACTURER;
        String brand= Build.BRAND;
        // The permission check and the short recording run only when Build.MANUFACTURER equals
        // "vivo" exactly, which is case-sensitive.
        if (manufacturer.equals("vivo")){
            requestPermissions();
        }

        return view;
    }

    private void startRecord() {
        // The file is named by the current time in milliseconds, so each call writes a new file; a
        // time of 1234567 ms gives the file root plus "/1234567.mp3".
        String savePath=Utils.getFileRoot(getActivity()) +
                File.separator
                + System.currentTimeMillis()+ ".mp3";
        final File file = new File(savePath);
        final MP3Recorder mRecorder = new MP3Recorder(file, null);
        try {
            // If start throws, the error is only printed, and the thread below still calls stop
            // and deletes the file.
            mRecorder.start();
        }catch (IOException e){
            e.printStackTrace();
        }



        // The one-second wait runs on its own thread, so the main thread that creates the view
        // and gets the permission callbacks is not blocked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    // Stops after about one second and deletes the file, so nothing from the
                    // recording is kept; an interrupt skips both the stop and the delete.
                    mRecorder.stop();
                    if(file.exists()){
                        file.delete();
                    }

                }catch (InterruptedException e){
                    e.printStackTrace();
                }
            }
        }).start();
        return ;
    }




    private void requestPermissions() {
        // Checks all three permissions together and picks a path by the outcome. If they are
        // already granted, the short recording starts. If they were denied before, all three are
        // asked for again. If they were denied with do-not-ask, only RECORD_AUDIO is asked for.
        // Both requests carry REQUEST_CODE_PERMISSIONS so onRequestPermissionsResult can recognise
        // the answers.
        PermissionUtils1.checkMorePermissions(getActivity(), requestPermissions,
                new PermissionUtils1.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        startRecord();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        Log.e("################", "onUserHasAlreadyTurnedDown");
                        PermissionUtils1.requestMorePermissions(getActivity(),
                                requestPermissions, REQUEST_CODE_PERMISSIONS);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        Log.e("################", "onUserHasAlreadyTurnedDownAndDontAsk");
                        PermissionUtils1.requestPermission(getActivity(),
                                Manifest.permission.RECORD_AUDIO, REQUEST_CODE_PERMISSIONS);
                    }
                });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                // If PermissionUtils1 judges the grant results successful, the recording starts;
                // otherwise the user is offered the app settings dialog. Other request codes fall
                // through the switch untouched.
                if (PermissionUtils1.isPermissionRequestSuccess(grantResults)) {
                    startRecord();
                } else {
                    PermissionUtils.showToAppSettingDialog(getActivity());

                }
                break;
        }
    }
    @Subscribe
    public void onRefresh(RefreshEvent event){
        // Reacts to three event types. "TIMLogin" and "GroupDetailRefresh" also match onLogin, so
        // for those both handlers clear and reload the list.
        if (event.getType().equals("homeMessage")||event.getType().equals("TIMLogin")||event.getType().equals("GroupDetailRefresh")){
            contactInfos.clear();
            getLocalMessage();
        }
    }
    private void addGroup() {
        // Falls back to an empty userId when no account is loaded or its id is empty, and still
        // sends the request.
        String userId = "";
        if (AccountInfo.getInstance().loadAccount()!=null&&!Utils.isEmpty(AccountInfo.getInstance().loadAccount().userId)){
            userId = AccountInfo.getInstance().loadAccount().userId;
        }
        RequestParams params= new RequestParams();
        params.addFormDataPart("userId",userId);
        params.addFormDataPart("authFlag","1");
        // Success, failure and defeat all clear and reload the list, so the reload does not depend
        // on the joinGroup result.
        HttpRequestUtil.httpRequest(1, Api.joinGroup, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                contactInfos.clear();
                getLocalMessage();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                contactInfos.clear();
                getLocalMessage();
            }

            @Override
            public void onDefeat(String code, String msg) {
                contactInfos.clear();
                getLocalMessage();
            }
        });
    }

    //获取数据库消息
    private void getLocalMessage(){
        // Any caller that arrives after onDestroy stops here and leaves the list unchanged.
        if (realm.isClosed()) return;
        // Newest first: rows are sorted on the stored timetemp value in descending order. timetemp
        // itself is not copied into the NearContactInfo objects.
        RealmResults<MessageModel> messageModels = realm.where(MessageModel.class).findAll().sort("timetemp", Sort.DESCENDING);
        for (MessageModel messageModel:messageModels){
            NearContactInfo contactInfo = new NearContactInfo();
            contactInfo.myGroupId = messageModel.realmGet$myGroupId();
            contactInfo.sGroupId = messageModel.realmGet$sGroupId();
            contactInfo.name = messageModel.realmGet$name();
            contactInfo.photoUrl = messageModel.realmGet$photoUrl();
            contactInfo.type = messageModel.realmGet$type();
            contactInfo.text = messageModel.realmGet$text();
            contactInfo.time = messageModel.realmGet$time();
            contactInfo.tag=messageModel.realmGet$tag();
            contactInfo.messageType=messageModel.realmGet$messageType();
            contactInfo.unRead=messageModel.realmGet$unRead();
            // Appends to whatever contactInfos already holds, which is why every caller clears it
            // first; without that, each reload would duplicate every row.
            contactInfos.add(contactInfo);
        }
        // Calling setArrayList and then notifyDataSetChanged is how every path in this class
        // pushes contactInfos to the list view.
        nearContactAdapter.setArrayList(contactInfos);
        nearContactAdapter.notifyDataSetChanged();

        // SDK conversations are merged only when ILiveLoginManager reports a login. Otherwise
        // initTIMSdk is called, and the list keeps only the local rows for this pass.
        if (ILiveLoginManager.getInstance().isLogin()) {
            getConversation();
        } else {
            //未登录时重新初始化tim
            new SplashActivity().initTIMSdk();
        }
    }


    private void initView() {
        mTitleTv.setText("消息");
        mBackIv.setVisibility(View.GONE);
        mRightIv.setImageResource(R.mipmap.more);
        mRightIv.setVisibility(View.VISIBLE);
        ListViewEmptyUtil.ListViewEmpty(context,nearLv);
        nearContactAdapter= new NearContactAdapter(context);
        nearLv.setAdapter(nearContactAdapter);

        systemInfo = realm.where(RealmFriendInfo.class).equalTo("userId", "2").findFirst();

        CommonUtils.setRefreshHeaderAndFooter(nearRfl);
        // Pull-to-refresh takes the same clear-and-reload path. The indicator is stopped only by
        // the finishRefresh call in addConversation.
        nearRfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                contactInfos.clear();
               getLocalMessage();
            }
        });

        // One menu item object is built here, and the creator below adds that same instance to
        // every row's menu.
        SwipeMenuItem delete = new SwipeMenuItem(
                getActivity());
        // set item background
        delete.setBackground(new ColorDrawable(getResources().getColor(R.color.themecolor)));
        // set item width
        delete.setWidth(Utils.dip2px(getActivity(),80));//dp
        // set item title
        delete.setTitle("删除");
        // set item title font color
        delete.setTitleColor(Color.WHITE);
        // set item title fontsize
        delete.setTitleSize(16);
        // add to menu
        nearLv.setMenuCreator(new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                menu.addMenuItem(delete);
            }
        });

        nearLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only item the creator adds, so every tap on the swipe menu lands
                // in this case.
                switch (index) {
                    case 0:
                        // System rows are removed from Realm only. In one transaction it deletes
                        // the MessageModel matched by sGroupId and every MessageHistory row
                        // matched by myGroupId, then reloads. Nothing happens when no MessageModel
                        // matches.
                        if (contactInfos.get(position).messageType != null && contactInfos.get(position).messageType.equals("SYSTEM")) {
                            MessageModel messageModel = realm.where(MessageModel.class).equalTo("sGroupId", contactInfos.get(position).sGroupId).findFirst();
                            RealmResults<MessageHistory> realmResults = realm.where(MessageHistory.class).equalTo("myGroupId", contactInfos.get(position).myGroupId).findAll();
                            if (messageModel != null) {
                                realm.beginTransaction();
                                messageModel.deleteFromRealm();
                                realmResults.deleteAllFromRealm();
                                realm.commitTransaction();
                                contactInfos.clear();
                                getLocalMessage();
                            }
                        } else {
                            // Group and other rows first delete the IM SDK conversation and its
                            // local messages, with sGroupId as the peer and Group or C2C as the
                            // type. The same Realm cleanup follows. The SDK deletion runs even
                            // when no Realm row is found.
                            if (contactInfos.get(position).type.equals("Group")) {
                                TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, contactInfos.get(position).sGroupId);
                                MessageModel messageModel = realm.where(MessageModel.class).equalTo("sGroupId", contactInfos.get(position).sGroupId).findFirst();
                                RealmResults<MessageHistory> realmResults = realm.where(MessageHistory.class).equalTo("myGroupId", contactInfos.get(position).myGroupId).findAll();
                                if (messageModel != null) {
                                    realm.beginTransaction();
                                    messageModel.deleteFromRealm();
                                    realmResults.deleteAllFromRealm();
                                    realm.commitTransaction();
                                    contactInfos.clear();
                                    getLocalMessage();
                                }
                            } else {
                                TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.C2C, contactInfos.get(position).sGroupId);
                                MessageModel messageModel = realm.where(MessageModel.class).equalTo("sGroupId", contactInfos.get(position).sGroupId).findFirst();
                                RealmResults<MessageHistory> realmResults = realm.where(MessageHistory.class).equalTo("myGroupId", contactInfos.get(position).myGroupId).findAll();
                                if (messageModel != null) {
                                    realm.beginTransaction();
                                    messageModel.deleteFromRealm();
                                    realmResults.deleteAllFromRealm();
                                    realm.commitTransaction();
                                    contactInfos.clear();
                                    getLocalMessage();
                                }
                            }
                        }
                        break;
                }
                return false;
            }
        });




    }

    private void getConversation() {
        // When BaseApplication.isTIMLogin is already set, conversations load at once. Otherwise
        // storage is first set up for the current account's user id, and loading waits for its
        // success callback.
        if (BaseApplication.isTIMLogin){
            addConversation();
        }else {
            TIMUser timUser = new TIMUser();
            // Relies on a loaded account at this point, since loadAccount().userId is read here
            // without a null check.
            timUser.setIdentifier(AccountInfo.getInstance().loadAccount().userId);
            // An error is ignored and addConversation is not called, so the list keeps only its
            // local rows.
            TIMManager.getInstance().initStorage(TIM_SDK_APP_ID, timUser, "", new TIMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {
                    //初始化会话列表
                    addConversation();
                }
            });
        }

    }

    NearSystemUtils systemUtils = new NearSystemUtils();
    NearFriendUtils friendUtils = new NearFriendUtils();
    private void addConversation(){
        // Each conversation goes to a helper chosen by its type: Group, System, and C2C with a
        // non-null peer are handled. Any other type is skipped.
        list = TIMManager.getInstance().getConversionList();

        for (TIMConversation conversation : list) {
            if (conversation.getType().equals(TIMConversationType.Group)) {
                friendUtils.addGroupConversation(conversation, new NearFriendUtils.addNearListener() {
                    @Override
                    public void addNear(NearContactInfo contactInfo) {
                        // Every helper callback follows one pattern. A conversation with no
                        // MessageModel keyed by its myGroupId is stored through addRealm and
                        // appended to the list. For an existing row, tag, text, time, timetemp and
                        // unRead are updated, then refresh rebuilds the whole list from Realm in
                        // sorted order.
                        if (realm.isClosed()) return;
                        MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", contactInfo.myGroupId).findFirst();
                        // This null check is needed because addRealm creates the row with
                        // myGroupId as its primary key, which would collide with an existing row.
                        if (messageModel == null) {
                            addRealm(contactInfo);
                            contactInfos.add(contactInfo);
                            nearContactAdapter.setArrayList(contactInfos);
                            nearContactAdapter.notifyDataSetChanged();
                        } else {
                            realm.beginTransaction();
                            messageModel.realmSet$tag(contactInfo.tag);
                            messageModel.realmSet$text(contactInfo.text);
                            messageModel.realmSet$time(contactInfo.time);
                            messageModel.realmSet$timetemp(contactInfo.timetemp);
                            messageModel.realmSet$unRead(contactInfo.unRead);
                            realm.copyToRealmOrUpdate(messageModel);
                            realm.commitTransaction();
                            refresh();
                        }
                    }
                });
            }else if(conversation.getType().equals(TIMConversationType.System)){
                systemUtils.addSystemConversation(conversation, new NearSystemUtils.addSystemListener() {
                    @Override
                    public void addSystem(NearContactInfo contactInfo) {
                        if (realm.isClosed()) return;
                        MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", contactInfo.myGroupId).findFirst();
                        if (messageModel == null) {
                            addRealm(contactInfo);
                            contactInfos.add(contactInfo);
                            nearContactAdapter.setArrayList(contactInfos);
                            nearContactAdapter.notifyDataSetChanged();
                        }else {
                            // Unlike the group and C2C branches, the system update leaves unRead
                            // unchanged.
                            realm.beginTransaction();
                            messageModel.realmSet$tag(contactInfo.tag);
                            messageModel.realmSet$text(contactInfo.text);
                            messageModel.realmSet$time(contactInfo.time);
                            messageModel.realmSet$timetemp(contactInfo.timetemp);
                            realm.copyToRealmOrUpdate(messageModel);
                            realm.commitTransaction();
                            refresh();
                        }

                    }
                });

            }else if (conversation.getType().equals(TIMConversationType.C2C)) {
                if (conversation.getPeer()!=null){
                    friendUtils.addFriendConversation(conversation, new NearFriendUtils.addNearListener() {
                        @Override
                        public void addNear(NearContactInfo contactInfo) {
                            if (realm.isClosed()) return;
                            MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", contactInfo.myGroupId).findFirst();
                            if (messageModel == null) {
                                addRealm(contactInfo);
                                contactInfos.add(contactInfo);
                                nearContactAdapter.setArrayList(contactInfos);
                                nearContactAdapter.notifyDataSetChanged();
                            }else {
                                realm.beginTransaction();
                                messageModel.realmSet$tag(contactInfo.tag);
                                messageModel.realmSet$text(contactInfo.text);
                                messageModel.realmSet$time(contactInfo.time);
                                messageModel.realmSet$timetemp(contactInfo.timetemp);
                                messageModel.realmSet$unRead(contactInfo.unRead);
                                realm.copyToRealmOrUpdate(messageModel);
                                realm.commitTransaction();
                                refresh();
                            }

                        }
                    });
                }


            }


        }
        // The row with sGroupId "1" is added when the list is empty or when no entry has that
        // sGroupId. The check reads contactInfos as it stands when the loop above ends.
        if (contactInfos.size()<=0){
            addKefu();
        }else {
            // addKefu runs only at the last index, and the loop breaks at the first match.
            // Example: sGroupIds [a, b] reach i = 1 without a match and call addKefu; [a, "1"]
            // breaks at i = 1 and adds nothing.
            for (int i = 0; i <contactInfos.size() ; i++) {
                if (contactInfos.get(i).sGroupId==null||!contactInfos.get(i).sGroupId.equals("1")){
                    if (i==contactInfos.size()-1){
                        addKefu();
                    }
                }else {
                    break;
                }
            }
        }

        // Stops the pull-to-refresh indicator. This is the only finishRefresh call, so the
        // indicator stops only when addConversation is reached.
        nearRfl.finishRefresh(true);
    }

    /**
     * Rebuilds contactInfos from Realm with the same newest-first query and field copy as
     * getLocalMessage. It does not go on to getConversation, so an update made inside a
     * conversation callback cannot start another round of SDK loading.
     */
    private void refresh(){
        contactInfos.clear();
        RealmResults<MessageModel> messageModels = realm.where(MessageModel.class).findAll().sort("timetemp", Sort.DESCENDING);
        for (MessageModel messageModel:messageModels){
            NearContactInfo contactInfo = new NearContactInfo();
            contactInfo.myGroupId = messageModel.realmGet$myGroupId();
            contactInfo.sGroupId = messageModel.realmGet$sGroupId();
            contactInfo.name = messageModel.realmGet$name();
            contactInfo.photoUrl = messageModel.realmGet$photoUrl();
            contactInfo.type = messageModel.realmGet$type();
            contactInfo.text = messageModel.realmGet$text();
            contactInfo.time = messageModel.realmGet$time();
            contactInfo.tag=messageModel.realmGet$tag();
            contactInfo.messageType=messageModel.realmGet$messageType();
            contactInfo.unRead=messageModel.realmGet$unRead();
            contactInfos.add(contactInfo);
        }
        nearContactAdapter.setArrayList(contactInfos);
        nearContactAdapter.notifyDataSetChanged();
    }

    //添加客服
    private void addKefu() {
        // Nothing is added when a MessageModel with myGroupId "1" already exists, so the entry is
        // never created twice.
        MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", "1").findFirst();
        if (messageModel == null) {
            NearContactInfo nearContactInfo = new NearContactInfo();
            // If the friend record for userId "1" is cached, the entry is built here and stored.
            // Its timetemp is in seconds (currentTimeMillis / 1000, so 5250 ms gives 5). Without
            // the cached record, getDetail fetches the profile first.
            RealmFriendInfo kefu = realm.where(RealmFriendInfo.class).equalTo("userId", "1").findFirst();
            if (kefu!=null){
                nearContactInfo.sGroupId = kefu.realmGet$userId();
                nearContactInfo.myGroupId = kefu.realmGet$myGroupId();
                nearContactInfo.messageType = "FRIEND";

                nearContactInfo.name = kefu.realmGet$nickName();
                nearContactInfo.photoUrl = kefu.realmGet$photourl();
                nearContactInfo.text = "欢迎使用青木诊室客户端，有问题随时告诉我";
                nearContactInfo.type = "C2C";
                nearContactInfo.tag = "1";
                nearContactInfo.timetemp = System.currentTimeMillis()/1000;
                nearContactInfo.time = Utils.convertDate(System.currentTimeMillis() / 1000 + "", "");
                contactInfos.add(nearContactInfo);
                nearContactAdapter.setArrayList(contactInfos);
                nearContactAdapter.notifyDataSetChanged();
                addRealm(nearContactInfo);
            }else {

                getDetail("1");
            }

        }
    }
    private void getDetail(String userId) {
            RequestParams params = new RequestParams();
            String ownerUserId = "";
            // ownerUserId is sent only when an account with a non-null id is loaded; userId is
            // always sent.
            if (AccountInfo.getInstance().loadAccount() != null&& AccountInfo.getInstance().loadAccount().userId != null) {
                ownerUserId = AccountInfo.getInstance().loadAccount().userId;
                params.addFormDataPart("ownerUserId", ownerUserId);
            }
            params.addFormDataPart("userId", userId);

            HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
                @Override
                public void onSuccess(LoginResponse response) {
                    if (realm.isClosed()) return;
                    IMUserInfo userInfo=response.responseData.tenCentImUserInfo;
                    RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                    realmFriendInfo.realmSet$userId(userInfo.userId);
                    realmFriendInfo.realmSet$myGroupId(userInfo.userId);
                    realmFriendInfo.realmSet$photourl(userInfo.photourl);
                    realmFriendInfo.realmSet$nickName(userInfo.nickName);
                    // The profile is stored first, so a later addKefu finds it in Realm and can
                    // build the entry without another request.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(realmFriendInfo);

                        }
                    });
                    // Stops when a row for this user already exists, because addRealm would
                    // collide on the primary key. Only otherwise is the entry added to the list
                    // and to Realm.
                    if (realm.where(MessageModel.class).equalTo("myGroupId", userInfo.userId).findFirst() != null) return;
                    NearContactInfo nearContactInfo = new NearContactInfo();
                    nearContactInfo.sGroupId = userInfo.userId;
                    nearContactInfo.myGroupId = userInfo.userId;
                    nearContactInfo.messageType = "FRIEND";
                    nearContactInfo.name = userInfo.nickName;
                    nearContactInfo.photoUrl = userInfo.photourl;
                    nearContactInfo.text = "欢迎使用远山助手客户端，有问题随时告诉我";
                    nearContactInfo.type = "C2C";
                    nearContactInfo.tag = "1";
                    nearContactInfo.timetemp = System.currentTimeMillis()/1000;
                    nearContactInfo.time = Utils.convertDate(System.currentTimeMillis() / 1000 + "", "");
                    contactInfos.add(nearContactInfo);
                    nearContactAdapter.setArrayList(contactInfos);
                    nearContactAdapter.notifyDataSetChanged();
                    addRealm(nearContactInfo);
                }

                @Override
                public void onFailure(int errorCode, String msg) {

                }

                @Override
                public void onDefeat(String code, String msg) {

                }
            });

        }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Realm closes here; callbacks from requests still in flight keep a reference to it
        // and return once it is closed.
        realm.close();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({ R.id.m_right_iv})
    public void onViewClicked(View view) {
        // One Intent is shared by the four dialog choices; each sets its own target class, starts
        // it and then dismisses the dialog.
        Intent intent = new Intent();
        switch (view.getId()) {

            case R.id.m_right_iv:
                ChooseContactDialog dialog = new ChooseContactDialog(context);
                dialog.setListener(new ChooseContactDialog.OnSelectClickListener() {
                    @Override
                    public void onFriendClick() {
                        intent.setClass(context, FriendListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onGroupClick() {
                        intent.setClass(context,GroupListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onAddClick() {
                        intent.setClass(context,AddFriendActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onMyClick() {
                        intent.setClass(context, FriendDetailActivity.class);
                        // Opens the current user's own detail screen by passing the account's
                        // userId.
                        intent.putExtra("userId", AccountInfo.getInstance().loadAccount().userId);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });

                dialog.showAsDropDown(mRightIv, 0, 10, 5);
                break;
        }
    }

    @OnItemClick(R.id.near_lv)
    public void onItemClicked(int position) {
        Intent intent = new Intent();
        // Sets the tapped row's tag to "1", the value update gives to read or self-sent messages.
        // Only the in-memory list changes; the Realm row keeps its stored tag until another update
        // writes it.
        contactInfos.get(position).tag = "1";
        nearContactAdapter.setArrayList(contactInfos);
        nearContactAdapter.notifyDataSetChanged();
        // Routing order: messageType "SYSTEM" first, then type "Group", then C2C rows whose
        // myGroupId is not "2". Everything else, including a C2C row with myGroupId "2", opens the
        // system message screen.
        if (contactInfos.get(position).messageType != null && contactInfos.get(position).messageType.equals("SYSTEM")) {
            intent.setClass(context,SystemMessageNewActivity.class);
            startActivity(intent);
        } else if (contactInfos.get(position).type.equals("Group")) {
            intent.setClass(context, ChatListNewActivity.class);
            intent.putExtra("name", contactInfos.get(position).name);
            intent.putExtra("groupId", contactInfos.get(position).myGroupId);
            intent.putExtra("sGroupId", contactInfos.get(position).sGroupId);
            intent.putExtra("isReadNumber", true);
            // Group and friend chats start with request code 200, the value onActivityResult
            // checks.
            startActivityForResult(intent, 200);

        } else if (contactInfos.get(position).type.equals("C2C")&&!contactInfos.get(position).myGroupId.equals("2")) {
            intent.setClass(context, ChatFriendNewActivity.class);
            intent.putExtra("img", contactInfos.get(position).photoUrl);
            intent.putExtra("name", contactInfos.get(position).name);
            intent.putExtra("userId", contactInfos.get(position).sGroupId);
            intent.putExtra("groupId", contactInfos.get(position).myGroupId);
            intent.putExtra("isReadNumber", true);
            startActivityForResult(intent, 200);
        } else {
            intent.setClass(context, SystemMessageNewActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when both the request code and the result code are 200; any other result
        // leaves the list as it is.
        if (requestCode==200&&resultCode==200){
            contactInfos.clear();
            getLocalMessage();
        }
    }


    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            // data is cast to TIMMessage, and a null message is ignored.
            TIMMessage msg = (TIMMessage) data;
            if (msg == null) return;

            boolean isExist = false;
            // Looks for the row that belongs to the message's conversation. A match updates that
            // row, stores it in Realm and returns, so the code after the loop runs only when no
            // row matched.
            for (int i = 0; i <contactInfos.size() ; i++) {
                // For a System conversation, the row with sGroupId "2" takes its text and time
                // from the synchronous addSystemConversation overload, which is called again for
                // each field, and gets tag "2". If that call returns null, the loop goes on to the
                // peer comparison below.
                if (msg.getConversation().getType().equals(TIMConversationType.System)&&"2".equals(contactInfos.get(i).sGroupId)){
                    MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", contactInfos.get(i).myGroupId).findFirst();
                    if (systemUtils.addSystemConversation(msg.getConversation())!=null){
                        contactInfos.get(i).text = systemUtils.addSystemConversation(msg.getConversation()).text;
                        contactInfos.get(i).time = systemUtils.addSystemConversation(msg.getConversation()).time;
                        contactInfos.get(i).tag = "2";
                        nearContactAdapter.setArrayList(contactInfos);
                        nearContactAdapter.notifyDataSetChanged();
                        realm.beginTransaction();
                        messageModel.realmSet$tag(contactInfos.get(i).tag);
                        messageModel.realmSet$text(contactInfos.get(i).text);
                        messageModel.realmSet$time(contactInfos.get(i).time);
                        messageModel.realmSet$timetemp(msg.timestamp());
                        realm.commitTransaction();
                        return;
                    }

                }
                // Any other row matches when its sGroupId equals the conversation's peer.
                if (msg.getConversation().getPeer().equals(contactInfos.get(i).sGroupId)) {
                    MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", contactInfos.get(i).myGroupId).findFirst();

                    NearContactInfo contactInfo = contactInfos.get(i);
                    // tag "2" marks an incoming message that is not yet read; an own message or a
                    // read one gives "1". The unread count is taken from the conversation and
                    // stored as a string.
                    if (!msg.isRead()&&!msg.isSelf()){
                        contactInfo.tag = "2";
                    } else {
                        contactInfo.tag = "1";
                    }
                    contactInfo.unRead = msg.getConversation().getUnreadMessageNum()+"";
                    contactInfo.time = Utils.convertDate(msg.timestamp() + "", "");
                    // A single-element array, so the anonymous HTTP callback below can set the
                    // prefix; a plain captured local would have to be effectively final.
                    String[] senderPrefix = {""};
                    // Only group rows get a sender prefix, and only for messages from someone
                    // other than the logged-in user. A cached nickname followed by ":" is used.
                    // Without a cached friend, the profile is requested and stored in Realm.
                    if (CommonUtils.haveUserId()&&contactInfo.type.equals("Group")&&!AccountInfo.getInstance().loadAccount().userId.equals(msg.getSender())){
                       RealmFriendInfo friendInfo =  realm.where(RealmFriendInfo.class).equalTo("userId",msg.getSender()).findFirst();
                        if (friendInfo!=null){
                            senderPrefix[0] = friendInfo.realmGet$nickName()+":";
                        }else {
                            RequestParams params     = new RequestParams();
                            String        ownerUserId ="";
                            ownerUserId = AccountInfo.getInstance().loadAccount().userId;
                            params.addFormDataPart("userId", msg.getSender());
                            params.addFormDataPart("ownerUserId", ownerUserId);
                            // The callback sets senderPrefix[0] and caches the profile. The text
                            // built below uses whatever senderPrefix[0] holds when the element
                            // loop runs.
                            HttpRequestUtil.httpRequest(2, Api.getPortrait, params, new LoginRequestCallback() {
                                @Override
                                public void onSuccess(LoginResponse response) {
                                    if (realm.isClosed()) return;
                                    IMUserInfo userInfo =
                                            response.responseData.tenCentImUserInfo;
                                    senderPrefix[0] =userInfo.nickName+":";
                                    RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                                    realmFriendInfo.realmSet$userId(userInfo.userId);
                                    realmFriendInfo.realmSet$mobile(userInfo.mobile);
                                    realmFriendInfo.realmSet$photourl(userInfo.photourl);
                                    realmFriendInfo.realmSet$areaName(userInfo.areaName);
                                    realmFriendInfo.realmSet$nickName(userInfo.nickName);
                                    realmFriendInfo.realmSet$myGroupId(userInfo.userId);
                                    realmFriendInfo.realmSet$gender(userInfo.gender);
                                    realmFriendInfo.realmSet$isFlag(userInfo.isFlag);
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            realm.copyToRealmOrUpdate(realmFriendInfo);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(int errorCode, String msg) {

                                }

                                @Override
                                public void onDefeat(String code, String msg) {

                                }
                            });
                        }
                    }
                    // Each element overwrites text, so the last Text, Image, Sound or Custom
                    // element decides the preview; other element types leave it unchanged. A text
                    // element "hi" from a cached group member gives the nickname, then ":", then
                    // "hi".
                    for (int j = 0; j < msg.getElementCount(); ++j) {
                        TIMElem elem = msg.getElement(j);
                        if (elem.getType() == TIMElemType.Text) {
                            contactInfo.text = senderPrefix[0] + ((TIMTextElem) elem).getText();
                        } else if (elem.getType() == TIMElemType.Image) {
                            contactInfo.text = senderPrefix[0] + "[图片]";
                        }else if (elem.getType() == TIMElemType.Sound) {
                            contactInfo.text = senderPrefix[0] + "[语音]";
                        }else if (elem.getType()== TIMElemType.Custom){
                            TIMCustomElem e = (TIMCustomElem) elem;
                            // Custom payloads are turned into a String with the platform default
                            // charset and parsed as JSON into ShareInfo. stype "9" gets the same
                            // label as an image, and any other stype gets the share label.
                            String s = new String(e.getData());
                            Gson gson = new Gson();
                            ShareInfo shareInfo = gson.fromJson(s, ShareInfo.class);
                            if (shareInfo.stype != null && shareInfo.stype.equals("9")) {
                                contactInfo.text = senderPrefix[0] + "[图片]";
                            } else {
                                contactInfo.text = senderPrefix[0] + "[分享]";
                            }
                        }
                    }

                    // Needs a MessageModel row for this myGroupId. time is formatted again from
                    // the message timestamp, and timetemp takes the raw timestamp, so the Realm
                    // sort order follows the newest message.
                    realm.beginTransaction();
                    messageModel.realmSet$tag(contactInfo.tag);
                    messageModel.realmSet$text(contactInfo.text);
                    messageModel.realmSet$time(Utils.convertDate(msg.timestamp() + "", ""));
                    messageModel.realmSet$timetemp(msg.timestamp());
                    realm.commitTransaction();
                    // Moves the row to the top of the visible list: [A, B, C] with a message for C
                    // becomes [C, A, B].
                    contactInfos.remove(i);
                    contactInfos.add(0,contactInfo);
                    nearContactAdapter.setArrayList(contactInfos);
                    nearContactAdapter.notifyDataSetChanged();

                    return;
                }
            }
            // isExist is never set to true, so this block runs for every message that matched no
            // row, and adds a row according to the conversation type.
            if (!isExist) {
                //列表中没有此会话，按会话类型添加
                if (msg.getConversation().getType().equals(TIMConversationType.Group)){
                    // Group details are fetched first so that groups of type "AVChatRoom" can be
                    // skipped; every other group gets a row through addGroupConversation.
                    List<String> ids = new ArrayList<>();
                    ids.add(msg.getConversation().getPeer());
                    TIMGroupManager.getInstance().getGroupDetailInfo(ids, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                            for(TIMGroupDetailInfo info : timGroupDetailInfos){
                                Log.i("@@@@",info.getGroupType());
                                if (!info.getGroupType().equals("AVChatRoom")){
                                    friendUtils.addGroupConversation(msg.getConversation(), new NearFriendUtils.addNearListener() {
                                        @Override
                                        public void addNear(NearContactInfo contactInfo) {
                                            if (realm.isClosed()) return;
                                            MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", contactInfo.myGroupId).findFirst();
                                            if (messageModel == null) {
                                                addRealm(contactInfo);
                                                // A new group row goes to index 0, as a new system
                                                // row does. A conversation that already has a
                                                // MessageModel but no list row is not added.
                                                contactInfos.add(0,contactInfo);
                                                nearContactAdapter.setArrayList(contactInfos);
                                                nearContactAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });

                }else if (msg.getConversation().getType().equals(TIMConversationType.System)){
                    systemUtils.addSystemConversation(msg.getConversation(), new NearSystemUtils.addSystemListener() {
                        @Override
                        public void addSystem(NearContactInfo contactInfo) {
                            if (realm.isClosed()) return;
                            MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", contactInfo.myGroupId).findFirst();
                            if (messageModel == null) {
                                addRealm(contactInfo);
                                contactInfos.add(0,contactInfo);
                                nearContactAdapter.setArrayList(contactInfos);
                                nearContactAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }else if (msg.getConversation().getType().equals(TIMConversationType.C2C)){
                    friendUtils.addFriendConversation(msg.getConversation(), new NearFriendUtils.addNearListener() {
                        @Override
                        public void addNear(NearContactInfo contactInfo) {
                            if (realm.isClosed()) return;
                            MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", contactInfo.myGroupId).findFirst();
                            if (messageModel == null){
                                addRealm(contactInfo);
                                // A new C2C row is appended at the end rather than inserted at the
                                // top.
                                contactInfos.add(contactInfo);
                                nearContactAdapter.setArrayList(contactInfos);
                                nearContactAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }

            }
        }


    }
    @Subscribe
    public void onLogin(RefreshEvent event) {
        // Handles "TIMLogin", "Refresh" and "GroupDetailRefresh"; the first and last of these also
        // reach onRefresh.
        if (event.getType().equals("TIMLogin")||event.getType().equals("Refresh")||event.getType().equals("GroupDetailRefresh")) {
            contactInfos.clear();
            getLocalMessage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the EventBus registration from onCreateView and the observer added in onStart, so
        // events stop once the view is gone even though Realm stays open until onDestroy.
        EventBus.getDefault().unregister(this);
        MessageEvent.getInstance().deleteObserver(this);
    }
    private void addRealm(NearContactInfo contactInfo) {
        realm.beginTransaction();
        // createObject uses myGroupId as the primary key, and Realm rejects a key that already
        // exists, so every caller checks for an existing MessageModel first. All fields are then
        // set inside one transaction.
        MessageModel messageModel = realm.createObject(MessageModel.class, contactInfo.myGroupId);
        messageModel.realmSet$sGroupId(contactInfo.sGroupId);
        messageModel.realmSet$name(contactInfo.name);
        messageModel.realmSet$photoUrl(contactInfo.photoUrl);
        messageModel.realmSet$type(contactInfo.type);
        messageModel.realmSet$text(contactInfo.text);
        messageModel.realmSet$time(contactInfo.time);
        messageModel.realmSet$timetemp(contactInfo.timetemp);
        messageModel.realmSet$tag(contactInfo.tag);
        messageModel.realmSet$messageType(contactInfo.messageType);
        messageModel.realmSet$unRead(contactInfo.unRead);
        realm.copyToRealmOrUpdate(messageModel);
        realm.commitTransaction();
    }

}
