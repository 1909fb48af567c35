/*
 * Exercises the live room from both sides: a listener who signs up for a free lesson not yet on
 * air, and a lecturer who starts a broadcast from the workbench. Listener tests count chat rows
 * relative to n, the count found on entry, so earlier messages don't shift the expected numbers.
 * Each sent line, question and like is then checked in the server's courseMessages table through
 * message(). The lecturer test goes on air, selects a waiting question and ends the lesson, then
 * checks that the workbench moves on to the next lesson.
 */
package com.jalverio.doctors.classroom;

import static com.jalverio.doctors.classroom.Ui.rows;
import static com.jalverio.doctors.classroom.Ui.tapIn;
import static com.jalverio.doctors.classroom.Ui.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.classroom.CourseSeriesDetailActivity;
import com.jalverio.doctors.activity.classroom.IMLiveRoomActivity;
import com.jalverio.doctors.activity.classroom.LiveWorkSpaceActivity;
import com.jalverio.doctors.activity.classroom.MotherClassActivity;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.personal.baseutils.model.ChatMessageInfo;
import com.tencent.IMStore;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A5, A6, A8: a listener's live room (chat, questions, likes), its Q&A board and goods; the lecturer on air. */
public class LiveRoomTest extends Base {

    /** Signs up for the free lesson 孕早期吃什么 (by 李华, not yet on air) and enters its room. */
    IMLiveRoomActivity listenerRoom() {
        // The first tap signs up and turns the button into 立即进入; only the second tap on the same
        // button enters the room, so both clicks and the wait between them are needed.
        CourseSeriesDetailActivity d = CourseDetailTest.detail(1);
        click(d, R.id.enrol_textView);
        waitFor("the sign-up", () -> "立即进入".equals(text(d, R.id.enrol_textView)));
        click(d, R.id.enrol_textView);
        return enter(d, IMLiveRoomActivity.class);
    }

    /**
     * Sending is typing into the edit box and tapping send; with the question box checked the same
     * path sends a question instead.
     */
    static void say(IMLiveRoomActivity room, String line) {
        type(room, R.id.message_editTview, line);
        click(room, R.id.send_imageView);
    }

    /**
     * Linear search by exact messageText, returning the first match, so two messages with the same
     * text would resolve to the earlier one; throws when none matches, so a lost send fails here.
     */
    static JsonObject message(com.google.gson.JsonArray messages, String text) {
        for (JsonElement m : messages) if (m.getAsJsonObject().get("messageText").getAsString().equals(text)) return m.getAsJsonObject();
        throw new AssertionError("no message " + text);
    }

    /**
     * The display icon shows the board as a DialogFragment tagged "question"; its view is null
     * until the fragment transaction runs, hence the wait.
     */
    static DialogFragment board(IMLiveRoomActivity room) {
        click(room, R.id.display_imageView);
        DialogFragment d = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("question");
        waitFor("the board", () -> d.getView() != null);
        return d;
    }

