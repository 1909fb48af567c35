package com.personal.baseutils.model;

/** Group as managed by the server (sGroupId is the chat group id). */
public class GroupManageInfo {
    public String groupId, sGroupId, groupName, groupLogo;
}
