/*
 * Exercises the voice answer flow against the stub server. A booked question is opened from Q&A,
 * and one button records an answer and later plays it back. A recording over thirty seconds is
 * submitted and checked in the "expertReplies" table, byte for byte against the local file, and
 * through the shared media player read by reflection. A shorter one is refused and its row is left
 * unchanged. The last two tests go from my answers to an answered question and its expert answers,
 * and from a question to its photo viewer and share actions.
 */
package com.jalverio.doctors.interlocution;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.interlocution.MyInterlocutionActivity;
import com.jalverio.doctors.activity.interlocution.QuestionDetailsActivity;
import com.jalverio.doctors.activity.interlocution.interlocutionAnswerActivity;
import com.jalverio.doctors.activity.interlocution.interlouctionactivity;
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.jalverio.doctors.utils.NetMediaManager;
import com.jalverio.doctors.utils.ShowPicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/** Answering a booked question by voice (interlocutionAnswerActivity), my answers, an answered question, photos, sharing. */
public class AnswerTest extends QaBase {

    static interlocutionAnswerActivity booked() {
        interlouctionactivity q = qa();
        tapRow(q, R.id.wait_list, 0);
        interlocutionAnswerActivity a = follow(q, interlocutionAnswerActivity.class);
        // The screen is ready once the remaining-time label shows its prefix text.
        waitFor("my booking", () -> text(a, R.id.tv_s_time).equals("还剩下"));
        return a;
    }

    /** Taps the record / play button, allowing the microphone when asked. */
    static void press(Activity a) {
        // Compared by identity: a different request object after the click means the app asked for
        // a permission, and then it is allowed.
        Object asked = shadowOf(a).getLastRequestedPermission();
        click(a, R.id.img_start_l);
        if (shadowOf(a).getLastRequestedPermission() != asked) allow(a);
    }

    static void record(Activity a, long millis) throws InterruptedException {
        press(a);
        assertEquals("开始录音", lastToast());
        // Real time passes between the two presses, and the check below expects at least 30
        // seconds to have been recorded.
        Thread.sleep(millis);
        press(a);
    }

    static ShadowMediaPlayer playing() {
        // Reads NetMediaManager's private static player, so it reflects whichever clip was last
        // started through it.
        return shadowOf((MediaPlayer) ReflectionHelpers.getStaticField(NetMediaManager.class, "mediaPlayer"));
    }

    @Test
    public void recordSubmitAndReplayAVoiceAnswer() throws Exception {
        interlocutionAnswerActivity a = booked();
        // 31 seconds clears the 30-second minimum that the next test shows being enforced.
        record(a, 31000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_sumbit).getVisibility());
        click(a, R.id.tv_sumbit);
        waitFor("the answer sent", a::isFinishing);
        assertEquals("回答成功", lastToast());
        // The booked question's reply row 8101 moves to status "1" with at least 30 seconds
        // recorded.
        JsonObject reply = record(server.table("expertReplies"), "replyId", "8101");
        assertEquals("1", reply.get("replyStatus").getAsString());
        assertTrue(reply.get("replySeconds").getAsInt() >= 30);
        // The stored URL's scheme is replaced by http before it is fetched and compared with the
        // player's source.
        String url = "http://" + reply.get("replyUrl").getAsString().replaceFirst("^https?://", "");
        File recorded = new File(Environment.getExternalStorageDirectory(), "Parther.mp3");
        // The uploaded bytes must equal the local recording exactly.
        assertArrayEquals(Files.readAllBytes(recorded.toPath()), fetch(url));

