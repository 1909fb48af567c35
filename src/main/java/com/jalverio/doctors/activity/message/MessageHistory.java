/*
 * A message stored in Realm. msgId is the primary key, so no two stored messages share an id, and
 * myGroupId and isSelf record the conversation and the direction.
 */
package com.jalverio.doctors.activity.message;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 *消息详情
 */
public class MessageHistory extends RealmObject {


    @PrimaryKey
    public String msgId;
    public String formUserId;
    public String elemType;//	消息元素类型
    public int type;
    public String text;//	消息内容
    public String nickName;
    public String logo;
    public String result;
    public String Sender;
    public long time;
    public long timestamp;
    public String Original;//	原图
    public String Thumb;//	缩略图
    public long getDuration;//	时长
    public String voiceUrl;//	语音地址
    public String tag;
    public String myGroupId;
    public boolean isSelf;
}
