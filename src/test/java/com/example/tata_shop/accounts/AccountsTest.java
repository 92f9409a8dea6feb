/*
 * Drives the staff-account screens (the list, add and edit) while signed in as shop 11 of scenic
 * 101, then checks both the screen and the backend's staff_accounts rows. Each step clicks or
 * types, then polls the main looper until the asynchronous answer shows on screen or as a toast.
 * Screens that the list starts for a result are never really returned from. returnTo feeds the
 * finished screen's result code back to the list by hand, and the list reloads from the backend on
 * that code.
 */
package com.example.tata_shop.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tata_shop.R;
import com.example.tata_shop.ShopTest;
import com.example.tata_shop.ui.AddNewZhangHaoActivity;
import com.example.tata_shop.ui.UpdateZhangHaoActivity;
import com.example.tata_shop.ui.ZhangHUManagerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

@Config(qualifiers = "w360dp-h760dp")
public class AccountsTest extends ShopTest {

    /**
     * Only the latest toast is compared, so a later toast hides an earlier one. FinanceTest shares
     * this helper.
     */
    static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The list loads asynchronously, so the helper waits until a known row is shown before any
     * test touches it.
     */
    private ZhangHUManagerActivity openList() {
        ZhangHUManagerActivity list = start(ZhangHUManagerActivity.class, null);
        waitFor(() -> withText(root(list), "yunxi_gate") != null);
        return list;
    }

    /**
     * Returns the first staff_accounts row with that name, or null once it is gone, as the delete
     * check relies on.
     */
    private JsonObject account(String name) {
        return backend.store().first("staff_accounts", "account_name", name);
    }

