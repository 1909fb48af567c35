/*
 * Covers friendships between the doctor (1001) and 1002. It deletes 1002 from a profile, finds
 * 1002 again by mobile number and sends a request, and accepts it from 1002's system notices. It
 * also checks the toasts for searches without a match, and that switching off confirmation lets a
 * third user, 1003, be added directly. friends() reads the server's friends table, so each step is
 * checked on the server too. The first test switches users twice with logInAs and reuses
 * FriendChatTest.chatWithFriend and ConversationTest.sendFrom1002.
 */
package com.jalverio.doctors.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.message.AddFriendActivity;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.activity.message.FriendDetailActivity;
import com.jalverio.doctors.activity.message.FriendListActivity;
import com.jalverio.doctors.activity.message.SearchFriendFragment;
import com.jalverio.doctors.activity.message.SearchGroupFragment;
import com.jalverio.doctors.activity.message.SystemMessageNewActivity;
import com.jalverio.doctors.activity.message.TIMAddFriendActivity;
import com.jalverio.doctors.model.NearContactInfo;

import com.tencent.IMStore;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendStatus;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMValueCallBack;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** Friends: profile, delete, search, request, accept. */
public class FriendsTest extends ChatBase {

    /**
     * A row matches the pair in either order. && binds tighter than ||, so the condition is (a, b)
     * or (b, a).
     */
    boolean friends(String a, String b) {
        for (JsonElement e : server.table("friends")) {
            String u = e.getAsJsonObject().get("userId").getAsString(), f = e.getAsJsonObject().get("friendId").getAsString();
            if (u.equals(a) && f.equals(b) || u.equals(b) && f.equals(a)) return true;
        }
        return false;
    }

