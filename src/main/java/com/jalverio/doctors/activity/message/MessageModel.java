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
}
