package com.jalverio.doctors.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm row keyed by sGroupId rather than groupId, and it carries its member list in userInfos.
 */
public class RealmGroupInfo extends RealmObject {

    public String groupLogo;
    public String groupName;
    public String groupId;
    public RealmList<RealmFriendInfo> userInfos;
    @PrimaryKey
    public String sGroupId;
    public String isFlag;
}
