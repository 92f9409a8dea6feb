/*
 * Checks order verification: manual entry, scanning, partial and full checks, the result screens
 * and the records of verified orders. The manual entry dialog, the count popup and the refusal
 * dialogs are found through Robolectric's latest dialog and latest popup. Started screens are read
 * with `started`, which consumes each intent so that the next call sees only what comes after.
 * After each step the tests read `backend.store()` to check how many tickets remain and what
 * status was written.
 */
package com.example.tata_shop.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ailiwean.core.Result;
import com.ailiwean.core.view.style1.NBZxingView;
import com.example.SpeedDialog.dialog.SpeedDialog;
import com.example.tata_shop.R;
import com.example.tata_shop.ShopTest;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.base.ScanActivity;
import com.example.tata_shop.ui.IndentContentActivity;
import com.example.tata_shop.ui.IndentResultActivity;
import com.example.tata_shop.ui.MainActivity;
import com.example.tata_shop.ui.VIPOrderRecordActivity;
import com.example.tata_shop.ui.hotel.HotelIndentContentActivity;
import com.example.tata_shop.ui.hotel.HotelIndentResultActivity;
import com.example.tata_shop.ui.hotel.HotelYanDanRecordActivity;
import com.example.tata_shop.ui.lvpai.LvPaiYanDanRecordActivity;
import com.example.tata_shop.ui.rentcar.RentIndentContentActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Issue 3: manual entry, scanning, partial verification, the result screens and the verification records. */
public class VerifyTest extends ShopTest {

    @Test
    public void manualEntryVerifiesTicketsInPart() {
        signIn("0", "101", "11", "1");
        MainActivity main = home();
        Dialog entry = manualEntry(main);
        // Confirming an empty number shows the input prompt toast without asking the backend.
        entry.findViewById(R.id.tv_define).performClick();
        assertEquals(BaseText.input_order_number, ShadowToast.getTextOfLatestToast());
        assertEquals("该订单已使用或已取消", refusal(entry, "MP10002"));

        enter(entry, "MP10001");
        PopupWindow popup = popup();
        TextView title = popup.getContentView().findViewById(R.id.tvTitle);
        assertEquals("当前剩余2张票，您想验证几张", title.getText().toString());
        // An empty count is refused with a toast, then 0 is refused, then 3 is refused by a dialog
        // because only 2 tickets remain.
        popup.getContentView().findViewById(R.id.tvYanPiao).performClick();
        assertEquals("请输入验票数量", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.getContentView().findViewById(R.id.etNum)).setText("0");
        popup.getContentView().findViewById(R.id.tvYanPiao).performClick();
        assertEquals("输入验票数量大于0", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.getContentView().findViewById(R.id.etNum)).setText("3");
        popup.getContentView().findViewById(R.id.tvYanPiao).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SpeedDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("剩余票数不足"));
        ((EditText) popup.getContentView().findViewById(R.id.etNum)).setText("1");
        popup.getContentView().findViewById(R.id.tvYanPiao).performClick();
        Intent result = started(main);
        assertEquals(IndentResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("MP10001", result.getStringExtra("menpiao_order_num"));
        // Verifying 1 of 2 tickets opens the result with status 200 and the order number as
        // extras.
        assertEquals(200, result.getIntExtra("tt_s", 0));
        assertFalse(popup.isShowing());
        JsonObject order = backend.store().first("ticket_orders", "order_num", "MP10001");
        assertEquals("1", order.get("buy_num_sy").getAsString());
        // One ticket is still left, so the order keeps `t_status` "0" with `buy_num_sy` "1".
        assertEquals("0", order.get("t_status").getAsString());

        enter(entry, "MP10001");
        // With one ticket left no count popup appears, and entering the number again verifies it
        // at once.
        assertEquals(IndentResultActivity.class.getName(), started(main).getComponent().getClassName());
        assertFalse(entry.isShowing());
        assertEquals("1", order.get("t_status").getAsString());
        // Using the last ticket sets the status to "1" and stamps the verification time.
        assertFalse(order.get("t_status_time").getAsString().isEmpty());
    }

