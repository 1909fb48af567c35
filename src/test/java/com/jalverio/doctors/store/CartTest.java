/*
 * Tests the store's carts on top of StoreTest. The first test copies a cart shared by user 1002
 * into the user's own cart, then uses that cart's totals, select-all, edit mode, delete and
 * checkout, checking the server's carts table after each change. The second adds ten more rows to
 * the shared cart through the server's table and checks that the shared cart loads them in two
 * pages.
 */
package com.jalverio.doctors.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.store.ShareShopCartActivity;
import com.jalverio.doctors.activity.store.ShopCartActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** A cart shared in chat copied into mine; then my cart: counts, selection, edits, delete. */
public class CartTest extends StoreTest {

    @Test
    public void copyASharedCartThenManageMine() {
        logIn();
        // The shared cart is opened straight from an Intent with the sharer's id and name.
        ShareShopCartActivity shared = open(ShareShopCartActivity.class, new Intent().putExtra("userId", "1002").putExtra("userName", "李华医生"));
        waitRows(shared, R.id.listView, 2);
        // The shared cart has two rows, together ¥ 515.
        assertEquals("¥ 515", text(shared, R.id.m_price_tv));
        click(shared, R.id.m_commit_tv);
        waitFor("the copy", () -> "添加购物车成功!".equals(lastToast()));
        // Copying adds both rows to user 1001's cart.
        assertEquals(2, rows("carts", "userId", "1001").size());

        ShopCartActivity cart = open(ShopCartActivity.class, new Intent());
        ListView l = cart.findViewById(R.id.m_cart_lv);
        waitRows(cart, R.id.m_cart_lv, 2);
        // Three items in two rows: the quantities sum to 3.
        assertEquals("共3件商品", text(cart, R.id.goods_number));
        // Select-all toggles: the first tap selects everything and the second clears it, so the
        // price reads ¥ 0 and checkout is disabled; the third tap selects all again.
        click(cart, R.id.m_all_choice_top_iv);
        click(cart, R.id.m_all_choice_top_iv);
        assertEquals("¥ 0", text(cart, R.id.m_price_tv));
        assertFalse(cart.findViewById(R.id.m_commit_tv).isEnabled());
        click(cart, R.id.m_all_choice_top_iv);
        assertEquals("¥ 515", text(cart, R.id.m_price_tv));

        click(cart, R.id.m_edit_tv);
        // Two seconds of main-looper time pass before the rows are touched in edit mode.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Adds one to the first row; leaving edit mode saves, so the quantities become 3 + 1 = 4.
        l.getChildAt(0).findViewById(R.id.m_add_tv).performClick();
        click(cart, R.id.m_edit_tv);
        waitFor("the edit", () -> "编辑购物车商品成功!".equals(lastToast()));
        int sum = 0;
        for (com.google.gson.JsonObject c : rows("carts", "userId", "1001")) sum += c.get("quantity").getAsInt();
        assertEquals(4, sum);

        // The checkout is tapped right after the delete, and already passes only one chosen item.
        row(l, 1).findViewById(R.id.m_detele_tv).performClick();
        cart.findViewById(R.id.m_commit_tv).performClick();
        assertEquals(1, ((java.util.List<?>) shadowOf(cart).getNextStartedActivity().getSerializableExtra("chooseItems")).size());
        waitFor("the delete", () -> "删除购物车商品成功!".equals(lastToast()));
        waitRows(cart, R.id.m_cart_lv, 1);
        assertEquals(1, rows("carts", "userId", "1001").size());
    }

    @Test
    public void aSharedCartOfTwelveGoodsComesInTwoPages() {
        logIn();
        // The server's method t("carts") is called through reflection to get the carts table
        // itself; ten deep copies of 1002's first row with ids 950 to 959 give that user 2 + 10 =
        // 12 rows.
        com.google.gson.JsonArray carts = ReflectionHelpers.callInstanceMethod(server, "t", ReflectionHelpers.ClassParameter.from(String.class, "carts"));
        for (int i = 0; i < 10; i++) {
            // deepCopy keeps addProperty from rewriting the id of the seeded row itself.
            com.google.gson.JsonObject c = rows("carts", "userId", "1002").get(0).deepCopy();
            c.addProperty("id", "95" + i);
            carts.add(c);
        }
        ShareShopCartActivity shared = open(ShareShopCartActivity.class, new Intent().putExtra("userId", "1002").putExtra("userName", "李华医生"));
        // The first page stops after about ten rows, so autoLoadmore() must fetch the remaining
        // two.
        waitFor("the first page", () -> n(shared.findViewById(R.id.listView)) >= 10);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) shared.findViewById(R.id.refreshLayout)).autoLoadmore();
        waitRows(shared, R.id.listView, 12);
    }
}
