package com.jalverio.doctors.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.activity.message.FriendListActivity;

import org.junit.Test;

/** One-to-one chat (ChatFriendNewActivity): both sides of a conversation. */
public class FriendChatTest extends ChatBase {

    static ChatFriendNewActivity chatWithFriend(MainActivity main, String nick) {
        messages(main);
        FriendListActivity friends = menu(main, R.id.m_friend_tv, FriendListActivity.class);
        waitFor("the friends", () -> count(friends, R.id.friend_list) > 0);
        ListView l = friends.findViewById(R.id.friend_list);
        int pos = 0;
        while (!row(l, pos).contains(nick)) pos++;
        tapRow(l, pos);
        return follow(friends, ChatFriendNewActivity.class);
    }

    @Test
    public void textAndEmojiSentToAFriendAreReadOnTheFriendsSide() {
        ChatFriendNewActivity chat = chatWithFriend(logIn(), "李华医生");
        assertEquals("李华医生", text(chat, R.id.m_title_tv));
        type(chat, R.id.m_message_et, "您好，明天会诊[微笑]");
        click(chat, R.id.send_tv);
        waitFor("the sent message", () -> count(chat, R.id.recyclerView) == 1);
        assertTrue(bubble(chat, 0).contains("您好，明天会诊"));
        assertEquals("", text(chat, R.id.m_message_et));
        JsonObject push = server.table("pushes").get(0).getAsJsonObject();
        assertEquals("1002", push.get("userId").getAsString());
        assertEquals("您好，明天会诊(微笑)", push.get("content").getAsString());

        MainActivity other = logInAs(OTHER_MOBILE);
        ListView list = messages(other);
        waitFor("the new conversation", () -> list.getCount() == 2);
        int pos = row(list, 0).contains("张明医生") ? 0 : 1;
        assertTrue(row(list, pos).contains("您好，明天会诊"));
        assertTrue(row(list, pos).contains("1"));
        tapRow(list, pos);
        ChatFriendNewActivity read = follow(other, ChatFriendNewActivity.class);
        waitFor("the history", () -> count(read, R.id.recyclerView) == 1);
        assertTrue(bubble(read, 0).contains("您好，明天会诊"));
    }
}
