/*
 * Exercises a product page after logging in: the price range and variant prompt before any choice,
 * the rules of the spec dialog, a favourite that is added and then removed, and the product's
 * coupon dialog. Effects are checked in the browses, favorites and userCoupons tables. The coupon
 * dialog is reopened after a claim to see the coupon leave the claimable list and join the owned
 * one.
 */
package com.jalverio.doctors.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.activity.store.SubmitOrderActivity;

import org.junit.Test;

/** The product page: details, favourite, its coupon, choosing a variant. */
public class GoodsTest extends StoreTest {

    @Test
    public void productPageShowsPriceVariantsDescriptionAndCoupon() {
        logIn();
        GoodsDetailsActivity g = goods("7001");
        // With no variant chosen, the price shows the range 199.00-239.00; choosing 腕式 later
        // narrows it to 199.00.
        assertEquals("199.00-239.00", text(g, R.id.m_price_tv));
        assertEquals("¥299.00", text(g, R.id.m_old_price_tv));
        assertEquals("选择  型号", text(g, R.id.m_choose_tv));
        assertEquals("立即购买", text(g, R.id.m_buy_tv));
        assertEquals("¥20元优惠券  满200元可用", text(g, R.id.m_ticket_tv));
        assertEquals(2, ((LinearLayout) g.findViewById(R.id.m_pic_ll)).getChildCount());
        // Opening the page records a browse of 7001.
        assertEquals("7001", newest("browses").get("productId").getAsString());

        click(g, R.id.m_choose_ll);
        Dialog params = dialog();
        // Confirming before any variant is picked is refused, and reducing below one keeps the
        // quantity at its floor of 1.
        click(params, R.id.m_sure_tv);
        assertEquals("请选择完整规格!", lastToast());
        click(params, R.id.m_reduce_tv);
        assertEquals("商品数量最低为1!", lastToast());
        tap(params.findViewById(R.id.m_first_tag_tl), "腕式");
        click(params, R.id.m_sure_tv);
        // The trailing spaces are part of the expected prompt text.
        assertEquals("选择 腕式  ", text(g, R.id.m_choose_tv));
        assertEquals("199.00", text(g, R.id.m_price_tv));
        click(g, R.id.m_buy_tv);
        SubmitOrderActivity submit = go(g, SubmitOrderActivity.class);
        // The order screen shows ¥ 169, which is 30 below the chosen variant's 199.00.
        waitText(submit, R.id.m_sumbit_price_tv, "¥ 169");
    }

    @Test
    public void favouriteThenUnfavourite() {
        logIn();
        GoodsDetailsActivity g = goods("7002");
        click(g, R.id.m_collection_iv);
        waitFor("favourite", () -> "收藏成功!".equals(lastToast()));
        // One favourites row for user 1001 after the first tap and none after the second, so the
        // same icon toggles.
        assertEquals(1, rows("favorites", "userId", "1001").size());
        click(g, R.id.m_collection_iv);
        waitFor("unfavourite", () -> "取消收藏成功!".equals(lastToast()));
        assertEquals(0, rows("favorites", "userId", "1001").size());
    }

    @Test
    public void claimTheProductsCoupon() {
        logIn();
        GoodsDetailsActivity g = goods("7001");
        click(g, R.id.m_ticket_ll);
        Dialog d = dialog();
        // One claimable coupon and two owned ones are waited for before anything is tapped.
        waitRows(d.findViewById(R.id.m_receive_lv), R.id.m_receive_lv, 1);
        waitRows(d.findViewById(R.id.m_own_lv), R.id.m_own_lv, 2);
        ListView receive = d.findViewById(R.id.m_receive_lv);
        row(receive, 0).findViewById(R.id.m_use_tv).performClick();
        waitFor("the claim", () -> "领取成功!".equals(lastToast()));
        assertEquals("9101", newest("userCoupons").get("couponId").getAsString());
        // A successful claim closes the dialog.
        assertTrue(!d.isShowing());

        click(g, R.id.m_ticket_ll);
        Dialog again = dialog();
        // Reopened, the owned list has grown from two to three and the empty-claimable message
        // shows, so 9101 moved between the lists.
        waitRows(again.findViewById(R.id.m_own_lv), R.id.m_own_lv, 3);
        assertEquals(View.VISIBLE, again.findViewById(R.id.m_empty_receive_tv).getVisibility());
    }
}
