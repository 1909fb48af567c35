/*
 * Exercises one-to-one chat between the doctor and user 1002 (李华医生). It covers text with emoji,
 * paging of older history, photos, voice, stickers from pasted links, shared product cards and the
 * customer-service chat. Most tests send from the doctor's side, check the bubble and the push row
 * the server stored, then log in as 1002 with logInAs and open the same conversation.
 * chatWithFriend and friendOpens are the two ways in, and FriendsTest reuses chatWithFriend.
 */
package com.jalverio.doctors.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.activity.message.FriendDetailActivity;
import com.jalverio.doctors.activity.message.FriendListActivity;
import com.jalverio.doctors.activity.message.MessageHistory;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.dialog.BigImageViewDialog;
import com.jalverio.doctors.utils.NetMediaManager;
import com.sun.net.httpserver.HttpServer;
import com.tencent.IMStore;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import io.realm.Realm;

import java.nio.charset.StandardCharsets;

/** One-to-one chat (ChatFriendNewActivity): both sides of a conversation. */
public class FriendChatTest extends ChatBase {

    /**
     * The nick must be listed, because the scan stops only on a match.
     */
    static ChatFriendNewActivity chatWithFriend(MainActivity main, String nick) {
        // messages() switches to the message tab first, whose top-right menu menu() then uses.
        messages(main);
        FriendListActivity friends = menu(main, R.id.m_friend_tv, FriendListActivity.class);
        // The friend list loads asynchronously, so its rows are awaited before the scan.
        waitFor("the friends", () -> count(friends, R.id.friend_list) > 0);
        ListView l = friends.findViewById(R.id.friend_list);
        int pos = 0;
        while (!row(l, pos).contains(nick)) pos++;
        tapRow(l, pos);
        return follow(friends, ChatFriendNewActivity.class);
    }

    @Test
    public void textAndEmojiSentToAFriendAreReadOnTheFriendsSide() throws Exception {
        ChatFriendNewActivity chat = chatWithFriend(logIn(), "李华医生");
        assertEquals("李华医生", text(chat, R.id.m_title_tv));
        // The [微笑] code is sent as typed, but the push content carries it as (微笑), as asserted
        // below.
        type(chat, R.id.m_message_et, "您好，明天会诊[微笑]");
        click(chat, R.id.send_tv);
        waitFor("the sent message", () -> count(chat, R.id.recyclerView) == 1);
        assertTrue(bubble(chat, 0).contains("您好，明天会诊"));
        // Sending clears the input.
        assertEquals("", text(chat, R.id.m_message_et));
        // The first push row is addressed to the recipient, 1002.
        JsonObject push = server.table("pushes").get(0).getAsJsonObject();
        assertEquals("1002", push.get("userId").getAsString());
        assertEquals("您好，明天会诊(微笑)", push.get("content").getAsString());

        // Logging in as 1002 ends the doctor's screens and IM session, so what follows reads the
        // message as the friend.
        MainActivity other = logInAs(OTHER_MOBILE);
        ListView list = messages(other);
        waitFor("the new conversation", () -> list.getAdapter().getCount() == 2);
        // The friend's tab holds the welcome row and the new conversation in either order, so the
        // row is picked by the sender's name.
        int pos = row(list, 0).contains("张明医生") ? 0 : 1;
        assertTrue(row(list, pos).contains("您好，明天会诊"));
        // Here "1" is the unread count of the single message.
        assertTrue(row(list, pos).contains("1"));
        tapRow(list, pos);
        ChatFriendNewActivity read = follow(other, ChatFriendNewActivity.class);
        waitFor("the history", () -> count(read, R.id.recyclerView) == 1);
        assertTrue(bubble(read, 0).contains("您好，明天会诊"));
    }

