/*
 * Shows a chat group's profile and lets the current user join, leave, rename the group, change its
 * logo, or open its member, management, announcement and QR screens. onCreate reads groupId and
 * sGroupId from the intent and opens a Realm instance that is kept until onDestroy. It then fires
 * two requests. getGroupInfo fills the header and decides which controls are shown and enabled,
 * and getGroupUserList collects members into userInfos for later storage. Every edit goes to the
 * server and then calls getGroupInfo again, so the screen and the cached conversation entry
 * refresh. Joining writes a RealmGroupInfo row, and leaving flags that row and removes the local
 * conversation.
 */
package com.jalverio.doctors.activity.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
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
import com.jalverio.doctors.dialog.InputEdittextDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RealmFriendInfo;
import com.jalverio.doctors.model.RealmGroupInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

public class GroupDetailActivity extends BaseActivity implements PermissionUtils.PermissionGrant {

    /**
     * Request code for the single-image selector; onActivityResult matches it to pick up the
     * chosen file path.
     */
    public static int IMAGE_STORE = 1;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.change_name)
    LinearLayout changeName;
    @BindView(R.id.group_zxing)
    LinearLayout groupZxing;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.group_manage)
    LinearLayout groupManage;
    @BindView(R.id.group_announcement)
    LinearLayout groupAnnouncement;
    @BindView(R.id.announcement_tv)
    TextView announcementTv;
    @BindView(R.id.nick_name_ll)
    LinearLayout nickNameLl;
    @BindView(R.id.exit)
    TextView exit;

    /**
     * Id from the intent, used as the key for every server request, for the RealmGroupInfo lookup
     * and for the MessageModel lookup by myGroupId.
     */
    String groupId;
    RealmGroupInfo realmGroupInfo;
    /**
     * Second id from the intent, used only to delete the group's IM conversation and local
     * messages through TIMManager when leaving.
     */
    String sGroupId;
    /**
     * Paths returned by the image selector. Only the first entry is read, both to start the zoom
     * and later to derive where the returned bitmap is saved.
     */
    List<String> path = new ArrayList<>();
    String savePath;
    /**
     * Members gathered by getGroupUserList. Whatever it holds when addInRealm runs is what gets
     * attached to the stored group.
     */
    RealmList<RealmFriendInfo> userInfos = new RealmList<>();
    /**
     * Opened in onCreate and closed in onDestroy; every database write on this screen goes through
     * this one instance.
     */
    Realm realm;
    /**
     * Latest server answer from getGroupInfo, null until that first succeeds. The click handlers
     * and addInRealm read its fields to build follow-up requests.
     */
    IMGroupInfo groupInfo;
    private static final String[] requestPermissions = {
            android.Manifest.permission.CAMERA,//相机
            android.Manifest.permission.READ_EXTERNAL_STORAGE,//读
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,//写
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        ButterKnife.bind(this);
        groupId = getIntent().getStringExtra("groupId");
        sGroupId = getIntent().getStringExtra("sGroupId");
        // The owner-only controls start disabled; getGroupInfo enables them only once the server
        // reports the current user as the group's owner.
        icon.setEnabled(false);
        groupAnnouncement.setEnabled(false);
        groupManage.setEnabled(false);
        changeName.setEnabled(false);
        // Must be opened before the requests below, because their success callbacks write through
        // it.
        realm = Realm.getDefaultInstance();
        // The two requests are independent and neither waits for the other.
        getGroupInfo();
        getGroupUserList();

    }