    /** Hands the list the result the screen it opened finished with. */
    private static void returnTo(Activity list, Activity opened) {
        // The screen must already have called finish, so the result code read next is the one it
        // set.
        assertTrue(opened.isFinishing());
        // Robolectric matches the started intent to its request code, so the list's result handler
        // runs as if the screen had closed normally.
        shadowOf(list).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), null);
    }

    @Test
    public void listDeletesOpensAndReloadsOnResult() {
        signIn("0", "101", "11", "1");
        ZhangHUManagerActivity list = openList();
        assertTrue(texts(root(list)).containsAll(java.util.Arrays.asList("yunxi_admin", "角色：管理员", "角色：验票员")));

        click(row(list, "yunxi_gate").findViewById(R.id.tvEdit));
        // The edit screen is started for a result. Its extras carry the row's id, name, role name
        // and lp_id.
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(UpdateZhangHaoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("id"));
        assertEquals("yunxi_gate", edit.getStringExtra("account_name"));
        assertEquals("验票员", edit.getStringExtra("rolename"));
        assertEquals("2", edit.getStringExtra("lp_id"));

        click(row(list, "yunxi_admin").findViewById(R.id.tvDelete));
        // The delete takes effect only after the confirm dialog's positive button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive));
        waitFor(() -> withText(root(list), "yunxi_admin") == null);
        waitToast("删除成功");
        assertNull(account("yunxi_admin"));

        click(list.findViewById(R.id.ivTop));
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(AddNewZhangHaoActivity.class.getName(), add.getComponent().getClassName());
        JsonObject a = new JsonObject();
        a.addProperty("scenic_id", "101");
        a.addProperty("account_name", "yunxi_night");
        a.addProperty("role", "2");
        // The row is added straight to the store, not through the screen. Only a reload from the
        // backend can make it appear on the list.
        backend.store().add("staff_accounts", a);
        // Result code 2 is the code the add and edit screens finish with, and the one the list
        // reloads on.
        shadowOf(list).receiveResult(add, 2, null);
        waitFor(() -> withText(root(list), "yunxi_night") != null);
    }

    @Test
    public void addAccount() {
        signIn("0", "101", "11", "1");
        ZhangHUManagerActivity list = openList();
        click(list.findViewById(R.id.ivTop));
        AddNewZhangHaoActivity add = next(list, AddNewZhangHaoActivity.class);
        RecyclerView tickets = add.findViewById(R.id.recyclerView);
        Spinner spinner = add.findViewById(R.id.spinner);
        // Both the three roles and the three ticket kinds must load before the form is used, or
        // the save checks would see empty choices.
        waitFor(() -> spinner.getCount() == 3 && tickets.getAdapter().getItemCount() == 3);
        assertEquals("角色权限：查看经营数据、验票、管理订单与账户", text(add, R.id.tv_des));

        // Save validates in order: account, then password, then a ticket kind once the switch is
        // on. Each empty field stops at its own toast.
        click(add.findViewById(R.id.tv_save));
        waitToast("请输入账号");
        ((EditText) add.findViewById(R.id.et_account)).setText("yunxi_cw");
        click(add.findViewById(R.id.tv_save));
        waitToast("请输入密码");
        ((EditText) add.findViewById(R.id.et_pwd)).setText("654321");
        // Turning the switch on shows the ticket list, which makes a ticket kind required.
        click(add.findViewById(R.id.switch_button));
        assertEquals(View.VISIBLE, tickets.getVisibility());
        click(add.findViewById(R.id.tv_save));
        waitToast("请选择票种");

        // With this data, spinner position 2 saves role "3". The gate account, role 2, opens at
        // position 1.
        spinner.setSelection(2);
        waitFor(() -> "角色权限：查看财务流水并申请提现".equals(text(add, R.id.tv_des)));
        // Tapping the second ticket tile selects it, and it is saved as lp_id "2".
        click(tickets.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(tickets.findViewHolderForAdapterPosition(1).itemView.isSelected());
        click(add.findViewById(R.id.tv_save));
        waitFor(add::isFinishing);
        assertEquals(2, shadowOf(add).getResultCode());
        waitToast("添加成功");
        JsonObject saved = account("yunxi_cw");
        assertEquals("654321", Store.str(saved, "password"));
        assertEquals("3", Store.str(saved, "role"));
        assertEquals("2", Store.str(saved, "lp_id"));

        returnTo(list, add);
        waitFor(() -> withText(root(list), "yunxi_cw") != null);
        assertTrue(texts(row(list, "yunxi_cw")).contains("角色：财务"));
    }

    @Test
    public void editAccount() {
        signIn("0", "101", "11", "1");
        ZhangHUManagerActivity list = openList();
        click(row(list, "yunxi_gate").findViewById(R.id.tvEdit));
        UpdateZhangHaoActivity edit = next(list, UpdateZhangHaoActivity.class);
        RecyclerView tickets = edit.findViewById(R.id.recyclerView);
        Spinner spinner = edit.findViewById(R.id.spinner);
        waitFor(() -> spinner.getCount() == 3 && tickets.getAdapter().getItemCount() == 3);
        assertEquals("yunxi_gate", text(edit, R.id.et_account));
        // The edit screen preselects the account's role, its switch and its ticket tile from the
        // loaded data.
        assertEquals(1, spinner.getSelectedItemPosition());
        assertTrue(((Switch) edit.findViewById(R.id.switch_button)).isChecked());
        waitFor(() -> tickets.findViewHolderForAdapterPosition(1) != null);
        assertTrue(tickets.findViewHolderForAdapterPosition(1).itemView.isSelected());

        // Reset asks first, then shows a notice in a new dialog after closing the question. The
        // reset password reaches the store only on save.
        click(edit.findViewById(R.id.tv_chushihua));
        Dialog ask = ShadowDialog.getLatestDialog();
        click(withText(ask.getWindow().getDecorView(), "重置"));
        Dialog told = ShadowDialog.getLatestDialog();
        assertTrue(withText(told.getWindow().getDecorView(), "重置成功,保存后方可生效") != null);
        assertFalse(ask.isShowing());
        click(withText(told.getWindow().getDecorView(), "知道了"));
        assertFalse(told.isShowing());

        spinner.setSelection(2);
        // Switching off the ticket limit saves lp_id "0".
        click(edit.findViewById(R.id.switch_button));
        click(edit.findViewById(R.id.tv_save));
        waitFor(edit::isFinishing);
        waitToast("修改成功");
        JsonObject saved = account("yunxi_gate");
        // "123456" is the value the reset put in place. The saved row shows it only after save.
        assertEquals("123456", Store.str(saved, "password"));
        assertEquals("3", Store.str(saved, "role"));
        assertEquals("0", Store.str(saved, "lp_id"));

        returnTo(list, edit);
        waitFor(() -> texts(row(list, "yunxi_gate")).contains("角色：财务"));
    }

    @Test
    public void refusalsAndOtherShops() {
        signIn("0", "101", "11", "1");
        ZhangHUManagerActivity list = openList();
        click(list.findViewById(R.id.ivTop));
        AddNewZhangHaoActivity add = next(list, AddNewZhangHaoActivity.class);
        waitFor(() -> ((Spinner) add.findViewById(R.id.spinner)).getCount() == 3);
        ((EditText) add.findViewById(R.id.et_account)).setText("yunxi_gate");
        ((EditText) add.findViewById(R.id.et_pwd)).setText("1");
        click(add.findViewById(R.id.tv_save));
        waitToast("账号已存在");
        assertFalse(add.isFinishing());

        // The admin row is removed behind the list's back, so the delete is refused and the
        // confirm dialog stays open.
        backend.store().list("staff_accounts").remove(account("yunxi_admin"));
        click(row(list, "yunxi_admin").findViewById(R.id.tvDelete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tvPositive));
        waitToast("账号不存在");
        assertTrue(confirm.isShowing());

        // For shop type 3 the ticket switch row is hidden, and the new account is saved with lp_id
        // "0".
        signIn("3", "102", "12", "1");
        AddNewZhangHaoActivity channel = start(AddNewZhangHaoActivity.class, null);
        assertEquals(View.GONE, channel.findViewById(R.id.rlSwitch).getVisibility());
        waitFor(() -> ((Spinner) channel.findViewById(R.id.spinner)).getCount() == 3);
        ((EditText) channel.findViewById(R.id.et_account)).setText("youyou_gate");
        ((EditText) channel.findViewById(R.id.et_pwd)).setText("1");
        click(channel.findViewById(R.id.tv_save));
        waitFor(channel::isFinishing);
        assertEquals("0", Store.str(account("youyou_gate"), "lp_id"));

        // A scenic id the backend does not know makes the add screen finish at once with a toast.
        signIn("0", "999", "99", "1");
        AddNewZhangHaoActivity unknown = start(AddNewZhangHaoActivity.class, null);
        waitFor(unknown::isFinishing);
        waitToast("商家不存在");
    }
}
