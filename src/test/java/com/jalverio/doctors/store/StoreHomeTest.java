/*
 * Covers the store tab: its recommended goods and categories for the user's city, switching the
 * city to 上海市, searching with an empty and then a real keyword, opening a subcategory's product
 * list and re-sorting it, and a second search delivered to a list that is already open. shanghai
 * drives the city picker popup. searched runs a search and returns the intent that search starts,
 * which the last test replays into a list built with an ActivityController.
 */
package com.jalverio.doctors.store;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.home.ProductListActivity;
import com.jalverio.doctors.activity.home.SearchActivity;
import com.jalverio.doctors.activity.home.SubdivisionActivity;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.widget.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The store tab: home by city, search, categories, sorting a product list. */
public class StoreHomeTest extends StoreTest {

    /**
     * Name of the ProductInfo at position i of the list's adapter.
     */
    static String name(ListView l, int i) { return ((ProductInfo) l.getAdapter().getItem(i)).productName; }

    @Test
    public void storeHomeShowsBannerCategoriesAndTheGoodsOfTheCity() {
        MainActivity main = logIn();
        click(main, R.id.shop_ll);
        waitRows(main, R.id.m_remind_lv, 2);
        waitRows(main, R.id.m_product_categories, 2);
        // Row 0 is the monitor, and picking row 1 opens 7002.
        assertEquals("家用电子血压计", name(main.findViewById(R.id.m_remind_lv), 0));
        pick((ListView) main.findViewById(R.id.m_remind_lv), 1);
        assertEquals("7002", go(main, GoodsDetailsActivity.class).getIntent().getStringExtra("productId"));

        shanghai(main);
        assertEquals("上海市", text(main, R.id.m_message_iv));
        // After the switch, one product remains and the chosen city is saved in AccountInfo.
        waitRows(main, R.id.m_remind_lv, 1);
        assertEquals("家用电子血压计", name(main.findViewById(R.id.m_remind_lv), 0));
        assertEquals("上海市", AccountInfo.getInstance().loadCityInfo().city);
    }

    static void shanghai(android.app.Activity a) {
        click(a, R.id.m_message_iv);
        // The picker is the latest popup window the application's shadow recorded.
        View city = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WheelView provinces = city.findViewById(R.id.first_wv);
        // The provinces must include 上海市 before index 1 is set, since index 1 is taken to be 上海市.
        waitFor("the provinces", () -> find(provinces, "上海市") != null);
        provinces.setCurrentItem(1);
        // Confirming waits until the city wheel has reloaded for the new province.
        waitFor("the cities", () -> find(city.findViewById(R.id.second_wv), "上海市") != null);
        city.findViewById(R.id.btn_myinfo_sure).performClick();
    }

    @Test
    public void searchListsTheGoodsOfTheKeywordAndRemembersIt() {
        MainActivity main = logIn();
        click(main, R.id.shop_ll);
        click(main, R.id.m_search_ll);
        SearchActivity search = go(main, SearchActivity.class);
        waitFor("the hot words", () -> find(search.findViewById(R.id.search_hot), "血压计") != null);
        EditText et = search.findViewById(R.id.m_search_et);
        // Searching with an empty field is refused with a toast.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容!", lastToast());
        et.setText("奶粉");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProductListActivity list = go(search, ProductListActivity.class);
        waitRows(list, R.id.m_goods_lv, 1);
        assertEquals("婴儿配方奶粉1段", name(list.findViewById(R.id.m_goods_lv), 0));
        // The keyword is saved in the searches table.
        assertEquals("奶粉", newest("searches").get("keyWord").getAsString());
        // The milk is sold in 北京市 only.
        shanghai(list);
        // With 上海市 chosen, the same open list reloads empty.
        waitFor("no goods in 上海市", () -> n(list.findViewById(R.id.m_goods_lv)) == 0);
    }

    @Test
    public void categoryOpensItsSubcategoriesThenTheGoodsSortedByPriceAndSales() {
        MainActivity main = logIn();
        click(main, R.id.shop_ll);
        waitRows(main, R.id.m_product_categories, 2);
        pick((GridView) main.findViewById(R.id.m_product_categories), 1);
        SubdivisionActivity sub = go(main, SubdivisionActivity.class);
        waitRows(sub, R.id.m_sub_type_gv, 1);
        pick((GridView) sub.findViewById(R.id.m_sub_type_gv), 0);
        ProductListActivity list = go(sub, ProductListActivity.class);
        // The subcategory's name becomes the list's search text.
        assertEquals("维生素", text(list, R.id.m_search_et));
        ListView goods = list.findViewById(R.id.m_goods_lv);
        waitRows(list, R.id.m_goods_lv, 2);

        // The first tap sorts by price ascending and the second descending; 孕妇复合维生素 is both the
        // cheaper and the better-selling product.
        click(list, R.id.m_price_ll);
        waitFor("cheapest first", () -> n(goods) == 2 && "孕妇复合维生素".equals(name(goods, 0)));
        click(list, R.id.m_price_ll);
        waitFor("dearest first", () -> n(goods) == 2 && "家用电子血压计".equals(name(goods, 0)));
        click(list, R.id.m_sales_tv);
        waitFor("best selling first", () -> n(goods) == 2 && "孕妇复合维生素".equals(name(goods, 0)));
        // Till the newest first order answers, the list knows it has no rows to scroll or tap.
        list.findViewById(R.id.m_new_tv).performClick();
        assertEquals(0, goods.getCount());
        // Both rows return once the newest-first order answers.
        waitRows(list, R.id.m_goods_lv, 2);
    }

    @Test
    public void aNewSearchReachingTheOpenListShowsTheGoodsOfItsKeyword() {
        logIn();
        // setup takes the list through create, start and resume with the intent the search screen
        // produced.
        ActivityController<ProductListActivity> list = Robolectric.buildActivity(ProductListActivity.class, searched("奶粉")).setup();
        ListView goods = list.get().findViewById(R.id.m_goods_lv);
        waitFor("the milk", () -> n(goods) == 1 && "婴儿配方奶粉1段".equals(name(goods, 0)));
        // A second search reaches the list while it is on top (launchMode singleTop).
        list.newIntent(searched("血压计"));
        // The same list instance reloads with the new keyword's product and shows the word in its
        // field.
        waitFor("the monitor", () -> n(goods) == 1 && "家用电子血压计".equals(name(goods, 0)));
        assertEquals("血压计", text(list.get(), R.id.m_search_et));
    }

    static Intent searched(String word) {
        // A fresh search screen is opened for each call.
        SearchActivity search = open(SearchActivity.class, new Intent());
        EditText et = search.findViewById(R.id.m_search_et);
        et.setText(word);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The started intent is returned unlaunched, for the caller to replay.
        return nextStarted(search);
    }
}
