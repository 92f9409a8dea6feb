/*
 * Exercises MainActivity, the home screen for ticket, channel and hotel shops, where the first
 * signIn argument ("0", "3" or "6") selects the shop type and the scenic and shop ids pick the
 * fixture data. openHome signs in, starts the screen and waits for the tile grid to fill; tile
 * then forces a layout so a view holder exists at the position asked for. Tests check the header
 * title and today's counts, which header variant shows, the first-run agreement dialog, the double
 * back press exit, and the screen each tile launches, read through
 * shadowOf(home).getNextStartedActivity().
 */
package com.example.tata_shop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tata_shop.R;
import com.example.tata_shop.ShopTest;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.ScanActivity;
import com.example.tata_shop.ui.hotel.HotelYanDanRecordActivity;
import com.example.tata_shop.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class HomeTest extends ShopTest {

    /**
     * The last signIn argument is "1" here; staffRoleShowsTheSecondHeaderAndPullToRefreshReloads
     * signs in with "0" and sees the other header.
     */
    private static MainActivity openHome(String shopType, String scenicId, String shopId) {
        signIn(shopType, scenicId, shopId, "1");
        MainActivity home = start(MainActivity.class, null);
        RecyclerView tiles = home.findViewById(R.id.recyclerView);
        // Tiles are loaded, so an empty adapter means the screen is not ready yet.
        waitFor(() -> tiles.getAdapter().getItemCount() > 0);
        return home;
    }

    private static View tile(MainActivity home, int position) {
        RecyclerView tiles = home.findViewById(R.id.recyclerView);
        // Measuring and laying out at 1080 by 4000 gives the grid room to bind every tile;
        // otherwise findViewHolderForAdapterPosition can return null for an off-screen row and the
        // click throws.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1080, 4000);
        return tiles.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void ticketShopHomeShowsTodaysCountsAndTiles() {
        MainActivity home = openHome("0", "101", "11");

        assertEquals("云溪谷景区", text(home, R.id.tv_title));
        // today: MP10001 (2 tickets, 160.00, unused) and MP10002 (3 tickets, 120.00, verified today)
        assertEquals("¥280.00", text(home, R.id.tvTotalMoney));
        assertEquals("2", text(home, R.id.tvTodayOrder));
        assertEquals("5", text(home, R.id.tvTodayNum));
        assertEquals("1", text(home, R.id.tvTodayYD));
        List<String> names = Arrays.asList("扫码验票", "手动输入", "订单", "设置接单类型", "推荐", "设置", "账户管理", "游客记录", "账号管理", "验票记录");
        for (int i = 0; i < names.size(); i++) {
            assertTrue(texts(tile(home, i)).contains(names.get(i)));
        }
        // Only the order tile is checked exactly: it holds two texts, while other tiles need only
        // contain their name.
        assertEquals(Arrays.asList("1", "订单"), texts(tile(home, 2)));
        assertTrue(home.findViewById(R.id.llFirstTop).isShown());
        assertFalse(home.findViewById(R.id.llSecondTop).isShown());
    }

    @Test
    public void channelAndHotelShopHomesCountTheirOwnOrders() {
        // Channel and hotel shops sign in with their own scenic and shop ids and count only their
        // own orders, 1 and 2 respectively.
        MainActivity channel = openHome("3", "102", "12");
        assertEquals("悠游旅行社", text(channel, R.id.tv_title));
        assertEquals("1", text(channel, R.id.tvTodayOrder));

        MainActivity hotel = openHome("6", "103", "13");
        assertEquals("湖畔酒店", text(hotel, R.id.tv_title));
        assertEquals("2", text(hotel, R.id.tvTodayOrder));
    }

    @Test
    public void staffRoleShowsTheSecondHeaderAndPullToRefreshReloads() {
        // A fourth argument of "0" instead of "1" swaps the header: llSecondTop shows and
        // llFirstTop hides.
        signIn("0", "101", "11", "0");
        MainActivity home = start(MainActivity.class, null);
        waitFor(() -> !text(home, R.id.tv_title).isEmpty());
        assertFalse(home.findViewById(R.id.llFirstTop).isShown());
        assertTrue(home.findViewById(R.id.llSecondTop).isShown());

        // Marks MP10001 verified at 11:00 today in the store; the refresh must refetch for the
        // verified count to go from 1 to 2.
        backend.store().first("ticket_orders", "order_num", "MP10001").addProperty("t_status_time", java.time.LocalDate.now() + " 11:00:00");
        backend.store().first("ticket_orders", "order_num", "MP10001").addProperty("t_status", "1");
        // Calls the refresh listener directly rather than through a pull gesture.
        home.onRefresh(home.findViewById(R.id.refreshLayout));
        waitFor(() -> "2".equals(text(home, R.id.tvTodayYD)));
    }

    @Test
    public void firstRunAsksForTheAgreement() {
        signIn("0", "101", "11", "1");
        // Removing init_finish makes the screen treat this as a first run and show the agreement
        // dialog.
        PrefUtils.remove(App.context, "init_finish");
        MainActivity home = start(MainActivity.class, null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(texts(agreement.getWindow().getDecorView()).contains(App.context.getString(R.string.xieyi_content)));
        withText(agreement.getWindow().getDecorView(), "同意").performClick();
        // Agreeing stores "yes" and keeps the home open; refusing below finishes the screen and
        // leaves the preference unset, so it reads back as the default "no".
        assertEquals("yes", PrefUtils.getString(App.context, "init_finish", "no"));
        assertFalse(agreement.isShowing());
        assertFalse(home.isFinishing());

        PrefUtils.remove(App.context, "init_finish");
        MainActivity refused = start(MainActivity.class, null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拒绝").performClick();
        assertTrue(refused.isFinishing());
        assertEquals("no", PrefUtils.getString(App.context, "init_finish", "no"));
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity home = openHome("0", "101", "11");
        // The first press only shows the exit hint; the second follows with no clock advance in
        // between and must finish the screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再点击一次退出沓沓商家端", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    /**
     * getNextStartedActivity also removes the intent from the shadow's queue, so each call sees
     * only the intent of its own click; a tile that starts nothing yields null and fails with a
     * NullPointerException.
     */
    private static Intent assertOpens(MainActivity home, int position, Class<?> screen) {
        tile(home, position).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachTileOpensTheScreenItsSwitchNames() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = openHome("0", "101", "11");
        // Position 1 is not clicked here; positions follow the names list of
        // ticketShopHomeShowsTodaysCountsAndTiles.
        assertEquals("main", assertOpens(home, 0, ScanActivity.class).getStringExtra("type"));
        assertEquals("0", assertOpens(home, 2, IndentActivity.class).getStringExtra("type"));
        assertOpens(home, 3, OrderSettingActivity.class);
        assertOpens(home, 4, RecommendListActivity.class);
        assertOpens(home, 5, SettingActivity.class);
        // The finance address differs by shop type: business, Channel and Hotelshopapp paths for
        // types 0, 3 and 6.
        assertTrue(assertOpens(home, 6, AccountManageActivity.class).getStringExtra("url").endsWith("/api/business/financemanageindex"));
        assertOpens(home, 7, YouKeRecordActivity.class);
        assertOpens(home, 8, ZhangHUManagerActivity.class);
        assertOpens(home, 9, VIPOrderRecordActivity.class);

        MainActivity channel = openHome("3", "102", "12");
        assertTrue(assertOpens(channel, 6, AccountManageActivity.class).getStringExtra("url").endsWith("/api/Channel/financemanageindex"));

        MainActivity hotel = openHome("6", "103", "13");
        // Hotel shops pass order type "7" instead of "0", and tile 9 opens
        // HotelYanDanRecordActivity instead of VIPOrderRecordActivity.
        assertEquals("7", assertOpens(hotel, 2, IndentActivity.class).getStringExtra("type"));
        assertTrue(assertOpens(hotel, 6, AccountManageActivity.class).getStringExtra("url").endsWith("/api/Hotelshopapp/financemanageindex"));
        assertOpens(hotel, 9, HotelYanDanRecordActivity.class);
    }
}
