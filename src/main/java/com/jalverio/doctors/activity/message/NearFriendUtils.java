/*
 * Builds NearContactInfo preview entries for a recent-conversations list from Tencent IM
 * conversations, one group chat or one-to-one chat at a time. Each method reads the conversation's
 * newest message to set the unread tag, the timestamps and a short preview text. It then fills the
 * name, id and photo from a cached Realm row (RealmGroupInfo or RealmFriendInfo) or, when none is
 * cached, from an HTTP request. That request's success callback fills the same NearContactInfo and
 * upserts a Realm row, so the next call finds it cached. The listener methods hand the finished
 * entry to an addNearListener, sometimes from a callback; the group listener path waits for up to
 * two lookups through a shared counter that deliver counts down.
 */
package com.jalverio.doctors.activity.message;

import android.text.TextUtils;
import android.util.Log;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.NearContactInfo;
import com.jalverio.doctors.model.RealmFriendInfo;
import com.jalverio.doctors.model.RealmGroupInfo;
import com.jalverio.doctors.model.ShareInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.GroupManageInfo;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMConversation;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances carry only isFlag, which the one-to-one methods overwrite from profile responses, so
 * calls made on one instance share that field.
 */
public class NearFriendUtils {

    /**
     * Profile flag taken from the latest getPortrait response handled by this instance; the
     * returning friend method clears it to null before each request and reads it back right after
     * sending it.
     */
    public String isFlag;

