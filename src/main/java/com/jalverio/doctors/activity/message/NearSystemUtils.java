/*
 * Builds the "SYSTEM" entry of a recent-contacts list from the newest message of an IM
 * conversation, turning friend-relationship tips (SNSTips) and group system tips into display
 * text. Both addSystemConversation overloads read the system account (userId "2"), the other user
 * and the group from the default Realm. When a row is missing they ask the server, fill the item
 * later in the HTTP callback, and write what was fetched back to Realm. The first overload returns
 * the item at once, sometimes before its text exists; the second hands it to an addSystemListener,
 * and only for unread messages from others. The fields friendInfo, groupInfo and manageInfo are
 * shared by both methods and their callbacks, and groupFound relies on onSuccess setting
 * manageInfo before calling it.
 */
package com.jalverio.doctors.activity.message;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.NearContactInfo;
import com.jalverio.doctors.model.RealmFriendInfo;
import com.jalverio.doctors.model.RealmGroupInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.GroupManageInfo;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMConversation;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMMessage;
import com.tencent.TIMProfileSystemElem;
import com.tencent.TIMSNSChangeInfo;
import com.tencent.TIMSNSSystemElem;
import com.tencent.TIMSNSSystemType;

import io.realm.Realm;

import java.util.List;

public class NearSystemUtils {

    /**
     * Receives the finished item from the listener overload. It can be called inside an HTTP
     * callback after that method has returned, and once for each element that is handled.
     */
    public interface addSystemListener{
        void addSystem(NearContactInfo item);
    }
    /**
     * Friend row found for the most recent SNS tip. Each tip overwrites it, and the text branches
     * read it right after the lookup.
     */
    RealmFriendInfo friendInfo;
    /**
     * Group row for the most recent group tip: either the local row, or the unmanaged copy that
     * groupFound builds from the server reply.
     */
    RealmGroupInfo groupInfo;
    /**
     * Group returned by getGroupBySGroup. onSuccess assigns it just before groupFound reads it.
     */
    GroupManageInfo manageInfo;


