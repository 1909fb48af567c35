/*
 * Tests the space screens by opening each with the extras it reads and acting on it as a user
 * would: the doctor's own space, recommended and regular post details, one sign-up's details, the
 * post editor with its cover picker, and the drafts list. Results are checked both on screen and
 * in the test server's tables, such as zoneNews, scores and userCovers, so tests rely on fixture
 * posts 7401 to 7404. A child screen started for a result is followed and driven, and its result
 * is then handed back with returnTo so the parent's reload can be awaited. Where screens post
 * delayed work, helpers advance the looper's clock.
 */
package com.jalverio.doctors.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.space.views.CreateReleaseActivity;
import com.jalverio.doctors.activity.space.views.DraftsActivity;
import com.jalverio.doctors.activity.space.views.PhotoViewActivity;
import com.jalverio.doctors.activity.space.views.SelectCoverActivity;
import com.jalverio.doctors.activity.space.views.ShareToWXDialog;
import com.jalverio.doctors.activity.space.views.SignUpDetailActivity;
import com.jalverio.doctors.activity.space.views.SpaceActivity;
import com.jalverio.doctors.activity.space.views.SpaceRecommendDetailActivity;
import com.jalverio.doctors.activity.space.views.ZoneNewsDetailActivity;
import com.jalverio.doctors.dialog.DoctorInfoDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Space: SpaceActivity, SpaceRecommendDetailActivity, ZoneNewsDetailActivity, SignUpDetailActivity, CreateReleaseActivity, SelectCoverActivity, DraftsActivity. */
public class SpaceTest extends OtherTest {

