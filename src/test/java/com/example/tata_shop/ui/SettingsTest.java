/*
 * Covers the order-taking setting screen, the recommendation list, and the app update check run
 * from the rent home and from the settings screen, all against the backend store. Store edits made
 * before a screen starts, or between its loads, set what the backend answers. updateDialog finds
 * the showing AlertDialog with an update button text, so tests can wait for it or check that none
 * is shown.
 */
package com.example.tata_shop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tata_shop.BuildConfig;
import com.example.tata_shop.R;
import com.example.tata_shop.ShopTest;
import com.example.tata_shop.ui.rentcar.RentMainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Store;

public class SettingsTest extends ShopTest {

    /** The row of the choice list holding that name. */
    /** The update dialog on screen, or null. */
    private static AlertDialog updateDialog() {
        // Walks every dialog shown during the test and returns the first still showing with 更新;
        // the cast requires that dialog to be an AlertDialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && withText(d.getWindow().getDecorView(), "更新") != null) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void orderSettingShowsTheCurrentTypeAndSavesTheChosenOne() {
        signIn("0", "101", "11", "1");
        OrderSettingActivity setting = start(OrderSettingActivity.class, null);
        waitFor(() -> withText(root(setting), "暂停接单") != null);
        // The stored type starts as automatic taking; selection is read from the row views.
        assertTrue(row(setting, "自动接单").isSelected());
        assertFalse(row(setting, "手动接单").isSelected());

        click(row(setting, "手动接单"));
        click(setting.findViewById(R.id.tv_save));
        waitFor(setting::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Choosing 手动接单 stores subscribe_status "2" for scenic 101, and reopening the screen shows
        // that choice selected.
        assertEquals("2", Store.str(backend.store().first("order_settings", "scenic_id", "101"), "subscribe_status"));

        OrderSettingActivity again = start(OrderSettingActivity.class, null);
        waitFor(() -> withText(root(again), "手动接单") != null);
        assertTrue(row(again, "手动接单").isSelected());
        assertFalse(row(again, "自动接单").isSelected());
    }

    @Test
    public void recommendListPagesRefreshesAndShowsTheEmptyView() {
        // Adds nine recommendations for scenic 101 beside the fixtures; the first page then holds
        // 10 rows and one load-more adds 2.
        for (int i = 1; i <= 9; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("scenic_id", "101");
            r.addProperty("salesman_name", "赵敏");
            r.addProperty("user_name", "用户" + i);
            r.addProperty("user_phone", "1390000000" + i);
            r.addProperty("add_time", "2020-01-0" + i + " 08:00:00");
            backend.store().add("recommendations", r);
        }
        signIn("0", "101", "11", "1");
        RecommendListActivity list = start(RecommendListActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        String today = java.time.LocalDate.now().toString();
        assertEquals(Arrays.asList("刘洋", today + " 10:20:00", "13700000001", "推荐人：王强"), texts(rows.getChildAt(0)));

        list.onLoadMore(list.findViewById(R.id.refreshLayout));
        waitFor(() -> rows.getAdapter().getItemCount() == 12);

        // Clearing the store and refreshing must replace the rows with the empty view rather than
        // keep the old ones.
        backend.store().list("recommendations").clear();
        list.onRefresh(list.findViewById(R.id.refreshLayout));
        waitFor(() -> withText(root(list), "暂无数据") != null);
    }

    @Test
    public void homeOffersANewerVersionAndUpdateOpensItsAddress() {
        JsonObject latest = backend.store().list("app_versions").get(0);
        // A version code one above the build's makes the backend offer an update; the name and
        // content set here are what the dialog must show.
        latest.addProperty("version_code", BuildConfig.VERSION_CODE + 1);
        latest.addProperty("version_name", "2.0.26");
        latest.addProperty("content", "新增推荐列表");
        signIn("", "104", "14", "1");
        RentMainActivity home = start(RentMainActivity.class, null);
        waitFor(() -> updateDialog() != null);
        assertTrue(texts(updateDialog().getWindow().getDecorView()).containsAll(Arrays.asList("发现新版本 2.0.26", "新增推荐列表", "取消")));

        // The positive button opens the download address through an ACTION_VIEW intent with that
        // URL as its data.
        click(updateDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Store.str(latest, "download_url"), open.getDataString());
    }

    @Test
    public void settingShowsTheVersionAndSaysWhenNothingIsNewer() {
        signIn("0", "101", "11", "1");
        // The home starts first so its own update check runs before the settings screen's check.
        start(MainActivity.class, null);
        SettingActivity setting = start(SettingActivity.class, null);
        assertEquals("设置", text(setting, R.id.tv_title));
        assertEquals(BuildConfig.VERSION_NAME, text(setting, R.id.tvVersion));

        // The fixture's newest version is not above the build's, so the check answers with a toast
        // instead of the dialog.
        click(setting.findViewById(R.id.tvCheckUpdate));
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // the checks run one at a time, in order: the home's has answered too, and showed nothing
        assertNull(updateDialog());
    }
}
