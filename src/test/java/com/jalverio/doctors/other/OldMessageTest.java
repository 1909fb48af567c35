/*
 * Drives the chat and system-message screens against the IM classes and the test server, on top of
 * ChatBase. chat is the shared send sequence: an empty send is refused, and a text send adds
 * exactly one row to the recycler and clears the input. The group test also uses the @ member
 * picker, whose result it hands back to the chat itself. The friend test first sends a request
 * from user 2002, then logs in as 1001 and agrees to it from the system list.
 */
package com.jalverio.doctors.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.message.ChatFriendActivity;
import com.jalverio.doctors.activity.message.ChatListActivity;
import com.jalverio.doctors.activity.message.GroupPeopleActivity;
import com.jalverio.doctors.activity.message.SystemMessageActivity;
import com.jalverio.doctors.message.ChatBase;
import com.tencent.IMStore;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/** The old message screens: ChatFriendActivity, ChatListActivity, SystemMessageActivity (empty IM and Realm stores, as ChatBase sets). */
public class OldMessageTest extends ChatBase {

    /**
     * Reads a private static field of IMStore through reflection, so tests can see its login
     * state; a missing field turns into an AssertionError that fails the test.
     */
    static Object im(String field) {
        try {
            Field f = IMStore.class.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static int count(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    static void chat(Activity a) {
        click(a, R.id.send_tv);
        assertEquals("请输入发送内容", lastToast());
        type(a, R.id.m_message_et, "您好，明天会诊");
        click(a, R.id.send_tv);
        // Waiting for exactly one row assumes the conversation opened with no messages.
        waitFor("the sent message", () -> count(a) == 1);
        // A successful send empties the input box.
        assertEquals("", text(a, R.id.m_message_et));
    }

    @Test
    public void chatWithAFriend() {
        logIn();
        ChatFriendActivity a = open(ChatFriendActivity.class, new Intent().putExtra("name", "李华医生").putExtra("userId", "1002").putExtra("groupId", "1002"));
        assertEquals("李华医生", text(a, R.id.m_title_tv));
        chat(a);
    }

    @Test
    public void chatInAGroup() {
        logIn();
        ChatListActivity a = open(ChatListActivity.class, new Intent().putExtra("name", "张明医生的患者群").putExtra("groupId", "g1001").putExtra("sGroupId", "g1001"));
        assertEquals("张明医生的患者群", text(a, R.id.m_title_tv));
        chat(a);
        // Typing @ on its own opens GroupPeopleActivity for choosing whom to mention.
        type(a, R.id.m_message_et, "@");
        GroupPeopleActivity picker = follow(a, GroupPeopleActivity.class);
        ListView people = picker.findViewById(R.id.people_list);
        waitFor("the members", () -> people.getAdapter().getCount() > 0);
        // performItemClick with a null view still calls the list's item listener, at position 0.
        people.performItemClick(null, 0, 0);
        // The picker's result code and intent are passed to the chat through receiveResult, since
        // the test has to deliver the finished picker's result itself.
        shadowOf(a).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Appends to whatever the mention put in the box, so the mention goes out as the second
        // message.
        type(a, R.id.m_message_et, text(a, R.id.m_message_et) + "请看");
        click(a, R.id.send_tv);
        waitFor("the mention", () -> count(a) == 2);
        type(a, R.id.m_message_et, "收到");
        click(a, R.id.send_tv);
        waitFor("the plain message", () -> count(a) == 3);
        // Reads the last message from the IM group conversation itself, not from the screen.
        TIMMessage sent = TIMManager.getInstance().getConversation(TIMConversationType.Group, "g1001").getLastMsgs(1).get(0);
        assertEquals("收到", ((TIMTextElem) sent.getElement(0)).getText());
    }

    @Test
    public void agreeToAFriendRequest() {
        // Logs into IM as 2002 and sends the request before the app logs in as 1001; onError fails
        // the test.
        IMStore.login("2002");
        TIMAddFriendRequest q = new TIMAddFriendRequest();
        q.setIdentifier("1001");
        q.setAddWording("我是赵强");
        TIMFriendshipManager.getInstance().addFriend(Collections.singletonList(q), new TIMValueCallBack<List<TIMFriendResult>>() {
            public void onError(int code, String desc) { throw new AssertionError(desc); }
            public void onSuccess(List<TIMFriendResult> r) { }
        });
        logIn();
        // Waits until IMStore shows 1001 logged in and online, so the request can reach the system
        // list.
        waitFor("the app's IM login", () -> "1001".equals(im("me")) && Boolean.TRUE.equals(im("online")));
        SystemMessageActivity a = open(SystemMessageActivity.class, new Intent());
        assertEquals("系统消息", text(a, R.id.m_title_tv));
        ListView rows = a.findViewById(R.id.system_lv);
        waitFor("the request", () -> rows.getAdapter().getCount() == 1);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.agree).performClick();
        // Runs the work queued on the main looper by the agree click before waiting for the screen
        // to close.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("the new friend", a::isFinishing);
        assertEquals("添加好友成功", lastToast());
        boolean found = false;
        // The friendship counts as stored if any single record's JSON text contains both ids,
        // whatever fields hold them.
        for (com.google.gson.JsonElement e : server.table("friends")) found |= e.toString().contains("2002") && e.toString().contains("1001");
        assertTrue(found);
    }
}