//获取群组信息
    private void getGroupInfo() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("ownerId", userId);
        // Sends groupId and the signed-in user's id as ownerId; the response replaces groupInfo
        // and drives the whole header.
        HttpRequestUtil.httpRequest(1, Api.getGroupInfo, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                groupInfo = response.responseData.groupInfo;
                if (groupInfo != null && !realm.isClosed()) {
                    Utils.LoadPicUrl(GroupDetailActivity.this,groupInfo.groupLogo,icon,"","pic");
                    // Copies the fresh logo and name into the cached conversation entry matched by
                    // myGroupId, inside one transaction. If no entry exists, the transaction
                    // commits with no change.
                    realm.beginTransaction();
                    MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", groupId).findFirst();
                    if (messageModel!=null){
                        messageModel.setPhotoUrl(groupInfo.groupLogo);
                        messageModel.setName(groupInfo.groupName);
                        realm.copyToRealmOrUpdate(messageModel);
                    }
                    realm.commitTransaction();
                    // Posted after the commit, so listeners that reload conversations see the new
                    // name and logo.
                    EventBus.getDefault().post(new RefreshEvent("GroupDetailRefresh"));
                    mTitleTv.setText("群资料(" + groupInfo.memberNums + ")");
                    name.setText(groupInfo.groupName);
                    groupZxing.setVisibility(View.VISIBLE);
                    number.setText(groupInfo.memberNums + "名成员");
                    // The announcement is hidden when it is empty or when the server returns the
                    // literal text "null".
                    if (!TextUtils.isEmpty(groupInfo.groupAnnounce) && !groupInfo.groupAnnounce.equals("null")) {
                        announcementTv.setVisibility(View.VISIBLE);
                        announcementTv.setText(groupInfo.groupAnnounce);
                    } else {
                        announcementTv.setVisibility(View.GONE);
                    }

                    // isFlag "1" means the user is in the group: join is hidden and exit,
                    // management and nickname rows are shown. "2" shows only join. Any other value
                    // leaves visibility unchanged.
                    switch (groupInfo.isFlag) {
                        case "1"://在群
                            add.setVisibility(View.GONE);
                            exit.setVisibility(View.VISIBLE);
                            groupManage.setVisibility(View.VISIBLE);
                            nickNameLl.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            add.setVisibility(View.VISIBLE);
                            exit.setVisibility(View.GONE);
                            groupManage.setVisibility(View.GONE);
                            nickNameLl.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }

                    // Only the owner may change the logo, announcement and name; group management
                    // stays disabled in both branches.
                    if (groupInfo.userId.equals(AccountInfo.getInstance().loadAccount().userId)) {
                        icon.setEnabled(true);
                        groupAnnouncement.setEnabled(true);
                        groupManage.setEnabled(false);
                        changeName.setEnabled(true);
                    } else {
                        icon.setEnabled(false);
                        groupAnnouncement.setEnabled(false);
                        groupManage.setEnabled(false);
                        changeName.setEnabled(false);
                    }


                }
            }

            // A failed load leaves the screen as it was.
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * Single dispatcher for every clickable view the binder wires up. One Intent is created up
     * front and is used only by the navigation cases.
     */
    @OnClick({R.id.m_back_iv,R.id.add, R.id.icon, R.id.change_name, R.id.group_people, R.id.group_manage, R.id.group_announcement, R.id.group_zxing, R.id.exit})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.add:
                addGroup();
                break;
            case R.id.icon:
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;
            case R.id.change_name:
                // The name field is prefilled from groupInfo when it is known. Here the negative
                // listener does the save, and the positive listener only dismisses.
                final InputEdittextDialog dialog = new InputEdittextDialog(this);
                dialog.setTitleString("修改群组名称");
                if (groupInfo != null && !TextUtils.isEmpty(groupInfo.groupName)) {
                    dialog.setMessageString(groupInfo.groupName);
                }
                dialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty name is refused with a toast. A valid name is sent together
                        // with the current announcement and logo, so only the name changes.
                        if (TextUtils.isEmpty(dialog.getMessageString())) {
                            ToastUtil.show(GroupDetailActivity.this, "群组名称不能为空");
                        } else {
                            upDateGroup(groupInfo.groupId, dialog.getMessageString(), groupInfo.groupAnnounce, groupInfo.groupLogo);
                        }
                    }
                });
                dialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.group_people:
                intent.setClass(this, GroupPeopleActivity.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
                break;
            case R.id.group_manage:
                intent.setClass(this, GroupManageActivity.class);
                intent.putExtra("groupId", groupId);
                // Passes the owner's userId under the key groupManage.
                intent.putExtra("groupManage", groupInfo.userId);
                startActivity(intent);
                break;
            case R.id.group_announcement:
                intent.setClass(this, AddAnnouncementActivity.class);
                // Passes groupInfo itself as an extra and waits on request code 200;
                // onActivityResult reloads only on result code 200.
                intent.putExtra("group", groupInfo);
                startActivityForResult(intent, 200);
                break;
            case R.id.group_zxing:
                intent.setClass(this, GroupZxingActivity.class);
                // A null passGroupId is sent as an empty string, so the QR screen always receives
                // a string.
                if (groupInfo.passGroupId == null) {
                    intent.putExtra("passGroupId", "");
                } else {
                    intent.putExtra("passGroupId", groupInfo.passGroupId);
                }
                intent.putExtra("logo",groupInfo.groupLogo);
                intent.putExtra("name",groupInfo.groupName);
                startActivity(intent);
                break;
            case R.id.exit:
                // Leaving needs confirmation; only the 确定 button calls exitGroup, and 取消 just
                // closes the dialog.
                final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setMessage("是否退出该群?");
                confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//退出群聊
                        exitGroup();

                    }
                });
                confirmDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        // First step of a logo change: the selector returns its list under select_result, and only
        // the first path is passed to Utils.startPhotoZoom with 340 by 340.
        if (requestCode == IMAGE_STORE) {
            if (data != null) {
                if (data != null && data.getStringArrayListExtra("select_result") != null) {
                    path = data.getStringArrayListExtra("select_result");
                    File file = new File(path.get(0));
                    Utils.startPhotoZoom(this, Uri.fromFile(file), 340, 340);
                }
            }
        } else if (requestCode == 3) {
            // Request code 3 brings back a Bitmap under the extra data, which is saved to disk and
            // uploaded as the new logo.
            if (data != null) {
                final Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap photo = extras.getParcelable("data");
                    // Cuts the last four characters of the chosen path and appends _1.jpg. For
                    // example, /sdcard/a.png becomes /sdcard/a_1.jpg next to the original.
                    savePath = path.get(0).substring(0, path.get(0).length() - 4) + "_1.jpg";
                    Utils.saveBitmap(photo, new File(savePath));
                    upImageLoad(savePath);
                }
            }
        }else if (requestCode==200){
            // Only result code 200 from the announcement screen triggers a reload; any other
            // return keeps the current data.
            if (resultCode==200){
                getGroupInfo();

            }
        }
    }