    @Test
    public void olderMessagesPulledDownAfterSendingAreNotRepeated() throws Exception {
        MainActivity main = logIn();
        ChatFriendNewActivity chat = chatWithFriend(main, "李华医生");
        // Twenty-one messages are sent one at a time, each awaited, so that on reopening only the
        // newest 20 are shown.
        for (int i = 1; i <= 21; i++) {
            type(chat, R.id.m_message_et, "第" + i + "条");
            click(chat, R.id.send_tv);
            int sent = i;
            waitFor("message " + i, () -> count(chat, R.id.recyclerView) == sent);
        }
        // sent a minute apart, an hour ago
        Realm.getDefaultInstance().executeTransaction(r -> {
            // Message n is dated now − 3600 + 60·n seconds, with n taken from the text's digits
            // ("第21条" → 21). So 第1条 is 59 minutes old and 第21条 is 39 minutes old.
            for (MessageHistory h : r.where(MessageHistory.class).equalTo("myGroupId", "1002").findAll())
                h.timestamp = System.currentTimeMillis() / 1000 - 3600 + 60 * Integer.parseInt(h.text.replaceAll("\\D", ""));
        });
        ChatFriendNewActivity again = chatWithFriend(main, "李华医生");
        // Reopening shows 20 of the 21 messages.
        assertEquals(20, count(again, R.id.recyclerView));
        type(again, R.id.m_message_et, "第22条");
        click(again, R.id.send_tv);
        // Sending 第22条 makes 21 bubbles.
        waitFor("the new message", () -> count(again, R.id.recyclerView) == 21);
        SwipeRefreshLayout pull = again.findViewById(R.id.refreshLayout);
        // The refresh listener is called directly, as a pull-down would call it. It must add only
        // 第1条, the one not yet shown: that gives exactly 22 and puts 第1条 first, while a repeated
        // message would push the count past 22.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        assertEquals(22, count(again, R.id.recyclerView));
        assertTrue(bubble(again, 0).contains("第1条"));
    }

    /** The friend's side: 1002 logs in and opens the conversation with 张明医生 from the message tab. */
    static ChatFriendNewActivity friendOpens() throws Exception {
        // Callers must have sent exactly one message, because this waits for a single bubble.
        MainActivity other = logInAs(OTHER_MOBILE);
        ListView list = messages(other);
        waitFor("the conversation", () -> listed(list, "张明医生"));
        tapRow(list, indexOf(list, "张明医生"));
        ChatFriendNewActivity read = follow(other, ChatFriendNewActivity.class);
        waitFor("the message", () -> count(read, R.id.recyclerView) == 1);
        return read;
    }

    @Test
    public void aPhotoSentIsOpenedLargeByTheFriend() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatFriendNewActivity chat = chatWithFriend(logIn(), "李华医生");
        // An empty send raises 请输入发送内容 and adds no bubble, since the count is 1 after the photo.
        click(chat, R.id.send_tv);
        assertEquals("请输入发送内容", lastToast());
        // Screens started earlier are drained, so pickImage answers the picker that the photo tap
        // starts.
        drain(chat);
        click(chat, R.id.photo_iv);
        pickImage(chat, photo(chat, "case.jpg"));
        waitFor("the sent photo", () -> count(chat, R.id.recyclerView) == 1);
        // A sent photo shows in the right-hand image view, and its push content is (图片).
        assertEquals(View.VISIBLE, bubbleView(chat, 0).findViewById(R.id.right_iv).getVisibility());
        waitFor("the push", () -> server.table("pushes").size() == 1);
        assertEquals("(图片)", server.table("pushes").get(0).getAsJsonObject().get("content").getAsString());

