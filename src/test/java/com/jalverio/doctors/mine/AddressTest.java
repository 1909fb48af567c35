/*
 * Drives the delivery-address screens from the mine tab against the test server, which starts with
 * two addresses. The first test adds an address and makes it the default, edits the second seeded
 * one and moves the default to it, then deletes the added one. The second test checks the form's
 * refusals. The list screen is kept through its ActivityController so that `back` can pause and
 * resume it after each edit screen closes, as a real return would.
 */
package com.jalverio.doctors.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.mine.AddressActivity;
import com.jalverio.doctors.activity.mine.EditAddressActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Delivery addresses: add, edit, set default, delete (AddressActivity, EditAddressActivity); pick one (ChooseAddressActivity). */
public class AddressTest extends MineBase {

    /**
     * Counts the entries in the list's adapter, which need not all be laid out on screen.
     */
    static int rows(Activity a) {
        return ((ListView) a.findViewById(R.id.m_address_lv)).getAdapter().getCount();
    }

    /**
     * Returns the first server record whose beDefault is "1", or null. Callers dereference the
     * result at once, so they expect exactly one default to exist.
     */
    JsonObject byDefault() {
        for (JsonElement e : server.table("addresses"))
            if ("1".equals(e.getAsJsonObject().get("beDefault").getAsString())) return e.getAsJsonObject();
        return null;
    }

    /** The user leaves the edit screen and is back on the list. */
    static void back(ActivityController<AddressActivity> list, Activity edit) {
        // The edit screen finishing marks the save or delete as done. Only then is the list paused
        // and resumed, so its resume code runs against the updated server data.
        waitFor("the address saved", edit::isFinishing);
        list.pause().resume();
    }

    @Test
    public void addEditSetDefaultAndDeleteAddresses() {
        MainActivity main = mineTab();
        tap(main, R.id.my_address);
        ActivityController<AddressActivity> c = followC(main, AddressActivity.class);
        AddressActivity list = c.get();
        // The two seeded addresses.
        waitFor("my addresses", () -> rows(list) == 2);

        click(list, R.id.m_right_tv);
        EditAddressActivity add = follow(list, EditAddressActivity.class);
        // The form is prefilled with the doctor's name and region; waiting for the name ensures
        // the profile answer has arrived before the fields are edited.
        waitFor("my details filled in", () -> text(add, R.id.m_name_et).equals("张明医生"));
        assertEquals("北京市 北京市 东城区", text(add, R.id.m_addr_tv));
        type(add, R.id.m_detail_et, "王府井大街8号");
        // The choice icon marks this address as default, which `byDefault` checks after the save.
        click(add, R.id.m_choice_iv);
        click(add, R.id.m_right_tv);
        back(c, add);
        waitFor("three addresses", () -> rows(list) == 3);
        assertEquals("王府井大街8号", byDefault().get("address").getAsString());
        // The new address is appended as row 2, with its region and detail shown joined.
        assertTrue(row(list, R.id.m_address_lv, 2, R.id.m_addr_tv).endsWith("北京市北京市东城区 王府井大街8号"));

        // Row 1 is the seeded address at 天河路100号. Ticking the choice icon moves the default from
        // the address just added to this one.
        rowView(list, R.id.m_address_lv, 1).findViewById(R.id.m_edit_tv).performClick();
        EditAddressActivity edit = follow(list, EditAddressActivity.class);
        assertEquals("天河路100号", text(edit, R.id.m_detail_et));
        type(edit, R.id.m_name_et, "李华");
        click(edit, R.id.m_choice_iv);
        click(edit, R.id.m_right_tv);
        back(c, edit);
        waitFor("the edited address", () -> "李华".equals(row(list, R.id.m_address_lv, 1, R.id.m_name_tv)));
        assertEquals("天河路100号", byDefault().get("address").getAsString());

        // Row 2 is the address added above; deleting it brings the list back to the two seeded
        // rows.
        rowView(list, R.id.m_address_lv, 2).findViewById(R.id.m_edit_tv).performClick();
        EditAddressActivity del = follow(list, EditAddressActivity.class);
        click(del, R.id.m_delete_tv);
        back(c, del);
        waitFor("two addresses", () -> rows(list) == 2);
        assertEquals("地址删除成功!", lastToast());
        // The server count confirms the delete reached the server, not just the list.
        assertEquals(2, server.table("addresses").size());
    }

    @Test
    public void addressFormRules() {
        MainActivity main = mineTab();
        tap(main, R.id.my_address);
        AddressActivity list = follow(main, AddressActivity.class);
        click(list, R.id.m_right_tv);
        EditAddressActivity add = follow(list, EditAddressActivity.class);
        // Waits for the prefill, so that clearing the name is not overwritten by a late answer.
        waitFor("my details filled in", () -> !text(add, R.id.m_name_et).isEmpty());
        type(add, R.id.m_name_et, "");
        click(add, R.id.m_right_tv);
        assertEquals("收货人为空!", lastToast());
        type(add, R.id.m_name_et, "张明");
        type(add, R.id.m_mobile_et, "12345");
        click(add, R.id.m_right_tv);
        assertEquals("手机号格式不正确!", lastToast());
        // A valid number passes the mobile check; the detail field is still empty, so the
        // house-number refusal follows.
        type(add, R.id.m_mobile_et, DOCTOR_MOBILE);
        click(add, R.id.m_right_tv);
        assertEquals("门牌号为空!", lastToast());
        assertEquals(2, server.table("addresses").size());
    }
}
