/*
 * Follows one purchase from the store tab's first recommended product, through the cart and the
 * order, to an Alipay payment that comes back unpaid, and then retries it from the status screen.
 * On the way it checks the cart quantity, the cart and order totals, and the filled-in address.
 * The order must keep status 1 both after the failed payment and after the retry.
 */
package com.jalverio.doctors.store;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.activity.store.PayStatusActivity;
import com.jalverio.doctors.activity.store.ShopCartActivity;
import com.jalverio.doctors.activity.store.SubmitOrderActivity;

import org.junit.Test;

/** Browse -> product -> cart -> order -> pay: the billing stand-in answers unpaid. */
public class PurchaseTest extends StoreTest {

    @Test
    public void buyFromTheCartWithAlipayLeavesTheOrderUnpaidWithARetry() {
        MainActivity main = logIn();
        click(main, R.id.shop_ll);
        waitRows(main, R.id.m_remind_lv, 2);
        pick((ListView) main.findViewById(R.id.m_remind_lv), 0);
        GoodsDetailsActivity g = go(main, GoodsDetailsActivity.class);
        waitText(g, R.id.m_title_tv, "家用电子血压计");

        click(g, R.id.m_cart_tv);
        Dialog params = dialog();
        tap(params.findViewById(R.id.m_first_tag_tl), "臂式");
        // One tap on add raises the quantity from 1 to 2 before confirming, as the carts row
        // shows.
        click(params, R.id.m_add_tv);
        click(params, R.id.m_sure_tv);
        waitFor("the cart", () -> "添加购物车成功!".equals(lastToast()));
        assertEquals("2", rows("carts", "userId", "1001").get(0).get("quantity").getAsString());

        click(g, R.id.m_shopcar_iv);
        ShopCartActivity cart = go(g, ShopCartActivity.class);
        waitRows(cart, R.id.m_cart_lv, 1);
        // Two of the 臂式 variant at 239 each make ¥ 478.
        assertEquals("¥ 478", text(cart, R.id.m_price_tv));
        click(cart, R.id.m_commit_tv);
        SubmitOrderActivity submit = go(cart, SubmitOrderActivity.class);
        waitText(submit, R.id.m_addr_tv, "北京市北京市东城区东单北大街1号");
        // The order total of ¥ 448 is 30 below the cart's 478.
        waitText(submit, R.id.m_sumbit_price_tv, "¥ 448");

        click(submit, R.id.m_submit_tv);
        Dialog pay = dialog();
        click(pay, R.id.m_alipay_ll);
        click(pay, R.id.m_sure_tv);
        PayStatusActivity status = go(submit, PayStatusActivity.class);
        assertEquals("支付失败,请重新支付", text(status, R.id.m_status_tv));
        assertEquals("重新支付", text(status, R.id.m_detail_tv));
        JsonObject order = newest("orders");
        assertEquals("1", order.get("orderStatus").getAsString());
        assertEquals("448.00", order.get("totalAmount").getAsString());
        // The status screen shows the compoundOrderId of the newest order.
        assertEquals(order.get("compoundOrderId").getAsString(), text(status, R.id.m_order_id_tv));

        click(status, R.id.m_detail_tv);
        Dialog retry = dialog();
        click(retry, R.id.m_alipay_ll);
        click(retry, R.id.m_sure_tv);
        // ShadowToast.showedToast matches any toast shown so far, not only the latest one.
        waitFor("the retry", () -> org.robolectric.shadows.ShadowToast.showedToast("支付失败!"));
        // After the retry, the retry button remains and the order is still unpaid.
        assertEquals("重新支付", text(status, R.id.m_detail_tv));
        assertEquals("1", newest("orders").get("orderStatus").getAsString());
    }
}