        interlocutionAnswerActivity again = open(interlocutionAnswerActivity.class, new Intent().putExtra("topicId", "8002"));
        // Reopening the answered topic: a hidden tip and a shown duration mean the saved answer
        // has loaded, so the same button now plays it.
        waitFor("my answer", () -> again.findViewById(R.id.m_tip_ll).getVisibility() == View.GONE && !text(again, R.id.tv_time_long).isEmpty());
        press(again);
        assertEquals("播放录音", lastToast());
        assertTrue(playing().isReallyPlaying());
        assertEquals(DataSource.toDataSource(url), playing().getDataSource());
        press(again);
        assertEquals("播放停止", lastToast());
    }

    @Test
    public void anAnswerUnder30SecondsIsNotSent() throws Exception {
        interlocutionAnswerActivity a = booked();
        // 1.5 seconds is under the minimum, so submitting is refused with a toast.
        record(a, 1500);
        click(a, R.id.tv_sumbit);
        assertEquals("回答未满30秒不能提交哦！", lastToast());
        // Dismissing hides the submit button, and reply row 8101 stays at status "0".
        click(a, R.id.tv_dimiss);
        assertEquals(View.GONE, a.findViewById(R.id.tv_sumbit).getVisibility());
        assertEquals("0", record(server.table("expertReplies"), "replyId", "8101").get("replyStatus").getAsString());
    }

    @Test
    public void myAnswersAndAnAnsweredQuestionWithItsExpertAnswers() {
        interlouctionactivity q = qa();
        click(q, R.id.m_right_tv);
        MyInterlocutionActivity mine = follow(q, MyInterlocutionActivity.class);
        // My answers list two rows: the first reopens the answer screen for topic 8002, the second
        // opens the question's details.
        waitFor("my answers", () -> count(mine, R.id.listView_myanswer) == 2);
        assertEquals("产后42天复查需要检查哪些项目？", row(mine, R.id.listView_myanswer, 1, R.id.tv_contont));
        tapRow(mine, R.id.listView_myanswer, 0);
        assertEquals("8002", follow(mine, interlocutionAnswerActivity.class).getIntent().getStringExtra("topicId"));
        tapRow(mine, R.id.listView_myanswer, 1);
        QuestionDetailsActivity d = follow(mine, QuestionDetailsActivity.class);
        waitFor("the expert answers", () -> count(d, R.id.m_answer_lv) == 2);
        assertEquals("产后42天复查需要检查哪些项目？", text(d, R.id.m_content_tv));
        assertEquals("已有2人回答", text(d, R.id.m_opencount_tv));
        assertEquals("李华医生", row(d, R.id.m_answer_lv, 0, R.id.m_name_tv));
        // Playing the second expert answer marks its row as playing and loads reply 8106's URL
        // into the shared player.
        rowView(d, R.id.m_answer_lv, 1).findViewById(R.id.m_play_rl).performClick();
        assertEquals("正在播放", row(d, R.id.m_answer_lv, 1, R.id.m_play_status_tv));
        String url = "http://" + record(server.table("expertReplies"), "replyId", "8106").get("replyUrl").getAsString().replaceFirst("^https?://", "");
        assertEquals(DataSource.toDataSource(url), playing().getDataSource());
    }

    @Test
    public void questionPhotosFullScreenAndSharing() {
        interlouctionactivity q = qa();
        tapRow(q, R.id.wd_interlocution_list1, 0);
        interlocutionAnswerActivity a = follow(q, interlocutionAnswerActivity.class);
        GridView photos = a.findViewById(R.id.m_sub_type_photo);
        waitFor("the photos", () -> photos.getAdapter().getCount() == 2);
        // A fresh row view from the adapter carries the click handler, so its image can be tapped
        // without the grid being laid out.
        photos.getAdapter().getView(1, null, photos).findViewById(R.id.img_ptoto).performClick();
        ShowPicActivity pic = follow(a, ShowPicActivity.class);
        // The viewer's pager is the content view's first child; it pages through both photos and
        // starts at the tapped one, index 1.
        ViewPager pager = (ViewPager) ((ViewGroup) pic.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        click(a, R.id.m_right_iv);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_gv)).performItemClick(null, 1, 1);
        waitFor("the WeChat share", () -> "微信分享成功了".equals(lastToast()));
        click(a, R.id.m_right_iv);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_gv)).performItemClick(null, 0, 0);
        Intent in = nextStarted(a);
        assertEquals(SharePatientActivity.class.getName(), in.getComponent().getClassName());
        assertTrue(in.getStringExtra("text").contains("\"stype\":\"2\""));
        assertTrue(in.getStringExtra("text").contains("\"id\":\"8001\""));
    }
}
