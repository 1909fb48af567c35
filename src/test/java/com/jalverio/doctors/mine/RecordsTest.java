/*
 * Covers the mine tab's record screens: score history, invitations, favourites with browsing
 * history, and the H5 order pages served by the test server. The favourites test first favourites
 * two products through their product pages, then deletes one favourite, then the rest, then one
 * history record, checking the server tables after each step. The order test reads the pages' HTML
 * directly with `page`. It calls the WebView's "jsObj" bridge through `js` to pick an address and
 * to start a payment, then checks the JavaScript handed back and the order status on the server.
 */
package com.jalverio.doctors.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.WebActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.home.RequestActivity;
import com.jalverio.doctors.activity.mine.BrowseRecordsFragment;
import com.jalverio.doctors.activity.mine.ChooseAddressActivity;
import com.jalverio.doctors.activity.mine.CollectionFragment;
import com.jalverio.doctors.activity.mine.CollectionRecordsActivity;
import com.jalverio.doctors.activity.mine.MyScoreActivity;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.activity.store.OrderListActivity;
import com.jalverio.doctors.model.Global;
import com.personal.baseutils.Api;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

/** Score history, invitation record, favourites and browsing history, my orders (H5 pages, their pay and address pick). */
public class RecordsTest extends MineBase {

    /**
     * Treats a list with no adapter yet as empty, so waits can start before the first answer
     * arrives.
     */
    static int count(View list) {
        return ((AdapterView<?>) list).getAdapter() == null ? 0 : ((AdapterView<?>) list).getAdapter().getCount();
    }

    /** The H5 page calls the app's jsObj bridge. */
    static void js(WebView web, String name, Object... args) throws Exception {
        // Calls each declared bridge method with this name, with the same arguments, making
        // non-public ones callable. It then makes the same always-true wait that `settle` repeats,
        // giving pending work a turn.
        Object bridge = shadowOf(web).getJavascriptInterface("jsObj");
        for (Method m : bridge.getClass().getDeclaredMethods())
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        waitFor("", () -> true);
    }

