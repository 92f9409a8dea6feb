/*
 * Checks the finance screens against the backend's wallets, payout_cards and withdrawals tables.
 * These are the balance overview, the withdrawal form, the withdrawal records and the payout
 * binding. Scenic 101 has a bound card and 1280.50 available. Scenic 102 has no card and 560.00,
 * and the rent shop of scenic 104 shows 860.00. Every check waits on the main looper first,
 * because balances, account lines and records arrive asynchronously after the screen starts.
 */
package com.example.tata_shop.accounts;

import static com.example.tata_shop.accounts.AccountsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tata_shop.R;
import com.example.tata_shop.ShopTest;
import com.example.tata_shop.base.App;
import com.example.tata_shop.ui.AccountManageActivity;
import com.example.tata_shop.ui.BangDingYhkActivity;
import com.example.tata_shop.ui.CashActivity;
import com.example.tata_shop.ui.WdTiXianActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import backend.Store;

public class FinanceTest extends ShopTest {

    /**
     * The overview screen reads its endpoint from the "url" extra. The tests pass either the
     * merchant endpoint or the rent-shop endpoint.
     */
    private static AccountManageActivity finance(String url) {
        Intent intent = new Intent(App.context, AccountManageActivity.class).putExtra("url", url);
        return start(AccountManageActivity.class, intent);
    }

    /**
     * The helper waits until the balance, the payout account line and the bottom note are all
     * filled, so later checks do not read a half-loaded form.
     */
    private WdTiXianActivity withdrawScreen() {
        WdTiXianActivity w = start(WdTiXianActivity.class, null);
        waitFor(() -> !text(w, R.id.tv_num).isEmpty() && !text(w, R.id.tvBankName).isEmpty() && !text(w, R.id.tvBottom).isEmpty());
        return w;
    }

    /**
     * Returns null while the scenic has no bound card, as the binding test checks before saving.
     */
    private JsonObject card(String scenicId) {
        return backend.store().first("payout_cards", "scenic_id", scenicId);
    }

    @Test
    public void financeListsRecordsAndReloadsAfterWithdrawal() {
        signIn("0", "101", "11", "1");
        AccountManageActivity finance = finance("https://admin.partner-service.example:99/api/business/financemanageindex");
        waitFor(() -> "1280.50".equals(text(finance, R.id.tvBalance)));
        assertTrue(texts(root(finance)).containsAll(Arrays.asList("云溪谷景区门票", "¥160.00", "待入账", "云溪谷观光车票", "已入账")));

        // The withdrawal form is opened from the overview. Submitting 80.50 makes the overview
        // reload: 1280.50 - 80.50 = 1200.00.
        click(finance.findViewById(R.id.tvTiXian));
        WdTiXianActivity w = next(finance, WdTiXianActivity.class);
        waitFor(() -> !text(w, R.id.tv_num).isEmpty());
        ((EditText) w.findViewById(R.id.edittext)).setText("80.50");
        click(w.findViewById(R.id.tv_tijiao));
        waitFor(() -> "1200.00".equals(text(finance, R.id.tvBalance)));
    }

    @Test
    public void withdraw() {
        signIn("0", "101", "11", "1");
        WdTiXianActivity w = withdrawScreen();
        assertEquals("1280.50", text(w, R.id.tv_num));
        assertEquals("工商银行(5678)", text(w, R.id.tvBankName));
        assertEquals("提现说明：单笔提现不得超过可提现余额，款项转入默认提现账户。", text(w, R.id.tvBottom));
        // The top note is waited for on its own, because withdrawScreen does not wait for it.
        waitFor(() -> "每月1日至10日可申请提现，3个工作日内到账".equals(text(w, R.id.tvTop)));

        click(w.findViewById(R.id.tv_tijiao));
        waitToast("请输入提现金额");
        // The "all" button copies the whole available balance into the amount field.
        click(w.findViewById(R.id.tvAllMoney));
        assertEquals("1280.50", text(w, R.id.edittext));
        ((EditText) w.findViewById(R.id.edittext)).setText("280.50");
        click(w.findViewById(R.id.tv_tijiao));
        waitToast("提现申请已提交");
        // 1280.50 - 280.50 = 1000.00. After a successful submit the amount field is cleared.
        waitFor(() -> "1000.00".equals(text(w, R.id.tv_num)));
        assertEquals("", text(w, R.id.edittext));
        assertEquals("280.50", Store.str(backend.store().list("withdrawals").get(0), "carry_money"));

        ((EditText) w.findViewById(R.id.edittext)).setText("100");
        click(w.findViewById(R.id.tv_tijiao));
        // The second withdrawal lowers the balance again: 1000.00 - 100 = 900.00.
        waitFor(() -> "900.00".equals(text(w, R.id.tv_num)));

        click(w.findViewById(R.id.tv_zhanghu));
        CashActivity cash = next(w, CashActivity.class);
        RecyclerView list = cash.findViewById(R.id.recyclerView);
        waitFor(() -> withText(list, "¥100.00") != null && withText(list, "¥280.50") != null);
        List<JsonObject> made = backend.store().list("withdrawals");
        // The records list shows the newest withdrawal first. Its time comes from the backend's
        // add_time, so it is read from the store rather than fixed.
        assertEquals(Arrays.asList("提现", Store.str(made.get(1), "add_time"), "¥100.00", "审核中",
                "提现", Store.str(made.get(0), "add_time"), "¥280.50", "审核中"), texts(list));
    }

