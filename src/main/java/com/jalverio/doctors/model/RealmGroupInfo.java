/*
 * Realm-persisted group record keyed by sGroupId rather than groupId, holding a RealmList of
 * RealmFriendInfo members. The accessor pairs and plain setters write the same public fields.
 */
package com.jalverio.doctors.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmGroupInfo extends RealmObject {

    public String groupLogo;
    public String groupName;
    public String groupId;
    /**
     * On a managed object this list holds links to friend rows rather than copies, so one friend
     * row can belong to several groups.
     */
    public RealmList<RealmFriendInfo> userInfos;
    /**
     * sGroupId, not groupId, is the unique key, so several rows may share a groupId but never an
     * sGroupId.
     */
    @PrimaryKey
    public String sGroupId;
    public String isFlag;

    public String realmGet$groupLogo() { return groupLogo; } public void realmSet$groupLogo(String v) { groupLogo = v; }
    public String realmGet$groupName() { return groupName; } public void realmSet$groupName(String v) { groupName = v; }
    public String realmGet$groupId() { return groupId; } public void realmSet$groupId(String v) { groupId = v; }
    public void realmSet$userInfos(RealmList<RealmFriendInfo> v) { userInfos = v; }
    public String realmGet$sGroupId() { return sGroupId; } public void realmSet$sGroupId(String v) { sGroupId = v; }
    public String realmGet$isFlag() { return isFlag; } public void realmSet$isFlag(String v) { isFlag = v; }
    public void setIsFlag(String v) { isFlag = v; }
    public void setsGroupId(String v) { sGroupId = v; }
    public void setGroupId(String v) { groupId = v; }
    public void setGroupLogo(String v) { groupLogo = v; }
    public void setGroupName(String v) { groupName = v; }
    public void setUserInfos(RealmList<RealmFriendInfo> v) { userInfos = v; }
}
