/*
 * Sends a knowledge-page card into chat with the IM SDK, opens it from the app, shares it on
 * in-app to one patient and one group, and then reads each recipient's conversation to check the
 * card arrived. sendAs() puts messages in as another user, and last() switches the IM login to a
 * recipient to read what that user sees, so both reads come after the UI steps. The card is a
 * ShareInfo serialised by Gson into a custom element, and the forwarded copies are parsed back the
 * same way.
 */
package com.jalverio.doctors.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.activity.patient.KnowledgeWebActivity;
import com.jalverio.doctors.activity.patient.ShareGroupFragment;
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.jalverio.doctors.activity.patient.SharePatientFragment;
import com.jalverio.doctors.model.ShareInfo;
import com.tencent.IMStore;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A knowledge page a patient sent in chat (KnowledgeWebActivity), shared on in-app to patients and a patient group (SharePatientActivity). */
public class ShareTest extends PatientTest {
    /**
     * The page id is built from the doctors.server system property and must come back unchanged in
     * every forwarded card.
     */
    static final String PAGE = System.getProperty("doctors.server") + "share?shareId=3101";

    static void sendAs(String from, TIMConversationType type, String to, TIMMessage m) {
        // An error reported to the callback is thrown as an AssertionError, failing the test at
        // the send.
        IMStore.sendAs(from, type, to, m, new TIMValueCallBack<TIMMessage>() {
            public void onError(int code, String desc) { throw new AssertionError(desc); }
            public void onSuccess(TIMMessage msg) { }
        });
    }

    /** The last message of user's conversation with peer, as the user's own phone shows it. */
    static TIMMessage last(String user, TIMConversationType type, String peer) {
        // Logs the IM store in as user, so the conversation is read from that user's side.
        IMStore.login(user);
        List<TIMMessage> l = TIMManager.getInstance().getConversation(type, peer).getLastMsgs(1);
        // Exactly one message must come back, and it is the one returned.
        assertEquals(1, l.size());
        return l.get(0);
    }

    @Test
    public void shareAKnowledgePageOnToAPatientAndAGroup() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = logIn();
        TIMMessage hello = new TIMMessage();
        TIMTextElem t = new TIMTextElem();
        t.setText("大家好");
        hello.addElement(t);
        // User 2001 posts a plain text into group g1001 before anything is shared there.
        sendAs("2001", TIMConversationType.Group, "g1001", hello);
        ShareInfo page = new ShareInfo();
        page.id = PAGE;
        page.stype = "6";
        page.title = "健康知识";
        page.brief = "孕期每个阶段该吃什么";
        TIMMessage card = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        // The card's stype is 6, with the page address as its id; it goes from 2001 to 1001 in a
        // C2C chat.
        e.setData(new Gson().toJson(page).getBytes());
        card.addElement(e);
        sendAs("2001", TIMConversationType.C2C, "1001", card);

        tap(row(WorkbenchTest.patients(main), "王芳").findViewById(R.id.message));
        ChatFriendNewActivity chat = follow(main, ChatFriendNewActivity.class);
        RecyclerView msgs = chat.findViewById(R.id.recyclerView);
        View[] shared = new View[1];
        // The RecyclerView is laid out at an exact 1080x1920 on each poll so it creates its rows;
        // the last visible left_share view found is the one tapped.
        waitFor("the card in the chat", () -> {
            msgs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            msgs.layout(0, 0, 1080, 1920);
            for (int i = 0; i < msgs.getChildCount(); i++) {
                View v = msgs.getChildAt(i).findViewById(R.id.left_share);
                if (v != null && v.getVisibility() == View.VISIBLE) shared[0] = v;
            }
            return shared[0] != null;
        });
        tap(shared[0]);
        KnowledgeWebActivity web = follow(chat, KnowledgeWebActivity.class);
        assertEquals("知识详情", text(web, R.id.m_title_tv));

        tap(web.findViewById(R.id.m_right_iv));
        Dialog d = ShadowDialog.getLatestDialog();
        GridView targets = d.findViewById(R.id.share_gv);
        // The first cell of the share grid is in-app sharing, which opens SharePatientActivity.
        targets.performItemClick(targets.getChildAt(0), 0, 0);
        SharePatientActivity share = follow(web, SharePatientActivity.class);
        tap(share.findViewById(R.id.m_right_tv));
        // Confirming with nothing selected is refused.
        assertEquals("未选择用户不能分享", lastToast());

        ListView patients = fragment(share, SharePatientFragment.class).getView().findViewById(R.id.list);
        // Two of the three patients are listed, so the share list leaves out one of them.
        waitFor("the activated patients", () -> patients.getAdapter().getCount() == 2);
        tap(row(patients, "赵强"));
        // The button's count adds up selections across both tabs: 1 after the patient, 2 after the
        // group.
        assertEquals("确定(1)", text(share, R.id.m_right_tv));
        ListView groups = fragment(share, ShareGroupFragment.class).getView().findViewById(R.id.list);
        waitFor("my groups", () -> groups.getAdapter().getCount() > 0);
        tap(row(groups, "张明医生的患者群"));
        assertEquals("确定(2)", text(share, R.id.m_right_tv));
        tap(share.findViewById(R.id.m_right_tv));
        assertEquals("应用内分享成功", lastToast());
        assertTrue(share.isFinishing());

        // Both recipients are checked the same way: patient 2002's chat with 1001, and group g1001
        // as 2001 sees it.
        for (TIMMessage got : new TIMMessage[]{last("2002", TIMConversationType.C2C, "1001"), last("2001", TIMConversationType.Group, "g1001")}) {
            assertEquals("1001", got.getSender());
            ShareInfo s = new Gson().fromJson(new String(((TIMCustomElem) got.getElement(0)).getData()), ShareInfo.class);
            assertEquals("6", s.stype);
            assertEquals(PAGE, s.id);
            assertEquals("孕期每个阶段该吃什么", s.brief);
            // The forwarded card keeps the type, address and brief, and carries a userId as well.
            assertNotNull(s.userId);
        }
    }
}
