/*
 * Checks the lease, travel-photo, itinerary and bus screens against the test backend that ShopTest
 * provides. Each test signs in, then opens a screen in one of two ways: by scanning an order code,
 * or by starting a result or detail screen directly. It waits for the texts that arrive with the
 * backend's answer and asserts on them. It also reads `backend.store()` to check what the screens
 * wrote to the orders and which uploads they made. The shared helpers are `scanned`, `detail`,
 * `loaded`, `confirm` and `rescans`, and they are written to be used in that order: wait for the
 * screen, wait for its data, act, then confirm the dialog.
 */
package com.example.tata_shop.lease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;


import com.example.tata_shop.R;
import com.example.tata_shop.ShopTest;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.ScanActivity;
import com.example.tata_shop.ui.bashi.BSIndentResultActivity;
import com.example.tata_shop.ui.bashi.BsIndentContentActivity;
import com.example.tata_shop.ui.lvpai.LPIndentResultActivity;
import com.example.tata_shop.ui.lvpai.LvPaiIndentContentActivity;
import com.example.tata_shop.ui.lvpai.ZuLinIndentContentActivity;
import com.example.tata_shop.ui.lvpai.ZuLinIndentResultActivity;
import com.example.tata_shop.ui.travel.LXIndentContentActivity;
import com.example.tata_shop.ui.travel.LXIndentResultActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.QiniuApi;

/**
 * Verification, result and detail screens of the lease (clothes), travel-photo, itinerary and bus shops.
 */
public class LeaseTest extends ShopTest {

    /** What the camera reads off an order's code, but for the order number. */
    private static final String TICKET = "https://shop.example/ticket?menpiao_";

    /** The screen the scan opened, once the check has answered. */
    private static <T extends Activity> T scanned(ScanActivity scan, Class<T> cls) {
        // `peekNextStartedActivity` leaves the intent queued, so `next(scan, cls)` can still take
        // it after the wait.
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        // The scanner closes itself once it has forwarded to a result screen, so a scanner still
        // running here fails the test.
        assertTrue(scan.isFinishing());
        return next(scan, cls);
    }

    /**
     * Every detail screen is given its order number under the extra "id".
     */
    private static <T extends Activity> T detail(Class<T> cls, String order) {
        return start(cls, new Intent(App.context, cls).putExtra("id", order));
    }

    /**
     * Screens fill in only after the backend answers, so the helper first waits for one text known
     * to come with the answer. It then returns every text under the root, so callers can check
     * with `contains`.
     */
    private static List<String> loaded(Activity a, String text) {
        waitFor(() -> withText(root(a), text) != null);
        return texts(root(a));
    }

    /** Presses the positive button of the confirm dialog on screen, checking its question. */
    private static void confirm(String question) {
        // The latest dialog is the confirm dialog the previous tap opened. The question must match
        // one of its texts exactly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(question));
        click(dialog.findViewById(R.id.tvPositive));
    }

