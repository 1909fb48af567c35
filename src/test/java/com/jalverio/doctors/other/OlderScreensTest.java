/*
 * Drives older screens under Robolectric by opening each one directly with the intent extras it
 * reads, covering web pages, health articles, video, rules, company info and the store's
 * favourites and browsing history. Web screens are checked through the WebView shadow, by their
 * last loaded URL and by calling methods of their JavaScript interface objects the way a page
 * script would. post sends form requests with the logged-in token to create the favourite and
 * browse records that the store screens then list and delete. share asserts that a dialog is a
 * ShareDialog, clicks its first target and waits for that target's toast.
 */
package com.jalverio.doctors.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.webkit.WebView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.ArticleActivity;
import com.jalverio.doctors.activity.ArticleWebActivity;
import com.jalverio.doctors.activity.QuestionWebActivity;
import com.jalverio.doctors.activity.SearchArticleActivity;
import com.jalverio.doctors.activity.VideoPlayActivity;
import com.jalverio.doctors.activity.healthvideo.HealthVideoActivity;
import com.jalverio.doctors.activity.mine.CompanyInfoActivity;
import com.jalverio.doctors.activity.mine.IncomeRuleActivity;
import com.jalverio.doctors.activity.mine.ShowAgreementActivity;
import com.jalverio.doctors.activity.store.BrowseRecordsActivity;
import com.jalverio.doctors.activity.store.CollectionActivity;
import com.jalverio.doctors.activity.store.OrderServiceActivity;
import com.jalverio.doctors.widget.X5WebView;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.personal.baseutils.Api;
import com.personal.baseutils.widget.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/** Older screens nothing starts: health articles, web pages, video, rules, company info, store favourites and history, after-sales. */
public class OlderScreensTest extends OtherTest {

    /** A request straight to the server with the logged-in token: what another screen does. */
    static void post(String name, String... kv) throws Exception {
        // The endpoint is BASE_HB_URL plus the method name, and the form body is built by hand
        // with the token first.
        HttpURLConnection c = (HttpURLConnection) new URL(Api.BASE_HB_URL + name).openConnection();
        c.setDoOutput(true);
        StringBuilder b = new StringBuilder("token=" + Api.token);
        // kv holds name-value pairs, so an odd length throws ArrayIndexOutOfBoundsException; only
        // values are URL-encoded, so names must be plain.
        for (int i = 0; i < kv.length; i += 2) b.append('&').append(kv[i]).append('=').append(java.net.URLEncoder.encode(kv[i + 1], "UTF-8"));
        try (OutputStream o = c.getOutputStream()) { o.write(b.toString().getBytes("UTF-8")); }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // getInputStream throws on an HTTP error status, which fails the test before the body is
        // checked.
        try (InputStream in = c.getInputStream()) { for (int n; (n = in.read()) >= 0; ) out.write(n); }
        // The reply passes if its JSON text has code "1001", and the whole reply becomes the
        // failure message.
        assertTrue(out.toString("UTF-8"), out.toString("UTF-8").contains("\"code\":\"1001\""));
    }

    static String url(View webview) {
        return shadowOf((WebView) webview).getLastLoadedUrl();
    }

    static void share(Dialog sheet) {
        assertTrue(sheet instanceof ShareDialog);
        GridView gv = sheet.findViewById(R.id.share_gv);
        gv.performItemClick(gv.getAdapter().getView(0, null, gv), 0, 0);
        waitFor("the share's outcome", () -> "微信分享成功了".equals(lastToast()));
    }

    @Test
    public void afterSalesPage() throws Exception {
        OrderServiceActivity a = open(OrderServiceActivity.class, new Intent().putExtra("url", Api.BASE_URL + "h5/after_sale.html"));
        assertEquals("申请售后", text(a, R.id.m_title_tv));
        X5WebView web = a.findViewById(R.id.webview);
        // The activity is registered as the page's "android" interface, so webloadManager is
        // called on it with a JSON methods/data message, as the page script would.
        OrderServiceActivity page = (OrderServiceActivity) shadowOf(web).getJavascriptInterface("android");
        page.webloadManager("{\"methods\":\"telphoneTo\",\"data\":\"4008001234\"}");
        // Idles the main looper so the work the call queued runs and the confirmation dialog
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打4008001234?", ((TextView) ask.findViewById(R.id.message)).getText().toString());
        press(ask.findViewById(R.id.positive));
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        // chatTo carries no data and starts a chat with userId 1.
        page.webloadManager("{\"methods\":\"chatTo\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", nextStarted(a).getStringExtra("userId"));
        // A one-slot array keeps the chosen Uris, since the lambda may only write to effectively
        // final locals.
        Uri[][] chosen = new Uri[1][];
        // Calls the chrome client's file-chooser hook as a page file input would; once allow and
        // pick have run, the callback receives the picked file.
        web.chromeClient.onShowFileChooser(web, v -> chosen[0] = v, null);
        allow(a);
        pick(a, "DCIM/receipt.png");
        assertTrue(chosen[0][0].getPath().endsWith("DCIM/receipt.png"));
    }