    @Test
    public void aDeletedFriendAskedAgainAndAcceptingIsAFriendAgain() throws Exception {
        MainActivity main = logIn();
        ChatFriendNewActivity chat = FriendChatTest.chatWithFriend(main, "李华医生");
        click(chat, R.id.m_right_iv);
        FriendDetailActivity profile = follow(chat, FriendDetailActivity.class);
        // The profile loads asynchronously. For a friend the delete button is visible, and below
        // it is gone for a stranger.
        waitFor("the profile", () -> "李华医生".equals(text(profile, R.id.name)));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.delete_friend).getVisibility());
        click(profile, R.id.delete_friend);
        // Confirms the dialog. The server row is gone once the success toast shows.
        dialogButton(R.id.positive);
        waitFor("the deletion", () -> "删除好友成功".equals(lastToast()));
        assertFalse(friends("1001", "1002"));

        AddFriendActivity add = menu(main, R.id.m_add_friend_tv, AddFriendActivity.class);
        // The search fragment's view is taken straight from the add-friend screen.
        View search = page(add, SearchFriendFragment.class);
        ((TextView) search.findViewById(R.id.keyword)).setText("13800000002");
        search.findViewById(R.id.send_imageView).performClick();
        ListView found = search.findViewById(R.id.new_list);
        waitFor("the search result", () -> found.getAdapter().getCount() == 1);
        assertTrue(row(found, 0).contains("李华医生"));
        tapRow(found, 0);
        FriendDetailActivity stranger = follow(add, FriendDetailActivity.class);
        waitFor("the profile", () -> "李华医生".equals(text(stranger, R.id.name)));
        assertEquals(View.VISIBLE, stranger.findViewById(R.id.add).getVisibility());
        assertEquals(View.GONE, stranger.findViewById(R.id.delete_friend).getVisibility());
        click(stranger, R.id.add);
        TIMAddFriendActivity ask = follow(stranger, TIMAddFriendActivity.class);
        // The request text is prefilled with 我是 followed by the sender's name.
        assertEquals("我是张明医生", text(ask, R.id.m_work_et));
        click(ask, R.id.m_right_tv);
        // Sending the request leaves the pair unfriended until 1002 agrees.
        assertEquals("等待对方验证", lastToast());
        assertFalse(friends("1001", "1002"));
        // A message from the non-friend still gets a row, with 1002's photo URL ending in
        // pic/doctor2.png.
        ConversationTest.sendFrom1002("在吗");
        ListView chats = messages(main);
        waitFor("the stranger's row", () -> listed(chats, "在吗"));
        assertTrue(((NearContactInfo) chats.getItemAtPosition(indexOf(chats, "在吗"))).photoUrl.endsWith("pic/doctor2.png"));

        MainActivity other = logInAs(OTHER_MOBILE);
        ListView list = messages(other);
        // systemRow gives -1 until the system-notices row appears.
        waitFor("the notice", () -> systemRow(list) >= 0);
        tapRow(list, systemRow(list));
        SystemMessageNewActivity notices = follow(other, SystemMessageNewActivity.class);
        ListView rows = notices.findViewById(R.id.system_lv);
        // The request reaches 1002 as one notice carrying the prefilled text.
        waitFor("the request", () -> rows.getAdapter().getCount() == 1 && row(rows, 0).contains("我是张明医生 添加您为好友"));
        // Agree is tapped on a freshly built row view, after which the server records the
        // friendship.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.agree).performClick();
        waitFor("the answer", () -> "添加好友成功".equals(lastToast()));
        assertTrue(friends("1001", "1002"));

        // Back as the doctor, the friend list grows to two rows. indexOf throws AssertionError if
        // 李华医生 is absent, which is the check.
        MainActivity mine = logInAs(DOCTOR_MOBILE);
        messages(mine);
        FriendListActivity myFriends = menu(mine, R.id.m_friend_tv, FriendListActivity.class);
        waitFor("the new friend", () -> count(myFriends, R.id.friend_list) == 2);
        indexOf(myFriends.findViewById(R.id.friend_list), "李华医生");
    }

    @Test
    public void searchesWithoutAMatchSaySo() throws Exception {
        MainActivity main = logIn();
        messages(main);
        AddFriendActivity add = menu(main, R.id.m_add_friend_tv, AddFriendActivity.class);
        // Both search fragments are used from the same screen without switching tabs.
        View users = page(add, SearchFriendFragment.class), groups = page(add, SearchGroupFragment.class);
        ((TextView) users.findViewById(R.id.keyword)).setText("13999999999");
        users.findViewById(R.id.send_imageView).performClick();
        // 13999999999 matches no user and 没有这个群 matches no group, and each search answers with a
        // toast.
        waitFor("the answer", () -> "未找到用户".equals(lastToast()));
        ((TextView) groups.findViewById(R.id.keyword)).setText("没有这个群");
        groups.findViewById(R.id.send_imageView).performClick();
        waitFor("the answer", () -> "未找到群组".equals(lastToast()));
    }

    @Test
    public void whoSwitchesConfirmationOffIsAddedWithoutAsking() throws Exception {
        MainActivity main = logIn();
        messages(main);
        FriendDetailActivity me = menu(main, R.id.m_my_tv, FriendDetailActivity.class);
        // m_my_tv opens the user's own profile, where the confirmation switch is shown and starts
        // checked.
        waitFor("the own profile", () -> text(me, R.id.name).contains("张明"));
        assertEquals(View.VISIBLE, me.findViewById(R.id.show_switch).getVisibility());
        CompoundButton confirm = me.findViewById(R.id.switchButton);
        assertTrue(confirm.isChecked());
        confirm.performClick();
        assertFalse(confirm.isChecked());

        // Logged into the IM store as 1003, a request to 1001 comes back as
        // TIM_FRIEND_STATUS_SUCC. status is read right after addFriend, so the check relies on the
        // callback having run before the call returns.
        IMStore.login("1003");
        TIMAddFriendRequest q = new TIMAddFriendRequest();
        q.setIdentifier("1001");
        TIMFriendStatus[] status = new TIMFriendStatus[1];
        TIMFriendshipManager.getInstance().addFriend(Collections.singletonList(q), new TIMValueCallBack<List<TIMFriendResult>>() {
            public void onError(int code, String desc) { throw new AssertionError(desc); }
            public void onSuccess(List<TIMFriendResult> r) { status[0] = r.get(0).getStatus(); }
        });
        assertEquals(TIMFriendStatus.TIM_FRIEND_STATUS_SUCC, status[0]);
    }
}
