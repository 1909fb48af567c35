/*
 * Walks the checkout screen from a product page through four cases: an order its coupon covers,
 * which is paid without choosing a method; dropping that coupon and then choosing an address where
 * the goods are not sold; handing the payment to someone else through a share; and a WeChat
 * payment that stops at the prepay order. buy picks a variant and waits for the default address,
 * so each test starts from a filled-in SubmitOrderActivity. returnTo plays a finished screen's
 * result back to the screen that started it. Outcomes are checked in the orders and userCoupons
 * tables.
 */
package com.jalverio.doctors.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.mine.ChooseAddressActivity;
import com.jalverio.doctors.activity.store.ChooseTicketActivity;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.activity.store.OrderDetailsActivity;
import com.jalverio.doctors.activity.store.PaidActivity;
import com.jalverio.doctors.activity.store.PayStatusActivity;
import com.jalverio.doctors.activity.store.SubmitOrderActivity;
import com.personal.baseutils.model.AddrInfo;

import org.junit.Test;

/** Checking out: the order, its coupon and address, paying (or not), asking someone else to pay. */
public class OrderTest extends StoreTest {

    /** Buys one of the product's variant from its page ("立即购买"). */
    static SubmitOrderActivity buy(String productId, String variant) {
        GoodsDetailsActivity g = goods(productId);
        click(g, R.id.m_buy_tv);
        Dialog params = dialog();
        // The variant is named by its label text, so it must match a label exactly.
        tap(params.findViewById(R.id.m_first_tag_tl), variant);
        click(params, R.id.m_sure_tv);
        SubmitOrderActivity submit = go(g, SubmitOrderActivity.class);
        // The address fills in after the screen opens, so buy returns only once it is non-empty.
        waitFor("the address", () -> !text(submit, R.id.m_addr_tv).isEmpty());
        return submit;
    }

    @Test
    public void anOrderTheCouponCoversIsPaidAtOnce() {
        logIn();
        SubmitOrderActivity submit = buy("7002", "400g");
        // The total is ¥ 0, and the pay type later reads 优惠券, so the applied coupon covers the
        // whole price.
        waitText(submit, R.id.m_sumbit_price_tv, "¥ 0");
        click(submit, R.id.m_submit_tv);
        // With nothing to pay, the dialog is confirmed through m_pay_tv without choosing a method.
        click(dialog(), R.id.m_pay_tv);
        PayStatusActivity status = go(submit, PayStatusActivity.class);
        assertEquals("支付成功", text(status, R.id.m_status_tv));
        assertEquals("优惠券", text(status, R.id.m_type_tv));
        JsonObject order = newest("orders");
        // The order is stored paid with status 2 and totalAmount 0.00, and coupon 9104 is marked
        // consumed.
        assertEquals("2", order.get("orderStatus").getAsString());
        assertEquals("0.00", order.get("totalAmount").getAsString());
        assertEquals("1", rows("userCoupons", "couponId", "9104").get(0).get("consumed").getAsString());

        click(status, R.id.m_detail_tv);
        OrderDetailsActivity details = go(status, OrderDetailsActivity.class);
        waitText(details, R.id.m_status_tv, "买家已付款");
    }

