/*
 * Checks the order list and order details screens after logging in, confirming each status change
 * in the orders table. The list test waits for four OrderFragment tabs and counts the rows of
 * each. It then cancels an unpaid order and confirms receipt of a shipped one, each through a
 * confirm dialog, and finally shows that a second cancel of the same order is refused. The details
 * test opens a shipped order with its logistics, then an unpaid one whose Alipay payment fails and
 * leaves it unpaid.
 */
package com.jalverio.doctors.store;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.store.OrderDetailsActivity;
import com.jalverio.doctors.activity.store.OrderListActivity;
import com.jalverio.doctors.activity.store.PayStatusActivity;
import com.jalverio.doctors.fragment.OrderFragment;

import org.junit.Test;

import java.util.List;

/** My orders by status; cancel, confirm receipt; one order with its logistics. */
public class MyOrdersTest extends StoreTest {

    /**
     * Collects the OrderFragment instances whose view already exists, in the fragment manager's
     * order; tabs not yet inflated are left out, which is why callers wait for four.
     */
    static List<OrderFragment> tabs(OrderListActivity a) {
        List<OrderFragment> l = new java.util.ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof OrderFragment && f.getView() != null) l.add((OrderFragment) f);
        return l;
    }

    static ListView tab(OrderListActivity a, int i) {
        // Index i follows the order that tabs returns, and it must be below the number of tabs
        // found so far or get throws.
        return tabs(a).get(i).getView().findViewById(R.id.m_order_lv);
    }

    /**
     * Takes the first orders row found for the id, so it throws if there is none.
     */
    static String status(String orderId, MyOrdersTest t) {
        return t.rows("orders", "orderId", orderId).get(0).get("orderStatus").getAsString();
    }

    @Test
    public void ordersByStatusThenCancelAndConfirmReceiptFromTheList() {
        MainActivity main = logIn();
        click(main, R.id.mine_ll);
        click(main, R.id.m_order_ll);
        OrderListActivity list = go(main, OrderListActivity.class);
        waitFor("the four tabs", () -> tabs(list).size() == 4);
        ListView all = tab(list, 0);
        // Three orders appear in the all tab and one in each of the other three tabs.
        waitRows(all, R.id.m_order_lv, 3);
        waitRows(tab(list, 1), R.id.m_order_lv, 1);
        waitRows(tab(list, 2), R.id.m_order_lv, 1);
        waitRows(tab(list, 3), R.id.m_order_lv, 1);

        // Row 0 of the all tab is the unpaid order 8003, whose status is checked after the cancel.
        View unpaid = row(all, 0);
        assertEquals("等待买家付款", ((android.widget.TextView) unpaid.findViewById(R.id.m_status_tv)).getText().toString());
        // The cancel only goes through once the dialog's positive button is clicked.
        unpaid.findViewById(R.id.m_first_tv).performClick();
        click(dialog(), R.id.positive);
        waitFor("the cancel", () -> "取消成功!".equals(lastToast()));
        // A cancelled order is stored with status -1.
        assertEquals("-1", status("8003", this));
        // After reloading, the all tab still holds three rows, so the cancelled order stays
        // listed.
        waitRows(all, R.id.m_order_lv, 3);

        // Row 1 is read from the reloaded list; its receipt changes order 8001.
        View shipped = row(all, 1);
        shipped.findViewById(R.id.m_second_tv).performClick();
        click(dialog(), R.id.positive);
        waitFor("the receipt", () -> "确认成功!".equals(lastToast()));
        // Confirmed receipt stores status 0.
        assertEquals("0", status("8001", this));
        waitRows(all, R.id.m_order_lv, 3);

        // unpaid is the row view taken before the reloads, so its button still targets 8003, now
        // cancelled, and the refusal toast is expected.
        unpaid.findViewById(R.id.m_first_tv).performClick();
        click(dialog(), R.id.positive);
        waitFor("the refusal", () -> "订单当前状态不能取消".equals(lastToast()));
    }

    @Test
    public void oneOrderWithItsLogisticsThenAnUnpaidOneWithItsPayment() {
        logIn();
        // With orderStatus 12 in the extras, the screen must show 已发货.
        OrderDetailsActivity shipped = open(OrderDetailsActivity.class, new Intent().putExtra("orderId", "8001").putExtra("orderType", "10").putExtra("orderStatus", "12"));
        waitText(shipped, R.id.m_status_tv, "已发货");
        // Two logistics entries are expected for 8001.
        waitRows(shipped, R.id.m_logistics_lv, 2);
        assertEquals("发货时间：2024-06-11 08:00:00", text(shipped, R.id.m_send_time_tv));
        assertEquals("订单编号：8001", text(shipped, R.id.m_order_code_tv));

        OrderDetailsActivity unpaid = open(OrderDetailsActivity.class, new Intent().putExtra("orderId", "8003").putExtra("orderType", "10").putExtra("orderStatus", "1"));
        waitText(unpaid, R.id.m_status_tv, "等待买家付款");
        click(unpaid, R.id.m_second_tv);
        Dialog pay = dialog();
        click(pay, R.id.m_alipay_ll);
        click(pay, R.id.m_sure_tv);
        PayStatusActivity status = go(unpaid, PayStatusActivity.class);
        assertEquals("支付失败,请重新支付", text(status, R.id.m_status_tv));
        // After the failed payment, 8003 keeps status 1, the status it was opened with.
        assertEquals("1", status("8003", this));
    }
}
