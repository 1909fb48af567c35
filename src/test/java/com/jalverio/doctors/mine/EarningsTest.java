/*
 * Checks the earnings screens against seeded data: a balance of 1280.50, one bank card ending
 * 2233, and statements of 20.00 this month and 10.00 last month. `account` opens the earnings
 * screen from the mine tab and waits for its balance. The withdrawal test calls it a second time
 * to load the balance again after money leaves. Card screens start one another and pass results
 * back through `returnTo`. Without that, neither the card list nor the withdrawal screen would see
 * the card that was added or chosen.
 */
package com.jalverio.doctors.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.companymanage.AddBankTwoActivity;
import com.jalverio.doctors.activity.companymanage.BankListActivity;
import com.jalverio.doctors.activity.companymanage.EmployeesMoneyActivity;
import com.jalverio.doctors.activity.companymanage.OutputDetailActivity;
import com.jalverio.doctors.activity.companymanage.OutputMoneyActivity;
import com.jalverio.doctors.activity.companymanage.PaymentDetailActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.mine.AccountActivity;

import org.junit.Test;

/** My earnings (AccountActivity): pending statement, income detail, withdrawal to a bank card, the cards. */
public class EarningsTest extends MineBase {

    /**
     * The balance text gains its "¥" prefix only once the server has answered, so this wait marks
     * the screen as loaded.
     */
    static AccountActivity account(MainActivity main) {
        tap(main, R.id.my_money);
        AccountActivity a = follow(main, AccountActivity.class);
        waitFor("the balance", () -> text(a, R.id.m_account_tv).startsWith("¥"));
        return a;
    }

    static int rows(android.app.Activity a, int list) {
        return ((ListView) a.findViewById(list)).getAdapter().getCount();
    }

    @Test
    public void pendingStatementForThisMonthAndLast() {
        AccountActivity a = account(mineTab());
        click(a, R.id.m_billing_tv);
        EmployeesMoneyActivity s = follow(a, EmployeesMoneyActivity.class);
        // This month has one statement row, and the change view stays hidden.
        waitFor("this month's statement", () -> text(s, R.id.m_account_tv).equals("20.00"));
        assertEquals(1, rows(s, R.id.m_billing_lv));
        assertFalse(s.findViewById(R.id.change).isShown());
        // Switches months within the same statement screen.
        click(s, R.id.m_last_month_tv);
        waitFor("last month's statement", () -> text(s, R.id.m_account_tv).equals("10.00"));

        // The earnings screen's own last-month entry opens the statement directly on last month.
        click(a, R.id.m_last_month_tv);
        EmployeesMoneyActivity last = follow(a, EmployeesMoneyActivity.class);
        waitFor("last month's statement", () -> text(last, R.id.m_account_tv).equals("10.00"));
    }

    @Test
    public void withdrawToACardLowersTheBalanceAndIsListedInTheDetail() {
        MainActivity main = mineTab();
        AccountActivity a = account(main);
        // Worked example: 1280.50 less the 100 withdrawn leaves 1180.50. This is checked on the
        // server's user record and again on a freshly opened earnings screen.
        assertEquals("¥1280.50", text(a, R.id.m_account_tv));
        click(a, R.id.m_outmoney_tv);
        OutputMoneyActivity out = follow(a, OutputMoneyActivity.class);
        waitFor("my card", () -> text(out, R.id.bank_name).equals("中国工商银行(2233)"));
        type(out, R.id.money, "100");
        click(out, R.id.m_out_btn);
        OutputDetailActivity done = follow(out, OutputDetailActivity.class);
        assertEquals("¥100", text(done, R.id.money));
        assertEquals("1180.50", record(server.table("users"), "userId", "1001").get("moneyBalance").getAsString());

        // A new earnings screen is opened rather than reusing `a`, so the balance is fetched again
        // after the withdrawal.
        AccountActivity again = account(main);
        assertEquals("¥1180.50", text(again, R.id.m_account_tv));
        click(again, R.id.m_payment_tv);
        PaymentDetailActivity detail = follow(again, PaymentDetailActivity.class);
        // The withdrawal appears as the first of three detail rows, signed negative and shown to
        // two decimals.
        waitFor("the detail", () -> rows(detail, R.id.m_payment_lv) == 3);
        assertEquals("-100.00", row(detail, R.id.m_payment_lv, 0, R.id.m_money_tv));
    }

