package com.jalverio.doctors.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm row keyed by userId, so saving the same userId again targets the same row.
 */
public class RealmFriendInfo extends RealmObject{
    @PrimaryKey
    public String userId;
    public String nickName;
    public String mobile;
    public String photourl;
    public String gender;
    public String areaName;
    public String isFlag;
    public String myGroupId;

}
