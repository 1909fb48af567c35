/*
 * Hosts five bottom tabs as fragments inside one container: showFragment hides every existing tab
 * fragment, then adds the chosen one on first use or shows it again, while showView only restyles
 * the tab bar. On creation it binds views, registers with EventBus and the MessageEvent
 * observable, starts a location request and asks for storage permissions. When an account is
 * loaded, it opens that account's Realm, fetches two friend records if they are missing, and
 * removes stored conversations the server no longer links to the user. Location fixes go into
 * Global fields, and permission outcomes are broadcast as RefreshEvent strings for other screens.
 * The realm field is shared by the Realm helpers and is non-null only when an account was loaded
 * during onCreate.
 */
package com.jalverio.doctors.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalverio.doctors.BaseApplication;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.message.MessageEvent;
import com.jalverio.doctors.activity.message.MessageModel;
import com.jalverio.doctors.download.UpdateAppManager;
import com.jalverio.doctors.fragment.ChatMessageNewFragemnt;
import com.jalverio.doctors.fragment.GuideFragment;
import com.jalverio.doctors.fragment.MineFragment;
import com.jalverio.doctors.fragment.StoreFragment;
import com.jalverio.doctors.fragment.WorkBenchFragment;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.model.PermissionEvent;
import com.jalverio.doctors.model.RealmFriendInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.jalverio.doctors.utils.PermissionUtils1;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CategoryInfo;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.AppManager;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMMessage;
import com.umeng.socialize.UMShareAPI;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements Observer to receive MessageEvent notifications, and PermissionGrant so
 * PermissionUtils can report granted requests back to onPermissionGranted.
 */