    /**
     * Receives a finished preview entry, either on the calling thread when everything is cached or
     * later from an HTTP callback.
     */
    public interface addNearListener{
        public void addNear(NearContactInfo nearContactInfo);
    }


/**
 * Asks the IM SDK for the detail of the conversation's group and, unless it is an AVChatRoom,
 * builds a preview whose text is prefixed with the sender's nickname. The entry goes to the
 * listener once both the sender name and the group data are ready; a conversation with no last
 * message delivers nothing.
 */
public void addGroupConversation(final TIMConversation conversation,final addNearListener listener){

    // The SDK call takes a list, so the single peer id is wrapped; the same peer id is the key of
    // cached RealmGroupInfo rows below.
    List<String> groupIds = new ArrayList<>();
    groupIds.add(conversation.getPeer());
    Log.e("###############",""+conversation.getPeer());

    TIMGroupManager.getInstance().getGroupDetailInfo(groupIds, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
        @Override
        public void onError(int i, String s) {
            // A failed detail lookup is only logged, and the listener is not called.
            Log.i("@@@@",i+s);
        }

        @Override
        public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
            for (TIMGroupDetailInfo timGroupDetailInfo : timGroupDetailInfos) {
                Log.i("@@@@",timGroupDetailInfo.getGroupType());
                // AVChatRoom groups get no entry at all; any other group type goes on to build
                // one.
                if (!timGroupDetailInfo.getGroupType().equals("AVChatRoom")) {
                    // Each detail gets its own Realm instance, closed at the end of this iteration
                    // once the synchronous work is done; the HTTP callbacks open their own
                    // instances because this one is closed by the time they run.
                    final Realm realm = Realm.getDefaultInstance();
                    final RealmGroupInfo realmGroupInfo = realm.where(RealmGroupInfo.class).equalTo("sGroupId", conversation.getPeer()).findFirst();
                    final NearContactInfo nearContactInfo = new NearContactInfo();
                    // Only the newest message is read; the preview never looks further back.
                    List<TIMMessage> messages = conversation.getLastMsgs(1);
                    if (messages != null && messages.size() > 0) {
                        TIMMessage timMessage = messages.get(0);
                        // Tag 2 marks a last message that is unread and came from someone else,
                        // tag 1 anything else; for example, an unread message the user sent gets
                        // 1.
                        if (!timMessage.isRead() && !timMessage.isSelf()) {
                            nearContactInfo.tag = "2";
                        } else {
                            nearContactInfo.tag = "1";
                        }

                        // The unread count is stored as a decimal string, for example 3 becomes
                        // "3".
                        nearContactInfo.unRead = conversation.getUnreadMessageNum() + "";
                        // timetemp keeps the raw SDK timestamp, while time holds the string
                        // Utils.convertDate makes from its decimal form.
                        nearContactInfo.timetemp = timMessage.timestamp();
                        nearContactInfo.time = Utils.convertDate(timMessage.timestamp() + "", "");
                        nearContactInfo.type = "Group";

                        // A one-element array so the anonymous HTTP callback can replace the
                        // prefix. It stays empty when the sender is the user, when the CommonUtils
                        // check fails, or while the name is still being fetched.
                        final String name[] = {""};
                        // Counts the lookups still pending before the listener is called.
                        final int[] waiting = {1};
                        //这里需要判断如果发送消息人是自己则不需要请求查询发送人昵称
                        if (CommonUtils.haveUserId() && !(AccountInfo.getInstance().loadAccount().userId).equals(timMessage.getSender())) {
                            Log.e("###############", "" + timMessage.getSender());
                            // A cached friend row gives the prefix at once, for example nickname
                            // Ann gives "Ann:", and no extra lookup is counted.
                            RealmFriendInfo realmFriendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", timMessage.getSender()).findFirst();
                            if (realmFriendInfo != null) {
                                name[0] = realmFriendInfo.realmGet$nickName() + ":";
                            } else {
                                // The sender's name must be fetched, so one more deliver call is
                                // needed before the listener fires and the counter goes from 1 to
                                // 2.
                                waiting[0]++;
                                final RequestParams requestParams = new RequestParams();
                                String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
                                requestParams.addFormDataPart("userId", timMessage.getSender());
                                requestParams.addFormDataPart("ownerUserId", ownerUserId);
                                // getPortrait takes the sender's id and the logged-in user's id,
                                // and the response's tenCentImUserInfo carries the profile used
                                // both for the prefix and for the cache.
                                HttpRequestUtil.httpRequest(1, Api.getPortrait, requestParams, new LoginRequestCallback() {
                                    @Override
                                    public void onSuccess(LoginResponse jsonObject) {
                                        IMUserInfo imUserInfo = jsonObject.responseData.tenCentImUserInfo;

                                        // This assignment happens in an asynchronous callback, so
                                        // a preview that is already built gets the prefix here.
                                        name[0] = imUserInfo.nickName + ":";
                                        // A single-space text comes from an unrecognised element
                                        // type and is left without a prefix, and a null text, from
                                        // a message with no elements, is left as it is.
                                        if (nearContactInfo.text != null && !nearContactInfo.text.equals(" ")) {
                                            nearContactInfo.text = name[0] + nearContactInfo.text;
                                        }
                                        // The listener is called before the profile is cached, so
                                        // the Realm write below does not delay delivery.
                                        deliver(waiting, listener, nearContactInfo);

                                        // Caches the sender's profile as a friend row, so later
                                        // previews from this sender take the synchronous
                                        // cached-name branch.
                                        final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                                        realmFriendInfo.realmSet$userId(imUserInfo.userId);
                                        realmFriendInfo.realmSet$mobile(imUserInfo.mobile);
                                        realmFriendInfo.realmSet$photourl(imUserInfo.photourl);
                                        realmFriendInfo.realmSet$areaName(imUserInfo.areaName);
                                        realmFriendInfo.realmSet$nickName(imUserInfo.nickName);
                                        // In friend rows myGroupId holds the user id, matching how
                                        // the friend methods below fill NearContactInfo.myGroupId.
                                        realmFriendInfo.realmSet$myGroupId(imUserInfo.userId);
                                        realmFriendInfo.realmSet$gender(imUserInfo.gender);
                                        realmFriendInfo.realmSet$isFlag(imUserInfo.isFlag);

                                        // A fresh instance is opened and closed here because the
                                        // outer one is already closed; copyToRealmOrUpdate
                                        // replaces an existing row with the same primary key
                                        // instead of adding a duplicate.
                                        Realm realm = Realm.getDefaultInstance();
                                        realm.executeTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                realm.copyToRealmOrUpdate(realmFriendInfo);
                                            }
                                        });
                                        realm.close();
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String msg) {
                                        // A failed name lookup still counts down, so the entry is
                                        // delivered without a sender prefix rather than held back.
                                        deliver(waiting, listener, nearContactInfo);
                                    }

                                    @Override
                                    public void onDefeat(String errorCode, String msg) {
                                        // The other failure path counts down in the same way.
                                        deliver(waiting, listener, nearContactInfo);
                                    }
                                });
                            }
                        }

                        // Every element of the message overwrites text, so the last element
                        // decides the preview. The group fields and the listener call run once
                        // after the loop.
                        for (int j = 0; j < timMessage.getElementCount(); j++) {
                            TIMElem timElem = timMessage.getElement(j);
                            if (timElem.getType() == TIMElemType.Text) {
                                TIMTextElem timTextElem = (TIMTextElem) timElem;
                                // Text elements show the prefix followed by the text, for example
                                // "Ann:" and "hi" give "Ann:hi".
                                nearContactInfo.text = name[0] + timTextElem.getText();
                            } else if (timElem.getType() == TIMElemType.Image) {
                                // Image elements show the picture label after the prefix.
                                nearContactInfo.text = name[0] + "[图片]";
                            } else if (timElem.getType() == TIMElemType.Custom) {
                                TIMCustomElem customElem = (TIMCustomElem) timElem;
                                // The custom payload is decoded with the platform default charset
                                // and parsed as ShareInfo JSON. An stype of "9" shows as a
                                // picture, and any other or missing stype shows as a share.
                                String data = new String(customElem.getData());
                                ShareInfo shareInfo = new Gson().fromJson(data, ShareInfo.class);
                                if (shareInfo.stype != null && shareInfo.stype.equals("9")) {
                                    nearContactInfo.text = name[0] + "[图片]";
                                } else {
                                    nearContactInfo.text = name[0] + "[分享]";
                                }

                            } else if (timElem.getType() == TIMElemType.Sound) {
                                // Sound elements show the voice label after the prefix.
                                nearContactInfo.text = name[0] + "[语音]";
                            } else {
                                // Other element types blank the preview to one space with no
                                // sender prefix, and the name callback then leaves that value
                                // alone.
                                nearContactInfo.text = " ";
                            }
                        }
                        // A cached group lets the listener be called synchronously unless the
                        // sender name is still pending. Otherwise the group is fetched and the
                        // listener fires from the HTTP callback.
                        if (realmGroupInfo != null) {
                            // Cached group fields fill the entry. The deliver call takes the
                            // counter from 1 to 0 and calls the listener now, or from 2 to 1 when
                            // the sender name is still pending.
                            nearContactInfo.myGroupId = realmGroupInfo.realmGet$groupId();
                            nearContactInfo.name = realmGroupInfo.realmGet$groupName();
                            nearContactInfo.sGroupId = realmGroupInfo.realmGet$sGroupId();
                            nearContactInfo.photoUrl = realmGroupInfo.realmGet$groupLogo();
                            deliver(waiting, listener, nearContactInfo);
                        } else {
                            final RequestParams requestParams = new RequestParams();
                            // The form sends '#' in the peer id as '_', for example a#b is sent as
                            // a_b, while the cache key and sGroupId keep the peer unchanged.
                            requestParams.addFormDataPart("sGroupId", conversation.getPeer().replace("#", "_"));
                            // userId is sent only when an account with a non-empty id is loaded.
                            if (AccountInfo.getInstance().loadAccount() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userId)) {
                                requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
                            }

                            HttpRequestUtil.httpRequest(1, Api.getGroupBySGroup, requestParams, new LoginRequestCallback() {
                                @Override
                                public void onSuccess(LoginResponse jsonObject) {
                                    GroupManageInfo groupManageInfo = jsonObject.responseData.groupMessage;

                                    // Group id, name and logo come from the response's
                                    // groupMessage.
                                    nearContactInfo.myGroupId = groupManageInfo.groupId;
                                    nearContactInfo.name = groupManageInfo.groupName;
                                    // sGroupId is taken from the peer, not from the response, so
                                    // it matches the cache key written below.
                                    nearContactInfo.sGroupId = conversation.getPeer();
                                    nearContactInfo.photoUrl = groupManageInfo.groupLogo;
                                    // Counts down like the cached branch; when both lookups are
                                    // pending, whichever callback runs second calls the listener.
                                    deliver(waiting, listener, nearContactInfo);


                                    final RealmGroupInfo groupInfo = new RealmGroupInfo();
                                    groupInfo.realmSet$sGroupId(conversation.getPeer());
                                    groupInfo.realmSet$groupLogo(groupManageInfo.groupLogo);
                                    groupInfo.realmSet$groupName(groupManageInfo.groupName);
                                    groupInfo.realmSet$groupId(groupManageInfo.groupId);
                                    // Rows written from a fetched group are flagged "1", which the
                                    // returning addGroupConversation needs in order to return a
                                    // cached entry.
                                    groupInfo.realmSet$isFlag("1");

                                    Realm realm = Realm.getDefaultInstance();
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            realm.copyToRealmOrUpdate(groupInfo);
                                        }
                                    });
                                    realm.close();
                                }

                                @Override
                                public void onFailure(int errorCode, String msg) {

                                }

                                @Override
                                public void onDefeat(String errorCode, String msg) {

                                }
                            });
                        }

                    }
                    // Closes the instance opened for this detail; the HTTP callbacks read nothing
                    // from it.
                    realm.close();
                }
            }
        }
    });




}




    /**
     * Returns a group preview without a listener, or null when the conversation has no last
     * message. Only text and image elements get a real label here. When the group is not cached,
     * the returned object's name, ids and photo stay unset until the request callback fills them.
     */
    public NearContactInfo addGroupConversation(TIMConversation conversation){
        final Realm realm = Realm.getDefaultInstance();
        final RealmGroupInfo realmGroupInfo = realm.where(RealmGroupInfo.class).equalTo("sGroupId", conversation.getPeer()).findFirst();
        final NearContactInfo nearContactInfo = new NearContactInfo();
        List<TIMMessage> messages = conversation.getLastMsgs(1);
        if (messages != null && messages.size() > 0) {
            TIMMessage timMessage = messages.get(0);
            if (!timMessage.isRead()&&!timMessage.isSelf()){
                nearContactInfo.tag = "2";
            }else {
                nearContactInfo.tag = "1";
            }
            nearContactInfo.timetemp=timMessage.timestamp();
            nearContactInfo.time  = Utils.convertDate(timMessage.timestamp()+"","");
            nearContactInfo.type = "Group";
            // The group handling sits inside the element loop, so with an uncached group, or a
            // cached one flagged "1", the method returns during the first element.
            for (int j = 0; j < timMessage.getElementCount(); j++) {
                TIMElem timElem = timMessage.getElement(j);
                if (timElem.getType() == TIMElemType.Text) {
                    TIMTextElem timTextElem = (TIMTextElem) timElem;
                    nearContactInfo.text = timTextElem.getText();
                }else if (timElem.getType() == TIMElemType.Image){
                    // Image elements show the picture label with no sender prefix.
                    nearContactInfo.text = "[图片]";
                }
                else {
                    // Any other element type blanks the preview to one space.
                    nearContactInfo.text = " ";
                }
                // Cached group fields are copied before the flag is checked, so they are set even
                // on the path that later returns null.
                if (realmGroupInfo != null) {
                    nearContactInfo.myGroupId = realmGroupInfo.realmGet$groupId();
                    nearContactInfo.name = realmGroupInfo.realmGet$groupName();
                    nearContactInfo.sGroupId = realmGroupInfo.realmGet$sGroupId();
                    nearContactInfo.photoUrl = realmGroupInfo.realmGet$groupLogo();
                    // A cached row returns only when its isFlag is "1". Otherwise the loop moves
                    // on, and after the last element the method falls through to return null.
                    if (realmGroupInfo.realmGet$isFlag()!=null&&realmGroupInfo.realmGet$isFlag().equals("1")){
                        realm.close();
                        return nearContactInfo;
                    }

                } else {
                    // With no cached row the request is sent and the entry is returned at once,
                    // with name, ids and photo unset; the success callback later fills them on the
                    // same object and caches the group.
                    RequestParams requestParams = new RequestParams();
                    requestParams.addFormDataPart("sGroupId",conversation.getPeer().replace("#","_"));
                    requestParams.addFormDataPart("userId",AccountInfo.getInstance().loadAccount().userId);
                    HttpRequestUtil.httpRequest(1, Api.getGroupBySGroup, requestParams, new LoginRequestCallback() {
                        @Override
                        public void onSuccess(LoginResponse jsonObject) {
                            GroupManageInfo groupManageInfo = jsonObject.responseData.groupMessage;

                            nearContactInfo.myGroupId = groupManageInfo.groupId;
                            nearContactInfo.name = groupManageInfo.groupName;
                            // sGroupId is the unchanged peer, not the underscore form sent in the
                            // request.
                            nearContactInfo.sGroupId = conversation.getPeer();
                            nearContactInfo.photoUrl = groupManageInfo.groupLogo;

                            final RealmGroupInfo groupInfo = new RealmGroupInfo();
                            groupInfo.realmSet$sGroupId(conversation.getPeer());
                            groupInfo.realmSet$groupLogo(groupManageInfo.groupLogo);
                            groupInfo.realmSet$groupName(groupManageInfo.groupName);
                            groupInfo.realmSet$groupId(groupManageInfo.groupId);
                            // The stored flag "1" lets the next call return this group from cache.
                            groupInfo.realmSet$isFlag("1");

                            Realm realm = Realm.getDefaultInstance();
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.copyToRealmOrUpdate(groupInfo);
                                }
                            });
                            realm.close();
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {

                        }

                        @Override
                        public void onDefeat(String errorCode, String msg) {

                        }
                    });
                    // Closes this method's instance before returning; the callback opens its own.
                    realm.close();
                    return nearContactInfo;
                }
            }
        }
        realm.close();
        return null;
    }

    /**
     * Returns a one-to-one preview or null; the peer is used as the friend's user id. A cached
     * friend row makes the method return during the first element. An uncached peer sends a
     * getPortrait request for each element whose callback fills the same object and caches the
     * profile.
     */
    public NearContactInfo addFriendConversation(TIMConversation conversation){
        final Realm realm = Realm.getDefaultInstance();
        RealmFriendInfo realmFriendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", conversation.getPeer()).findFirst();
        NearContactInfo nearContactInfo = new NearContactInfo();
        List<TIMMessage> messages = conversation.getLastMsgs(1);
        if (messages != null && messages.size() > 0) {
            TIMMessage timMessage = messages.get(0);
            if (!timMessage.isRead()&&!timMessage.isSelf()){
                nearContactInfo.tag = "2";
            }else {
                nearContactInfo.tag = "1";
            }
            nearContactInfo.timetemp=timMessage.timestamp();
            nearContactInfo.time  = Utils.convertDate(timMessage.timestamp()+"","");
            // Type "C2C" marks one-to-one entries, against "Group" for group entries.
            nearContactInfo.type = "C2C";
            for (int j = 0; j < timMessage.getElementCount(); j++) {
                TIMElem timElem = timMessage.getElement(j);
                // Only text and image elements set the preview here; other elements leave text as
                // it was, which may be null.
                if (timElem.getType() == TIMElemType.Text) {
                    TIMTextElem timTextElem = (TIMTextElem) timElem;
                    nearContactInfo.text = timTextElem.getText();
                }else if (timElem.getType() == TIMElemType.Image){
                    nearContactInfo.text = "[图片]";
                }
                if (realmFriendInfo != null) {
                    // myGroupId and sGroupId both hold the friend's user id.
                    nearContactInfo.myGroupId = realmFriendInfo.realmGet$userId();
                    nearContactInfo.name = realmFriendInfo.realmGet$nickName();
                    nearContactInfo.sGroupId = realmFriendInfo.realmGet$userId();
                    nearContactInfo.photoUrl = realmFriendInfo.realmGet$photourl();
                    realm.close();
                    return nearContactInfo;
                } else {
                    // isFlag is cleared so the check after the request sees only a value set by
                    // this request's callback, not one left by an earlier call on this instance.
                    isFlag = null;
                    final RequestParams requestParams = new RequestParams();
                    String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
                    requestParams.addFormDataPart("userId", conversation.getPeer());
                    requestParams.addFormDataPart("ownerUserId", ownerUserId);
                    HttpRequestUtil.httpRequest(1, Api.getPortrait, requestParams, new LoginRequestCallback() {
                        @Override
                        public void onSuccess(LoginResponse jsonObject) {
                            IMUserInfo imUserInfo = jsonObject.responseData.tenCentImUserInfo;

                            nearContactInfo.myGroupId = imUserInfo.userId;
                            nearContactInfo.name = imUserInfo.nickName;
                            // sGroupId is set from the peer rather than from the response.
                            nearContactInfo.sGroupId = conversation.getPeer();
                            nearContactInfo.photoUrl = imUserInfo.photourl;
                            // The response's flag is stored on the instance for the check that
                            // follows the request.
                            isFlag = imUserInfo.isFlag;

                            final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                            realmFriendInfo.realmSet$userId(imUserInfo.userId);
                            realmFriendInfo.realmSet$mobile(imUserInfo.mobile);
                            realmFriendInfo.realmSet$photourl(imUserInfo.photourl);
                            realmFriendInfo.realmSet$areaName(imUserInfo.areaName);
                            realmFriendInfo.realmSet$nickName(imUserInfo.nickName);
                            realmFriendInfo.realmSet$myGroupId(imUserInfo.userId);
                            realmFriendInfo.realmSet$gender(imUserInfo.gender);
                            realmFriendInfo.realmSet$isFlag(imUserInfo.isFlag);

                            Realm realm = Realm.getDefaultInstance();
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.copyToRealmOrUpdate(realmFriendInfo);
                                }
                            });
                            realm.close();
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {

                        }

                        @Override
                        public void onDefeat(String errorCode, String msg) {

                        }
                    });
                    // Returns when the profile flag is known and not "1". If the callback has not
                    // run yet, isFlag is still null, the loop goes on, and the method may reach
                    // the final return null.
                    if (isFlag!=null&&!isFlag.equals("1")){
                        realm.close();
                        return nearContactInfo;
                    }
                }
            }
        }
        realm.close();
        return null;
    }
    /**
     * Builds a one-to-one preview and passes it to the listener once the peer's name and photo are
     * known, either at once from a cached friend row or from the getPortrait callback. Unlike the
     * returning variant, it labels custom and sound elements and sets the unread count, and it
     * calls the listener once after all elements are read.
     */
    public void addFriendConversation(TIMConversation conversation, final addNearListener listener){
        final Realm realm = Realm.getDefaultInstance();
        RealmFriendInfo realmFriendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", conversation.getPeer()).findFirst();
        final NearContactInfo nearContactInfo = new NearContactInfo();
        List<TIMMessage> messages = conversation.getLastMsgs(1);
        if (messages != null && messages.size() > 0) {
            TIMMessage timMessage = messages.get(0);
            if (!timMessage.isRead()&&!timMessage.isSelf()){
                nearContactInfo.tag = "2";
            }else {
                nearContactInfo.tag = "1";
            }

            nearContactInfo.unRead = conversation.getUnreadMessageNum()+"";
            nearContactInfo.timetemp=timMessage.timestamp();
            nearContactInfo.time  = Utils.convertDate(timMessage.timestamp()+"","");
            nearContactInfo.type = "C2C";
            // Unrecognised element types leave text unchanged here, unlike the group listener
            // path, which blanks it to one space.
            for (int j = 0; j < timMessage.getElementCount(); j++) {
                TIMElem timElem = timMessage.getElement(j);
                if (timElem.getType() == TIMElemType.Text) {
                    TIMTextElem timTextElem = (TIMTextElem) timElem;
                    nearContactInfo.text = timTextElem.getText();
                }else if (timElem.getType() == TIMElemType.Image){
                    nearContactInfo.text = "[图片]";
                }else if (timElem.getType() == TIMElemType.Custom){
                    TIMCustomElem customElem = (TIMCustomElem) timElem;
                    String data = new String(customElem.getData());
                    // The custom payload is parsed as ShareInfo JSON; stype "9" shows as a picture
                    // and anything else as a share.
                    ShareInfo shareInfo = new Gson().fromJson(data,ShareInfo.class);
                    if (shareInfo.stype!= null && shareInfo.stype.equals("9")){
                        nearContactInfo.text = "[图片]";
                    }else {
                        nearContactInfo.text = "[分享]";
                    }

                } else if (timElem.getType() == TIMElemType.Sound) {
                    nearContactInfo.text = "[语音]";

                }
            }
            // As in the group path, the listener is called once, after every message element
            // has been read.
            if (realmFriendInfo != null) {
                nearContactInfo.myGroupId = realmFriendInfo.realmGet$userId();
                nearContactInfo.name = realmFriendInfo.realmGet$nickName();
                nearContactInfo.sGroupId = realmFriendInfo.realmGet$userId();
                nearContactInfo.photoUrl = realmFriendInfo.realmGet$photourl();
                // In the cached branch the listener is called before this method returns.
                if(listener != null){
                    listener.addNear(nearContactInfo);
                }
            } else {
                final RequestParams requestParams = new RequestParams();
                // The logged-in user's id goes with the peer id so the server can answer for this
                // owner.
                String ownerUserId = AccountInfo.getInstance().loadAccount().userId;
                requestParams.addFormDataPart("userId", conversation.getPeer());
                requestParams.addFormDataPart("ownerUserId", ownerUserId);
                HttpRequestUtil.httpRequest(1, Api.getPortrait, requestParams, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse jsonObject) {
                        IMUserInfo imUserInfo = jsonObject.responseData.tenCentImUserInfo;

                        nearContactInfo.myGroupId = imUserInfo.userId;
                        nearContactInfo.name = imUserInfo.nickName;
                        nearContactInfo.sGroupId = conversation.getPeer();
                        nearContactInfo.photoUrl = imUserInfo.photourl;
                        // The response's flag is kept on the instance, where a later call on it
                        // can read it.
                        isFlag = imUserInfo.isFlag;
                        // A message that came in while the profile was asked for is newer than this
                        // preview, and its own update shows it.
                        List<TIMMessage> latest = conversation.getLastMsgs(1);
                        // Compares the SDK unique id of the newest message now with the id of the
                        // message this preview was built from. If a new message arrived during the
                        // request, the ids differ and this stale entry is dropped, while the
                        // profile is still cached below; an empty message list also drops it.
                        if(listener != null && !latest.isEmpty() && latest.get(0).getMsgUniqueId() == timMessage.getMsgUniqueId()){
                            listener.addNear(nearContactInfo);
                        }


                        // The profile is cached even when the entry was dropped, so the next
                        // preview for this peer takes the cached branch.
                        final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                        realmFriendInfo.realmSet$userId(imUserInfo.userId);
                        realmFriendInfo.realmSet$mobile(imUserInfo.mobile);
                        realmFriendInfo.realmSet$photourl(imUserInfo.photourl);
                        realmFriendInfo.realmSet$areaName(imUserInfo.areaName);
                        realmFriendInfo.realmSet$nickName(imUserInfo.nickName);
                        realmFriendInfo.realmSet$myGroupId(imUserInfo.userId);
                        realmFriendInfo.realmSet$gender(imUserInfo.gender);
                        realmFriendInfo.realmSet$isFlag(imUserInfo.isFlag);

                        // A fresh instance is used because the one opened at the start is closed
                        // by the time the response arrives.
                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.copyToRealmOrUpdate(realmFriendInfo);
                            }
                        });
                        realm.close();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    public void onDefeat(String errorCode, String msg) {

                    }
                });
            }
        }
        // Closes the instance opened at the start; nothing read from it is used after this point.
        realm.close();
    }

    /**
     * Counts one finished lookup on the shared counter and calls the listener when the counter
     * reaches zero. Example: the counter is 2 after a sender lookup was queued; the cached-group
     * call makes it 1, and the sender callback makes it 0 and delivers. With a null listener the
     * count still runs down but nothing is called.
     */
    private static void deliver(int[] waiting, addNearListener listener, NearContactInfo nearContactInfo) {
        waiting[0]--;
        if (waiting[0] == 0 && listener != null) {
            listener.addNear(nearContactInfo);
        }
    }

}