    /** "Verify again" opens the scanner of that type and closes the result. */
    private static void rescans(Activity result, String type) {
        // Camera and storage permission are granted before the tap, because the test expects the
        // tap to start the scanner at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(result.findViewById(R.id.tvBack));
        // `getNextStartedActivity` consumes the intent, unlike the peek in `scanned`.
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), next.getComponent().getClassName());
        // The "type" extra tells the scanner which shop it checks for, for example "lvpai" for
        // lease results.
        assertEquals(type, next.getStringExtra("type"));
        assertTrue(result.isFinishing());
    }

    /**
     * Returns the first stored row whose `field` equals `number`. The field is "order_number" in
     * lp_orders and lx_orders and "order_num" in lease_orders and bs_orders.
     */
    private JsonObject order(String orders, String field, String number) {
        return backend.store().first(orders, field, number);
    }

    @Test
    public void travelPhotoScanPassesAndShowsTheOrder() {
        signIn("0", "105", "15", "0");
        // Scanner type "lvpai" is given an LP order code, and the check sends it to the
        // travel-photo result.
        LPIndentResultActivity result = scanned(scan("lvpai", TICKET + "LP60001"), LPIndentResultActivity.class);
        // The check itself writes `t_status` "1" to the order before the result screen has loaded
        // anything.
        assertEquals("1", order("lp_orders", "order_number", "LP60001").get("t_status").getAsString());
        List<String> shown = loaded(result, "套餐：双人套餐");
        assertTrue(shown.contains("验证通过"));
        assertTrue(shown.contains("订单号：LP60001"));
        assertTrue(shown.contains("联系人：孙悦"));
        assertTrue(shown.contains("数量：2"));
        // The time shown is the `t_status_time` the check stored, so both come from the same
        // write.
        assertTrue(shown.contains(order("lp_orders", "order_number", "LP60001").get("t_status_time").getAsString()));
    }

    @Test
    public void leaseScanOpensTheLeaseResultWhichUploadsPickupPhotos() throws Exception {
        signIn("0", "105", "15", "0");
        // This uses the same scanner type as the travel-photo test, yet a ZL order opens the lease
        // result, so the order decides which result screen opens.
        ZuLinIndentResultActivity result = scanned(scan("lvpai", TICKET + "ZL50001"), ZuLinIndentResultActivity.class);
        List<String> shown = loaded(result, "购买人：周婷");
        assertTrue(shown.contains("验证通过"));
        assertTrue(shown.contains("待使用"));
        assertTrue(shown.contains("汉服租赁·唐风套装"));
        assertTrue(shown.contains("订单号：ZL50001"));
        // The photo area shows for an order awaiting pickup. The failed check in
        // `resultScreensShowAFailedCheck` hides it.
        assertTrue(result.findViewById(R.id.rlPhoto).isShown());

        // The gallery's answer is handed straight to the screen under request code 188, the same
        // code every test here uses.
        result.onActivityResult(188, Activity.RESULT_OK, pictures(2));
        click(result.findViewById(R.id.btUpInfo));
        confirm("是否上传图片？");
        // The screen finishes only after the upload and its record have both succeeded.
        waitFor(result::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject lease = order("lease_orders", "order_num", "ZL50001");
        assertEquals("1", lease.get("t_status").getAsString());
        // `qyf_img` holds one URL per uploaded picture, separated by commas, so two pictures give
        // two URLs.
        String[] urls = lease.get("qyf_img").getAsString().split(",");
        assertEquals(2, urls.length);
        for (String url : urls) {
            // Each URL, once its host prefix is removed, must be a key in the backend's upload
            // store.
            assertTrue(backend.store().uploads().containsKey(url.replace("http://cdn.shop.example/", "")));
        }
    }

    @Test
    public void leaseResultRefundsTheDepositAndRescans() {
        signIn("0", "105", "15", "0");
        // Status 200 opens the result as a passed check. `resultScreensShowAFailedCheck` passes 0
        // to get a failed one.
        ZuLinIndentResultActivity result = result(ZuLinIndentResultActivity.class, "ZL50002", 200);
        loaded(result, "购买人：吴敏");
        ((EditText) result.findViewById(R.id.etPrice)).setText("280");
        click(result.findViewById(R.id.tvTuiKuan));
        // On the result screen the question ends at the currency sign. On the detail screen the
        // amount follows it, as in `confirm("是否退还用户押金¥250")`.
        confirm("是否退还用户押金\u00a5");
        waitFor(result::isFinishing);
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        JsonObject lease = order("lease_orders", "order_num", "ZL50002");
        // A refund sets `t_status` to "4" and stores the typed amount, 280 here, as `deposit_tk`.
        assertEquals("4", lease.get("t_status").getAsString());
        assertEquals("280", lease.get("deposit_tk").getAsString());

        // A separate order is used so the refund above does not change the screen that is
        // rescanned.
        rescans(result(ZuLinIndentResultActivity.class, "ZL50003", 200), "lvpai");
    }

    @Test
    public void itineraryScanPassesAndShowsTheOrder() {
        signIn("0", "106", "16", "0");
        // Itinerary orders are scanned with type "lx_main" under a different sign-in.
        LXIndentResultActivity result = scanned(scan("lx_main", TICKET + "LX70001"), LXIndentResultActivity.class);
        assertEquals("1", order("lx_orders", "order_number", "LX70001").get("t_status").getAsString());
        List<String> shown = loaded(result, "项目：云溪谷一日游");
        assertTrue(shown.contains("验证通过"));
        assertTrue(shown.contains("订单号：LX70001"));
        assertTrue(shown.contains("身份证：110101198506060044"));
        assertTrue(shown.contains("人数：2"));
    }

    /** The bus check and the bus result are answered by the orders area's endpoints (business/...new). */
    @Test
    public void busScanPassesAndShowsTheOrder() {
        signIn("0", "107", "17", "0");
        BSIndentResultActivity result = scanned(scan("bs_main", TICKET + "BS80001"), BSIndentResultActivity.class);
        // The bus check also marks the order used, but in bs_orders, which is keyed by
        // "order_num".
        assertEquals("1", order("bs_orders", "order_num", "BS80001").get("t_status").getAsString());
        List<String> shown = loaded(result, "[旅游专线1路]火车站-->云溪谷");
        assertTrue(shown.contains("验证通过"));
        assertTrue(shown.contains("订单号：BS80001"));
        assertTrue(shown.contains("乘车人：蒋涛"));
        assertTrue(shown.contains("联系电话：13300000001"));
    }

    @Test
    public void resultScreensShowAFailedCheck() {
        signIn("0", "105", "15", "0");
        // Check status 0 makes the lease result show the failure and the order's reason instead of
        // its details.
        ZuLinIndentResultActivity lease = result(ZuLinIndentResultActivity.class, "ZL50005", 0);
        List<String> shown = loaded(lease, "验证失败");
        assertTrue(shown.contains("订单已取消"));
        assertFalse(lease.findViewById(R.id.rlPhoto).isShown());

    }

    @Test
    public void refusals() {
        signIn("0", "105", "15", "0");
        // LP69999 is not in the store, so the check refuses it with a dialog.
        ScanActivity scan = scan("lvpai", TICKET + "LP69999");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("订单不存在"));
        // Nothing was started, so the scanner stays on screen after a refusal.
        assertNull(shadowOf(scan).getNextStartedActivity());
        // The dialog is dismissed so it does not stay over the screens opened next.
        ShadowDialog.getLatestDialog().dismiss();

        // The result screen opens even for an order that does not exist. Its local checks answer
        // first, and only the refund request reaches the backend.
        ZuLinIndentResultActivity result = result(ZuLinIndentResultActivity.class, "ZL59999", 200);
        click(result.findViewById(R.id.tvTuiKuan));
        // An empty amount is refused with a toast before any confirm dialog appears.
        assertEquals("请输入退还押金！", ShadowToast.getTextOfLatestToast());
        click(result.findViewById(R.id.btUpInfo));
        confirm("是否上传图片？");
        // The upload asks for confirmation first and only then refuses when no picture has been
        // chosen.
        assertEquals("请选择图片！", ShadowToast.getTextOfLatestToast());
        ((EditText) result.findViewById(R.id.etPrice)).setText("10");
        click(result.findViewById(R.id.tvTuiKuan));
        confirm("是否退还用户押金\u00a5");
        // Once an amount is given, the refund reaches the backend, which answers that the order is
        // missing, and the screen stays open.
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(result.isFinishing());

        ZuLinIndentContentActivity content = detail(ZuLinIndentContentActivity.class, "ZL50003");
        // ZL50003 shows the "clothes returned" state, whose refund needs both an amount and a
        // clothes picture.
        loaded(content, "已还衣服");
        click(content.findViewById(R.id.tvTuiKuan));
        assertEquals("请输入退还押金！", ShadowToast.getTextOfLatestToast());
        ((EditText) content.findViewById(R.id.etPrice)).setText("300");
        click(content.findViewById(R.id.tvTuiKuan));
        assertEquals("请选择衣服图片！", ShadowToast.getTextOfLatestToast());
        click(content.findViewById(R.id.ivTop));
        // ZL50003 has no contact phone, so the call icon only shows a toast.
        assertEquals("无联系电话", ShadowToast.getTextOfLatestToast());
        // The status stays "2", which shows that none of the refused actions wrote to the order.
        assertEquals("2", order("lease_orders", "order_num", "ZL50003").get("t_status").getAsString());
    }

    @Test
    public void leaseDetailShowsTheOrderAndItsPhotos() {
        signIn("0", "105", "15", "0");
        ZuLinIndentContentActivity content = detail(ZuLinIndentContentActivity.class, "ZL50004");
        // ZL50004 is already refunded, so all three photo rows are shown along with the refunded
        // and refundable amounts.
        List<String> shown = loaded(content, "已退押金");
        assertTrue(shown.contains("汉服租赁·唐风套装"));
        assertTrue(shown.contains("ZL50004"));
        assertTrue(shown.contains("¥280.00"));
        assertTrue(shown.contains("裙摆轻微污渍"));
        assertTrue(shown.contains("可退押金：¥300.00"));
        assertTrue(shown.contains("微信支付"));
        assertTrue(content.findViewById(R.id.llQuYiImg).isShown());
        assertTrue(content.findViewById(R.id.llHuanYiImg).isShown());
        assertTrue(content.findViewById(R.id.llTuiKuanImg).isShown());

        ZuLinIndentContentActivity cancelled = detail(ZuLinIndentContentActivity.class, "ZL50005");
        loaded(cancelled, "已取消");
        // A cancelled order hides the pickup photos and the price block.
        assertFalse(cancelled.findViewById(R.id.llQuYiImg).isShown());
        assertFalse(cancelled.findViewById(R.id.llPrice).isShown());
    }

    @Test
    public void leaseDetailRefundsTheDepositWithPhotos() throws Exception {
        signIn("0", "105", "15", "0");
        ZuLinIndentContentActivity content = detail(ZuLinIndentContentActivity.class, "ZL50002");
        loaded(content, "已取衣服");
        ((EditText) content.findViewById(R.id.etPrice)).setText("250");
        ((EditText) content.findViewById(R.id.etShuoMing)).setText("袖口破损");
        // The picture is handed over before the refund tap, so the picture check seen in
        // `refusals` passes.
        content.onActivityResult(188, Activity.RESULT_OK, pictures(1));
        click(content.findViewById(R.id.tvTuiKuan));
        confirm("是否退还用户押金¥250");
        // The detail screen stays open and reloads into the refunded state, showing the amount and
        // the note just entered.
        List<String> shown = loaded(content, "已退押金");
        assertTrue(shown.contains("¥250"));
        assertTrue(shown.contains("袖口破损"));
        assertTrue(content.findViewById(R.id.llTuiKuanImg).isShown());
        String img = order("lease_orders", "order_num", "ZL50002").get("deposit_tk_img").getAsString();
        // The refund photo URL carries a different host prefix from the result screen's uploads,
        // and with it removed the key must be in the upload store.
        assertTrue(backend.store().uploads().containsKey(img.replace("http://cdn.photo-store.example/", "")));
    }

    /** Opens order ZL50001's detail and refunds ¥300 of its deposit with one photo. */
    private static void refundWithOnePicture() throws Exception {
        ZuLinIndentContentActivity content = detail(ZuLinIndentContentActivity.class, "ZL50001");
        loaded(content, "未使用");
        ((EditText) content.findViewById(R.id.etPrice)).setText("300");
        // The picture is given before the tap so the refund passes the picture check and goes on
        // to upload.
        content.onActivityResult(188, Activity.RESULT_OK, pictures(1));
        click(content.findViewById(R.id.tvTuiKuan));
        confirm("是否退还用户押金¥300");
    }

    @Test
    public void leaseDetailClosesItsProgressWhenThePhotosCannotBeRecorded() throws Exception {
        signIn("0", "105", "15", "0");
        // The counter sits in an array because the lambda can only capture effectively final
        // variables.
        int[] calls = {0};
        // The pickup record call always fails with status 500, after the picture upload itself has
        // gone through.
        backend.on("Leaseshop/pickup", f -> {
            calls[0]++;
            return new Backend.Reply(500, Backend.message(500, "error"));
        });
        refundWithOnePicture();
        waitFor(() -> calls[0] == 1);
        // At this point the latest dialog is the progress dialog of the refund.
        Dialog progress = ShadowDialog.getLatestDialog();
        long end = System.currentTimeMillis() + 500;
        // The loop keeps running the looper for half a second and checks after each pass, so a
        // progress dialog reopened by a late callback would also fail the test.
        while (System.currentTimeMillis() < end) {
            idle();
            assertFalse(progress.isShowing());
        }
    }

    /** Hands the result screen the gallery's answer and confirms the upload. */
    private static void upload(ZuLinIndentResultActivity result, Intent gallery) {
        result.onActivityResult(188, Activity.RESULT_OK, gallery);
        click(result.findViewById(R.id.btUpInfo));
        confirm("是否上传图片？");
    }

    @Test
    public void leaseScreensSayWhenNoUploadTokenComesAndRetryWithTheNewPictures() throws Exception {
        signIn("0", "105", "15", "0");
        // The token endpoint answers 500 with no body, so no picture upload can start.
        backend.on("Qiniu/tokennew", f -> Backend.code(500, null));
        refundWithOnePicture();
        // The detail screen reports a missing token with this toast, including its "2!" suffix.
        waitFor(() -> "上传失败,请重新尝试2!".equals(ShadowToast.getTextOfLatestToast()));

        ZuLinIndentResultActivity result = result(ZuLinIndentResultActivity.class, "ZL50002", 200);
        loaded(result, "购买人：吴敏");
        upload(result, pictures(1));
        // The result screen, given no token, must still close its progress dialog.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // tokens again: of two pictures one is gone; the retry with one new picture records that one
        QiniuApi.register(backend);
        // The file behind this picture is deleted before the gallery answer is built, so only
        // "kept.jpg" of the two can upload.
        LocalMedia gone = picture("gone.jpg");
        new File(gone.getPath()).delete();
        upload(result, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(gone, picture("kept.jpg")))));
        // The test waits for a logged upload success. The screen stays open because the set of
        // pictures was incomplete.
        waitFor(() -> ShadowLog.getLogsForTag("qiniu").stream().anyMatch(log -> log.msg.startsWith("Upload Success")));
        upload(result, pictures(1));
        waitFor(result::isFinishing);
        String img = order("lease_orders", "order_num", "ZL50002").get("hyf_img").getAsString();
        // The stored bytes decode to "picture0.jpg", so `hyf_img` holds the retry's new picture
        // and not "kept.jpg". ZL50002 has its clothes picked up, so it writes `hyf_img`, whereas
        // ZL50001 wrote `qyf_img`.
        assertEquals("picture0.jpg", new String(backend.store().uploads().get(img.replace("http://cdn.shop.example/", "")), "UTF-8"));
    }

    @Test
    public void leaseDetailGridShowsTheCompressedPicture() throws Exception {
        signIn("0", "105", "15", "0");
        ZuLinIndentContentActivity content = detail(ZuLinIndentContentActivity.class, "ZL50001");
        loaded(content, "未使用");
        // A compressed picture is given, and the grid must show the compressed file in the cache
        // directory.
        content.onActivityResult(188, Activity.RESULT_OK, compressedPicture());
        idle();
        assertEquals(new File(App.context.getCacheDir(), "small.jpg").getPath(), shownPicture(content.findViewById(R.id.recycler_banner), 0));
    }

    @Test
    public void travelPhotoDetailShowsTheOrderAndCalls() {
        signIn("0", "105", "15", "0");
        // The travel-photo detail also takes the order's status as the extra "t_status".
        LvPaiIndentContentActivity content = start(LvPaiIndentContentActivity.class, new Intent(App.context, LvPaiIndentContentActivity.class)
                .putExtra("id", "LP60001").putExtra("t_status", "0"));
        List<String> shown = loaded(content, "古镇汉服旅拍");
        assertTrue(shown.contains("待拍摄"));
        assertTrue(shown.contains("LP60001"));
        assertTrue(shown.contains("¥598.00"));
        assertTrue(shown.contains("林摄影"));
        assertTrue(shown.contains("请提前十分钟到店化妆"));
        click(content.findViewById(R.id.ivTop));
        confirm("是否拨打电话？\n13500000001");
        // Confirming the call starts an intent whose data is a tel: URI with the number from the
        // dialog.
        assertEquals("tel:13500000001", shadowOf(content).getNextStartedActivity().getData().toString());

        assertTrue(loaded(start(LvPaiIndentContentActivity.class, new Intent(App.context, LvPaiIndentContentActivity.class)
                .putExtra("id", "LP60002").putExtra("t_status", "1")), "¥299.00").contains("已拍摄"));
    }

    @Test
    public void itineraryDetailShowsTheOrder() {
        signIn("0", "106", "16", "0");
        // The itinerary detail takes only the "id" extra and shows the payment way along with the
        // order.
        List<String> shown = loaded(detail(LXIndentContentActivity.class, "LX70002"), "湖畔两日游");
        assertTrue(shown.contains("已使用"));
        assertTrue(shown.contains("赵阳"));
        assertTrue(shown.contains("LX70002"));
        assertTrue(shown.contains("¥316.00"));
        assertTrue(shown.contains("支付宝支付"));
    }

    @Test
    public void busDetailShowsTheOrder() {
        signIn("0", "107", "17", "0");
        BsIndentContentActivity content = detail(BsIndentContentActivity.class, "BS80001");
        List<String> shown = loaded(content, "[旅游专线1路]火车站-->云溪谷");
        assertTrue(shown.contains("待乘车"));
        assertTrue(shown.contains("蒋涛"));
        assertTrue(shown.contains("BS80001"));
        assertTrue(shown.contains("¥25.00"));
        click(content.findViewById(R.id.ivTop));
        // The bus detail's call icon asks before dialling the passenger's phone.
        confirm("是否拨打电话？\n13300000001");
    }
}
