/*
 * Realm-persisted friend record keyed by userId, so no two stored friends share a user id. The
 * realmGet$/realmSet$ pairs and the plain setters all read or write the same public fields.
 * RealmGroupInfo links to these rows through its userInfos list.
 */
package com.jalverio.doctors.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmFriendInfo extends RealmObject{
    /**
     * This is the primary key. A plain insert of a second row with the same userId is rejected,
     * while an insert-or-update copy replaces the existing row.
     */
    @PrimaryKey
    public String userId;
    public String nickName;
    public String mobile;
    public String photourl;
    public String gender;
    public String areaName;
    public String isFlag;
    public String myGroupId;

    public String realmGet$userId() { return userId; } public void realmSet$userId(String v) { userId = v; }
    public String realmGet$nickName() { return nickName; } public void realmSet$nickName(String v) { nickName = v; }
    public String realmGet$mobile() { return mobile; } public void realmSet$mobile(String v) { mobile = v; }
    public String realmGet$photourl() { return photourl; } public void realmSet$photourl(String v) { photourl = v; }
    public String realmGet$gender() { return gender; } public void realmSet$gender(String v) { gender = v; }
    public String realmGet$areaName() { return areaName; } public void realmSet$areaName(String v) { areaName = v; }
    public String realmGet$isFlag() { return isFlag; } public void realmSet$isFlag(String v) { isFlag = v; }
    public String realmGet$myGroupId() { return myGroupId; } public void realmSet$myGroupId(String v) { myGroupId = v; }
    /**
     * The plain setters assign the field directly, the same as the realmSet$ form. myGroupId has
     * only the realmSet$ form.
     */
    public void setUserId(String v) { userId = v; }
    public void setMobile(String v) { mobile = v; }
    public void setPhotourl(String v) { photourl = v; }
    public void setNickName(String v) { nickName = v; }
    public void setGender(String v) { gender = v; }
    public void setAreaName(String v) { areaName = v; }
    public void setIsFlag(String v) { isFlag = v; }
}
