/*
 * Opens the points store screens directly with the extras they read, and checks browsing, adding a
 * points product to the cart, and exchanging it for points. points opens a product page with a
 * given userScore and waits for its details, choose picks a variant in the open spec dialog, and
 * submit pays a ¥ 10 order with Alipay. The exchange test expects a scores entry of -100 when 120
 * points are held. With 20 points the same page offers 立即购买, the server refuses with 积分不足, and
 * only the first exchange entry remains.
 */
package com.jalverio.doctors.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.store.MoreScoreGoodsActivity;
import com.jalverio.doctors.activity.store.MyShopCart;
import com.jalverio.doctors.activity.store.MyShopCartFragment;
import com.jalverio.doctors.activity.store.ScoreGoodsDetailsActivity;
import com.jalverio.doctors.activity.store.ScoreStoreActivity;
import com.jalverio.doctors.activity.store.SubmitOrderActivity;

import org.junit.Test;

/** The points store (ScoreStoreActivity, MoreScoreGoodsActivity, ScoreGoodsDetailsActivity, MyShopCart), which nothing in the app starts: opened with the extras its code reads. */
public class PointsStoreTest extends StoreTest {

    /** A points product's page as the points store opens it, once its details have arrived. */
    static ScoreGoodsDetailsActivity points(String productId, int userScore) {
        // userScore goes as an int extra, the same way the store screen passes 120 in
        // browseThePointsStore.
        ScoreGoodsDetailsActivity g = open(ScoreGoodsDetailsActivity.class, new Intent().putExtra("productId", productId).putExtra("userScore", userScore));
        // An empty title means the product details have not arrived yet.
        waitFor("the product", () -> !text(g, R.id.m_title_tv).isEmpty());
        return g;
    }

    /** Chooses a variant in the spec dialog the page opened and confirms it. */
    static void choose(String variant) {
        Dialog params = dialog();
        tap(params.findViewById(R.id.m_first_tag_tl), variant);
        click(params, R.id.m_sure_tv);
    }

    /** Submits the order once its price (the delivery fee) is shown, paying it with Alipay. */
    static void submit(SubmitOrderActivity submit) {
        // The wait is for this exact text, so an order whose shown total differs is never
        // submitted and the wait fails.
        waitText(submit, R.id.m_sumbit_price_tv, "¥ 10");
        click(submit, R.id.m_submit_tv);
        Dialog pay = dialog();
        click(pay, R.id.m_alipay_ll);
        click(pay, R.id.m_sure_tv);
    }

    @Test
    public void browseThePointsStore() {
        logIn();
        ScoreStoreActivity s = open(ScoreStoreActivity.class, new Intent().putExtra("provinceName", "北京市").putExtra("cityName", "北京市"));
        // The store shows 120 points, the figure it then passes on to the detail page.
        waitText(s, R.id.my_score, "我的积分:120");
        waitRows(s, R.id.gridView, 1);
        pick(s.findViewById(R.id.gridView), 0);
        // The detail screen is not launched; its intent is read to check productId and userScore.
        Intent detail = shadowOf(s).getNextStartedActivity();
        assertEquals(ScoreGoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7101", detail.getStringExtra("productId"));
        assertEquals(120, detail.getIntExtra("userScore", 0));
        // MoreScoreGoodsActivity is opened with no extras and lists one product.
        MoreScoreGoodsActivity more = open(MoreScoreGoodsActivity.class, new Intent());
        waitRows(more, R.id.gridView, 1);
    }

    @Test
    public void addAPointsProductToThePointsCart() {
        logIn();
        ScoreGoodsDetailsActivity g = points("7101", 120);
        // With 120 points on hand, the 100-point price offers 立即兑换.
        assertEquals("积分100", text(g, R.id.m_score_tv));
        assertEquals("立即兑换", text(g, R.id.m_buy_tv));
        click(g, R.id.m_cart_tv);
        // The cart's spec dialog also shows the points price.
        assertNotNull(find(dialog().getWindow().getDecorView(), "积分100"));
        choose("耳温枪");
        // Adding 耳温枪 must create a carts row with productSubId 71012.
        waitFor("the cart row", () -> !rows("carts", "productSubId", "71012").isEmpty());
        click(g, R.id.m_shopcar_iv);
        MyShopCart cart = go(g, MyShopCart.class);
        for (Fragment f : cart.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MyShopCartFragment)) continue; // an image loader may add its own fragment
            // Each cart fragment's scoreType argument tells the tabs apart: 1 is the points tab,
            // which holds one row, and the other tab stays empty.
            boolean pointsTab = "1".equals(f.getArguments().getString("scoreType"));
            waitRows(f.getView(), R.id.m_cart_lv, pointsTab ? 1 : 0);
            if (pointsTab) assertNotNull(find(row((AdapterView<?>) f.getView().findViewById(R.id.m_cart_lv), 0), "电子体温计"));
        }
        // Exactly two cart fragments must exist.
        assertEquals(2, cart.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyShopCartFragment).count());
    }

    @Test
    public void exchangeSpendsThePointsAndTooFewPointsAreRefused() {
        logIn();
        ScoreGoodsDetailsActivity g = points("7101", 120);
        click(g, R.id.m_buy_tv);
        choose("笔式");
        SubmitOrderActivity submit = go(g, SubmitOrderActivity.class);
        // A points order reaches the order screen with sourceType 2.
        assertEquals("2", submit.getIntent().getStringExtra("sourceType"));
        waitFor("the address", () -> !text(submit, R.id.m_addr_tv).isEmpty());
        submit(submit);
        waitFor("the exchange", () -> !rows("scores", "changeDesc", "积分兑换").isEmpty());
        JsonObject spent = rows("scores", "changeDesc", "积分兑换").get(0);
        // The exchange deducts the product's 100 points.
        assertEquals(-100, spent.get("scoreChange").getAsInt());

        ScoreGoodsDetailsActivity dear = points("7101", 20);
        // With 20 points, below the 100 needed, the button reads 立即购买 instead of 立即兑换.
        assertEquals("立即购买", text(dear, R.id.m_buy_tv));
        click(dear, R.id.m_buy_tv);
        choose("耳温枪");
        SubmitOrderActivity again = go(dear, SubmitOrderActivity.class);
        waitFor("the address", () -> !text(again, R.id.m_addr_tv).isEmpty());
        submit(again);
        waitFor("the refusal", () -> "积分不足".equals(lastToast()));
        // The refused order adds no second exchange entry.
        assertEquals(1, rows("scores", "changeDesc", "积分兑换").size());
    }
}