    @Test
    public void withdrawRefusals() {
        signIn("0", "101", "11", "1");
        WdTiXianActivity w = withdrawScreen();
        ((EditText) w.findViewById(R.id.edittext)).setText("1280.51");
        click(w.findViewById(R.id.tv_tijiao));
        waitToast("提现金额不能大于可提现余额");
        assertEquals("1280.50", Store.str(backend.store().first("wallets", "scenic_id", "101"), "carry_money"));

        // With no bound card, the form shows a bind hint, and submitting asks to bind instead of
        // withdrawing. The wallet of 102 keeps 560.00.
        signIn("3", "102", "12", "1");
        WdTiXianActivity unbound = withdrawScreen();
        assertEquals("请先绑定到账银行卡", text(unbound, R.id.tvBankName));
        assertEquals("仅支持中国工商银行", text(unbound, R.id.tvTop));
        ((EditText) unbound.findViewById(R.id.edittext)).setText("10");
        click(unbound.findViewById(R.id.tv_tijiao));
        waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您未绑定银行卡，是否绑定?") != null);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "绑定"));
        next(unbound, BangDingYhkActivity.class);
        assertEquals("560.00", Store.str(backend.store().first("wallets", "scenic_id", "102"), "carry_money"));

        signIn("rent", "104", "14", "1");
        AccountManageActivity rent = finance("https://api.shashaapp.example:99/api/Carrentalshop/financemanageindex");
        waitFor(() -> "860.00".equals(text(rent, R.id.tvBalance)));
        assertTrue(texts(root(rent)).contains("大众朗逸"));
    }

    @Test
    public void bindPayoutAccount() {
        signIn("3", "102", "12", "1");
        BangDingYhkActivity bind = start(BangDingYhkActivity.class, null);
        assertEquals("提现方式绑定", text(bind, R.id.tv_title));
        // Save validates in order: default payout method, then holder name, then card number. The
        // card row is written only when all three pass.
        click(bind.findViewById(R.id.tv_tijiao));
        waitToast("请选择默认提现方式");
        click(bind.findViewById(R.id.moren));
        assertTrue(bind.findViewById(R.id.iv_moren).isSelected());
        assertEquals("已设置为默认", text(bind, R.id.tv_moren));
        click(bind.findViewById(R.id.tv_tijiao));
        waitToast("请输入持卡人姓名");
        ((EditText) bind.findViewById(R.id.et_name)).setText("王悠游");
        click(bind.findViewById(R.id.tv_tijiao));
        waitToast("请输入工商银行卡号");
        assertNull(card("102"));
        ((EditText) bind.findViewById(R.id.et_number)).setText("6222020200098761234");
        click(bind.findViewById(R.id.tv_tijiao));
        waitToast("保存成功");
        assertEquals("1", Store.str(card("102"), "default"));

        // The second payout method has its own save button and its own checks. Saving it closes
        // the screen, and the withdrawal form then shows that account.
        click(bind.findViewById(R.id.moren2));
        click(bind.findViewById(R.id.tv_Edit));
        waitToast("请输入收款人姓名");
        ((EditText) bind.findViewById(R.id.et_name_alipay)).setText("王悠游");
        click(bind.findViewById(R.id.tv_Edit));
        waitToast("请输入支付宝账号");
        ((EditText) bind.findViewById(R.id.et_alipay_number)).setText("youyou@example.com");
        click(bind.findViewById(R.id.tv_Edit));
        waitFor(bind::isFinishing);

        WdTiXianActivity w = withdrawScreen();
        assertEquals("支付宝账号：王悠游(youyou@example.com)", text(w, R.id.tvBankName));

        // Reopening the binding screen loads both saved methods, fills the card number and marks
        // the second method as the default.
        BangDingYhkActivity again = start(BangDingYhkActivity.class, null);
        waitFor(() -> "6222020200098761234".equals(text(again, R.id.et_number)));
        assertTrue(again.findViewById(R.id.iv_moren2).isSelected());
    }
}
