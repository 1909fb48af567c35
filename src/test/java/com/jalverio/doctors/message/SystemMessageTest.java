/*
 * Checks the system-notice flow. User 1002 sends a friend request directly through the IM
 * friendship API, and it appears as a notice row in user 1001's message list. The notice opens in
 * SystemMessageNewActivity. Once deleted, it is gone from the list's summary and from a freshly
 * opened notice screen.
 */
package com.jalverio.doctors.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.message.SystemMessageNewActivity;
import com.tencent.IMStore;
import com.tencent.TIMAddFriendRequest;
import com.tencent.TIMFriendResult;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMValueCallBack;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** System notifications (SystemMessageNewActivity). */
public class SystemMessageTest extends ChatBase {

    /** 1002 asks 1001 to be friends from another phone. */
    static void requestFrom1002() {
        // Switches the IM store to 1002 before the doctor logs in, so the request is already
        // waiting for 1001; any error fails the test at once.
        IMStore.login("1002");
        TIMAddFriendRequest q = new TIMAddFriendRequest();
        q.setIdentifier("1001");
        q.setAddWording("我是李华医生");
        TIMFriendshipManager.getInstance().addFriend(Collections.singletonList(q), new TIMValueCallBack<List<TIMFriendResult>>() {
            public void onError(int code, String desc) { throw new AssertionError(desc); }
            public void onSuccess(List<TIMFriendResult> r) { }
        });
    }

    @Test
    public void aNoticeIsReadThenDeleted() throws Exception {
        requestFrom1002();
        MainActivity main = logIn();
        ListView list = messages(main);
        // systemRow gives a negative index until the notices' row exists.
        waitFor("the notices' row", () -> systemRow(list) >= 0);
        requestsAnswered(); // the friend's name is looked up before the notice is deleted, not after
        assertTrue(row(list, systemRow(list)).contains("我是李华医生 添加您为好友"));
        tapRow(list, systemRow(list));
        SystemMessageNewActivity notices = follow(main, SystemMessageNewActivity.class);
        ListView rows = notices.findViewById(R.id.system_lv);
        waitFor("the notice", () -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertTrue(texts(row).contains("李华医生|我是李华医生 添加您为好友|"));
        // A pending friend request shows an agree button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.agree).getVisibility());

        find(row, "删除").performClick();
        waitFor("the notice gone", () -> rows.getAdapter().getCount() == 0);
        // Switching to another tab and back makes the message list reload its rows.
        click(main, R.id.cart_ll);
        click(main, R.id.message_ll);
        waitFor("the reload", () -> !row(list, systemRow(list)).contains("添加您为好友"));
        // A fresh notice screen shows no rows, so the deletion was kept.
        SystemMessageNewActivity again = open(SystemMessageNewActivity.class, new android.content.Intent());
        assertEquals(0, count(again, R.id.system_lv));
        assertFalse(texts(again.findViewById(R.id.system_lv)).contains("添加您为好友"));
    }
}
