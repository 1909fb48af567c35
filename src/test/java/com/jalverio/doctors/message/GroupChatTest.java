/*
 * Drives the group chat screens end to end under Robolectric: each test logs in, opens a group
 * from the group list, acts through the chat's views and then checks the server's recorded tables
 * and what a second logged-in user sees. groupChat is the shared way into a group, and GroupsTest
 * reuses it. mention and backspace build the '@' picker and delete-key steps for the mention test.
 * That test runs the same steps on ChatListNewActivity and on ChatListActivity, which is opened on
 * a copy of the same intent, so both screens are checked for how they send a broken mention.
 */
package com.jalverio.doctors.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.message.ChatListActivity;
import com.jalverio.doctors.activity.message.ChatListNewActivity;
import com.jalverio.doctors.activity.message.ExpressionListFragment;
import com.jalverio.doctors.activity.message.GroupListActivity;
import com.jalverio.doctors.activity.message.GroupPeopleActivity;
import com.jalverio.doctors.activity.message.MessageEvent;

import com.sun.net.httpserver.HttpServer;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMTextElem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Group chat (ChatListNewActivity, and the older ChatListActivity). */
public class GroupChatTest extends ChatBase {

    /**
     * Opens the messages tab, then the group list from its menu, waits for at least one group row,
     * taps the row whose text matches name and returns the chat screen that tap starts.
     */
    static ChatListNewActivity groupChat(MainActivity main, String name) {
        messages(main);
        GroupListActivity groups = menu(main, R.id.m_group_tv, GroupListActivity.class);
        waitFor("the groups", () -> count(groups, R.id.friend_list) > 0);
        ListView l = groups.findViewById(R.id.friend_list);
        tapRow(l, indexOf(l, name));
        return follow(groups, ChatListNewActivity.class);
    }

    @Test
    public void groupTextWithAMentionReachesTheMembers() throws Exception {
        ChatListNewActivity mine = groupChat(logIn(), "医生交流群");
        assertEquals("医生交流群", text(mine, R.id.m_title_tv));
        type(mine, R.id.m_message_et, "@");
        GroupPeopleActivity picker = follow(mine, GroupPeopleActivity.class);
        // The picker lists exactly one member here, so any other count keeps the wait from
        // passing.
        waitFor("the members", () -> count(picker, R.id.people_list) == 1);
        ListView people = picker.findViewById(R.id.people_list);
        tapRow(people, indexOf(people, "李华医生"));
        returnResult(mine, picker);
        // Returning from the picker puts the member's name after the '@', followed by a trailing
        // space.
        assertEquals("@李华医生 ", text(mine, R.id.m_message_et));
        type(mine, R.id.m_message_et, "@李华医生 请看病例");
        click(mine, R.id.send_tv);
        waitFor("the sent message", () -> count(mine, R.id.recyclerView) == 1);
        assertTrue(bubble(mine, 0).contains("@李华医生 请看病例"));
        // The mention shows in the bubble as readable text, with no '@(' markup left in it.
        assertFalse(bubble(mine, 0).contains("@("));
        // Sending a text with a mention records a push addressed to user 1002 whose custom content
        // carries type "23".
        JsonObject push = server.table("pushes").get(0).getAsJsonObject();
        assertEquals("1002", push.get("userId").getAsString());
        assertTrue(push.get("customContent").getAsString().contains("\"type\":\"23\""));

        MainActivity other = logInAs(OTHER_MOBILE);
        ListView list = messages(other);
        // The second user's message list holds two rows once the group's conversation has arrived.
        waitFor("the group's row", () -> list.getAdapter().getCount() == 2);
        int pos = indexOf(list, "医生交流群");
        View row = list.getAdapter().getView(pos, null, list);
        // texts joins the row's texts with '|', so these checks match the last message prefixed by
        // its sender and a separate field reading 1; at_show marks the mention.
        assertTrue(texts(row).contains("张明医生:@李华医生 请看病例|"));
        assertTrue(texts(row).contains("|1|"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.at_show).getVisibility());
        tapRow(list, pos);
        ChatListNewActivity theirs = follow(other, ChatListNewActivity.class);
        waitFor("the message with its sender", () -> count(theirs, R.id.recyclerView) == 1 && bubble(theirs, 0).contains("张明医生"));
        assertTrue(bubble(theirs, 0).contains("@李华医生 请看病例"));
        // A new-message event with a null message leaves the list at one bubble.
        MessageEvent.getInstance().onNewMessage(null);
        assertEquals(1, count(theirs, R.id.recyclerView));
    }