@SuppressLint("WrongConstant")
public class MainActivity extends BaseActivity implements Observer,
        PermissionUtils.PermissionGrant {

    /**
     * Milliseconds of the last back press that showed the exit hint; 0 means no hint has been
     * shown yet, which onBackPressed treats as "first press".
     */
    private long time = 0;

    /**
     * Only onViewClicked and onNewIntent write this; update() reads it so the unread marker never appears while
     * the message tab is active.
     */
    int index = 2;          //下标0 消息  1 资讯  2 首页  3 商城 4 我的
    @BindView(R.id.message_iv)
    ImageView mMessageIv;
    @BindView(R.id.message_tv)
    TextView mMessageTv;
    @BindView(R.id.cart_iv)
    ImageView mCartIv;
    @BindView(R.id.cart_tv)
    TextView mCartTv;
    @BindView(R.id.company_iv)
    ImageView mCompanyIv;
    @BindView(R.id.company_tv)
    TextView mCompanyTv;
    @BindView(R.id.shop_iv)
    ImageView mHomeIv;
    @BindView(R.id.shop_tv)
    TextView mHomeTv;
    @BindView(R.id.mine_iv)
    ImageView mMineIv;
    @BindView(R.id.mine_tv)
    TextView mMineTv;
    /**
     * Unread marker on the message tab: update() makes it visible and a click on the message tab
     * hides it again.
     */
    @BindView(R.id.message_show)
    View messageShow;

    /**
     * Each tab fragment stays null until its tab is first shown; after that showFragment only
     * hides and shows it, so a hidden fragment keeps its state.
     */
    WorkBenchFragment benchFragment;     //首页
    StoreFragment storeFragment;        //商城
    ChatMessageNewFragemnt messageFragment;   //消息
    GuideFragment articleFragment;       //资讯
    MineFragment mineFragment;          //我的

    List<CategoryInfo> items;

    FragmentManager fragmentManager;
    /**
     * Opened in onCreate only when an account is loaded and closed in onDestroy;
     * CheckMessageHistory and the checkUser and getDetail callbacks all use it.
     */
    Realm realm;


    /**
     * MessageEvent passes a TIMMessage as arg; the marker is shown only for a non-null message
     * that this user did not send, and only while a tab other than index 0 is active.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof MessageEvent) {
            TIMMessage msg = (TIMMessage) arg;
            if (msg != null && index != 0 && !msg.isSelf()) {
                messageShow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Removes this activity from the MessageEvent observer list and closes the Realm instance that
     * onCreate opened, if there is one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageEvent.getInstance().deleteObserver(this);
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Keeps the keyboard hidden on entry and lets the window resize when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Views are bound before the MessageEvent observer is added, so update() always finds
        // messageShow bound.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        MessageEvent.getInstance().addObserver(this);
        // Starts on tab 2, which matches index's initial value.
        initView();
        setLocationInfo();
        // The outcome arrives in onPermissionGranted or onRequestPermissionsResult; both start the
        // app update check only for request code 100.
        PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
        // initRealm receives the account's userId before getDefaultInstance is taken; without an
        // account, realm stays null and the seeding step is skipped.
        if (AccountInfo.getInstance().loadAccount() != null) {
            BaseApplication.initRealm(this, AccountInfo.getInstance().loadAccount().userId);
            realm = Realm.getDefaultInstance();
            addUserInputRealm();
        }
        // Runs after the Realm block and returns at once when realm is null.
        CheckMessageHistory();
    }

    /**
     * Sends one checkUser request per stored MessageModel: Group entries are checked by group id
     * and C2C entries by friend id. Entries whose myGroupId is empty, "1" or "2" are skipped;
     * these are the two ids that addUserInputRealm fetches as friends. Any other type is ignored,
     * and nothing is sent unless CommonUtils.haveUserId() is true.
     */
    private void CheckMessageHistory() {
        if (realm != null) {
            RealmResults<MessageModel> realmResults = realm.where(MessageModel.class).findAll();
            for (MessageModel messageModel : realmResults) {
                if (!Utils.isEmpty(messageModel.realmGet$myGroupId()) && !messageModel.realmGet$myGroupId().equals("1") && !messageModel.realmGet$myGroupId().equals("2")) {
                    if (!Utils.isEmpty(messageModel.realmGet$type()) && messageModel.realmGet$type().equals("Group") && CommonUtils.haveUserId()) {
                        checkUser(null, messageModel.realmGet$myGroupId());
                    } else if (!Utils.isEmpty(messageModel.realmGet$type()) && messageModel.realmGet$type().equals("C2C") && CommonUtils.haveUserId()) {
                        checkUser(messageModel.realmGet$myGroupId(), null);
                    }
                }
            }
        }
    }

    /**
     * Posts userId plus whichever of friendId or groupId is non-empty. When relationFlag comes
     * back false, it deletes the matching MessageModel and posts GroupDetailRefresh. Failures are
     * ignored, so the entry remains until the next onCreate checks it again.
     */
    private void checkUser(String friendId, String groupId) {
        RequestParams params = new RequestParams();
        // Needs a loaded account; the only caller, CheckMessageHistory, runs only with a non-null
        // realm, which exists only after an account was loaded.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        if (!Utils.isEmpty(friendId)) {
            params.addFormDataPart("friendId", friendId);
        }
        if (!Utils.isEmpty(groupId)) {
            params.addFormDataPart("groupId", groupId);
        }
        HttpRequestUtil.httpRequest(1, Api.checkUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (!response.responseData.relationFlag) {
                    // If both ids were passed, groupId wins because it is assigned last;
                    // CheckMessageHistory always passes exactly one.
                    String myGroupId = null;
                    if (!Utils.isEmpty(friendId)) {
                        myGroupId = friendId;
                    }
                    if (!Utils.isEmpty(groupId)) {
                        myGroupId = groupId;
                    }
                    if (!Utils.isEmpty(myGroupId) && !realm.isClosed()) {
                        // Deletes only the first record with this myGroupId; if none is found it
                        // was already removed, and no refresh is posted.
                        MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", myGroupId).findFirst();
                        if (messageModel != null) {
                            realm.beginTransaction();
                            messageModel.deleteFromRealm();
                            realm.commitTransaction();
                            EventBus.getDefault().post(new RefreshEvent("GroupDetailRefresh"));
                        }
                    }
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
     * Makes sure RealmFriendInfo records exist for userIds "1" and "2", fetching only the missing
     * ones; records that already exist are never refreshed here.
     */
    private void addUserInputRealm() {
        if (realm.where(RealmFriendInfo.class).equalTo("userId", "1").findFirst() == null) {
            getDetail("1");
        }
        if (realm.where(RealmFriendInfo.class).equalTo("userId", "2").findFirst() == null) {
            getDetail("2");
        }
    }

    /**
     * Sends ownerUserId only when an account with a userId is loaded, then stores the returned
     * profile through copyToRealmOrUpdate. Failures are ignored, so a record that is still missing
     * is fetched again on the next onCreate.
     */
    private void getDetail(String userId) {
        RequestParams params = new RequestParams();
        if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null) {
            String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
            params.addFormDataPart("ownerUserId", ownerUserId);
        }
        params.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

                final IMUserInfo userInfo = response.responseData.tenCentImUserInfo;

                final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                realmFriendInfo.realmSet$userId(userInfo.userId);
                // myGroupId is set equal to the userId rather than taken from the response
                // separately.
                realmFriendInfo.realmSet$myGroupId(userInfo.userId);
                realmFriendInfo.realmSet$photourl(userInfo.photourl);
                realmFriendInfo.realmSet$nickName(userInfo.nickName);

                if (realm.isClosed()) {
                    return;
                }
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

    /**
     * Stores the FragmentManager that showFragment depends on, so this must run before any
     * showFragment call, then opens tab 2.
     */
    private void initView() {
        fragmentManager = getSupportFragmentManager();
        List<Fragment> restored = fragmentManager.getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f instanceof ChatMessageNewFragemnt) {
                    messageFragment = (ChatMessageNewFragemnt) f;
                } else if (f instanceof GuideFragment) {
                    articleFragment = (GuideFragment) f;
                } else if (f instanceof WorkBenchFragment) {
                    benchFragment = (WorkBenchFragment) f;
                } else if (f instanceof StoreFragment) {
                    storeFragment = (StoreFragment) f;
                } else if (f instanceof MineFragment) {
                    mineFragment = (MineFragment) f;
                }
            }
        }
        showFragment(2);


    }


    /**
     * 显示页面
     *
     * @param position
     */
    public void showFragment(int position) {
        // Positions outside 0–4 leave every fragment hidden but still commit. Example: the first
        // showFragment(0) creates and adds the message fragment, and a later showFragment(0) posts
        // homeMessage and shows the same instance.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        resetView(fragmentTransaction);
        switch (position) {
            case 0:    //消息
                if (messageFragment == null) {
                    messageFragment = new ChatMessageNewFragemnt();
                    fragmentTransaction.add(R.id.fragment_content, messageFragment);
                } else {
                    // A newly added message fragment gets no homeMessage event; only showing an
                    // existing one posts it.
                    EventBus.getDefault().post(new RefreshEvent("homeMessage"));
                    fragmentTransaction.show(messageFragment);
                }
                break;
            case 1:   //资讯
                if (articleFragment == null) {
                    articleFragment = new GuideFragment();
                    fragmentTransaction.add(R.id.fragment_content, articleFragment);
                } else {
                    fragmentTransaction.show(articleFragment);
                }
                break;

            case 2:  //首页
                if (benchFragment == null) {
                    benchFragment = new WorkBenchFragment();
                    fragmentTransaction.add(R.id.fragment_content, benchFragment);
                } else {
                    EventBus.getDefault().post(new RefreshEvent("home"));
                    fragmentTransaction.show(benchFragment);
                }
                break;

            case 3:    //商城
                if (storeFragment == null) {
                    storeFragment = new StoreFragment();
                    fragmentTransaction.add(R.id.fragment_content, storeFragment);
                } else {
                    fragmentTransaction.show(storeFragment);
                }
                break;

            case 4:     //我的
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.fragment_content, mineFragment);
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                // Unlike the other tabs, the mine tab posts its refresh on every show, including
                // the first.
                EventBus.getDefault().post(new RefreshEvent("mine"));
                break;
        }
        // commit() schedules the transaction rather than running it immediately, so the fragment
        // change is not visible yet when this returns.
        fragmentTransaction.commit();
    }

    /**
     * 隐藏所有页面
     *
     * @param fragmentTransaction
     */
    private void resetView(FragmentTransaction fragmentTransaction) {
        // Fragments still null were never added, so they are skipped.
        if (messageFragment != null) {
            fragmentTransaction.hide(messageFragment);
        }
        if (articleFragment != null) {
            fragmentTransaction.hide(articleFragment);
        }
        if (benchFragment != null) {
            fragmentTransaction.hide(benchFragment);
        }
        if (storeFragment != null) {
            fragmentTransaction.hide(storeFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    /**
     * 切换tab样式
     *
     * @param i
     */
    private void showView(int i) {
        // Gives tab i the themecolor label and coloured icon and greys out the other four; for
        // example, showView(3) highlights the shop tab held in mHomeIv/mHomeTv.
        mMessageTv.setTextColor(getResources().getColor(i == 0 ? R.color.themecolor : R.color.note_txt_color));
        if (i == 0) {
            mMessageIv.setImageResource(R.mipmap.icon_home_message);
        } else {
            mMessageIv.setImageResource(R.mipmap.icon_home_message_gray);
        }
        mCartTv.setTextColor(getResources().getColor(i == 1 ? R.color.themecolor : R.color.note_txt_color));
        if (i == 1) {
            mCartIv.setImageResource(R.mipmap.icon_home_article);
        } else {
            mCartIv.setImageResource(R.mipmap.icon_home_article_gray);
        }
        mCompanyTv.setTextColor(getResources().getColor(i == 2 ? R.color.themecolor : R.color.note_txt_color));
        if (i == 2) {
            mCompanyIv.setImageResource(R.mipmap.icon_home_work);
        } else {
            mCompanyIv.setImageResource(R.mipmap.icon_home_work_gray);
        }
        mHomeTv.setTextColor(getResources().getColor(i == 3 ? R.color.themecolor : R.color.note_txt_color));
        if (i == 3) {
            mHomeIv.setImageResource(R.mipmap.icon_home_shop);
        } else {
            mHomeIv.setImageResource(R.mipmap.icon_home_shop_gray);
        }
        mMineTv.setTextColor(getResources().getColor(i == 4 ? R.color.themecolor : R.color.note_txt_color));
        if (i == 4) {
            mMineIv.setImageResource(R.mipmap.icon_home_mine);
        } else {
            mMineIv.setImageResource(R.mipmap.icon_home_mine_gray);
        }
    }


    /**
     * Each click restyles the tab bar, switches the fragment and then records index; the message
     * tab also clears the unread marker.
     */
    @OnClick({R.id.message_ll, R.id.cart_ll, R.id.company_ll, R.id.shop_ll, R.id.mine_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_ll:
                showView(0);
                showFragment(0);
                index = 0;
                messageShow.setVisibility(View.GONE);
                break;
            case R.id.cart_ll:
                showView(1);
                showFragment(1);
                index = 1;
                break;
            case R.id.company_ll:
                // Posted before showFragment(2), which posts "home" again when the workbench
                // fragment already exists, so clicking that tab again sends the event twice.
                EventBus.getDefault().post(new RefreshEvent("home"));
                showView(2);
                showFragment(2);
                index = 2;
                break;
            case R.id.shop_ll:
                showView(3);
                showFragment(3);
                index = 3;
                break;
            case R.id.mine_ll:
                showView(4);
                showFragment(4);
                index = 4;
                break;
        }
    }
    /**
     * Takes the target tab from Global.Tag rather than from the intent: "Web" opens the shop tab,
     * "goLogin" opens the workbench tab, and any other value leaves the current tab unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(!TextUtils.isEmpty(Global.Tag) && Global.Tag.equals("Web")){
            showView(3);
            showFragment(3);
            index = 3;
        }else if(!TextUtils.isEmpty(Global.Tag) && Global.Tag.equals("goLogin")){
            showView(2);
            showFragment(2);
            index = 2;
        }
    }

    @Override
    public void onBackPressed() {
        long temp = System.currentTimeMillis();
        // Example: a press at t=10000 stores the time and shows the hint; a press at 11500 (1500
        // ms later) exits through AppManager, while a press at 12500 (2500 ms later) only shows
        // the hint again and resets time.
        if (time == 0 || temp - time > 2000) {
            time = temp;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
        } else {
            AppManager.getAppManager().AppExit(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to UMShareAPI so sharing flows started from this activity or its
        // fragments receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }


    /**
     * 权限请求
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onPermissionGranted(int requestCode) {
        // Does the same thing onRequestPermissionsResult does when the code-100 permissions are
        // granted.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            new UpdateAppManager(this, true).getUpdateMsg();
        }
    }

    /**
     * 权限回调
     *
     * @param requestCodes
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCodes, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Three request codes are handled: 100 starts the update check,
        // REQUEST_CODE_ACCESS_FINE_LOCATION starts location and CALL_PHONE broadcasts callPhone. A
        // denial for any of them opens a dialog that leads to app settings, and all other codes
        // are ignored.
        super.onRequestPermissionsResult(requestCodes, permissions, grantResults);
        if (requestCodes == PermissionUtils.CODE_MULTI_PERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                new UpdateAppManager(this, true).getUpdateMsg();
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        } else if (requestCodes == REQUEST_CODE_ACCESS_FINE_LOCATION) {
            if (PermissionUtils1.isPermissionRequestSuccess(grantResults)) {
                mLocationClient.start();
            } else {
                PermissionUtils1.showToAppSettingDialog(this);
            }
        } else if (requestCodes == CALL_PHONE) {
            if (PermissionUtils1.isPermissionRequestSuccess(grantResults)) {
                EventBus.getDefault().post(new RefreshEvent("callPhone"));
            } else {
                PermissionUtils1.showToAppSettingDialog(this);
            }
        }

    }

    /**
     * 关于定位
     */
    private final int REQUEST_CODE_ACCESS_FINE_LOCATION = 5;
    /**
     * Created in setLocationInfo during onCreate, so it is already non-null when the permission
     * callbacks and PermissionEvent handlers start it.
     */
    public LocationClient mLocationClient = null;
    /**
     * Copies an accepted fix into Global and posts location; a null location or loc type 167 is
     * dropped with no other effect. Loc types 63 and 62 are still stored, then show a toast and
     * restart the client for another attempt.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location != null && location.getLocType() != 167) {
                Global.lat = "" + location.getLatitude();
                Global.lng = "" + location.getLongitude();
                Global.province = location.getProvince();
                Global.city = location.getCity();
                // Stored in seconds rather than milliseconds.
                Global.locationTime = (System.currentTimeMillis() / 1000) + "";
                // With at least one POI, the address is the first POI's name, a comma and the full
                // address string, for example "name,full address".
                if (location.getPoiList() != null && location.getPoiList().size() > 0) {
                    Global.address = location.getPoiList().get(0).getName() + "," + location.getAddrStr();
                } else {
                    Global.address = location.getAddrStr();
                }
                EventBus.getDefault().post(new RefreshEvent("location"));
                // Stopping happens before the 63/62 checks, so those branches restart a client
                // that was just stopped.
                mLocationClient.stop();
                if (location.getLocType() == 63) {
                    ToastUtil.show(MainActivity.this, "网络不同导致定位失败，请检查网络是否通畅");
                    mLocationClient.start();
                } else if (location.getLocType() == 62) {
                    ToastUtil.show(MainActivity.this, "无法获取有效定位依据导致定位失败");
                    mLocationClient.start();
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    /**
     * Configures a high-accuracy request with GPS enabled, bd09ll coordinates and address lookup,
     * and starts it straight away; later starts come from the type 4 permission paths.
     */
    private void setLocationInfo() {
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(mListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for a single fix instead of periodic updates, which is why the
        // listener stops the client after each fix.
        option.setScanSpan(0);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        Log.e("##############", "requestPermissions111");
    }

    /**
     * 申请权限
     *
     * @param event
     */
    @Subscribe
    public void onPermissionEvent(PermissionEvent event) {
        // Other screens post PermissionEvent through EventBus; the event's type decides what
        // happens once the permission is held.
        requestPermissions(event.getType(), event.getPermission(), event.getValue());
    }

    /**
     * Request code for type 1 requests; onRequestPermissionsResult compares against it to
     * broadcast callPhone.
     */
    private final int CALL_PHONE = 1;

    /**
     * If the permission is already held, it acts at once: type 4 starts location and type 1
     * broadcasts callPhone. Otherwise it requests the permission under code 5 or 1 and finishes in
     * onRequestPermissionsResult. Both refusal callbacks ask again in the same way, and other
     * types do nothing in any branch.
     */
    public void requestPermissions(int type, final String permissions, final Object values) {
        PermissionUtils1.checkPermission(this, permissions, new PermissionUtils1.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                if (type == 4) {
                    mLocationClient.start();
                } else if (type == 1) {
                    EventBus.getDefault().post(new RefreshEvent("callPhone"));
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                if (type == 4) {
                    PermissionUtils1.requestPermission(MainActivity.this, permissions, REQUEST_CODE_ACCESS_FINE_LOCATION);
                } else if (type == 1) {
                    PermissionUtils1.requestPermission(MainActivity.this, permissions, CALL_PHONE);
                }
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                if (type == 4) {
                    PermissionUtils1.requestPermission(MainActivity.this, permissions, REQUEST_CODE_ACCESS_FINE_LOCATION);
                } else if (type == 1) {
                    PermissionUtils1.requestPermission(MainActivity.this, permissions, CALL_PHONE);
                }
            }
        });
    }

}
