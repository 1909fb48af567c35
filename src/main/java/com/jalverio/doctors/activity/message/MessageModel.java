/*
 * A conversation-list entry stored in Realm, one per myGroupId primary key. It keeps the last
 * text, the time both as a string and as a long, and the unread count as a string.
 */
package com.jalverio.doctors.activity.message;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MessageModel extends RealmObject {

    @PrimaryKey
    public String myGroupId;
    public String  sGroupId;
    public String  name;
    public String text;
    public String time;
    public long timetemp;
    public String type;
    public String photoUrl;
    public String unRead;
    public String tag;
    public String messageType;

    public String realmGet$myGroupId() { return myGroupId; }
    public String realmGet$sGroupId() { return sGroupId; } public void realmSet$sGroupId(String v) { sGroupId = v; }
    public String realmGet$name() { return name; } public void realmSet$name(String v) { name = v; }
    public String realmGet$text() { return text; } public void realmSet$text(String v) { text = v; }
    public String realmGet$time() { return time; } public void realmSet$time(String v) { time = v; }
    public void realmSet$timetemp(long v) { timetemp = v; }
    public String realmGet$type() { return type; } public void realmSet$type(String v) { type = v; }
    public String realmGet$photoUrl() { return photoUrl; } public void realmSet$photoUrl(String v) { photoUrl = v; }
    public String realmGet$unRead() { return unRead; } public void realmSet$unRead(String v) { unRead = v; }
    public String realmGet$tag() { return tag; } public void realmSet$tag(String v) { tag = v; }
    public String realmGet$messageType() { return messageType; } public void realmSet$messageType(String v) { messageType = v; }
    public void setPhotoUrl(String v) { photoUrl = v; }
    public void setName(String v) { name = v; }
}