    @Test
    public void hotelEntryVerifiesAllRoomsAndShowsTheResult() {
        JsonObject order = backend.store().first("hotel_orders", "order_num", "JD30001");
        order.addProperty("buy_num", "2");
        order.addProperty("buy_num_sy", "2");
        signIn("6", "103", "13", "1");
        MainActivity main = home();
        enter(manualEntry(main), "JD30001");
        // "All" verifies both rooms at once, so no rooms are left and the order is marked used.
        popup().getContentView().findViewById(R.id.tvAll).performClick();
        Intent intent = started(main);
        assertEquals(HotelIndentResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0", order.get("buy_num_sy").getAsString());
        assertEquals("1", order.get("t_status").getAsString());

        HotelIndentResultActivity result = start(HotelIndentResultActivity.class, intent);
        waitFor(() -> "验证通过".equals(text(result, R.id.tvState)));
        // The result shows the time that the verification itself stored.
        assertEquals(order.get("t_status_time").getAsString(), text(result, R.id.tvContent));
        assertEquals("房型：湖景大床房", text(result, R.id.tvType));
        assertEquals("联系人：陈晨", text(result, R.id.tvName));
    }

    @Test
    public void scanVerifiesOrRefusesAndCloses() {
        signIn("0", "101", "11", "1");
        ScanActivity scan = scan("main", "https://shop.example/qr?menpiao_MP10002");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SpeedDialog);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该订单已使用或已取消"));
        // Pressing OK on the refusal closes the scanner.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(scan::isFinishing);

        ScanActivity again = scan("main", "https://shop.example/qr?menpiao_MP10001");
        // For MP10001 the scanner opens the same count popup as manual entry, and "all" uses up
        // both tickets.
        popup().getContentView().findViewById(R.id.tvAll).performClick();
        Intent result = started(again);
        assertEquals(IndentResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("0", backend.store().first("ticket_orders", "order_num", "MP10001").get("buy_num_sy").getAsString());
        assertTrue(again.isFinishing());
    }

    @Test
    public void scanLeftBeforeTheAnswerDoesNotCrash() {
        signIn("0", "101", "11", "1");
        int[] calls = {0};
        // The validation call always refuses and is counted, so the test knows when the answer has
        // been sent.
        backend.on("business/validateorderusernew", f -> {
            calls[0]++;
            return Backend.message(400, "该订单已使用或已取消");
        });
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class,
                new Intent(App.context, ScanActivity.class).putExtra("type", "main")).setup();
        // The code is fed directly to the scanning view, as if the camera had read it.
        find(root(scan.get()), NBZxingView.class).resultBack(new Result("https://shop.example/qr?menpiao_MP10002"));
        // The scanner is destroyed before the refusal arrives.
        scan.pause().stop().destroy();
        waitFor(() -> calls[0] == 1);
        long end = System.currentTimeMillis() + 500;
        // The looper runs for half a second so the late answer is handled. The test fails if that
        // handling throws.
        while (System.currentTimeMillis() < end) {
            idle();
        }
    }

    @Test
    public void ticketResultPassedFailedAndScanAgain() {
        signIn("0", "101", "11", "1");
        // Status 200 shows a passed check with the order's stored verification time and its ticket
        // counts.
        IndentResultActivity passed = result(IndentResultActivity.class, "MP10002", 200);
        waitFor(() -> "验证通过".equals(text(passed, R.id.tv_title)));
        assertEquals(backend.store().first("ticket_orders", "order_num", "MP10002").get("t_status_time").getAsString(), text(passed, R.id.tvContent));
        assertEquals("票号：MP10002", text(passed, R.id.tvOrderNum));
        assertEquals("联系电话：13800000002", text(passed, R.id.tvPhone));
        assertEquals("购买数量：3，剩余可用：0", text(passed, R.id.tvCanUseNum));

        IndentResultActivity failed = result(IndentResultActivity.class, "MP10001", 0);
        waitFor(() -> "验证失败".equals(text(failed, R.id.tvState)));
        // Status 0 shows a failure, with the order's state as the reason.
        assertEquals("订单未使用", text(failed, R.id.tvContent));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        failed.findViewById(R.id.tvBack).performClick();
        Intent scan = started(failed);
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The ticket result rescans with scanner type "main".
        assertEquals("main", scan.getStringExtra("type"));
        assertTrue(failed.isFinishing());
    }