    /**
     * Decodes the page as UTF-8 so tests can search its markup for order ids and script calls.
     */
    static String page(String url) throws Exception {
        return new String(fetch(url), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void scoreHistory() {
        MainActivity main = mineTab();
        tap(main, R.id.m_score_ll);
        MyScoreActivity s = follow(main, MyScoreActivity.class);
        // Two score entries; the first is a share reward of +20.
        waitFor("my scores", () -> count(s.findViewById(R.id.list)) == 2);
        assertEquals("120", text(s, R.id.score));
        assertEquals("分享奖励", row(s, R.id.list, 0, R.id.title));
        assertEquals("+20", row(s, R.id.list, 0, R.id.score));
    }

    @Test
    public void invitationRecord() {
        MainActivity main = mineTab();
        tap(main, R.id.my_record);
        RequestActivity r = follow(main, RequestActivity.class);
        waitFor("the people I invited", () -> count(r.findViewById(R.id.m_request_lv)) == 2);
        assertEquals("总共邀请2人", text(r, R.id.request));
    }

    @Test
    public void favouritesAndHistoryListedAndDeleted() {
        MainActivity main = mineTab();
        // Waiting for collectState to be set means the product detail has loaded, so tapping the
        // favourite icon has a state to toggle.
        for (String id : new String[]{"7001", "7002"}) {
            GoodsDetailsActivity g = open(GoodsDetailsActivity.class, new Intent().putExtra("productId", id));
            waitFor("the product", () -> ReflectionHelpers.getField(g, "collectState") != null);
            click(g, R.id.m_collection_iv);
            waitFor("the favourite", () -> "收藏成功!".equals(lastToast()));
        }
        tap(main, R.id.m_collect_ll);
        CollectionRecordsActivity c = follow(main, CollectionRecordsActivity.class);
        View favourites = null, history = null;
        // Both fragments use the same list id, so each list is looked up inside its own fragment's
        // view.
        for (Fragment f : c.getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectionFragment) favourites = f.getView().findViewById(R.id.m_collect_lv);
            if (f instanceof BrowseRecordsFragment) history = f.getView().findViewById(R.id.m_collect_lv);
        }
        ListView fav = (ListView) favourites, his = (ListView) history;
        // Each outer list has one row, and that row's nested list holds the goods.
        waitFor("my favourites and history", () -> count(fav) == 1 && count(his) == 1);
        shadowOf(fav).populateItems();
        ListView goods = fav.getChildAt(0).findViewById(R.id.m_goods_lv);
        assertEquals(2, count(goods));
        shadowOf(goods).populateItems();
        // Deletes the first of the two favourites after confirming; one remains on the server.
        goods.getChildAt(0).findViewById(R.id.m_delete_btn).performClick();
        confirm();
        waitFor("one favourite deleted", () -> "收藏商品删除成功!".equals(lastToast()));
        assertEquals(1, server.table("favorites").size());

        // On the favourites page the delete icon asks for confirmation and then removes every
        // favourite.
        click(c, R.id.m_right_iv);
        confirm();
        waitFor("all favourites deleted", () -> server.table("favorites").size() == 0);

        // On the history page the delete icon only enters selection mode; the right-hand text
        // deletes what is ticked.
        c.<com.jalverio.doctors.widget.MyViewPager>findViewById(R.id.viewPager).setCurrentItem(1);
        click(c, R.id.m_right_iv);
        shadowOf(his).populateItems();
        AdapterView<?> grid = his.getChildAt(0).findViewById(R.id.m_goods_gv);
        assertEquals(2, count(grid));
        // Item 0's view is built straight from the adapter because populateItems is not called on
        // the grid; tapping its checkbox area selects that record.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.checkBox_ll).performClick();
        click(c, R.id.m_right_tv);
        waitFor("one record deleted", () -> "我的足迹删除成功!".equals(lastToast()));
        assertEquals(1, server.table("browses").size());
    }

    /** The points goods page opens the records with index 2: the delete icon then edits the history, not every favourite. */
    @Test
    public void openedOnTheHistoryTheDeleteIconSelectsRecords() {
        // Only a login is needed here, as the screen is opened directly with index 2.
        logIn();
        CollectionRecordsActivity c = open(CollectionRecordsActivity.class, new Intent().putExtra("index", 2));
        click(c, R.id.m_right_iv);
        assertEquals(View.VISIBLE, c.findViewById(R.id.m_right_tv).getVisibility());
    }

    @Test
    public void myOrdersPagesPayUnpaidAndPickAnAddress() throws Exception {
        MainActivity main = mineTab();
        tap(main, R.id.my_want_pay);
        WebActivity page = follow(main, WebActivity.class);
        WebView web = page.findViewById(R.id.webview);
        // The unpaid-orders page URL starts with the order endpoint followed by a data query. Its
        // HTML holds order 8003 with its WeChat pay call and leaves out order 8001.
        assertTrue(page.getIntent().getStringExtra("url").startsWith(Api.BASE_URL + Api.order_mine + "?data="));
        String unpaid = page(page.getIntent().getStringExtra("url"));
        assertTrue(unpaid, unpaid.contains("id=\"order8003\"") && unpaid.contains("jsObj.weChatPay(\"C8003\",\"199.00\"") && !unpaid.contains("order8001"));
        String[] orders = {"order8001", "order8002"}; // shipped (12), done (0)
        // The other two order tabs each list only their own order and offer no pay call.
        for (int i = 0; i < 2; i++) {
            tap(main, i == 0 ? R.id.my_want_get : R.id.my_success);
            String url = nextStarted(main).getStringExtra("url");
            assertTrue(url.startsWith(Api.BASE_URL + Api.order_mine + "?data="));
            String html = page(url);
            assertTrue(html, html.contains(orders[i]) && !html.contains(orders[1 - i]) && !html.contains("order8003") && !html.contains("weChatPay"));
        }
        tap(main, R.id.m_order_ll);
        assertEquals(OrderListActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // The page's address request opens the choose screen. Picking row 1 and returning it makes
        // the WebView run callJS with that address's full text.
        js(web, "choseAddress");
        ChooseAddressActivity choose = follow(page, ChooseAddressActivity.class);
        waitFor("my addresses", () -> count(choose.findViewById(R.id.m_address_lv)) == 2);
        ((ListView) choose.findViewById(R.id.m_address_lv)).performItemClick(null, 1, 1);
        returnTo(page, choose);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:callJS("));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("广东省广州市天河区天河路100号"));

        // Clearing the tag lets the wait tell that this pay call set "wxWeb". The server then
        // marks order C8003 with status "1".
        Global.Tag = "";
        js(web, "weChatPay", "C8003", "199.00", "订单", "1", "1001", Api.token);
        waitFor("the WeChat pay request", () -> "wxWeb".equals(Global.Tag));
        assertEquals("1", record(server.table("orders"), "compoundOrderId", "C8003").get("orderStatus").getAsString());
        // C8001 is the order listed under the other tabs, and paying it is refused with a toast.
        js(web, "weChatPay", "C8001", "239.00", "订单", "1", "1001", Api.token);
        waitFor("the refusal", () -> "订单当前状态不能支付".equals(lastToast()));
    }
}
