/*
 * Checks the recent-conversations list of the message tab after the doctor logs in. A message from
 * user 1002 adds a row that moves to the top and carries an unread count. A row deleted from its
 * swipe menu stays gone after the tab reloads and in the IM conversation list. On a phone
 * reporting the manufacturer vivo, the tab opens within a second. sendFrom1002 injects messages
 * through IMStore.sendAs, as if they came from another phone.
 */
package com.jalverio.doctors.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.widget.ListView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.tencent.IMStore;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

/** The message tab (ChatMessageNewFragemnt): recent conversations. */
public class ConversationTest extends ChatBase {

    /** What the user 1002 sends from another phone. */
    static void sendFrom1002(String text) {
        TIMMessage m = new TIMMessage();
        TIMTextElem e = new TIMTextElem();
        e.setText(text);
        m.addElement(e);
        // An error fails the test. Success needs no action because the list is watched through
        // waitFor.
        IMStore.sendAs("1002", TIMConversationType.C2C, "1001", m, new TIMValueCallBack<TIMMessage>() {
            public void onError(int code, String desc) { throw new AssertionError(desc); }
            public void onSuccess(TIMMessage msg) { }
        });
    }

    @Test
    public void newMessagesComeToTheTopWithTheirUnreadCount() throws Exception {
        MainActivity main = logIn();
        ListView list = messages(main);
        // Before any message the tab holds a single row, the welcome row.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(row(list, 0).contains("欢迎使用"));
        sendFrom1002("在吗");
        waitFor("the new conversation", () -> list.getAdapter().getCount() == 2);
        sendFrom1002("明天的会诊改到下午");
        waitFor("the newest message", () -> row(list, 0).contains("明天的会诊改到下午"));
        String row = row(list, indexOf(list, "明天的会诊改到下午"));
        assertTrue(row.contains("李华医生"));
        // "2|" is the unread badge text followed by the separator that texts() adds, so this
        // asserts two unread messages from 1002.
        assertTrue(row.contains("2|"));
    }

    @Test
    public void aDeletedConversationIsGone() throws Exception {
        MainActivity main = logIn();
        ListView list = messages(main);
        sendFrom1002("在吗");
        waitFor("the new conversation", () -> list.getAdapter().getCount() == 2);
        int pos = indexOf(list, "李华医生");
        find(list.getAdapter().getView(pos, null, list), "删除").performClick();
        waitFor("the row gone", () -> list.getAdapter().getCount() == 1);
        assertFalse(row(list, 0).contains("李华医生"));
        click(main, R.id.cart_ll);
        click(main, R.id.message_ll);
        waitFor("the reload", () -> list.getAdapter().getCount() == 1);
        // The deletion must reach the IM store as well, not only the adapter.
        assertTrue(com.tencent.TIMManager.getInstance().getConversionList().isEmpty());
    }

    @Test
    public void theMessageTabOpensWithoutAWaitOnAVivoPhone() throws Exception {
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The tab is opened once under the default manufacturer. Only the open after switching to
        // vivo and logging in again is timed, against a 1000 ms bound.
        messages(logIn());
        ShadowBuild.setManufacturer("vivo");
        MainActivity main = logIn();
        long start = System.currentTimeMillis();
        click(main, R.id.message_ll);
        assertTrue(System.currentTimeMillis() - start < 1000);
    }
}
