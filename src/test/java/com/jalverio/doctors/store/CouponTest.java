/*
 * Drives the coupon screens through their UI after logging in, and checks both what they show and
 * the records read back with newest and rows. The first test claims a coupon in the coupon centre
 * and then expects the counts on the my-coupons tabs. The second opens the goods a coupon applies
 * to and sorts them by price. The third shows one coupon, shares it through the share dialog and
 * follows its range link to the same coupon's goods.
 */
package com.jalverio.doctors.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.activity.store.ShareTicketActivity;
import com.jalverio.doctors.activity.store.TicketActivity;
import com.jalverio.doctors.activity.store.TicketCenterActivity;
import com.jalverio.doctors.activity.store.UseTicketActivity;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.ProductInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Coupon centre, my coupons, the goods of a coupon, viewing and sharing a coupon. */
public class CouponTest extends StoreTest {

    /**
     * Reads the status of the CouponInfo at position i of the list's adapter, so the assertions
     * check the data rather than a row view; i must be below the adapter's count.
     */
    static String status(ListView l, int i) { return ((CouponInfo) l.getAdapter().getItem(i)).status; }

    @Test
    public void couponCentreClaimsACouponThenMyCouponsCountIt() {
        MainActivity main = logIn();
        click(main, R.id.shop_ll);
        click(main, R.id.m_ticket_ll);
        TicketCenterActivity centre = go(main, TicketCenterActivity.class);
        ListView l = centre.findViewById(R.id.m_ticket_lv);
        // Six coupons must be listed before any status is read; row 3 is not checked.
        waitRows(centre, R.id.m_ticket_lv, 6);
        assertEquals("待领取", status(l, 0));
        assertEquals("已领取", status(l, 1));
        assertEquals("已领取", status(l, 2));
        assertEquals("已抢完", status(l, 4));
        // Taps the claim area of row 0, the one still 待领取, on that row's own view rather than
        // through an item click.
        row(l, 0).findViewById(R.id.m_right_ll).performClick();
        waitFor("the claim", () -> "领取成功!".equals(lastToast()));
        // After the claim the list reloads, and it must still hold six rows with row 0 now 已领取.
        waitFor("the list again", () -> n(l) == 6 && "已领取".equals(status(l, 0)));
        // The claimed coupon must be the newest userCoupons record, with couponId 9101.
        assertEquals("9101", newest("userCoupons").get("couponId").getAsString());

        click(centre, R.id.m_right_iv);
        TicketActivity mine = go(centre, TicketActivity.class);
        // Each tab label carries its count in parentheses, and each text is waited for rather than
        // read at once.
        waitText(mine, R.id.not_used_btn, "未使用(3)");
        waitText(mine, R.id.used_btn, "使用记录(1)");
        waitText(mine, R.id.overdue_btn, "已过期(1)");
    }

    @Test
    public void theGoodsACouponAppliesToSortedByPrice() {
        logIn();
        // Coupon 9102 is passed with value 30 and threshold 150, the same figures the share screen
        // shows as ¥30 and 满150元可用.
        UseTicketActivity use = open(UseTicketActivity.class, new Intent().putExtra("couponId", "9102").putExtra("counponValue", "30").putExtra("counponAmount", "150"));
        ListView l = use.findViewById(R.id.m_goods_lv);
        waitRows(use, R.id.m_goods_lv, 2);
        // One tap on the price header must put 7003, the cheaper of the two goods, first.
        click(use, R.id.m_price_ll);
        waitFor("cheapest first", () -> n(l) == 2 && "7003".equals(((ProductInfo) l.getAdapter().getItem(0)).productId));
        pick(l, 0);
        // Picking row 0 after sorting must open 7003, so the tap follows the sorted order.
        assertEquals("7003", go(use, GoodsDetailsActivity.class).getIntent().getStringExtra("productId"));
    }

    @Test
    public void viewACouponAndShareIt() {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShareTicketActivity t = open(ShareTicketActivity.class, new Intent().putExtra("couponId", "9102"));
        waitText(t, R.id.m_price_tv, "¥30");
        assertEquals("品类券 满150元可用", text(t, R.id.m_amount_tv));
        click(t, R.id.m_right_iv);
        Dialog share = dialog();
        GridView grid = share.findViewById(R.id.share_gv);
        // Position 1 of the share grid is judged by the WeChat toast that follows.
        pick(grid, 1);
        waitFor("the share", () -> "微信分享成功了".equals(lastToast()));
        // The range link hands the same couponId on to UseTicketActivity.
        click(t, R.id.m_range_tv);
        assertEquals("9102", go(t, UseTicketActivity.class).getIntent().getStringExtra("couponId"));
    }
}
