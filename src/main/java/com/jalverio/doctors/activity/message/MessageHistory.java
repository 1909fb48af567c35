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

    public String realmGet$msgId() { return msgId; }
    public String realmGet$formUserId() { return formUserId; } public void realmSet$formUserId(String v) { formUserId = v; }
    public String realmGet$elemType() { return elemType; } public void realmSet$elemType(String v) { elemType = v; }
    public int realmGet$type() { return type; } public void realmSet$type(int v) { type = v; }
    public String realmGet$text() { return text; } public void realmSet$text(String v) { text = v; }
    public String realmGet$nickName() { return nickName; } public void realmSet$nickName(String v) { nickName = v; }
    public String realmGet$logo() { return logo; } public void realmSet$logo(String v) { logo = v; }
    public String realmGet$result() { return result; } public void realmSet$result(String v) { result = v; }
    public String realmGet$Sender() { return Sender; } public void realmSet$Sender(String v) { Sender = v; }
    public void realmSet$time(long v) { time = v; }
    public long realmGet$timestamp() { return timestamp; } public void realmSet$timestamp(long v) { timestamp = v; }
    public String realmGet$Original() { return Original; } public void realmSet$Original(String v) { Original = v; }
    public String realmGet$Thumb() { return Thumb; } public void realmSet$Thumb(String v) { Thumb = v; }
    public long realmGet$getDuration() { return getDuration; } public void realmSet$getDuration(long v) { getDuration = v; }
    public String realmGet$voiceUrl() { return voiceUrl; } public void realmSet$voiceUrl(String v) { voiceUrl = v; }
    public String realmGet$tag() { return tag; } public void realmSet$tag(String v) { tag = v; }
    public void realmSet$myGroupId(String v) { myGroupId = v; }
    public boolean realmGet$isSelf() { return isSelf; } public void realmSet$isSelf(boolean v) { isSelf = v; }
}