    @Test
    public void aPhotoAStickerAndAVoiceMessageReachTheGroup() throws Exception {
        // Every media source reports a 2000 ms duration, the same two seconds the voice button is
        // held below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HttpServer web = stickerPage();
        try {
            ChatListNewActivity mine = groupChat(logIn(), "医生交流群");
            drain(mine);
            click(mine, R.id.photo_iv);
            pickImage(mine, photo(mine, "xray.jpg"));
            waitFor("the photo", () -> count(mine, R.id.recyclerView) == 1);
            type(mine, R.id.m_message_et, stickerLink(web));
            waitFor("the sticker", () -> count(mine, R.id.recyclerView) == 2);
            click(mine, R.id.voice_iv);
            holdToTalk(mine.findViewById(R.id.voice_tv), 2000, false);
            waitFor("the voice", () -> count(mine, R.id.recyclerView) == 3);
            // The photo and the sticker both show as images on the sender's side; the voice
            // message is a separate bubble kind.
            assertEquals(2, showing(mine, R.id.right_iv));
            assertEquals(1, showing(mine, R.id.send_voice));

            ListView list = messages(logInAs(OTHER_MOBILE));
            waitFor("the group's row", () -> list.getAdapter().getCount() == 2);
            tapRow(list, indexOf(list, "医生交流群"));
            // The list's context is the second user's main screen, which starts the chat when the
            // row is tapped.
            ChatListNewActivity theirs = follow((MainActivity) list.getContext(), ChatListNewActivity.class);
            waitFor("the messages", () -> count(theirs, R.id.recyclerView) == 3);
            // On the receiver's side the same three messages use the left-hand image and receiver
            // voice views.
            assertEquals(2, showing(theirs, R.id.left_iv));
            assertEquals(1, showing(theirs, R.id.receiver_voice));
        } finally {
            web.stop(0);
        }
    }

    /** Picks the group's member for the '@' typed into the chat. */
    static void mention(Activity chat) {
        type(chat, R.id.m_message_et, "@");
        GroupPeopleActivity picker = follow(chat, GroupPeopleActivity.class);
        waitFor("the members", () -> count(picker, R.id.people_list) == 1);
        // Row 0 is the only member the wait above allows.
        tapRow(picker.findViewById(R.id.people_list), 0);
        returnResult(chat, picker);
    }

    static void backspace(Activity chat) {
        // Sends only the ACTION_DOWN of a delete key, which removes the last character of the
        // message field.
        chat.findViewById(R.id.m_message_et).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    @Test
    public void aMentionWhoseSpaceIsBackspacedIsNotSent() throws Exception {
        MainActivity main = logIn();
        ChatListNewActivity mine = groupChat(main, "医生交流群");
        // The older chat screen is opened on a copy of the new screen's intent, so it reads the
        // same group extras.
        ChatListActivity old = open(ChatListActivity.class, new Intent(mine.getIntent()).setClass(main, ChatListActivity.class));
        mention(old);
        backspace(old);
        click(old, R.id.send_tv);
        waitFor("the sent message", () -> count(old, R.id.recyclerView) == 1);
        // Reads the message as stored in the group conversation named by the intent's sGroupId
        // extra, not as drawn on screen.
        TIMTextElem sent = (TIMTextElem) TIMManager.getInstance().getConversation(TIMConversationType.Group, mine.getIntent().getStringExtra("sGroupId")).getLastMsgs(1).get(0).getElement(0);
        // With its trailing space deleted, the mention is sent as plain text ending at the name.
        assertEquals("@李华医生", sent.getText());

        mention(mine);
        backspace(mine);
        assertEquals("@李华医生", text(mine, R.id.m_message_et));
        click(mine, R.id.send_tv);
        waitFor("the sent message", () -> count(mine, R.id.recyclerView) == 2);
        requestsAnswered();
        // The broken mention sends no push.
        assertTrue(server.table("pushes").isEmpty());
    }

    @Test
    public void theDeleteFaceAndAStickerLinkThatFailsLeaveTheInputUsable() throws Exception {
        ChatListNewActivity mine = groupChat(logIn(), "医生交流群");
        type(mine, R.id.m_message_et, "见附件]");
        click(mine, R.id.expression_iv);
        // Advances the main looper 300 ms so the expression page is laid out before its grid is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        GridView faces = page(mine, ExpressionListFragment.class).findViewById(R.id.image_grid);
        // Clicking the face at position 31 removes the trailing ']' typed above, as the next
        // assertion checks.
        faces.getAdapter().getView(31, null, faces).performClick();
        assertEquals("见附件", text(mine, R.id.m_message_et));

        // A bracketed link whose fetch cannot succeed; the failure shows a retry toast.
        type(mine, R.id.m_message_et, "点击[http://localhost:1/e/42]查看表情");
        waitFor("the failure", () -> "发送失败，请重试".equals(lastToast()));
        // No dialog is left showing after the failure, so the input can be used again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