    /**
     * Returns the item for the newest message, or null when the conversation has none or no
     * element produces a result. The first element that reaches a return ends the loop. An unknown
     * friend returns at once with the text still unset.
     */
    public NearContactInfo addSystemConversation(TIMConversation mContversation){
        // The same Realm instance is captured by the callbacks below and used for their later
        // writes.
        Realm realm = Realm.getDefaultInstance();
        // The system account's avatar and name come from the locally stored friend row with userId
        // "2". When that row is missing, those fields stay unset.
        final RealmFriendInfo	systemFriendInfo = realm.where(RealmFriendInfo.class).equalTo("userId","2").findFirst();
        final NearContactInfo item = new NearContactInfo();
        // Only the newest message is inspected.
        List<TIMMessage> msgList = mContversation.getLastMsgs(1);  // 获取最后一条消息
        if (msgList == null|| msgList.size()<=0) {
            return null;
        }
        TIMMessage message = msgList.get(0);
        // Tag "1" marks a message that is read or sent by the current user, and "2" marks any
        // other. For example, an unread incoming friend request gets "2".
        if (message.isRead() || message.isSelf()) {
            item.tag = "1";
        } else {
            item.tag = "2";
        }

        // timetemp keeps the raw timestamp, and time holds the formatted string built from the
        // same value.
        item.timetemp = message.timestamp();
        item.time = Utils.convertDate(message.timestamp()+"","");
        item.type = "SYSTEM";
        if (systemFriendInfo != null) {
            item.photoUrl = systemFriendInfo.realmGet$photourl();
            // Both myGroupId and sGroupId carry the system account's userId, so the entry is keyed
            // by that user rather than by a group.
            item.myGroupId = systemFriendInfo.realmGet$userId();

            item.name = systemFriendInfo.realmGet$nickName();
            item.sGroupId = systemFriendInfo.realmGet$userId();
        }
        item.messageType = "SYSTEM";
        int elemCount = message.getElementCount();
        // Elements are checked in order. SNS and group tips can return, and profile tips produce
        // nothing, so the loop moves on.
        for (int i=0;i<elemCount;i++){
            TIMElem elem = message.getElement(i);
            TIMElemType type = elem.getType(); // 获取消息类型
            if (type == TIMElemType.SNSTips){
                final TIMSNSSystemElem system  = (TIMSNSSystemElem) elem;
                List<TIMSNSChangeInfo> infoList = system.getChangeInfoList();
                // Only the last change entry is used. Its identifier is the other user in the
                // relationship change and is used to find that user's profile.
                final TIMSNSChangeInfo changeInfo = infoList.get(infoList.size()-1);
                friendInfo = realm.where(RealmFriendInfo.class).equalTo("userId",changeInfo.getIdentifier()).findFirst();
                if (friendInfo ==null){
                    // 数据查询不到的时候进行服务器查询然后再进行显示
                    RequestParams params = new RequestParams();
                    // The current account's id goes to the server as ownerUserId, and the changed
                    // user's id goes as userId.
                    String ownerUseId = AccountInfo.getInstance().loadAccount().userId;
                    params.addFormDataPart("userId",changeInfo.getIdentifier());
                    params.addFormDataPart("ownerUserId",ownerUseId);
                    // The request is asynchronous. This method returns the item before onSuccess
                    // runs, so callers first see the item with no text.
                    HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
                        @Override
                        public void onSuccess(LoginResponse response) {
                            IMUserInfo userInfo = response.responseData.tenCentImUserInfo;
                            // For a request sent by someone else, the text uses the wording
                            // carried by the change entry. For one the user sent, it names the
                            // target user.
                            if (system.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND_REQ){//添加好友申请
                                if (!AccountInfo.getInstance().loadAccount().userId.equals(message.getSender())){
                                    item.text = changeInfo.getWording()+" 添加您为好友";
                                }else {
                                    item.text = "您向 "+userInfo.nickName+" 发起了一条好友申请";
                                }
                            }else if (system.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND){//添加好友
                                if (message.getSender().equals(AccountInfo.getInstance().loadAccount().userId)){
                                    item.text = "您已添加 "+userInfo.nickName+" 为好友";
                                }else {
                                    item.text = userInfo.nickName+"  已添加您为好友";
                                }
                            }else if (system.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND_REQ){//拒绝好友
                                item.text = "您已拒绝 "+userInfo.nickName+" 的好友申请";
                            }else if (system.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND
                                    && AccountInfo.getInstance().loadAccount().userId.equals(message.getSender())){//删除好友
                                item.text = "您已删除 "+userInfo.nickName;
                            }
                            // myGroupId is filled with the userId as well, matching how the item
                            // itself is keyed.
                            final RealmFriendInfo friend = new RealmFriendInfo();
                            friend.realmSet$userId(userInfo.userId);
                            friend.realmSet$mobile(userInfo.mobile);
                            friend.realmSet$photourl(userInfo.photourl);
                            friend.realmSet$areaName(userInfo.areaName);
                            friend.realmSet$nickName(userInfo.nickName);
                            friend.realmSet$myGroupId(userInfo.userId);
                            friend.realmSet$gender(userInfo.gender);
                            // copyToRealmOrUpdate inserts the friend or updates an existing row
                            // with the same primary key.
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm bgRealm) {
                                    bgRealm.copyToRealmOrUpdate(friend);
                                }
                            });

                        }

                        @Override
                        public void onFailure(int code, String msg) {

                        }

                        @Override
                        public void onDefeat(String errorCode, String msg) {

                        }
                    });
                    // Returns right after the request starts. The text arrives only if onSuccess
                    // runs.
                    return item;
                }
                // Local friend found, so the text is set synchronously. For example, a request the
                // user sent to the nickname "Li" gives "您向 Li 发起了一条好友申请".
                if (system.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND_REQ){//添加好友申请
                    if (!AccountInfo.getInstance().loadAccount().userId.equals(message.getSender())){
                        item.text = changeInfo.getWording()+" 添加您为好友";
                    }else {
                        item.text = "您向 "+friendInfo.realmGet$nickName()+" 发起了一条好友申请";
                    }
                    return item;
                }else if (system.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND){//添加好友
                    if (message.getSender().equals(AccountInfo.getInstance().loadAccount().userId)){
                        item.text = "您已添加 "+friendInfo.realmGet$nickName()+" 为好友";
                    }else {
                        item.text = friendInfo.realmGet$nickName()+"  已添加您为好友";
                    }
                    return item;
                }else if (system.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND_REQ){//拒绝好友
                    item.text = "您已拒绝 "+friendInfo.realmGet$nickName()+" 的好友申请";
                    return item;
                }else if (system.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND
                        && AccountInfo.getInstance().loadAccount().userId.equals(message.getSender())){//删除好友
                    item.text = "您已删除 "+friendInfo.realmGet$nickName();
                    return item;
                }
            }else if (type == TIMElemType.ProfileTips){
                // Profile tips set nothing and do not return.
                TIMProfileSystemElem profile = (TIMProfileSystemElem) elem;

            }else if (type == TIMElemType.GroupSystem){
                final TIMGroupSystemElem groupSystem = (TIMGroupSystemElem) elem;
                // The lookup uses the raw group id. The server request below sends the id with "#"
                // replaced by "_", so "@g#1" is sent as "@g_1".
                groupInfo =  realm.where(RealmGroupInfo.class).equalTo("sGroupId",groupSystem.getGroupId()).findFirst();
                // Sets the system account fields again. sGroupId keeps the value set before the
                // loop.
                if (systemFriendInfo != null) {
                    item.photoUrl = systemFriendInfo.realmGet$photourl();
                    item.myGroupId = systemFriendInfo.realmGet$userId();
                    item.name = systemFriendInfo.realmGet$nickName();
                }
                item.messageType = "SYSTEM";
                if (groupInfo == null){
                    // A network lookup is attempted only when the group id starts with "@". Any
                    // other unknown group produces nothing, and the loop continues.
                    if (groupSystem.getGroupId().startsWith("@")) {
                        RequestParams systemParams = new RequestParams();
                        systemParams.addFormDataPart("sGroupId",groupSystem.getGroupId().replace("#","_"));
                        systemParams.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
                        HttpRequestUtil.httpRequest(1, Api.getGroupBySGroup, systemParams, new LoginRequestCallback() {
                            @Override
                            public void onSuccess(LoginResponse response) {
                                // The callback fills groupInfo and the item's text asynchronously,
                                // after the item has already been returned.
                                manageInfo = response.responseData.groupMessage;
                                groupFound(groupSystem, item, realm);
                            }

                            @Override
                            public void onFailure(int code, String msg) {

                            }

                            @Override
                            public void onDefeat(String errorCode, String msg) {

                            }

                        });
                        // The leave cases (kicked, quit, dissolved) and the join cases (accepted,
                        // invited) return the item at once; the callback sets its text.
                        switch (groupSystem.getSubtype()){
                            case TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE: //被踢
                            case TIM_GROUP_SYSTEM_QUIT_GROUP_TYPE: //主动退群
                            case  TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE: //群被解散
                                return item;
                            case TIM_GROUP_SYSTEM_ADD_GROUP_ACCEPT_TYPE: //申请入群被接受
                            case  TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE://被邀请加群
                                return item;
                            // Other subtypes do not return. The request above still runs, but
                            // groupFound sets no text for them, and the loop continues.
                            default:
                                break;
                        }
                    }
                }else {
                    // Known group: the text uses the stored group name. For example, a kick from
                    // "Ward 3" gives "您已退出 Ward 3".
                    switch (groupSystem.getSubtype()){
                        case TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE: //被踢
                        case TIM_GROUP_SYSTEM_QUIT_GROUP_TYPE: //主动退群
                        case  TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE: //群被解散
                            item.text = "您已退出 "+groupInfo.realmGet$groupName();
                            return item;
                        case TIM_GROUP_SYSTEM_ADD_GROUP_ACCEPT_TYPE: //申请入群被接受
                        case  TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE://被邀请加群
                            item.text = "您已加入 "+groupInfo.realmGet$groupName();
                            return item;
                        // An unlisted subtype does not return even when the group is known, so
                        // later elements are still examined.
                        default:
                            break;
                    }

                }
            }
        }
        // Reached when no element produced a return, including unknown groups whose id lacks the
        // "@" prefix.
        return null;
    }

    /**
     * Delivers the item through the listener instead of returning it. A read or self-sent message
     * delivers nothing. A locally known friend or group is delivered synchronously, even when no
     * subtype branch set a text. An unknown one is delivered only from a successful callback. Each
     * handled element delivers the same item object again.
     */
    public void addSystemConversation(TIMConversation mContversation,addSystemListener listener){
        Realm realm = Realm.getDefaultInstance();
        final RealmFriendInfo	systemFriendInfo = realm.where(RealmFriendInfo.class).equalTo("userId","2").findFirst();
        final NearContactInfo item = new NearContactInfo();
        List<TIMMessage> msgList = mContversation.getLastMsgs(1);  // 获取最后一条消息
        if (msgList == null|| msgList.size()<=0) {
            return;
        }
        TIMMessage message = msgList.get(0);
        if (message.isRead() || message.isSelf()) {
            // The tag is set, but the method returns before the listener is ever called, so the
            // item is discarded.
            item.tag = "1";
            return;
        } else {
            item.tag = "2";
        }

        item.timetemp = message.timestamp();
        item.time = Utils.convertDate(message.timestamp()+"","");
        item.type = "SYSTEM";

        if (systemFriendInfo !=null){
            item.photoUrl = systemFriendInfo.realmGet$photourl();
            item.myGroupId = systemFriendInfo.realmGet$userId();
            item.name = systemFriendInfo.realmGet$nickName();
            item.sGroupId = systemFriendInfo.realmGet$userId();
        }else {
            // The system account is missing locally, so it is requested from the server as userId
            // "2". ownerUserId is added only when an account with a userId is loaded.
            RequestParams params = new RequestParams();
            if (AccountInfo.getInstance().loadAccount()!=null && AccountInfo.getInstance().loadAccount().userId!=null){
                String ownerUseId = AccountInfo.getInstance().loadAccount().userId;
                params.addFormDataPart("ownerUserId",ownerUseId);
            }
            params.addFormDataPart("userId","2");
            HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
                @Override
                public void onSuccess(LoginResponse response) {
                    IMUserInfo userInfo = response.responseData.tenCentImUserInfo;
                    item.photoUrl = userInfo.photourl;
                    item.myGroupId = userInfo.userId;
                    item.name = userInfo.nickName;
                    item.sGroupId = userInfo.userId;
                }

                @Override
                public void onFailure(int code, String msg) {

                }

                @Override
                public void onDefeat(String errorCode, String msg) {

                }
            });

        }

        item.messageType = "SYSTEM";
        int elemCount = message.getElementCount();
        for (int i=0;i<elemCount;i++){
            TIMElem elem = message.getElement(i);
            TIMElemType type = elem.getType(); // 获取消息类型
            if (type == TIMElemType.SNSTips){
                final TIMSNSSystemElem system  = (TIMSNSSystemElem) elem;
                List<TIMSNSChangeInfo> infoList = system.getChangeInfoList();
                final TIMSNSChangeInfo changeInfo = infoList.get(infoList.size()-1);
                friendInfo = realm.where(RealmFriendInfo.class).equalTo("userId",changeInfo.getIdentifier()).findFirst();
                if (friendInfo ==null){
                    // 数据查询不到的时候进行服务器查询然后再进行显示
                    RequestParams params = new RequestParams();
                    String ownerUseId = AccountInfo.getInstance().loadAccount().userId;
                    params.addFormDataPart("userId",changeInfo.getIdentifier());
                    params.addFormDataPart("ownerUserId",ownerUseId);
                    HttpRequestUtil.httpRequest(1, Api.getPortrait, params, new LoginRequestCallback() {
                        @Override
                        public void onSuccess(LoginResponse response) {
                            IMUserInfo userInfo = response.responseData.tenCentImUserInfo;
                            if (system.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND_REQ){//添加好友申请
                                if (!AccountInfo.getInstance().loadAccount().userId.equals(message.getSender())){
                                    item.text = changeInfo.getWording()+" 添加您为好友";
                                }else {
                                    item.text = "您向 "+userInfo.nickName+" 发起了一条好友申请";
                                }
                            }else if (system.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND){//添加好友
                                if (message.getSender().equals(AccountInfo.getInstance().loadAccount().userId)){
                                    item.text = "您已添加 "+userInfo.nickName+" 为好友";
                                }else {
                                    item.text = userInfo.nickName+"  已添加您为好友";
                                }
                            }else if (system.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND_REQ){//拒绝好友
                                item.text = "您已拒绝 "+userInfo.nickName+" 的好友申请";
                            }else if (system.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND
                                    && AccountInfo.getInstance().loadAccount().userId.equals(message.getSender())){//删除好友
                                item.text = "您已删除 "+userInfo.nickName;
                            }
                            if (listener!=null) {
                                listener.addSystem(item);
                            }
                            final RealmFriendInfo friend = new RealmFriendInfo();
                            friend.realmSet$userId(userInfo.userId);
                            friend.realmSet$mobile(userInfo.mobile);
                            friend.realmSet$photourl(userInfo.photourl);
                            friend.realmSet$areaName(userInfo.areaName);
                            friend.realmSet$nickName(userInfo.nickName);
                            friend.realmSet$myGroupId(userInfo.userId);
                            friend.realmSet$gender(userInfo.gender);
                            // Writes through the Realm opened at the start of this method, from
                            // inside the HTTP callback.
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm bgRealm) {
                                    bgRealm.copyToRealmOrUpdate(friend);
                                }
                            });

                        }

                        @Override
                        public void onFailure(int code, String msg) {

                        }

                        @Override
                        public void onDefeat(String errorCode, String msg) {

                        }
                    });
                }else {
                    if (system.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND_REQ) {//添加好友申请
                        if (!AccountInfo.getInstance().loadAccount().userId.equals(message.getSender())) {
                            item.text = changeInfo.getWording() + " 添加您为好友";
                        } else {
                            item.text = "您向 " + friendInfo.realmGet$nickName() + " 发起了一条好友申请";
                        }
                    } else if (system.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND) {//添加好友
                        if (message.getSender().equals(AccountInfo.getInstance().loadAccount().userId)) {
                            item.text = "您已添加 " + friendInfo.realmGet$nickName() + " 为好友";
                        } else {
                            item.text = friendInfo.realmGet$nickName() + "  已添加您为好友";
                        }
                    } else if (system.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND_REQ) {//拒绝好友
                        item.text = "您已拒绝 " + friendInfo.realmGet$nickName() + " 的好友申请";
                    } else if (system.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND
                            && AccountInfo.getInstance().loadAccount().userId.equals(message.getSender())) {//删除好友
                        item.text = "您已删除 " + friendInfo.realmGet$nickName();
                    }
                    if (listener!=null) {
                        listener.addSystem(item);
                    }
                }

            }else if (type == TIMElemType.ProfileTips){
                TIMProfileSystemElem profile = (TIMProfileSystemElem) elem;

            }else if (type == TIMElemType.GroupSystem){
                final TIMGroupSystemElem groupSystem = (TIMGroupSystemElem) elem;
                // When the group is unknown and its id lacks the "@" prefix, nothing is delivered
                // for this element.
                groupInfo =  realm.where(RealmGroupInfo.class).equalTo("sGroupId",groupSystem.getGroupId()).findFirst();
                if (groupInfo == null){
                    // As in the first method, only ids starting with "@" trigger a remote group
                    // lookup.
                    if (groupSystem.getGroupId().startsWith("@")) {
                        RequestParams systemParams = new RequestParams();
                        systemParams.addFormDataPart("sGroupId",groupSystem.getGroupId().replace("#","_"));
                        systemParams.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
                        // Only a successful reply delivers the item. Failures leave the listener
                        // uncalled.
                        HttpRequestUtil.httpRequest(1, Api.getGroupBySGroup, systemParams, new LoginRequestCallback() {
                            @Override
                            public void onSuccess(LoginResponse response) {
                                manageInfo = response.responseData.groupMessage;
                                // groupFound must run first so that the text is in place when the
                                // listener receives the item. For subtypes it does not handle, the
                                // item arrives without text.
                                groupFound(groupSystem, item, realm);
                                if (listener!=null) {
                                    listener.addSystem(item);
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {

                            }

                            @Override
                            public void onDefeat(String errorCode, String msg) {

                            }

                        });
                    }
                }else {
                    // Unlike the first method, each case breaks instead of returning, so the
                    // listener below is called for every subtype, including unlisted ones with no
                    // text.
                    switch (groupSystem.getSubtype()){
                        case TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE: //被踢
                        case TIM_GROUP_SYSTEM_QUIT_GROUP_TYPE: //主动退群
                        case  TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE: //群被解散
                            item.text = "您已退出 "+groupInfo.realmGet$groupName();
                            break;
                        case TIM_GROUP_SYSTEM_ADD_GROUP_ACCEPT_TYPE: //申请入群被接受
                        case  TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE://被邀请加群
                            item.text = "您已加入 "+groupInfo.realmGet$groupName();
                            break;
                        default:
                            break;
                    }
                    if (listener!=null) {
                        listener.addSystem(item);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the shared groupInfo from the group the server found (manageInfo), before the text
     * is set: a leave subtype (kicked, quit, dissolved) and a join subtype (accepted, invited) each
     * get their message, and a joined group is stored with copyToRealmOrUpdate, so it is found
     * locally the next time.
     */
    private void groupFound(TIMGroupSystemElem groupSystem, NearContactInfo item, Realm realm) {
        // Replaces the shared groupInfo with a new unmanaged object built from manageInfo. The
        // local row found earlier, if any, is not modified.
        groupInfo = new RealmGroupInfo();
        groupInfo.realmSet$sGroupId(manageInfo.sGroupId);
        groupInfo.realmSet$groupLogo(manageInfo.groupLogo);
        groupInfo.realmSet$groupName(manageInfo.groupName);
        groupInfo.realmSet$groupId(manageInfo.groupId);
        // isFlag is set to "1" for every group built here.
        groupInfo.realmSet$isFlag("1");
        switch (groupSystem.getSubtype()){
            case TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE: //被踢
            case TIM_GROUP_SYSTEM_QUIT_GROUP_TYPE: //主动退群
            // Leave subtypes set only the text. The group is not written to Realm, so it stays
            // unknown locally.
            case  TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE: //群被解散
                item.text = "您已退出 "+manageInfo.groupName;
                break;
            case TIM_GROUP_SYSTEM_ADD_GROUP_ACCEPT_TYPE: //申请入群被接受
            case  TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE://被邀请加群
                // Only joins persist the group, through the Realm handed in by the caller, so a
                // later tip for this group takes the local branch.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm bgRealm) {
                        bgRealm.copyToRealmOrUpdate(groupInfo);
                    }
                });
                item.text = "您已加入 "+manageInfo.groupName;
                break;
            // Other subtypes leave the item's text unchanged and store nothing.
            default:
                break;
        }
    }
}
