/*
 * Tests MainActivity's bottom tabs, the unread marker on the message tab, the location stored
 * after login, and the removal of saved conversations that no longer apply. tabs filters the
 * fragment manager down to the fragments in the content container, and message sends a text
 * through the IM stub from a given sender to a given receiver. The first test checks that each tab
 * is created once and hidden rather than replaced, and checks the marker rules. The second feeds a
 * location through a system property, then seeds Realm before reopening MainActivity.
 */
package com.jalverio.doctors.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;

import com.jalverio.doctors.BaseApplication;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.fragment.ChatMessageNewFragemnt;
import com.jalverio.doctors.activity.message.MessageModel;
import com.jalverio.doctors.fragment.GuideFragment;
import com.jalverio.doctors.fragment.MineFragment;
import com.jalverio.doctors.fragment.StoreFragment;
import com.jalverio.doctors.fragment.WorkBenchFragment;
import com.jalverio.doctors.model.Global;
import com.tencent.IMStore;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/** MainActivity: the five tabs, the message tab's unread marker, the location fix and the stale-conversation clean-up. */
public class MainTabsTest extends HomeTest {

    static void message(String from, String to) {
        TIMMessage m = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("医生您好");
        m.addElement(text);
        IMStore.sendAs(from, TIMConversationType.C2C, to, m, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // Throwing makes a failed send fail the test right away, instead of leaving the
                // marker checks to fail without a cause.
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
            }
        });
    }

    /** The tabs' fragments (the manager also holds Glide's). */
    static List<Fragment> tabs(FragmentManager fm) {
        List<Fragment> l = new ArrayList<>();
        // Only fragments in R.id.fragment_content count, kept in the manager's order, which the
        // index checks below rely on.
        for (Fragment f : fm.getFragments()) if (f.getId() == R.id.fragment_content) l.add(f);
        return l;
    }

    @Test
    public void tabsOpenOnceKeepTheirStateAndMarkUnread() {
        // Clearing the flag first lets the later wait tell when this login's IM login has
        // finished.
        BaseApplication.isTIMLogin = false;
        MainActivity main = logIn();
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment bench = tabs(fm).get(0);
        assertTrue(bench instanceof WorkBenchFragment);
        ListView patients = bench.getView().findViewById(R.id.list);
        // The workbench loads three patients; the same count after all the switches shows its list
        // was kept and not reloaded.
        waitFor("the patients", () -> patients.getAdapter() != null && patients.getAdapter().getCount() == 3);

        int[] tabs = {R.id.message_ll, R.id.cart_ll, R.id.shop_ll, R.id.mine_ll};
        Class<?>[] kinds = {ChatMessageNewFragemnt.class, GuideFragment.class, StoreFragment.class, MineFragment.class};
        // Each click adds one fragment: after the i-th tab the manager holds i+2, with the new one
        // at index i+1, shown, and the workbench hidden.
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            Fragment f = tabs(fm).get(i + 1);
            assertEquals(i + 2, tabs(fm).size());
            assertTrue(kinds[i].isInstance(f));
            assertFalse(f.isHidden());
            assertTrue(bench.isHidden());
        }
        // Clicking a tab that is already open and then the workbench must add nothing; the list
        // must stay equal to this one.
        List<Fragment> opened = tabs(fm);
        click(main, R.id.cart_ll);
        click(main, R.id.company_ll);
        assertEquals(opened, tabs(fm));
        // Afterwards the workbench is the only fragment shown, and every other tab is hidden.
        for (Fragment f : opened) assertEquals(f != bench, f.isHidden());
        assertEquals(3, patients.getAdapter().getCount());

        // a patient writes while the workbench shows: the message tab is marked until opened
        waitFor("the IM login", () -> BaseApplication.isTIMLogin);
        View unread = main.findViewById(R.id.message_show);
        assertEquals(View.GONE, unread.getVisibility());
        // The message arrives while the workbench is shown, so the marker must appear.
        message("2001", "1001");
        assertEquals(View.VISIBLE, unread.getVisibility());
        click(main, R.id.message_ll);
        assertEquals(View.GONE, unread.getVisibility());
        // A message that arrives while the message tab is shown leaves the marker hidden.
        message("2002", "1001");
        assertEquals(View.GONE, unread.getVisibility());
    }

    @Test
    public void locationFixAndStaleConversations() {
        Global.city = null;
        // The property supplies the location fix as comma-separated fields; the finally clears it
        // so later tests see no fix.
        System.setProperty("doctors.location", "39.915,116.404,北京市,北京市,东城区,北京市东城区东长安街1号");
        try {
            logIn();
            waitFor("the location fix", () -> "北京市".equals(Global.city));
            assertEquals("39.915", Global.lat);
            assertEquals("116.404", Global.lng);
            assertEquals("北京市", Global.province);
            assertEquals("北京市东城区东长安街1号", Global.address);
            // The fix also records a time.
            assertNotNull(Global.locationTime);
        } finally {
            System.clearProperty("doctors.location");
        }

        // conversations kept from earlier: a patient, a stranger, a group of mine and a group I am not in
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            for (String[] c : new String[][]{{"2001", "C2C"}, {"3001", "C2C"}, {"g1001", "Group"}, {"g2001", "Group"}}) {
                MessageModel m = new MessageModel();
                m.myGroupId = c[0];
                m.type = c[1];
                // tag follows type: "2" for groups and "1" for one-to-one chats.
                m.tag = c[1].equals("Group") ? "2" : "1";
                m.name = c[0];
                m.text = "您好";
                m.unRead = "";
                r.copyToRealmOrUpdate(m);
            }
        });
        // A fresh MainActivity runs the clean-up against the rows just written.
        open(MainActivity.class, new Intent());
        // The stranger 3001 and the group g2001 must go, while 2001 and g1001 stay, as checked
        // below.
        waitFor("the stale conversations removed", () -> realm.where(MessageModel.class).equalTo("myGroupId", "3001").findFirst() == null
                && realm.where(MessageModel.class).equalTo("myGroupId", "g2001").findFirst() == null);
        assertNotNull(realm.where(MessageModel.class).equalTo("myGroupId", "2001").findFirst());
        assertNotNull(realm.where(MessageModel.class).equalTo("myGroupId", "g1001").findFirst());
    }
}