    @Test
    public void searchAndReadHealthArticles() {
        SearchArticleActivity s = open(SearchArticleActivity.class, new Intent());
        type(s, R.id.m_search_et, "孕期");
        AdapterView<?> l = rows(s.getWindow().getDecorView(), R.id.m_news_lv, 1);
        tap(l, 0);
        ArticleWebActivity w = follow(s, ArticleWebActivity.class);
        assertEquals("文章详情", text(w, R.id.m_title_tv));
        assertEquals("孕期营养补充指南", w.getIntent().getStringExtra("title"));
        assertTrue(w.getIntent().getStringExtra("url").contains("articleId=A301"));
        press(w.findViewById(R.id.m_right_iv));
        share(ShadowDialog.getLatestDialog());
        // A volume key goes to the screen, which must not finish it.
        w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(w.isFinishing());
    }

    @Test
    public void anArticlePageSharesFromItsScriptAndLetsTheAddressPickBeLeft() throws Exception {
        String page = Api.SHARE_URL + "articleDetails/A301";
        ArticleWebActivity w = open(ArticleWebActivity.class, new Intent().putExtra("url", page).putExtra("articleId", "A301"));
        Object js = shadowOf((WebView) w.findViewById(R.id.webview)).getJavascriptInterface("jsObj");
        Method share = js.getClass().getMethod("share", String.class, String.class, String.class, String.class);
        share.setAccessible(true);
        Throwable[] thrown = new Throwable[1];
        // The share method runs on a separate thread, as a script call would, and any exception it
        // throws is kept for the check after join.
        Thread script = new Thread(() -> {
            try {
                share.invoke(js, "孕期营养补充指南", "孕期", page, "");
            } catch (ReflectiveOperationException e) {
                // Invoke wraps the method's own exception, so the cause is kept.
                thrown[0] = e.getCause();
            }
        });
        script.start();
        script.join();
        assertNull(thrown[0]);
        // Idles the main looper so the work the share call queued runs before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        share(ShadowDialog.getLatestDialog());
        Method pickAddress = js.getClass().getMethod("choseAddress");
        pickAddress.setAccessible(true);
        pickAddress.invoke(js);
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the URL shown before the address pick; cancelling the picker must leave the page
        // on it.
        String shown = url(w.findViewById(R.id.webview));
        // The started picker's intent is answered with RESULT_CANCELED and no data.
        shadowOf(w).receiveResult(nextStarted(w), Activity.RESULT_CANCELED, null);
        assertEquals(shown, url(w.findViewById(R.id.webview)));
    }

    @Test
    public void readAndLikeAnArticle() {
        ArticleActivity a = open(ArticleActivity.class, new Intent().putExtra("articleId", "A301"));
        waitFor("the article", () -> text(a, R.id.m_article_title_tv).equals("孕期营养补充指南"));
        assertEquals("阅读 13", text(a, R.id.m_read_tv));
        assertEquals("0", text(a, R.id.m_goods_tv));
        // Each press of the like button flips the state: the first raises the count from 0 to 1,
        // the second brings it back to 0, each with its own toast.
        click(a, R.id.m_good_ll);
        waitFor("the like", () -> text(a, R.id.m_goods_tv).equals("1"));
        assertEquals("点赞成功", lastToast());
        click(a, R.id.m_good_ll);
        waitFor("the like undone", () -> text(a, R.id.m_goods_tv).equals("0"));
        assertEquals("已取消点赞", lastToast());
        click(a, R.id.m_share_ll);
        share(ShadowDialog.getLatestDialog());
    }

    @Test
    public void webPagesAndVideo() {
        String page = Api.SHARE_URL + "questionnaire";
        QuestionWebActivity q = open(QuestionWebActivity.class, new Intent().putExtra("url", page));
        assertEquals("问卷调查", text(q, R.id.m_title_tv));
        // The screen loads the url extra unchanged.
        assertEquals(page, url(q.findViewById(R.id.webview)));
        HealthVideoActivity h = open(HealthVideoActivity.class, new Intent().putExtra("url", page));
        assertEquals("医生学习", text(h, R.id.m_title_tv));
        assertEquals(page, url(h.findViewById(R.id.webview)));
        String video = Api.DOWNLOAD_URL + "v1.mp4";
        // This screen reads its address from the extra named "URL", in capitals.
        VideoPlayActivity v = open(VideoPlayActivity.class, new Intent().putExtra("URL", video));
        JCVideoPlayerStandard player = v.findViewById(R.id.jiecao_Player);
        assertEquals(video, player.url);
        // Opening the screen sets the player's url, but the player stays in its normal state.
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
    }