    @Test
    public void aListenerJoinsChatsAsksAndLikes() {
        IMLiveRoomActivity room = listenerRoom();
        // Before the lecturer goes on air, the room reports it by toast and its series field reads
        // 待直播.
        waitFor("the room's state", () -> "主播正在赶来的路上".equals(lastToast()));
        assertEquals("待直播", text(room, R.id.seriesName_textView));
        assertEquals("主讲人: 李华", text(room, R.id.speaker_textView));

        int n = rows(room, R.id.message_list);
        say(room, "老师好");
        waitFor("my line", () -> rows(room, R.id.message_list) == n + 1);
        assertEquals("", text(room, R.id.message_editTview));
        // A plain chat line is stored with messageType "1".
        assertEquals("1", message(server.table("courseMessages"), "老师好").get("messageType").getAsString());

        // Another listener's line: a ChatMessageInfo serialised to JSON as a text element and sent
        // as user 1003 to group liveS201, the group whose lines this room shows.
        ChatMessageInfo other = new ChatMessageInfo("", "王磊", "m1", "大家好", "-1");
        TIMMessage m = new TIMMessage();
        TIMTextElem e = new TIMTextElem();
        e.setText(new Gson().toJson(other));
        m.addElement(e);
        IMStore.sendAs("1003", TIMConversationType.Group, "liveS201", m, new TIMValueCallBack<TIMMessage>() {
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            public void onSuccess(TIMMessage msg) {
            }
        });
        // n + 2 counts my line and the other listener's.
        waitFor("another listener's line", () -> rows(room, R.id.message_list) == n + 2);

        ((android.widget.CheckBox) room.findViewById(R.id.checkBox)).setChecked(true);
        say(room, "孕早期可以喝咖啡吗");
        waitFor("my question", () -> rows(room, R.id.message_list) == n + 3);
        JsonObject q = message(server.table("courseMessages"), "孕早期可以喝咖啡吗");
        // With the box checked, the same send is stored as a question, messageType "2".
        assertEquals("2", q.get("messageType").getAsString());

        ListView list = room.findViewById(R.id.message_list);
        // Row n + 2 is the question (rows n and n + 1 are the two chat lines); the row is rebuilt
        // through the adapter, and the first ClickableSpan in its text is the like.
        TextView line = list.getAdapter().getView(n + 2, null, list).findViewById(R.id.message_textView);
        ClickableSpan[] like = ((Spanned) line.getText()).getSpans(0, line.getText().length(), ClickableSpan.class);
        like[0].onClick(line);
        // The first wait checks that the server counted the like; the second rebuilds the row to
        // see the count 1 at the end of its text.
        waitFor("the like", () -> "1".equals(message(server.table("courseMessages"), "孕早期可以喝咖啡吗").get("countLike").getAsString()));
        waitFor("the like shown", () -> ((TextView) list.getAdapter().getView(n + 2, null, list).findViewById(R.id.message_textView)).getText().toString().endsWith("1"));
    }

    @Test
    public void theQuestionBoardListsQuestionsLikesAndGoods() {
        IMLiveRoomActivity room = listenerRoom();
        // The board opens on the selected questions, so a fresh question shows up only under the
        // second tab, the waiting ones.
        int n = rows(room, R.id.message_list);
        ((android.widget.CheckBox) room.findViewById(R.id.checkBox)).setChecked(true);
        say(room, "孕早期可以喝咖啡吗");
        waitFor("my question", () -> rows(room, R.id.message_list) == n + 1);

        View board = board(room).getView();
        // The lesson has two goods and, with nothing selected yet, an empty first question page.
        waitFor("the lesson's goods", () -> rows(board, R.id.goods_gridView) == 2);
        waitFor("the selected questions", () -> rows(((View) board.findViewById(R.id.viewpager)), R.id.questionList) == 0);
        ((android.support.design.widget.TabLayout) board.findViewById(R.id.tab)).getTabAt(1).select();
        // After the second tab is selected, the pager's second child is the waiting-questions
        // page.
        View wait = ((android.support.v4.view.ViewPager) board.findViewById(R.id.viewpager)).getChildAt(1);
        waitFor("the waiting questions", () -> rows(wait, R.id.questionList) == 1);
        tapIn(wait, R.id.questionList, 0, R.id.like_layout);
        waitFor("the like", () -> "点赞成功".equals(lastToast()));
        // A second like on the same question is refused by toast, and the stored count stays at 1.
        tapIn(wait, R.id.questionList, 0, R.id.like_layout);
        waitFor("the refusal", () -> "您已经点过赞了".equals(lastToast()));
        assertEquals("1", message(server.table("courseMessages"), "孕早期可以喝咖啡吗").get("countLike").getAsString());

        // Tapping the first goods cell only records the start of GoodsDetailsActivity; the test
        // reads that intent for productId 7002 instead of opening the screen.
        tapRow(board, R.id.goods_gridView, 0);
        Intent goods = nextStarted(room);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("7002", goods.getStringExtra("productId"));
    }

