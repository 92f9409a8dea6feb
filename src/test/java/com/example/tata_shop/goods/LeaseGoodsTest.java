/*
 * Tests the lease product screen, which creates a product when its id extra is empty and edits the
 * seeded product when the id is 1. It covers the time-price popup, whose rows are added, edited
 * and deleted by long press, and the ordered field checks before publishing. It also covers a
 * draft that a later new screen restores, and the handling of a failing upload token or a failing
 * save. The helpers wrap the popup and the publish dialog so each test reads as a sequence of
 * taps. Results are checked on screen and in the backend store, including the lease_info JSON the
 * screen builds from its rows.
 */
package com.example.tata_shop.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.tata_shop.R;
import com.example.tata_shop.ui.lvpai.ZuLinReleaseGoodsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.QiniuApi;
import backend.Store;

/**
 * The tall screen keeps the time rows and the picture grid laid out, so their children can be read
 * by index.
 */
@Config(qualifiers = "w400dp-h1400dp")
public class LeaseGoodsTest extends GoodsTestBase {

    /**
     * Signs in and then starts the release screen with the given id: an empty id opens the
     * new-product form, and 1 loads the seeded product.
     */
    private ZuLinReleaseGoodsActivity open(String id) {
        signIn("0", "101", "11", "0");
        return start(ZuLinReleaseGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZuLinReleaseGoodsActivity.class).putExtra("id", id));
    }

    private static RecyclerView rows(View root) {
        return root.findViewById(R.id.recycler_content);
    }

    private static int rowCount(View root) {
        // Counts the adapter's data entries rather than the child views, so additions and
        // deletions are seen even before a new layout pass.
        return ((BaseQuickAdapter<?, ?>) rows(root).getAdapter()).getData().size();
    }

    /**
     * The price fields in the order the popup checks them. Both fillPrices and the refusal loop
     * index this array, so its order must match the refusal toasts.
     */
    private static final int[] PRICES = {R.id.etBiaoJia, R.id.etShiChangJia, R.id.etHuiYuanJia, R.id.etJieSuanJia, R.id.etYaJin};

    /** Fills the open time popup's prices from 标价 on and confirms it. */
    private static void fillPrices(String... prices) {
        // Reads the latest popup window, so it must be called while the time popup is open. The
        // prices argument needs at least five entries, or the loop throws
        // ArrayIndexOutOfBoundsException.
        View card = popup();
        for (int i = 0; i < PRICES.length; i++) {
            type(card, PRICES[i], prices[i]);
        }
        click(card.findViewById(R.id.btNext));
    }

    private void submit(View root) {
        click(root.findViewById(R.id.tvSubmit));
        // Every publish goes through a confirm dialog, and only its 发布 button sends the request.
        inDialog("发布");
    }

    @Test
    public void timeRowsAreAddedEditedAndDeleted() {
        View root = open("").findViewById(android.R.id.content);
        click(root.findViewById(R.id.slAddTimeType));
        // Confirming before any time has been chosen is refused first, ahead of all the price
        // checks.
        click(popup().findViewById(R.id.btNext));
        assertEquals("请选择时间", toast());
        click(popup().findViewById(R.id.tvTime));
        inDialog("一天");
        assertEquals("一天", text(popup(), R.id.tvTime));
        String[] refusals = {"请填写标价", "请填写市场价", "请填写会员价", "请填写结算价", "请填写押金"};
        // Each pass confirms while the i-th price is still empty, expects that field's refusal,
        // and then fills it with 1. After five passes every price holds 1 until fillPrices
        // overwrites them.
        for (int i = 0; i < PRICES.length; i++) {
            click(popup().findViewById(R.id.btNext));
            assertEquals(refusals[i], toast());
            type(popup(), PRICES[i], "1");
        }
        fillPrices("120", "110", "100", "80", "300");
        // A complete entry closes the popup and adds exactly one row.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(1, rowCount(root));
        assertEquals("100", text(rows(root).getChildAt(0), R.id.tvHuiYuanJia));

        // Change reopens the popup filled from the row (deposit 300 here), and confirming replaces
        // that row in place, so the count stays at 1.
        click(rows(root).getChildAt(0).findViewById(R.id.tvChange));
        assertEquals("300", text(popup(), R.id.etYaJin));
        type(popup(), R.id.etHuiYuanJia, "95");
        click(popup().findViewById(R.id.btNext));
        assertEquals(1, rowCount(root));
        assertEquals("95", text(rows(root).getChildAt(0), R.id.tvHuiYuanJia));

        // idle runs what the long press posted, which is what opens the delete dialog.
        rows(root).getChildAt(0).performLongClick();
        idle();
        inDialog("取消");
        assertEquals(1, rowCount(root));
        rows(root).getChildAt(0).performLongClick();
        idle();
        inDialog("删除");
        assertEquals(0, rowCount(root));
    }

    @Test
    public void publishChecksEachFieldThenUploadsAndAdds() throws Exception {
        ZuLinReleaseGoodsActivity screen = open("");
        View root = screen.findViewById(android.R.id.content);
        assertEquals("新增产品", text(root, R.id.tv_title));
        // Each submit is refused at the first missing field in the screen's order: type, picture,
        // time rows, introduction, usage notes, then title.
        submit(root);
        assertEquals("请选择产品类型", toast());
        click(root.findViewById(R.id.tvGoodsType));
        inDialog("摄影器材");
        submit(root);
        assertEquals("请选择图片", toast());
        pickPicture(screen, root.findViewById(R.id.recycler_banner), "camera.jpg");
        submit(root);
        assertEquals("请添加时间分类", toast());
        click(root.findViewById(R.id.slAddTimeType));
        click(popup().findViewById(R.id.tvTime));
        inDialog("半天");
        fillPrices("60", "55", "50", "40", "500");
        submit(root);
        assertEquals("请填写产品简介", toast());
        type(root, R.id.tvTripContent, "单反相机含镜头");
        submit(root);
        assertEquals("请填写使用说明", toast());
        type(root, R.id.tvUseContent, "押金归还时退回");
        submit(root);
        assertEquals("请填写商品标题", toast());
        type(root, R.id.tvTripTitle, "单反相机租赁");
        submit(root);
        waitFor(screen::isFinishing);
        assertEquals("发布成功", toast());

        JsonObject lease = backend.store().first("lease_goods", "title", "单反相机租赁");
        assertEquals("101", Store.str(lease, "scenic_id"));
        // The 摄影器材 choice made earlier is expected to be stored as type 2.
        assertEquals("2", Store.str(lease, "type"));
        assertEquals("押金归还时退回", Store.str(lease, "explanation"));
        String key = Store.str(lease, "img").replace("http://cdn.shop.example/", "");
        assertEquals("camera.jpg", new String(backend.store().uploads().get(key), "UTF-8"));
        // lease_info is stored as a JSON string of the time rows, so it is parsed back. The single
        // row keeps the popup's 标价, 会员价 and deposit under these keys: 60, 50 and 500.
        JsonArray rows = JsonParser.parseString(Store.str(lease, "lease_info")).getAsJsonArray();
        assertEquals(1, rows.size());
        JsonObject row = rows.get(0).getAsJsonObject();
        assertEquals("半天", row.get("name").getAsString());
        assertEquals("60", row.get("biao_price").getAsString());
        assertEquals("50", row.get("member_ticket_price").getAsString());
        assertEquals("500", row.get("deposit").getAsString());
    }

    @Test
    public void draftIsSavedAndFoundAgain() throws Exception {
        ZuLinReleaseGoodsActivity screen = open("");
        View root = screen.findViewById(android.R.id.content);
        click(root.findViewById(R.id.tvGoodsType));
        inDialog("服装");
        type(root, R.id.tvTripTitle, "民族服饰");
        pickPicture(screen, root.findViewById(R.id.recycler_banner), "dress.jpg");
        click(root.findViewById(R.id.slAddTimeType));
        click(popup().findViewById(R.id.tvTime));
        inDialog("三天");
        fillPrices("300", "280", "260", "200", "100");
        click(root.findViewById(R.id.tvSave));
        // Saving a draft also goes through a confirm dialog.
        inDialog("保存");
        assertEquals("保存成功", toast());

        // A second new-product screen with an empty id is expected to restore the draft saved
        // above.
        View again = open("").findViewById(android.R.id.content);
        assertEquals("服装", text(again, R.id.tvGoodsType));
        assertEquals("民族服饰", text(again, R.id.tvTripTitle));
        assertEquals(1, rowCount(again));
        assertEquals("三天", text(rows(again).getChildAt(0), R.id.tvTime));
        RecyclerView pictures = again.findViewById(R.id.recycler_banner);
        // Two items: the one picked picture plus the trailing add cell that pickPicture taps.
        assertEquals(2, pictures.getAdapter().getItemCount());
    }

    @Test
    public void publishSaysWhenNoUploadTokenComesOrTheSaveFails() {
        ZuLinReleaseGoodsActivity screen = open("1");
        View root = screen.findViewById(android.R.id.content);
        waitFor(() -> "汉服体验套装".equals(text(root, R.id.tvTripTitle)));
        // The upload token route answers 500 with no body, so publishing fails before any save.
        // The dialog must close and the screen must stay open.
        backend.on("Qiniu/tokennew", f -> Backend.code(500, null));
        submit(root);
        waitFor(() -> dialog() == null);
        assertEquals("上传失败,请重新尝试2!", toast());
        assertFalse(screen.isFinishing());

        // Restoring the upload routes lets the upload go through, so this time the failure comes
        // from the save route.
        QiniuApi.register(backend);
        backend.on("Leaseshop/leaseup", f -> new Backend.Reply(500, Backend.message(500, "error")));
        submit(root);
        waitFor(() -> "服务器内部错误".equals(toast()));
        assertNull(dialog());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void productLoadsForEditAndIsUpdated() {
        ZuLinReleaseGoodsActivity screen = open("1");
        View root = screen.findViewById(android.R.id.content);
        waitFor(() -> "汉服体验套装".equals(text(root, R.id.tvTripTitle)));
        assertEquals("修改产品", text(root, R.id.tv_title));
        // In edit mode the draft save button is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.tvSave).getVisibility());
        assertEquals("服装", text(root, R.id.tvGoodsType));
        assertEquals("凭订单到服务台领取", text(root, R.id.tvUseContent));
        assertEquals("半天", text(rows(root).getChildAt(0), R.id.tvTime));
        // Three items: the two stored pictures plus the add cell.
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.recycler_banner)).getAdapter().getItemCount());

        type(root, R.id.tvTripTitle, "汉服体验套装（含妆造）");
        submit(root);
        waitFor(screen::isFinishing);
        assertEquals("修改成功", toast());
        JsonObject lease = backend.store().first("lease_goods", "id", "1");
        assertEquals("汉服体验套装（含妆造）", Store.str(lease, "title"));
        // No picture was added, so the two existing URLs are sent back unchanged and joined by a
        // comma, the loaded row's deposit of 200 is kept, and nothing is uploaded.
        assertEquals("http://cdn.shop.example/pic_1.jpg,http://cdn.shop.example/pic_2.jpg", Store.str(lease, "img"));
        assertTrue(Store.str(lease, "lease_info").contains("\"deposit\":\"200\""));
        assertTrue(backend.store().uploads().isEmpty());
    }
}