    @Test
    public void rulesAndAgreement() {
        IncomeRuleActivity r = open(IncomeRuleActivity.class, new Intent());
        assertEquals("收益结算规则", text(r, R.id.m_title_tv));
        click(r, R.id.m_back_iv);
        assertTrue(r.isFinishing());
        ShowAgreementActivity a = open(ShowAgreementActivity.class, new Intent());
        assertEquals("＜无忧加伙伴注册说明协议＞", text(a, R.id.m_title_tv));
        click(a, R.id.m_back_iv);
        assertTrue(a.isFinishing());
    }

    @Test
    public void companyInfoAndRegion() {
        // companyAccount "1" is what produces the status text checked below.
        CompanyInfoActivity c = open(CompanyInfoActivity.class, new Intent().putExtra("companyName", "邻丹健康服务中心")
                .putExtra("companyAccount", "1").putExtra("provinceName", "北京市").putExtra("cityName", "北京市"));
        assertEquals("邻丹健康服务中心", text(c, R.id.m_company_name_tv));
        assertEquals("是", text(c, R.id.m_status_tv));
        GridView labels = c.findViewById(R.id.m_label_gv);
        // The three service labels come from the server, so the test waits for them.
        waitFor("the services", () -> labels.getAdapter().getCount() == 3);
        click(c, R.id.m_files_tv);
        assertEquals("此功能尚未开放!", lastToast());
        click(c, R.id.m_area_ll);
        PopupWindow regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor("the regions", () -> CompanyManageTest.shows(regions.getContentView().findViewById(R.id.second_wv), "北京市"));
        ((WheelView) regions.getContentView().findViewById(R.id.first_wv)).setCurrentItem(1);
        // Moving the first wheel to position 1 reloads the city wheel, so the wait looks for the
        // new city before confirming.
        waitFor("the cities", () -> CompanyManageTest.shows(regions.getContentView().findViewById(R.id.second_wv), "上海市"));
        regions.getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        // The screen joins province and city with no space, the saved account address joins them
        // with one, and the server record gets the province field.
        assertEquals("上海市上海市", text(c, R.id.m_area_tv));
        waitFor("the saved region", () -> "上海市 上海市".equals(AccountInfo.getInstance().loadAccount().address));
        assertEquals("上海市", record("users", "userId", "1001").get("provinceName").getAsString());
    }

    @Test
    public void storeFavouritesAndHistory() throws Exception {
        // Adds one favourite and two browse records for the logged-in user, since these screens
        // can only list and delete them.
        post("storeCollect", "productId", "7001");
        post("addBrowseRecords", "productId", "7001");
        post("addBrowseRecords", "productId", "7002");
        CollectionActivity c = open(CollectionActivity.class, new Intent());
        assertEquals("我的收藏", text(c, R.id.m_title_tv));
        // One outer row holds an inner goods list, which holds the single favourite.
        ListView days = (ListView) rows(c.getWindow().getDecorView(), R.id.m_collect_lv, 1);
        ListView goods = days.getAdapter().getView(0, null, days).findViewById(R.id.m_goods_lv);
        assertEquals(1, goods.getAdapter().getCount());
        // The delete button asks for confirmation, and only the positive press sends the request.
        press(goods.getAdapter().getView(0, null, goods).findViewById(R.id.m_delete_btn));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认删除该记录?", ((TextView) ask.findViewById(R.id.message)).getText().toString());
        press(ask.findViewById(R.id.positive));
        waitFor("the deletion", () -> "收藏商品删除成功!".equals(lastToast()));
        assertEquals(0, server.table("favorites").size());
        BrowseRecordsActivity b = open(BrowseRecordsActivity.class, new Intent());
        assertEquals("我的足迹", text(b, R.id.m_title_tv));
        ListView bd = (ListView) rows(b.getWindow().getDecorView(), R.id.m_collect_lv, 1);
        // Both browsed products sit in the goods list of the one outer row.
        assertEquals(2, ((ListView) bd.getAdapter().getView(0, null, bd).findViewById(R.id.m_goods_lv)).getAdapter().getCount());
        // The right icon clears the whole history after confirmation, which leaves the "browses"
        // table empty.
        click(b, R.id.m_right_iv);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        waitFor("the history cleared", () -> "我的足迹删除成功!".equals(lastToast()));
        assertEquals(0, server.table("browses").size());
    }
}