        ChatFriendNewActivity read = friendOpens();
        View photo = bubbleView(read, 0).findViewById(R.id.left_iv);
        assertEquals(View.VISIBLE, photo.getVisibility());
        // Tapping the received photo on the friend's side shows a BigImageViewDialog.
        photo.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BigImageViewDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aVoiceMessageIsRecordedSentAndPlayedByTheFriend() throws Exception {
        // Every media source reports 3000 ms, which the sent bubble shows as 3″.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatFriendNewActivity chat = chatWithFriend(logIn(), "李华医生");
        click(chat, R.id.voice_iv);
        View talk = chat.findViewById(R.id.voice_tv);
        assertEquals(View.VISIBLE, talk.getVisibility());
        // The button is pressed at y=100. Sliding to y=40 turns the hint from slide-up-to-cancel
        // into release-to-cancel, and releasing there sends nothing.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        assertEquals("手指上滑，取消发送", text(chat, R.id.voice_show_text));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 10, 40, 0));
        assertEquals("松开手指，取消发送", text(chat, R.id.voice_show_text));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, 10, 40, 0));
        assertEquals(0, count(chat, R.id.recyclerView));

        // A 3000 ms hold without sliding sends the voice message.
        holdToTalk(talk, 3000, false);
        waitFor("the sent voice", () -> count(chat, R.id.recyclerView) == 1);
        assertTrue(bubble(chat, 0).contains("3″"));
        waitFor("the push", () -> server.table("pushes").size() == 1);
        assertEquals("(语音)", server.table("pushes").get(0).getAsJsonObject().get("content").getAsString());

        ChatFriendNewActivity read = friendOpens();
        View voice = bubbleView(read, 0).findViewById(R.id.receiver_voice);
        assertEquals(View.VISIBLE, voice.getVisibility());
        voice.performClick();
        // The player is read from NetMediaManager's static mediaPlayer field. STARTED means
        // tapping the received voice began playback.
        MediaPlayer player = (MediaPlayer) get(NetMediaManager.class, "mediaPlayer", null);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    }

    @Test
    public void aStickerFromAPastedLinkIsSentAsItsPicture() throws Exception {
        HttpServer web = stickerPage();
        try {
            ChatFriendNewActivity chat = chatWithFriend(logIn(), "李华医生");
            // Typing the pasted link empties the input at once. What arrives is a picture, shown
            // in the image view on both sides.
            type(chat, R.id.m_message_et, stickerLink(web));
            assertEquals("", text(chat, R.id.m_message_et));
            waitFor("the sent sticker", () -> count(chat, R.id.recyclerView) == 1);
            assertEquals(View.VISIBLE, bubbleView(chat, 0).findViewById(R.id.right_iv).getVisibility());
            ChatFriendNewActivity read = friendOpens();
            assertEquals(View.VISIBLE, bubbleView(read, 0).findViewById(R.id.left_iv).getVisibility());
        } finally {
            // The local page server is stopped even when an assertion fails.
            web.stop(0);
        }
    }

    @Test
    public void aSharedCardAndTheSendersProfileOpenFromTheChat() throws Exception {
        // The card is sent as 1002 before the doctor logs in. It is a custom element whose JSON
        // carries stype 5, product id 7001, a title and a brief.
        TIMMessage m = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        e.setData("{\"stype\":\"5\",\"id\":\"7001\",\"title\":\"家用电子血压计\",\"brief\":\"推荐给您\"}".getBytes(StandardCharsets.UTF_8));
        m.addElement(e);
        IMStore.sendAs("1002", TIMConversationType.C2C, "1001", m, new TIMValueCallBack<TIMMessage>() {
            public void onError(int code, String desc) { throw new AssertionError(desc); }
            public void onSuccess(TIMMessage msg) { }
        });
        MainActivity main = logIn();
        ListView list = messages(main);
        waitFor("the conversation", () -> listed(list, "李华医生"));
        // In the conversation list the card is summarised as [分享].
        assertTrue(row(list, indexOf(list, "李华医生")).contains("[分享]"));
        tapRow(list, indexOf(list, "李华医生"));
        ChatFriendNewActivity chat = follow(main, ChatFriendNewActivity.class);
        waitFor("the card", () -> count(chat, R.id.recyclerView) == 1);
        View card = bubbleView(chat, 0);
        assertTrue(texts(card).contains("家用电子血压计|推荐给您|"));
        // Tapping the card starts GoodsDetailsActivity with productId 7001. Tapping the sender's
        // avatar starts FriendDetailActivity for 1002.
        card.findViewById(R.id.left_share).performClick();
        Intent goods = nextStarted(chat);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("7001", goods.getStringExtra("productId"));
        card.findViewById(R.id.left_icon).performClick();
        Intent profile = nextStarted(chat);
        assertEquals(FriendDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1002", profile.getStringExtra("userId"));
    }

    @Test
    public void customerServiceIsWrittenToFromTheFriendList() throws Exception {
        MainActivity main = logIn();
        ListView list = messages(main);
        FriendListActivity friends = menu(main, R.id.m_friend_tv, FriendListActivity.class);
        // The customer-service chat opens from the friend list's kefu button, titled 官方客服, with
        // its profile button disabled.
        click(friends, R.id.kefu);
        ChatFriendNewActivity chat = follow(friends, ChatFriendNewActivity.class);
        assertEquals("官方客服", text(chat, R.id.m_title_tv));
        assertFalse(chat.findViewById(R.id.m_right_iv).isEnabled());
        type(chat, R.id.m_message_et, "处方怎么开？");
        click(chat, R.id.send_tv);
        waitFor("the sent question", () -> count(chat, R.id.recyclerView) == 1);
        // The tab's list, taken before the chat opened, is updated in place: it still has one row,
        // whose text is now the question.
        waitFor("the service row on top", () -> row(list, 0).contains("处方怎么开？"));
        assertEquals(1, list.getAdapter().getCount());
    }
}