//上传头像
    private void upImageLoad(String path) {
        // Uploads the file with fixed id "1" and usertype "3" while a progress indicator is shown.
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", "1");
        params.addFormDataPart("usertype", "3");
        params.addFormDataPart("file", new File(path));
        CommonUtils.loadProgress(this);
        HttpRequestUtil.httpRequest(3, Api.upload, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                // The returned fileTypeName is shown at once and then saved as the group logo
                // through upDateGroup, keeping the current name and announcement.
                CommonUtils.dismiss(GroupDetailActivity.this);
                Utils.LoadPicUrl(GroupDetailActivity.this,response.responseData.fileTypeName,icon,"","head");
                upDateGroup(groupInfo.groupId, groupInfo.groupName, groupInfo.groupAnnounce, response.responseData.fileTypeName);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(GroupDetailActivity.this);
                ToastUtil.show(GroupDetailActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // A server-side rejection hands its code and message to CommonUtils.onFailure.
                CommonUtils.onFailure(GroupDetailActivity.this,code,msg);
            }
        });
    }
//更新群组

    private void upDateGroup(String groupId, String groupName, String announce, String logo) {
        // All four fields are sent every time, so callers pass the current values for the fields
        // they are not changing. Success reloads through getGroupInfo.
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("groupName", groupName);
        params.addFormDataPart("groupAnnounce", announce);
        params.addFormDataPart("groupLogo", logo);
        HttpRequestUtil.httpRequest(1, Api.updateGroup, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                getGroupInfo();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(GroupDetailActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(GroupDetailActivity.this, msg);
            }
        });
    }
