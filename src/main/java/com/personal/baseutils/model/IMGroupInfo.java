/*
 * Chat group record whose fields, including memberNums, are all strings.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

/** Chat group. */
public class IMGroupInfo implements Serializable {
    public String groupId, sGroupId, passGroupId, groupName, groupLogo, groupAnnounce, memberNums, isFlag, userId;
}