    @Test
    public void addEditAndChooseACard() {
        AccountActivity a = account(mineTab());
        click(a, R.id.m_outmoney_tv);
        OutputMoneyActivity out = follow(a, OutputMoneyActivity.class);
        click(out, R.id.m_bank_ll);
        BankListActivity list = follow(out, BankListActivity.class);
        // The one seeded card.
        waitFor("my cards", () -> rows(list, R.id.bank_list) == 1);

        click(list, R.id.add);
        AddBankTwoActivity add = follow(list, AddBankTwoActivity.class);
        type(add, R.id.name, "张明");
        type(add, R.id.number, "6217000011112222");
        type(add, R.id.bank_name, "中国建设银行");
        click(add, R.id.m_sure_btn);
        waitFor("the card saved", add::isFinishing);
        assertEquals("银行卡添加成功", lastToast());
        // Hands the add screen's result back to the card list; only after that does the list show
        // two cards.
        returnTo(list, add);
        waitFor("two cards", () -> rows(list, R.id.bank_list) == 2);

        ListView cards = list.findViewById(R.id.bank_list);
        // Position 1 is the card just added; opening it prefills its number for editing.
        cards.performItemClick(null, 1, 1);
        AddBankTwoActivity edit = follow(list, AddBankTwoActivity.class);
        assertEquals("6217000011112222", text(edit, R.id.number));
        type(edit, R.id.bank_name, "建设银行北京分行");
        click(edit, R.id.m_sure_btn);
        waitFor("the card saved", edit::isFinishing);
        returnTo(list, edit);
        // In card rows the view with id name holds the bank name.
        waitFor("the edited card", () -> "建设银行北京分行".equals(row(list, R.id.bank_list, 1, R.id.name)));

        // Ticking the row's check selects the card, and the right-hand button returns it to the
        // withdrawal screen. That screen shows the bank name with the number's last four digits:
        // 6217000011112222 gives (2222).
        rowView(list, R.id.bank_list, 1).findViewById(R.id.check).performClick();
        click(list, R.id.m_right_tv);
        returnTo(out, list);
        waitFor("the chosen card", () -> text(out, R.id.bank_name).equals("建设银行北京分行(2222)"));
    }

    @Test
    public void withdrawalAndCardRules() {
        AccountActivity a = account(mineTab());
        click(a, R.id.m_outmoney_tv);
        OutputMoneyActivity out = follow(a, OutputMoneyActivity.class);
        waitFor("my card", () -> !text(out, R.id.bank_name).isEmpty());
        // No amount has been typed yet, so the empty-amount refusal comes first.
        click(out, R.id.m_out_btn);
        assertEquals("请输入提现的金额", lastToast());
        type(out, R.id.money, "5000");
        click(out, R.id.m_out_btn);
        assertEquals("账户余额不足", lastToast());
        click(out, R.id.all);
        assertEquals("1280.50", text(out, R.id.money));

        click(out, R.id.m_bank_ll);
        BankListActivity list = follow(out, BankListActivity.class);
        click(list, R.id.add);
        AddBankTwoActivity add = follow(list, AddBankTwoActivity.class);
        type(add, R.id.name, "张明");
        click(add, R.id.m_sure_btn);
        assertEquals("请填写银行卡卡号", lastToast());
        // This number ends in 2233, matching the seeded card shown on the withdrawal screen.
        type(add, R.id.number, "6222020200112233");
        type(add, R.id.bank_name, "中国工商银行");
        click(add, R.id.m_sure_btn);
        // Unlike the missing-number refusal, which is asserted right after the tap, this refusal
        // is waited for because it arrives with the server's answer. The server still holds only
        // the one card.
        waitFor("the refusal", () -> "该银行卡已添加".equals(lastToast()));
        assertEquals(1, server.table("banks").size());
    }
}
