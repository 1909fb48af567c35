/*
 * Drives the question-list screen against the test server. The first test reads the grab list and
 * the booked list, switches labels, and opens both kinds of row. The second test books an expert
 * question. The third checks that a question already booked by three experts refuses another
 * booking, both from the list and from its answer screen. booked() reads the server's
 * expertReplies table, so booking results are checked on the server as well as on screen.
 */
package com.jalverio.doctors.interlocution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.interlocution.CommunityDetailActivity;
import com.jalverio.doctors.activity.interlocution.interlocutionAnswerActivity;
import com.jalverio.doctors.activity.interlocution.interlouctionactivity;

import org.junit.Test;

/** The Q&A list (interlouctionactivity): questions to grab, by label, my booked ones; booking an expert question. */
public class QuestionListTest extends QaBase {

    /**
     * Scans the expertReplies rows for this topic and user 1001, the user whose booking the tests
     * make. It returns true on the first match and false when there is none, which includes an
     * empty table.
     */
    boolean booked(String topicId) {
        for (JsonElement e : server.table("expertReplies")) {
            JsonObject x = e.getAsJsonObject();
            // Both ids are compared as strings, so a row with id 8001 matches booked("8001").
            if (topicId.equals(x.get("topicId").getAsString()) && "1001".equals(x.get("userId").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void browseByLabelTheQuestionsToGrabAndMyBooked() {
        interlouctionactivity q = qa();
        // The grab list starts with three questions, and its button text differs by row: row 0
        // offers 赶紧约答, row 1 offers 立即回答. The booked list holds one question.
        assertEquals(3, count(q, R.id.wd_interlocution_list1));
        assertEquals("孕28周胎动减少正常吗？", topic(q, R.id.wd_interlocution_list1, 0));
        assertEquals("赶紧约答", row(q, R.id.wd_interlocution_list1, 0, R.id.tv_yd));
        assertEquals("立即回答", row(q, R.id.wd_interlocution_list1, 1, R.id.tv_yd));
        assertEquals(1, count(q, R.id.wait_list));
        assertEquals("血压150/95需要马上吃药吗？", topic(q, R.id.wait_list, 0));

        // Each label switch reloads the list asynchronously, so the checks wait for the expected
        // rows instead of asserting at once.
        label(q, 1);
        waitFor("all answered questions", () -> count(q, R.id.wd_interlocution_list1) == 2);
        assertEquals("高血压患者可以喝咖啡吗？", topic(q, R.id.wd_interlocution_list1, 0));
        label(q, 2);
        waitFor("the label's questions", () -> count(q, R.id.wd_interlocution_list1) == 1);
        assertEquals("产后42天复查需要检查哪些项目？", topic(q, R.id.wd_interlocution_list1, 0));

        label(q, 3);
        // Label 3 is recognised by its first topic, because its row count alone would not tell it
        // apart.
        waitFor("the label's questions", () -> "高血压患者可以喝咖啡吗？".equals(topic(q, R.id.wd_interlocution_list1, 0)));
        tapRow(q, R.id.wd_interlocution_list1, 0);
        // A grab-list row opens the community detail screen with topicId 8005.
        assertEquals("8005", follow(q, CommunityDetailActivity.class).getIntent().getStringExtra("topicId"));

        // A booked row opens the answer screen instead. 还剩下 appears once the booking has loaded,
        // and the bounty is then shown as 19.90.
        tapRow(q, R.id.wait_list, 0);
        interlocutionAnswerActivity a = follow(q, interlocutionAnswerActivity.class);
        waitFor("my booking", () -> text(a, R.id.tv_s_time).equals("还剩下"));
        assertEquals("赏金¥19.90", text(a, R.id.tv_Price));
    }

    @Test
    public void bookAnExpertQuestion() {
        interlouctionactivity q = qa();
        // The booking button of row 0 asks for confirmation. After confirming, the answer screen
        // opens for topic 8001 and the server holds the booking, so one booking is shown.
        rowView(q, R.id.wd_interlocution_list1, 0).findViewById(R.id.tv_yd).performClick();
        confirm();
        interlocutionAnswerActivity a = follow(q, interlocutionAnswerActivity.class);
        assertEquals("8001", a.getIntent().getStringExtra("topicId"));
        assertTrue(booked("8001"));
        waitFor("my booking", () -> text(a, R.id.tv_s_time).equals("还剩下"));
        assertEquals("1人已预约", text(a, R.id.tv_yuy));
    }

    @Test
    public void noBookingWhenThreeExpertsHaveBooked() {
        interlouctionactivity q = qa();
        // Row 2 is the question that already has three bookings.
        assertEquals("宝宝湿疹反复怎么护理？", topic(q, R.id.wd_interlocution_list1, 2));
        rowView(q, R.id.wd_interlocution_list1, 2).findViewById(R.id.tv_yd).performClick();
        // Its booking button only raises the 预约人数已满 toast.
        assertEquals("预约人数已满", lastToast());

        // Opening the row still reaches the answer screen, which shows 3 bookings and a full-quota
        // label. Tapping that label repeats the refusal, and no booking for 8003 by user 1001
        // reaches the server.
        tapRow(q, R.id.wd_interlocution_list1, 2);
        interlocutionAnswerActivity a = follow(q, interlocutionAnswerActivity.class);
        waitFor("the bookings", () -> text(a, R.id.tv_yuy).equals("3人已预约"));
        assertEquals("预约名额已满", text(a, R.id.tv_yuy_answer));
        a.findViewById(R.id.tv_yuy_answer).performClick();
        waitFor("the refusal", () -> "预约人数已满".equals(lastToast()));
        assertTrue(!booked("8003"));
    }
}
