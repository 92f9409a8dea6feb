/*
 * Drives the bus screens under Robolectric against the in-process backend. The tests cover the
 * list's pause, restart and delete buttons with their confirm dialogs, the editor's add flow with
 * its field and picture checks, and the editor's load-and-update flow, including a server error.
 * Each test signs in first and waits for the backend reply to be rendered before asserting.
 * Afterwards it reads the backend store to see what the screen sent. The list controller is kept
 * in a field so a test can read intents the list started and can cycle it through pause and resume
 * to make it reload.
 */
package com.example.tata_shop.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.example.tata_shop.R;
import com.example.tata_shop.ui.bashi.AddAndEditCarActivity;
import com.example.tata_shop.ui.bashi.CarManageListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.Backend;
import backend.GoodsApi;
import backend.Store;

/**
 * The tall screen matters because row() walks only the RecyclerView's laid-out children, so every
 * seeded bus has to be on screen to be found.
 */
@Config(qualifiers = "w400dp-h1400dp")
public class BusTest extends GoodsTestBase {

    /**
     * Set by openList and only valid after it has run; the tests use it to read the intents the
     * list activity started and to pause and resume it.
     */
    private ActivityController<CarManageListActivity> list;

    private View openList() {
        signIn("0", "101", "11", "0");
        list = Robolectric.buildActivity(CarManageListActivity.class).setup();
        View root = list.get().findViewById(android.R.id.content);
        // The list fills from an asynchronous request, so rows are looked up only after the first
        // plate has been drawn.
        waitFor(() -> withText(root, "浙A12345") != null);
        return root;
    }

    @Test
    public void busesArePausedRestartedAndDeleted() {
        View root = openList();
        View first = row(root, "浙A12345");
        assertEquals("运营中", text(first, R.id.tvState));
        assertEquals("乘坐数 45位", text(first, R.id.tvSeatNum));
        assertEquals("大巴", text(first, R.id.tvCarType));
        // The second seeded bus starts out paused, so its start button offers to restart it rather
        // than pause it.
        assertEquals("启动运营", text(row(root, "浙A67890"), R.id.tvStart));

        click(first.findViewById(R.id.tvStart));
        inDialog("暂停");
        // The state text changes only once the backend has answered the confirmed request, so the
        // test waits on it instead of asserting at once.
        waitFor(() -> "暂停运营".equals(text(row(root, "浙A12345"), R.id.tvState)));
        assertEquals("已暂停运营", toast());
        click(row(root, "浙A67890").findViewById(R.id.tvStart));
        inDialog("启动");
        waitFor(() -> "运营中".equals(text(row(root, "浙A67890"), R.id.tvState)));

        click(row(root, "浙A67890").findViewById(R.id.ivDelete));
        inDialog("取消");
        // Cancelling the delete dialog must leave both seeded buses in the store.
        assertEquals(2, backend.store().list("buses").size());
        click(row(root, "浙A67890").findViewById(R.id.ivDelete));
        inDialog("删除");
        waitFor(() -> row(root, "浙A67890") == null);
        assertEquals("删除成功", toast());

        click(row(root, "浙A12345").findViewById(R.id.tv_update));
        // The edit button starts the editor with the bus id as a string extra, here 1 for the
        // first seeded bus.
        Intent edit = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(AddAndEditCarActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("1", edit.getStringExtra("id"));
    }

    @Test
    public void busAddedInTheEditorShowsInTheList() throws Exception {
        View root = openList();
        click(withText(root, "新增"));
        AddAndEditCarActivity editor = next(list.get(), AddAndEditCarActivity.class);
        View form = editor.findViewById(android.R.id.content);
        assertEquals("新增车辆", text(form, R.id.tv_title));
        click(form.findViewById(R.id.tvFaBu));
        // An empty form is refused with the plate field's own hint as the toast, so this check
        // follows the layout text rather than a fixed string.
        assertEquals(((TextView) form.findViewById(R.id.etBus)).getHint().toString(), toast());
        type(form, R.id.etBus, "浙A55555");
        type(form, R.id.etNumber, "33");
        type(form, R.id.etBusType, "中巴");
        click(form.findViewById(R.id.tvFaBu));
        // Once the three text fields are filled, the next check the editor applies is the picture
        // requirement.
        assertEquals("请至少添加一张图片！", toast());
        pickPicture(editor, form.findViewById(R.id.recycler), "bus.jpg");
        click(form.findViewById(R.id.tvFaBu));
        // On success the editor finishes itself, which is the signal that the upload and the save
        // have both completed.
        waitFor(editor::isFinishing);
        assertEquals("添加成功", toast());

        JsonObject bus = backend.store().first("buses", "bus", "浙A55555");
        assertEquals("101", Store.str(bus, "scenic_id"));
        // The stored image URL is the upload key behind a fixed prefix, so stripping the prefix
        // gives the key; the assertion expects the uploaded bytes to read as the picked file's
        // name.
        String key = Store.str(bus, "img").replace("http://cdn.media-store.example/", "");
        assertEquals("bus.jpg", new String(backend.store().uploads().get(key), "UTF-8"));
        // Pausing and resuming the list is expected to make it fetch again, so the new bus shows
        // up without recreating the activity.
        list.pause().resume();
        waitFor(() -> row(root, "浙A55555") != null);
        assertEquals("乘坐数 33位", text(row(root, "浙A55555"), R.id.tvSeatNum));
        assertEquals("运营中", text(row(root, "浙A55555"), R.id.tvState));
    }

    @Test
    public void busLoadsForEditAndIsUpdated() {
        signIn("0", "101", "11", "0");
        AddAndEditCarActivity editor = start(AddAndEditCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddAndEditCarActivity.class).putExtra("id", "1"));
        View form = editor.findViewById(android.R.id.content);
        waitFor(() -> "浙A12345".equals(text(form, R.id.etBus)));
        assertEquals("修改车辆", text(form, R.id.tv_title));
        assertEquals("45", text(form, R.id.etNumber));
        type(form, R.id.etNumber, "49");
        // The update route is replaced with a 500 reply to check that the server error is shown as
        // a toast and that the progress dialog is closed afterwards.
        backend.on("business/busup", f -> new Backend.Reply(500, Backend.message(500, "error")));
        click(form.findViewById(R.id.tvFaBu));
        waitFor(() -> "服务器内部错误".equals(toast()));
        assertNull(dialog());
        // Registering the goods routes again restores the normal update handler for the retry.
        GoodsApi.register(backend);
        click(form.findViewById(R.id.tvFaBu));
        waitFor(editor::isFinishing);
        assertEquals("修改成功", toast());
        JsonObject bus = backend.store().first("buses", "id", "1");
        assertEquals("49", Store.str(bus, "number"));
        // No picture was picked while editing, so the stored image stays as it was and the upload
        // store stays empty.
        assertEquals("http://cdn.media-store.example/bus_1.jpg", Store.str(bus, "img"));
        assertTrue(backend.store().uploads().isEmpty());
    }
}