    @Test
    public void ticketRecordsListTheOrdersVerifiedByEntry() {
        // Removing QD20002 leaves the channel account with no verified orders, so the records
        // start empty.
        backend.store().list("ticket_orders").remove(backend.store().first("ticket_orders", "order_num", "QD20002"));
        signIn("3", "102", "12", "1");
        VIPOrderRecordActivity none = start(VIPOrderRecordActivity.class, null);
        waitFor(() -> withText(root(none), "暂无数据") != null);

        MainActivity main = home();
        for (String order : new String[]{"QD20001", "QD20003"}) {
            enter(manualEntry(main), order);
            popup().getContentView().findViewById(R.id.tvAll).performClick();
            // The intent is consumed, so the next pass waits for its own result screen.
            started(main);
        }
        VIPOrderRecordActivity records = start(VIPOrderRecordActivity.class, null);
        Intent detail = opened(records, "订单号：QD20003");
        assertEquals(IndentContentActivity.class.getName(), detail.getComponent().getClassName());
        // A record opens the order detail with its stored id, "8" for QD20003.
        assertEquals("8", detail.getStringExtra("id"));
        assertNotNull(withText(root(records), "订单号：QD20001"));
        assertEquals(2, ((RecyclerView) records.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void hotelRecordsListTheUsedOrders() {
        signIn("6", "103", "13", "1");
        HotelYanDanRecordActivity records = start(HotelYanDanRecordActivity.class, null);
        Intent detail = opened(records, "订单号：JD30002");
        assertEquals(HotelIndentContentActivity.class.getName(), detail.getComponent().getClassName());
        // Hotel records open the hotel detail with the order number as "id".
        assertEquals("JD30002", detail.getStringExtra("id"));
        assertEquals(3, ((RecyclerView) records.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void rentRecordsListTheOrdersPickedUp() {
        signIn("rent", "104", "14", "1");
        LvPaiYanDanRecordActivity records = start(LvPaiYanDanRecordActivity.class, null);
        Intent detail = opened(records, "待还车");
        assertEquals(RentIndentContentActivity.class.getName(), detail.getComponent().getClassName());
        // Only ZC40002 is waiting for return, so it is the single record.
        assertEquals("ZC40002", detail.getStringExtra("id"));
        assertEquals(1, ((RecyclerView) records.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /**
     * Waits for the home screen's tiles, because they appear only after loading.
     */
    private static MainActivity home() {
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> withText(main.getWindow().getDecorView(), "手动输入") != null);
        return main;
    }

    /** Taps the tile "手动输入" and returns its dialog. */
    private static Dialog manualEntry(MainActivity main) {
        TextView tile = withText(main.getWindow().getDecorView(), "手动输入");
        rowOf(tile).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void enter(Dialog entry, String number) {
        ((EditText) entry.findViewById(R.id.et_tt_number)).setText(number);
        entry.findViewById(R.id.tv_define).performClick();
    }

    /** Enters the number and returns the message of the dialog that refuses it. */
    private static String refusal(Dialog entry, String number) {
        enter(entry, number);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SpeedDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog refused = ShadowDialog.getLatestDialog();
        // The refusal message is the second text of the dialog.
        String msg = texts(refused.getWindow().getDecorView()).get(1);
        withText(refused.getWindow().getDecorView(), "确定").performClick();
        return msg;
    }

    private static PopupWindow popup() {
        // Waits until the popup is actually showing, because it appears after the order check
        // answers.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the row of the record list that shows `shown` and returns what it opened. */
    private static Intent opened(Activity records, String shown) {
        waitFor(() -> withText(root(records), shown) != null);
        rowOf(withText(root(records), shown)).performClick();
        return started(records);
    }

    private static Intent started(Activity from) {
        // The intent is kept in an array so the lambda can assign it while it polls.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
