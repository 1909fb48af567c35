/*
 * Covers group management through the UI and treats the server's "groups" table as the record to
 * check against. The tests create a group from selected friends, find a group by search, join it
 * and leave it. They also cover the owner's rename, announcement, logo and QR card. group(id)
 * fetches one record from that table so a test can check what a screen action stored. The owner
 * test enters through GroupChatTest.groupChat and the chat's right-hand button.
 */
package com.jalverio.doctors.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.message.AddAnnouncementActivity;
import com.jalverio.doctors.activity.message.AddFriendActivity;
import com.jalverio.doctors.activity.message.ChatListNewActivity;
import com.jalverio.doctors.activity.message.CreateGroupActivity;
import com.jalverio.doctors.activity.message.GroupDetailActivity;
import com.jalverio.doctors.activity.message.GroupListActivity;
import com.jalverio.doctors.activity.message.GroupZxingActivity;
import com.jalverio.doctors.activity.message.SearchGroupFragment;
import com.personal.baseutils.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Groups: create, search, profile, join, leave, and the owner's edits. */
public class GroupsTest extends ChatBase {

    /**
     * Scans the groups table in order by groupId and returns null when no record matches, so a
     * caller's chained get would then throw.
     */
    JsonObject group(String id) {
        for (JsonElement e : server.table("groups")) if (e.getAsJsonObject().get("groupId").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void aGroupMadeOfTwoFriendsIsListed() throws Exception {
        MainActivity main = logIn();
        messages(main);
        GroupListActivity groups = menu(main, R.id.m_group_tv, GroupListActivity.class);
        // The doctor starts with two groups, so a third row means the new group was added.
        waitFor("the groups", () -> count(groups, R.id.friend_list) == 2);
        click(groups, R.id.m_right_iv);
        CreateGroupActivity create = follow(groups, CreateGroupActivity.class);
        ListView friends = create.findViewById(R.id.listView);
        waitFor("the friends", () -> friends.getAdapter().getCount() == 2);
        // Selects one friend through the row's select_ll view; with only one picked, confirming is
        // refused with a toast.
        friends.getAdapter().getView(indexOf(friends, "李华医生"), null, friends).findViewById(R.id.select_ll).performClick();
        click(create, R.id.m_right_tv);
        assertEquals("请至少选择两个好友建群", lastToast());
        friends.getAdapter().getView(indexOf(friends, "王芳"), null, friends).findViewById(R.id.select_ll).performClick();
        // The confirm button's label shows how many friends are selected.
        assertEquals("确定(2)", text(create, R.id.m_right_tv));
        click(create, R.id.m_right_tv);
        waitFor("the new group", () -> "创建群成功".equals(lastToast()));
        returnResult(groups, create);
        waitFor("the list with the new group", () -> count(groups, R.id.friend_list) == 3);
        // The new group's name joins the creator and both picked friends with '、', in that order.
        indexOf(groups.findViewById(R.id.friend_list), "张明医生、李华医生、王芳");
    }

    @Test
    public void aGroupFoundBySearchIsJoinedThenLeft() throws Exception {
        // Logs in as the other account, user 1002, which is not yet a member of the group.
        MainActivity main = logInAs(OTHER_MOBILE);
        messages(main);
        AddFriendActivity add = menu(main, R.id.m_add_friend_tv, AddFriendActivity.class);
        View search = page(add, SearchGroupFragment.class);
        ((TextView) search.findViewById(R.id.keyword)).setText("患者群");
        search.findViewById(R.id.send_imageView).performClick();
        ListView found = search.findViewById(R.id.new_list);
        waitFor("the group found", () -> found.getAdapter().getCount() == 1);
        assertTrue(row(found, 0).contains("张明医生的患者群"));
        tapRow(found, 0);
        GroupDetailActivity detail = follow(add, GroupDetailActivity.class);
        waitFor("the profile", () -> "张明医生的患者群".equals(text(detail, R.id.name)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.add).getVisibility());
        assertEquals("3名成员", text(detail, R.id.number));
        // While the user is not a member, the join button shows and the leave button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.exit).getVisibility());

        click(detail, R.id.add);
        waitFor("the joined group", () -> detail.findViewById(R.id.exit).getVisibility() == View.VISIBLE);
        // Joining raises the shown count from three to four and adds 1002 to the stored members.
        assertEquals("4名成员", text(detail, R.id.number));
        assertTrue(group("g1001").getAsJsonArray("members").toString().contains("1002"));

        click(detail, R.id.exit);
        // Confirming the leave dialog removes 1002 from the stored members and closes the profile.
        dialogButton(R.id.positive);
        waitFor("the screen closed", detail::isFinishing);
        assertFalse(group("g1001").getAsJsonArray("members").toString().contains("1002"));
    }

    @Test
    public void theOwnerRenamesTheGroupAndChangesItsAnnouncementAndLogo() throws Exception {
        MainActivity main = logIn();
        ChatListNewActivity chat = GroupChatTest.groupChat(main, "张明医生的患者群");
        click(chat, R.id.m_right_iv);
        GroupDetailActivity detail = follow(chat, GroupDetailActivity.class);
        waitFor("the profile", () -> "张明医生的患者群".equals(text(detail, R.id.name)));
        assertEquals("欢迎加入", text(detail, R.id.announcement_tv));

        click(detail, R.id.change_name);
        // The rename dialog's message view is the editable name field, and both attempts below
        // reuse it.
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        name.setText("");
        // The negative button submits the name here; an empty name is refused with a toast.
        dialogButton(R.id.negative);
        assertEquals("群组名称不能为空", lastToast());
        name.setText("糖尿病患者群");
        dialogButton(R.id.negative);
        waitFor("the new name", () -> "糖尿病患者群".equals(text(detail, R.id.name)));
        assertEquals("糖尿病患者群", group("g1001").get("groupName").getAsString());

        click(detail, R.id.group_announcement);
        AddAnnouncementActivity notice = follow(detail, AddAnnouncementActivity.class);
        type(notice, R.id.text, "");
        click(notice, R.id.m_right_tv);
        // An empty announcement is refused with a toast, and the screen stays open for the second
        // attempt.
        assertEquals("请输入公告内容", lastToast());
        type(notice, R.id.text, "周三下午义诊");
        click(notice, R.id.m_right_tv);
        waitFor("the announcement saved", notice::isFinishing);
        returnResult(detail, notice);
        waitFor("the new announcement", () -> "周三下午义诊".equals(text(detail, R.id.announcement_tv)));

        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        drain(detail);
        click(detail, R.id.icon);
        pickImage(detail, photo(detail, "logo.jpg"));
        Intent crop = nextStarted(detail);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries a 340 by 340 bitmap in its "data" extra, which the screen
        // uploads as the new logo.
        shadowOf(detail).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(340, 340, Bitmap.Config.ARGB_8888)));
        waitFor("the new logo", () -> group("g1001").get("groupLogo").getAsString().contains("logo_1.jpg"));

        click(detail, R.id.group_zxing);
        GroupZxingActivity card = follow(detail, GroupZxingActivity.class);
        assertEquals("糖尿病患者群", text(card, R.id.name));
        // The card writes a non-empty QR image, named from the user and group ids, under the app's
        // file root.
        assertTrue(new File(Utils.getFileRoot(card), "qr_1001_g1001.jpg").length() > 0);
        click(card, R.id.m_wechat_ll);
        // Idles the main looper so the share callback's toast is posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微信分享成功了", lastToast());
    }
}