    @Test
    public void droppingTheCouponRestoresThePriceAndAnAddressWhereTheGoodsAreNotSoldBlocksTheOrder() {
        logIn();
        SubmitOrderActivity submit = buy("7002", "400g");
        // The test starts from the same ¥ 0 order as the previous test.
        waitText(submit, R.id.m_sumbit_price_tv, "¥ 0");

        click(submit, R.id.m_discount_ll);
        ChooseTicketActivity tickets = go(submit, ChooseTicketActivity.class);
        ListView usable = tickets.findViewById(R.id.m_ticket_lv);
        waitRows(tickets, R.id.m_ticket_lv, 1);
        // Tapping the choice icon of the only usable coupon is expected to drop it from the order.
        row(usable, 0).findViewById(R.id.m_choice_iv).performClick();
        click(tickets, R.id.m_sure_tv);
        returnTo(submit, tickets, 2000);
        // Without the coupon, the total rises to ¥ 228.
        waitText(submit, R.id.m_sumbit_price_tv, "¥ 228");
        requestsAnswered(); // the default address's check answers before the new address is chosen

        click(submit, R.id.m_addr_ll);
        // The address picker never runs; its request is taken from the queue and answered with a
        // built AddrInfo.
        Intent pickAddr = shadowOf(submit).getNextStartedActivityForResult().intent;
        assertEquals(ChooseAddressActivity.class.getName(), pickAddr.getComponent().getClassName());
        AddrInfo gz = new AddrInfo();
        gz.receiver = "张明";
        gz.mobile = "13800000001";
        gz.proName = "广东省";
        gz.provinceId = "440000";
        gz.cityName = "广州市";
        gz.cityId = "440100";
        gz.areaName = "天河区";
        gz.areaId = "440106";
        gz.address = "天河路100号";
        // The AddrInfo travels under the extra key result, and its province, city, area and street
        // are joined in the address shown below.
        shadowOf(submit).receiveResult(pickAddr, Activity.RESULT_OK, new Intent().putExtra("result", gz));
        assertEquals("广东省广州市天河区天河路100号", text(submit, R.id.m_addr_tv));
        // The Guangzhou address must disable submitting, because the goods are not for sale there.
        waitFor("the goods marked not for sale there", () -> !submit.findViewById(R.id.m_submit_tv).isEnabled());
    }

    @Test
    public void askSomeoneElseToPay() {
        logIn();
        SubmitOrderActivity submit = buy("7001", "臂式");
        // Variant 臂式 of 7001 totals ¥ 209.
        waitText(submit, R.id.m_sumbit_price_tv, "¥ 209");
        type(submit, R.id.m_message_et, "请尽快发货");
        // With the switch on, submitting opens PaidActivity instead of the pay dialog.
        click(submit, R.id.switchButton);
        click(submit, R.id.m_submit_tv);
        PaidActivity paid = go(submit, PaidActivity.class);
        // The share screen shows the full 209.00 and the product name.
        waitText(paid, R.id.money, "¥209.00");
        assertEquals("家用电子血压计", text(paid, R.id.name));
        click(paid, R.id.m_wechat_ll);
        // Sharing to WeChat finishes the screen, while the order stays unpaid with status 1 and
        // keeps the typed message.
        waitFor("the share", () -> paid.isFinishing());
        assertEquals("WEIXIN 分享成功啦", lastToast());
        assertEquals("1", newest("orders").get("orderStatus").getAsString());
        assertEquals("请尽快发货", newest("orders").get("customerMessage").getAsString());
    }

    @Test
    public void weChatPayWithoutTheWeChatAppLeavesTheOrderUnpaid() {
        logIn();
        SubmitOrderActivity submit = buy("7001", "腕式");
        waitText(submit, R.id.m_sumbit_price_tv, "¥ 169");
        click(submit, R.id.m_submit_tv);
        Dialog pay = dialog();
        click(pay, R.id.m_sure_tv);
        // Confirming with no payment method chosen is refused.
        assertEquals("请选择支付方式!", lastToast());
        click(pay, R.id.m_wechat_ll);
        click(pay, R.id.m_sure_tv);
        // Four orders and a newest one that contains prepayid show that the WeChat prepay order
        // was made, while the screen stays open.
        waitFor("the prepay order", () -> server.table("orders").size() == 4 && newest("orders").toString().contains("prepayid"));
        assertEquals("1", newest("orders").get("orderStatus").getAsString());
        assertEquals("169.00", newest("orders").get("totalAmount").getAsString());
        assertFalse(submit.isFinishing());
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void returnTo(Activity to, Activity from, int requestCode) {
        // The finished screen must have set RESULT_OK before its result is passed on.
        assertEquals(Activity.RESULT_OK, shadowOf(from).getResultCode());
        // Takes the next intent that to started for a result; if to started others in between, a
        // different intent is answered.
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