    @Test
    public void theQuestionBoardStaysOpenWhenTheDeviceTurns() {
        IMLiveRoomActivity room = listenerRoom();
        // Opens the board, rotates the room, then finds the fragment again by its tag in the new
        // activity, which shows that the board was restored with it.
        board(room);
        IMLiveRoomActivity turned = turn(room);
        View board = ((DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("question")).getView();
        waitFor("the lesson's goods", () -> rows(board, R.id.goods_gridView) == 2);
    }

    @Test
    public void theLecturerGoesOnAirSelectsAQuestionAndEnds() {
        MotherClassActivity home = CourseListTest.classroom();
        // The workbench opens on the lecturer's next broadcast and three lessons to give.
        click(home, R.id.textView);
        LiveWorkSpaceActivity work = follow(home, LiveWorkSpaceActivity.class);
        waitFor("my next broadcast", () -> "血压计的正确使用".equals(text(work, R.id.courseName_textView)));
        waitFor("my lessons to give", () -> rows(work, R.id.recyclerView) == 3);

        click(work, R.id.live_layout);
        // Going on air sets live on row 6 of courseSeries and the room's series field reads
        // 直播中....
        IMLiveRoomActivity room = enter(work, IMLiveRoomActivity.class);
        waitFor("on air", () -> "直播中...".equals(text(room, R.id.seriesName_textView)));
        assertEquals(true, server.table("courseSeries").get(6).getAsJsonObject().get("live").getAsBoolean());
        // An empty send is rejected with a toast.
        click(room, R.id.send_imageView);
        assertEquals("发送消息不能为空!", lastToast());
        ((android.widget.CheckBox) room.findViewById(R.id.checkBox)).setChecked(true);
        // A question sent by the lecturer is confirmed by the 添加问题成功 toast and clears the edit
        // box; n is counted after it, so only the next chat line is added.
        say(room, "血压什么时候测最准");
        waitFor("the added question", () -> "添加问题成功".equals(lastToast()));
        assertEquals("", text(room, R.id.message_editTview));
        int n = rows(room, R.id.message_list);
        say(room, "上课了");
        waitFor("my line", () -> rows(room, R.id.message_list) == n + 1);

        View board = board(room).getView();
        ((android.support.design.widget.TabLayout) board.findViewById(R.id.tab)).getTabAt(1).select();
        View wait = ((android.support.v4.view.ViewPager) board.findViewById(R.id.viewpager)).getChildAt(1);
        waitFor("the waiting questions", () -> rows(wait, R.id.questionList) == 1);
        // Tapping the question's body, not its like layout, selects it, and the server then stores
        // selected "1".
        tapIn(wait, R.id.questionList, 0, R.id.question_layout);
        waitFor("the choice", () -> "已选中该问题".equals(lastToast()));
        assertEquals("1", message(server.table("courseMessages"), "血压什么时候测最准").get("selected").getAsString());

        // Leaving asks for confirmation; confirming ends the broadcast by toast, finishes the room
        // and sets closed on the same courseSeries row.
        click(room, R.id.m_back_iv);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        Ui.tap(confirm.getWindow().getDecorView(), "确定");
        waitFor("the end", () -> "直播已结束!".equals(lastToast()));
        assertTrue(room.isFinishing());
        assertTrue(server.table("courseSeries").get(6).getAsJsonObject().get("closed").getAsBoolean());

        // Reopening the workbench with its first intent reloads it; the next broadcast is now
        // 高血压的家庭管理, and since its time has not come the live button refuses by toast.
        LiveWorkSpaceActivity back = open(LiveWorkSpaceActivity.class, work.getIntent());
        waitFor("my next broadcast", () -> "高血压的家庭管理".equals(text(back, R.id.courseName_textView)));
        click(back, R.id.live_layout);
        assertEquals("未到直播时间", lastToast());
    }
}
