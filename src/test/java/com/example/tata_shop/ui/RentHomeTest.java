/*
 * Exercises RentMainActivity, the home screen reached by signing in with an empty shop type and
 * the ids 104 and 14, against the backend's rent_orders fixtures. Tiles are found by their visible
 * name rather than by position, and opens checks which screen each tile launches. The order-check
 * tests go either through the typed-number dialog or through ScanActivity with a scanned result,
 * and both end in a message dialog on the home that checkMessage reads. One test opens an order's
 * detail screen directly.
 */
package com.example.tata_shop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ailiwean.core.Result;
import com.ailiwean.core.view.style1.NBZxingView;
import com.example.tata_shop.R;
import com.example.tata_shop.ShopTest;
import com.example.tata_shop.base.ScanActivity;
import com.example.tata_shop.ui.lvpai.LvPaiYanDanRecordActivity;
import com.example.tata_shop.ui.rentcar.RentCarsManageListActivity;
import com.example.tata_shop.ui.rentcar.RentIndentContentActivity;
import com.example.tata_shop.ui.rentcar.RentMainActivity;
import com.example.tata_shop.ui.travel.TouristShopInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class RentHomeTest extends ShopTest {

    private RentMainActivity openHome() {
        // An empty shop type, unlike HomeTest's "0", "3" and "6", with the same scenic and shop
        // ids as the travel tests.
        signIn("", "104", "14", "1");
        RentMainActivity home = start(RentMainActivity.class, null);
        RecyclerView tiles = home.findViewById(R.id.recyclerView);
        waitFor(() -> tiles.getAdapter().getItemCount() > 0);
        return home;
    }

    private static View tile(RentMainActivity home, String name) {
        RecyclerView tiles = home.findViewById(R.id.recyclerView);
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1080, 4000);
        // Checks every position after forcing a tall layout so each view holder exists; a name no
        // tile shows fails with an AssertionError naming it.
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            View row = tiles.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row).contains(name)) {
                return row;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    private static Intent opens(RentMainActivity home, String name, Class<?> screen) {
        tile(home, name).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The message dialog the home shows after a check, once the backend has answered. */
    private static String checkMessage() {
        // Waits for a dialog whose texts include the 温馨提示 title; index 1 takes the second text as
        // the message.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("温馨提示"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return texts(dialog.getWindow().getDecorView()).get(1);
    }

    @Test
    public void rentHomeShowsTurnoverLabelsCountsAndTiles() {
        // ZC40001 becomes 120.50 and a copy at 80 is added, so today's turnover is 120.50 + 80 =
        // 200.50; deepCopy keeps the copy's price change off the original.
        JsonObject today = backend.store().first("rent_orders", "order_num", "ZC40001");
        today.addProperty("pay_price", "120.50");
        JsonObject second = today.deepCopy();
        second.addProperty("pay_price", "80");
        backend.store().add("rent_orders", second);
        RentMainActivity home = openHome();
        assertEquals("顺达租车行", text(home, R.id.tv_title));
        assertEquals("本月营业额", text(home, R.id.tvOne));
        assertEquals("今日营业额", text(home, R.id.tvTwo));
        assertEquals("200.50", text(home, R.id.tvTodayOrder));

        // Rent shops open the order list with type "5".
        assertEquals("5", opens(home, "订单", IndentActivity.class).getStringExtra("type"));
        opens(home, "账号管理", ZhangHUManagerActivity.class);
        assertTrue(opens(home, "账户管理", AccountManageActivity.class).getStringExtra("url").endsWith("/api/Carrentalshop/financemanageindex"));
        opens(home, "车辆管理", RentCarsManageListActivity.class);
        opens(home, "店铺信息", TouristShopInfoActivity.class);
        opens(home, "设置", SettingActivity.class);
        opens(home, "验票记录", LvPaiYanDanRecordActivity.class);
    }

    @Test
    public void typedOrderNumberIsCheckedAndAnswered() {
        RentMainActivity home = openHome();
        tile(home, "手动输入").performClick();
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.et_tt_number)).setText("ZC40001");
        // Submitting checks the typed number; success sets the order's stored t_status to "1".
        form.findViewById(R.id.tv_define).performClick();
        assertEquals("验票成功", checkMessage());
        assertEquals("1", backend.store().first("rent_orders", "order_num", "ZC40001").get("t_status").getAsString());
    }

    @Test
    public void scannedOrderNumberIsCheckedByTheHome() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RentMainActivity home = openHome();
        Intent scan = opens(home, "扫码验票", ScanActivity.class);
        // The scanner carries type rent_main, and its result is handled by the home rather than
        // the scanner.
        assertEquals("rent_main", scan.getStringExtra("type"));
        ScanActivity scanner = start(ScanActivity.class, scan);
        NBZxingView camera = find(root(scanner), NBZxingView.class);
        // Feeds a result straight to the scan view: the scanner finishes, and the home's check
        // finds no such order in the store.
        camera.resultBack(new Result("tata://menpiao_ZC40009"));
        assertTrue(scanner.isFinishing());
        assertEquals("订单不存在", checkMessage());
    }

    @Test
    public void orderDetailShowsAnOrderWithoutPicture() {
        signIn("", "104", "14", "1");
        // Without img the detail screen must still open; the shown order number signals that it
        // has loaded.
        backend.store().first("rent_orders", "order_num", "ZC40001").remove("img");
        RentIndentContentActivity detail = start(RentIndentContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RentIndentContentActivity.class).putExtra("id", "ZC40001"));
        waitFor(() -> "ZC40001".equals(text(detail, R.id.tvOrderNum)));
        assertEquals("待取车", text(detail, R.id.tv_title));
    }
}