    /**
     * Advances the main looper's clock by 200 ms and runs what falls due, which reaches work
     * posted with a delay that a plain idle would leave pending.
     */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The item at this position of a list the screen shows, as its adapter makes it. */
    @SuppressWarnings("unchecked")
    static View item(RecyclerView rv, int pos) {
        // Builds and binds a fresh view holder for pos instead of reading a laid-out child, so the
        // item exists even when the list has not laid it out. Delayed loading is given time first
        // so the adapter already holds the item.
        later();
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        // The holder is created for the item's own view type, so header or add-slot items get
        // their own layout.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    /**
     * Opens a post detail by id and waits until its title is non-empty, meaning the post has
     * loaded.
     */
    static ZoneNewsDetailActivity post(String id) {
        ZoneNewsDetailActivity d = open(ZoneNewsDetailActivity.class, new Intent().putExtra("zoneNewsId", id));
        waitFor("the post", () -> !text(d, R.id.tvTitle).isEmpty());
        return d;
    }

    /**
     * Follows the cover picker the parent started and waits for exactly count covers; the fixtures
     * give 6.
     */
    static SelectCoverActivity covers(Activity from, int count) {
        SelectCoverActivity c = follow(from, SelectCoverActivity.class);
        RecyclerView rv = c.findViewById(R.id.rclCovers);
        waitFor(count + " covers", () -> rv.getAdapter().getItemCount() == count);
        return c;
    }

    /**
     * Hands the child's result code and intent to the parent, answering the parent's next
     * started-for-result request, as the system would after the child finishes. The child must
     * have set its result before this is called.
     */
    static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the latest dialog is a share dialog that is showing and returns it; its yes and
     * no buttons finish publishing.
     */
    static ShareToWXDialog shareSheet() {
        waitFor("the share question", () -> ShadowDialog.getLatestDialog() instanceof ShareToWXDialog && ShadowDialog.getLatestDialog().isShowing());
        return (ShareToWXDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void seeMySpace() {
        SpaceActivity sp = open(SpaceActivity.class, new Intent());
        // The doctor's three released posts come from the fixtures.
        android.widget.AdapterView<?> l = rows(sp.getWindow().getDecorView(), R.id.lsRealse, 3);
        assertEquals("我的空间", text(sp, R.id.m_title_tv));
        waitFor("the doctor", () -> text(sp, R.id.tvName).equals("张明"));
        assertEquals("北京协和医院", text(sp, R.id.tvHospital));
        assertEquals("简介：从事心血管内科临床工作二十年，擅长高血压和冠心病的诊治。", text(sp, R.id.tvDetail));
        // Tapping the profile summary opens the doctor info dialog, which is dismissed so later
        // taps reach the list.
        click(sp, R.id.tvDetail);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DoctorInfoDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // Row 1 is a recommended post and opens the recommendation detail, while row 2 opens a
        // regular post; both pass the post id as zoneNewsId.
        tap(l, 1);
        assertEquals("7403", follow(sp, SpaceRecommendDetailActivity.class).getIntent().getStringExtra("zoneNewsId"));
        tap(l, 2);
        assertEquals("7401", follow(sp, ZoneNewsDetailActivity.class).getIntent().getStringExtra("zoneNewsId"));
        // The score rows are counted first, so the row the share appends is found at that index,
        // the old end of the table.
        int points = server.table("scores").size();
        // The retweet button is taken from a fresh row view built by the adapter, not from the row
        // on screen.
        press(l.getAdapter().getView(1, null, l).findViewById(R.id.tvArticleRetweet));
        waitFor("the share's points", () -> server.table("scores").size() == points + 1);
        assertEquals("3101", server.table("scores").get(points).getAsJsonObject().get("contentIds").getAsString());
    }

    @Test
    public void readARecommendedPostAndWhoJoined() {
        SpaceRecommendDetailActivity d = open(SpaceRecommendDetailActivity.class, new Intent().putExtra("zoneNewsId", "7403"));
        waitFor("the recommendation", () -> text(d, R.id.title).equals("孕期营养指南"));
        assertEquals("精品推荐", text(d, R.id.m_title_tv));
        waitFor("its enrollees", () -> text(d, R.id.enroll_tv).equals("已报名人员(1)"));
        // The participation tab hides the detail's scroll view and shows the enrollees, and the
        // detail tab shows the scroll view again.
        click(d, R.id.tvParticipation);
        assertEquals(View.GONE, d.findViewById(R.id.scrollView).getVisibility());
        android.widget.AdapterView<?> people = rows(d.getWindow().getDecorView(), R.id.lsParticipation, 1);
        assertEquals("陈静", ((TextView) people.getAdapter().getView(0, null, people).findViewById(R.id.tvName)).getText().toString());
        click(d, R.id.tvDetail);
        assertEquals(View.VISIBLE, d.findViewById(R.id.scrollView).getVisibility());
        // The top-right share icon first asks for permissions, and the share sheet shows only once
        // they are allowed.
        click(d, R.id.m_right_iv);
        allow(d);
        assertTrue(shareSheet().isShowing());
    }

    @Test
    public void aRecommendedPostNobodyJoined() {
        SpaceRecommendDetailActivity d = open(SpaceRecommendDetailActivity.class, new Intent().putExtra("zoneNewsId", "7404"));
        waitFor("the recommendation", () -> text(d, R.id.title).equals("新生儿护理课堂"));
        click(d, R.id.tvParticipation);
        // With no enrollees the empty-state view is shown and the tag list is hidden.
        waitFor("the empty state", () -> d.findViewById(R.id.clNoPeople).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, d.findViewById(R.id.sflParticipation).getVisibility());
    }

    @Test
    public void readAPostAndWhoSignedUp() {
        ZoneNewsDetailActivity d = post("7401");
        assertEquals("春季义诊报名", text(d, R.id.tvTitle));
        assertEquals("社区春季义诊，欢迎报名", text(d, R.id.tvContent));
        // The photo strip also holds the sign-up form: a limit of 50 and two sign-up items.
        LinearLayout photos = d.findViewById(R.id.llPhotos);
        assertEquals(2, photos.getChildCount());
        assertEquals("50", ((TextView) photos.findViewById(R.id.edtLimit)).getText().toString());
        assertEquals(2, ((TagFlowLayout) photos.findViewById(R.id.tflActivitys)).getChildCount());
        click(d, R.id.tvParticipation);
        android.widget.AdapterView<?> people = rows(d.getWindow().getDecorView(), R.id.lsParticipation, 2);
        // Tapping row 1 starts nothing, while row 0 opens that person's sign-up details with their
        // user id.
        tap(people, 1);
        assertEquals(null, shadowOf(d).getNextStartedActivity());
        tap(people, 0);
        SignUpDetailActivity s = follow(d, SignUpDetailActivity.class);
        assertEquals("2001", s.getIntent().getStringExtra("userId"));
    }

    @Test
    public void oneSignUpsDetails() {
        // Both the user id and the post id are passed, because the sign-up detail reads both.
        SignUpDetailActivity s = open(SignUpDetailActivity.class, new Intent().putExtra("userId", "2001").putExtra("zoneNewsId", "7401"));
        waitFor("the sign-up", () -> text(s, R.id.tvName).equals("王芳"));
        // The photo view's tag holds the full image URL, built from the server base URL in the
        // doctors.server system property.
        assertEquals(System.getProperty("doctors.server") + "pic/patient1.png", s.findViewById(R.id.spdPhoto1).getTag());
        LinearLayout rows = s.findViewById(R.id.llConnect);
        View phone = null;
        // The contact rows are searched for the one whose info text is the phone number.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView info = rows.getChildAt(i).findViewById(R.id.tvInfo);
            if (info != null && info.getText().toString().equals("13900000001")) phone = rows.getChildAt(i);
        }
        press(phone);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打电话?", ((TextView) ask.findViewById(R.id.message)).getText().toString());
        // Confirming the call asks for permission, and once it is allowed an ACTION_CALL intent
        // with a tel URI for the number is started.
        press(ask.findViewById(R.id.positive));
        allow(s);
        Intent dial = nextStarted(s);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
        // Tapping the photo opens the full-screen viewer with the image URL.
        press(s.findViewById(R.id.spdPhoto1));
        assertTrue(follow(s, PhotoViewActivity.class).getIntent().getStringExtra("url").endsWith("pic/patient1.png"));
    }

    @Test
    public void createAndPublishASignUpPost() throws Exception {
        CreateReleaseActivity c = open(CreateReleaseActivity.class, new Intent());
        // Next with no type chosen only shows a toast; choosing the sign-up type first moves on to
        // the sign-up form.
        click(c, R.id.btnNext);
        assertEquals("请选择类型", lastToast());
        click(c, R.id.imgSignUp);
        click(c, R.id.btnNext);
        assertEquals("报名", text(c, R.id.m_title_tv));
        TagFlowLayout items = c.findViewById(R.id.tflActivitys);
        // Three sign-up items come from the server, and the one pressed here is the item the saved
        // post later lists in activityItemsStr.
        waitFor("the sign-up items", () -> items.getChildCount() == 3);
        press(items.getChildAt(1));
        type(c, R.id.edTitle, "夏季健康讲座");
        type(c, R.id.edtLimit, "30");
        click(c, R.id.tvSelectPhoto);
        // The picker lists 6 covers. Item 4 is chosen and Sure finishes the picker, then returnTo
        // hands its result back to the editor.
        SelectCoverActivity sc = covers(c, 6);
        press(item(sc.findViewById(R.id.rclCovers), 4));
        click(sc, R.id.btnSure);
        assertTrue(sc.isFinishing());
        returnTo(c, sc);
        // Creating without content is refused with a toast.
        click(c, R.id.btnCreate);
        assertEquals("请输入内容！", lastToast());
        type(c, R.id.edtContent, "讲解夏季常见病预防");
        RecyclerView photos = c.findViewById(R.id.rclvPhotos);
        // The first press on the first photo slot asks for storage permission. After it is
        // allowed, the second press opens the image picker, and the uploaded PNG takes the list
        // from 1 to 2 items.
        press(item(photos, 0));
        allow(c);
        press(item(photos, 0));
        pick(c, "DCIM/p1.png");
        waitFor("the uploaded photo", () -> photos.getAdapter().getItemCount() == 2);
        click(c, R.id.btnCreate);
        // Creating asks whether to share, and yes finishes the editor once the post is saved.
        press(shareSheet().findViewById(R.id.btnYes));
        assertTrue(c.isFinishing());
        JsonObject z = record("zoneNews", "title", "夏季健康讲座");
        // The saved row holds status 2, the chosen item, limit 30, the chosen cover's URL and the
        // one uploaded picture.
        assertEquals("2", z.get("status").getAsString());
        assertEquals("phone", z.get("activityItemsStr").getAsString());
        assertEquals("30", z.get("limitNum").getAsString());
        assertTrue(z.get("titlePicUrl").getAsString().endsWith("pic/cover1.png"));
        assertEquals(1, z.getAsJsonArray("pics").size());
    }

    @Test
    public void chooseUploadOrDeleteACover() throws Exception {
        CreateReleaseActivity c = open(CreateReleaseActivity.class, new Intent());
        press(c.findViewById(R.id.tvSelectPhoto));
        SelectCoverActivity sc = covers(c, 6);
        RecyclerView rv = sc.findViewById(R.id.rclCovers);
        // Sure with no cover chosen is refused with a toast.
        click(sc, R.id.btnSure);
        assertEquals("请选择封面！", lastToast());
        // Item 1 is the upload slot: the first press asks for permission, the second opens the
        // picker, and the picked file is then sent to a crop activity.
        press(item(rv, 1));
        allow(sc);
        press(item(rv, 1));
        pick(sc, "DCIM/c1.png");
        Intent crop = nextStarted(sc);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // A 75 by 34 JPEG named small.jpg is written to external storage before the crop returns
        // RESULT_OK with an empty intent. The upload then raises the covers from 6 to 7 and the
        // userCovers table to two rows.
        try (FileOutputStream o = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "small.jpg"))) {
            Bitmap.createBitmap(75, 34, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(sc).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor("the uploaded cover", () -> rv.getAdapter().getItemCount() == 7);
        assertEquals(2, server.table("userCovers").size());
        // The first press on item 3 selects the uploaded cover. Its delete icon then asks for
        // confirmation, and yes removes the cover both on screen and on the server.
        press(item(rv, 3));
        press(item(rv, 3).findViewById(R.id.imgDelete));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否删除图片？", ((TextView) ask.findViewById(R.id.tvInfo)).getText().toString());
        press(ask.findViewById(R.id.btnYes));
        waitFor("the deleted cover", () -> rv.getAdapter().getItemCount() == 6);
        assertEquals(1, server.table("userCovers").size());
        // Resetting toasts ensures the next lastToast comes from this Sure press, not from the
        // earlier press with the same text.
        ShadowToast.reset();
        click(sc, R.id.btnSure);
        assertEquals("请选择封面！", lastToast()); // the chosen cover was the one deleted
        // Choosing another cover lets Sure finish the picker with a result of true.
        press(item(rv, 2));
        click(sc, R.id.btnSure);
        waitFor("the chosen cover", sc::isFinishing);
        assertTrue(shadowOf(sc).getResultIntent().getBooleanExtra("result", false));
    }

    @Test
    public void draftsSaveEditAndPublish() {
        // The drafts list holds one fixture draft, post 7402.
        DraftsActivity d = open(DraftsActivity.class, new Intent());
        assertEquals("草稿箱", text(d, R.id.m_title_tv));
        android.widget.AdapterView<?> l = rows(d.getWindow().getDecorView(), R.id.lsRealse, 1);
        // Tapping the draft opens the editor filled with its title and the form matching its type.
        tap(l, 0);
        CreateReleaseActivity c = follow(d, CreateReleaseActivity.class);
        assertEquals("门诊时间调整", text(c, R.id.edTitle));
        assertEquals("公告", text(c, R.id.m_title_tv));
        type(c, R.id.edtContent, "下周一起门诊改为全天");
        // Saving as a draft stores the new contents on the same row, shows a toast and finishes
        // the editor.
        click(c, R.id.btnDrafts);
        waitFor("the saved draft", c::isFinishing);
        assertEquals("保存成功！", lastToast());
        assertEquals("下周一起门诊改为全天", record("zoneNews", "zoneNewsId", "7402").get("contents").getAsString());
        // Handing the editor's result back makes the list reload, which is awaited through the
        // first row's detail text.
        returnTo(d, c);
        waitFor("the draft reloaded", () -> text2(l).equals("下周一起门诊改为全天"));
        // Releasing from the list asks about sharing. Answering no still sends the post: its
        // status becomes 2 and the drafts list drops to 0 rows.
        press(l.getAdapter().getView(0, null, (ViewGroup) l).findViewById(R.id.tvRelease));
        press(shareSheet().findViewById(R.id.btnNo));
        assertEquals("2", record("zoneNews", "zoneNewsId", "7402").get("status").getAsString());
        rows(d.getWindow().getDecorView(), R.id.lsRealse, 0);
    }

    /**
     * Reads the detail text of the first row from a fresh view built by the adapter.
     */
    static String text2(android.widget.AdapterView<?> l) {
        return ((TextView) l.getAdapter().getView(0, null, (ViewGroup) l).findViewById(R.id.tvDetail)).getText().toString();
    }

    @Test
    public void editAPublishedPost() {
        ZoneNewsDetailActivity d = post("7401");
        // Editing opens the editor filled from the post, including the limit.
        click(d, R.id.btnEdit);
        CreateReleaseActivity c = follow(d, CreateReleaseActivity.class);
        assertEquals("春季义诊报名", text(c, R.id.edTitle));
        assertEquals("50", text(c, R.id.edtLimit));
        type(c, R.id.edTitle, "春季义诊报名（延期）");
        click(c, R.id.btnCreate);
        // Answering no to sharing still saves, and the row is updated in place, so the table keeps
        // its 4 rows.
        press(shareSheet().findViewById(R.id.btnNo));
        assertTrue(c.isFinishing());
        assertEquals("春季义诊报名（延期）", record("zoneNews", "zoneNewsId", "7401").get("title").getAsString());
        assertEquals(4, server.table("zoneNews").size());
        // Returning the editor's result makes the detail reload and show the new title.
        returnTo(d, c);
        waitFor("the post reloaded", () -> text(d, R.id.tvTitle).equals("春季义诊报名（延期）"));
    }

    @Test
    public void deleteAPost() {
        DraftsActivity d = open(DraftsActivity.class, new Intent());
        android.widget.AdapterView<?> l = rows(d.getWindow().getDecorView(), R.id.lsRealse, 1);
        // The draft row's delete control asks through an AlertDialog. Its positive button removes
        // the row from the list and from the server.
        press(l.getAdapter().getView(0, null, (ViewGroup) l).findViewById(R.id.tvDelect));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        press(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the deletion", () -> l.getAdapter().getCount() == 0);
        assertEquals(null, record("zoneNews", "zoneNewsId", "7402"));
    }

    @Test
    public void shareToWeChat() {
        ZoneNewsDetailActivity d = post("7401");
        // The post detail's share button is pressed first, and the test then opens the drafts
        // screen, whose release step leads to the share sheet.
        click(d, R.id.btnShare);
        DraftsActivity drafts = open(DraftsActivity.class, new Intent());
        android.widget.AdapterView<?> l = rows(drafts.getWindow().getDecorView(), R.id.lsRealse, 1);
        press(l.getAdapter().getView(0, null, (ViewGroup) l).findViewById(R.id.tvRelease));
        ShareToWXDialog sheet = shareSheet();
        // The cover file is deleted from the server's file folder, taken from the
        // doctors.server.files property or a folder under the temp dir, so fetching the share
        // image fails. Yes then closes the sheet, and the screen reports the failure with a toast.
        new File(System.getProperty("doctors.server.files", System.getProperty("java.io.tmpdir") + "/doctors-server"), "cover2.png").delete();
        press(sheet.findViewById(R.id.btnYes));
        assertFalse(sheet.isShowing());
        waitFor("the share's refusal", () -> "获取分享图片失败！".equals(lastToast()));
    }
}
