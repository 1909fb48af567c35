/*
 * Tests a community question reached through label tab 3 of Q&A; question() opens its detail
 * screen once replies have arrived, and every test starts there. The checks cover the question and
 * its first reply, posting a reply that is listed first, liking a reply twice, commenting in a
 * reply's own screen, and refusing an empty reply or one sent without a login. The photo viewer
 * and the in-app share screen are checked last.
 */
package com.jalverio.doctors.interlocution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.activity.interlocution.CommunityAnswerDetail;
import com.jalverio.doctors.activity.interlocution.CommunityDetailActivity;
import com.jalverio.doctors.activity.interlocution.interlouctionactivity;
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.jalverio.doctors.utils.ShowPicActivity;
import com.personal.baseutils.Api;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A community question (CommunityDetailActivity): replies, replying, likes, comments on a reply, photos, sharing. */
public class CommunityTest extends QaBase {

    static CommunityDetailActivity question() {
        interlouctionactivity q = qa();
        // Label 3 is expected to list this question first; the wait makes sure that label's
        // questions are shown before the tap.
        label(q, 3);
        waitFor("the label's questions", () -> "高血压患者可以喝咖啡吗？".equals(topic(q, R.id.wd_interlocution_list1, 0)));
        tapRow(q, R.id.wd_interlocution_list1, 0);
        CommunityDetailActivity c = follow(q, CommunityDetailActivity.class);
        waitFor("the replies", () -> count(c, R.id.wd_qa_list) > 0);
        return c;
    }

    @Test
    public void readReplyAndLike() {
        CommunityDetailActivity c = question();
        assertEquals("高血压患者可以喝咖啡吗？", text(c, R.id.tv_contont));
        assertEquals("赵强", text(c, R.id.tv_name_details));
        assertEquals("少量饮用一般可以，注意喝后监测血压。", row(c, R.id.wd_qa_list, 0, R.id.answer_tv));
        // Like counts are shown with a leading space, so " 1" is compared as is.
        assertEquals(" 1", row(c, R.id.wd_qa_list, 0, R.id.tv_countLike));

        type(c, R.id.editText, "建议每天不超过一杯。");
        click(c, R.id.tv_sumbit);
        waitFor("my reply", () -> count(c, R.id.wd_qa_list) == 2);
        // The new reply is listed first under the logged-in doctor's name, which moves the earlier
        // reply to row 1.
        assertEquals("建议每天不超过一杯。", row(c, R.id.wd_qa_list, 0, R.id.answer_tv));
        assertEquals("张明医生", row(c, R.id.wd_qa_list, 0, R.id.tv_name));

        rowView(c, R.id.wd_qa_list, 1).findViewById(R.id.linear_dz).performClick();
        waitFor("the like", () -> " 2".equals(row(c, R.id.wd_qa_list, 1, R.id.tv_countLike)));
        assertEquals("点赞成功", lastToast());
        // A second like on the same reply; settle lets its request finish before the table is
        // counted, and it must still hold two likes.
        rowView(c, R.id.wd_qa_list, 1).findViewById(R.id.linear_dz).performClick();
        settle();
        assertEquals(2, server.table("answerLikes").size());
    }

    @Test
    public void commentsOnAReply() {
        CommunityDetailActivity c = question();
        tapRow(c, R.id.wd_qa_list, 0);
        CommunityAnswerDetail d = follow(c, CommunityAnswerDetail.class);
        waitFor("the comments", () -> count(d, R.id.comments_list) == 1);
        // The count label follows the comment list: one before posting, two after.
        assertEquals("回复（1）", text(d, R.id.number));
        type(d, R.id.editText, "谢谢分享");
        click(d, R.id.tv_sumbit);
        waitFor("my comment", () -> count(d, R.id.comments_list) == 2);
        assertEquals("评论成功", lastToast());
        assertEquals("回复（2）", text(d, R.id.number));
        click(d, R.id.linear_dz);
        waitFor("the like", () -> "2".equals(text(d, R.id.tv_countLike)));
    }

    @Test
    public void replyRules() {
        CommunityDetailActivity c = question();
        click(c, R.id.tv_sumbit);
        assertEquals("请输入回答的内容", lastToast());
        // With the token cleared, a non-empty reply opens the login screen and the answers table
        // keeps its one row.
        Api.token = "";
        type(c, R.id.editText, "x");
        click(c, R.id.tv_sumbit);
        follow(c, LoginActivity.class);
        assertEquals(1, server.table("answers").size());
    }

    @Test
    public void photosAndSharing() {
        CommunityDetailActivity c = question();
        GridView photos = c.findViewById(R.id.m_sub_type_photo);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.img_ptoto).performClick();
        assertEquals(ShowPicActivity.class.getName(), nextStarted(c).getComponent().getClassName());

        click(c, R.id.m_right_iv);
        // The share action asks for a permission first, granted here before a share item is
        // chosen.
        allow(c);
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_gv)).performItemClick(null, 0, 0);
        Intent in = nextStarted(c);
        assertEquals(SharePatientActivity.class.getName(), in.getComponent().getClassName());
        assertTrue(in.getStringExtra("text").contains("\"stype\":\"3\""));
        assertTrue(in.getStringExtra("text").contains("\"id\":\"8005\""));
    }
}