//群组成员信息
    private void getGroupUserList() {
        // Asks for page 1 with page size 500 and an empty name filter; only that first page is
        // read.
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("pageSize", "500");
        params.addFormDataPart("userName", "");
        HttpRequestUtil.httpRequest(1, Api.getGroupUserList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Each member is copied into a new, unmanaged RealmFriendInfo and appended to
                // userInfos; nothing is written to the database here.
                for (int i = 0; i < response.responseData.groupUserList.size(); i++) {
                    IMUserInfo imUserInfo = response.responseData.groupUserList.get(i);
                    RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                    realmFriendInfo.setUserId(imUserInfo.userId);
                    realmFriendInfo.setMobile(imUserInfo.mobile);
                    realmFriendInfo.setPhotourl(imUserInfo.photourl);
                    realmFriendInfo.setNickName(imUserInfo.nickName);
                    realmFriendInfo.setGender(imUserInfo.gender);
                    realmFriendInfo.setAreaName(imUserInfo.areaName);
                    realmFriendInfo.setIsFlag(imUserInfo.isFlag);
                    userInfos.add(realmFriendInfo);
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


    //退出群组
    private void exitGroup() {
        // Asks the server to remove the current user, sent as memberAccount, from groupId.
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("memberAccount", userId);
        HttpRequestUtil.httpRequest(1, Api.exitGroup, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Once the server agrees, the IM conversation for sGroupId and its local messages
                // are deleted first.
                TIMManager.getInstance().deleteConversationAndLocalMsgs(TIMConversationType.Group, sGroupId);
                // The stored group row is kept but flagged "2", the same value getGroupInfo treats
                // as not in the group.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realmGroupInfo = realm.where(RealmGroupInfo.class).equalTo("groupId", groupId).findFirst();
                        realmGroupInfo.setIsFlag("2");
                    }
                });
                // A second transaction removes the conversation list entry for this group, if one
                // exists.
                realm.beginTransaction();
                MessageModel messageModel = realm.where(MessageModel.class).equalTo("myGroupId", groupId).findFirst();
                if (messageModel!=null){
                    messageModel.deleteFromRealm();
                }
                realm.commitTransaction();

                // Listeners get a Refresh event, the calling screen gets result code 200, and this
                // screen closes.
                EventBus.getDefault().post(new RefreshEvent("Refresh"));
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(GroupDetailActivity.this, msg);
            }
        });
    }

    //添加群
    private void addGroup() {
        // Sends the same parameters as exitGroup. On success the group is stored locally first and
        // then reloaded, so the controls switch to the member layout.
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("memberAccount", userId);
        HttpRequestUtil.httpRequest(1, Api.addGroup, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                addInRealm();
                getGroupInfo();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(GroupDetailActivity.this, msg);
            }
        });
    }
//添加入数据库
    private void addInRealm() {
        // Builds the row from the last groupInfo, with isFlag "1" and the members collected so
        // far. copyToRealmOrUpdate replaces any existing row that has the same primary key.
        realmGroupInfo = new RealmGroupInfo();
        realmGroupInfo.setsGroupId(groupInfo.sGroupId);
        realmGroupInfo.setGroupId(groupInfo.groupId);
        realmGroupInfo.setGroupLogo(groupInfo.groupLogo);
        realmGroupInfo.setGroupName(groupInfo.groupName);
        realmGroupInfo.setUserInfos(userInfos);
        realmGroupInfo.setIsFlag("1");
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(realmGroupInfo);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the one instance this screen opened in onCreate.
        realm.close();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Request code 100 marks the image permission request; once it is granted, the selector
        // opens in single mode under IMAGE_STORE.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION){
            MultiImageSelector.create().single().start(this,IMAGE_STORE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The same request code arriving through the system callback: if every permission was
        // granted the selector opens, otherwise a dialog points the user to the app settings.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION){
            if (PermissionUtils.verifyPermissions(grantResults)){
                MultiImageSelector.create().single().start(this,IMAGE_STORE);
            }else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }
}
