/*
 * Covers the rental car list and editor. The tests shelve and unshelve cars through confirm
 * dialogs, refuse a car that is still under review, and add a car through the editor's ordered
 * field checks. They also edit a car whose existing pictures must keep their place ahead of new
 * ones. The last test makes one of several uploads fail by deleting its cached file, then removes
 * pictures and retries. It checks which image list is posted and that the stored car is left
 * unchanged when the save fails.
 */
package com.example.tata_shop.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tata_shop.R;
import com.example.tata_shop.ui.rentcar.RentAddAndEditCarActivity;
import com.example.tata_shop.ui.rentcar.RentCarsManageListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;

import backend.Backend;
import backend.Store;

/**
 * The tall screen keeps all three seeded cars laid out, so row() can find each one by title.
 */
@Config(qualifiers = "w400dp-h1400dp")
public class RentCarsTest extends GoodsTestBase {

    private ActivityController<RentCarsManageListActivity> list;

    private View openList() {
        // These sign-in values differ from the bus and lease tests; the 104 passed here comes back
        // later as the new car's ticket_id.
        signIn("rent", "104", "14", "0");
        list = Robolectric.buildActivity(RentCarsManageListActivity.class).setup();
        View root = list.get().findViewById(android.R.id.content);
        waitFor(() -> withText(root, "大众朗逸") != null);
        return root;
    }

    /** What the editor's picture picker asks for. */
    private static void grantCamera() {
        // The grant is made on the application shadow, so it holds for the rest of the test and is
        // done before each picture is picked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Finds a row by the car title it shows and returns that row's state label.
     */
    private static String state(View root, String title) {
        return text(row(root, title), R.id.tvCarState);
    }

    @Test
    public void listShowsStatesAndShelvesCars() {
        View root = openList();
        assertEquals("已上架", state(root, "大众朗逸"));
        assertEquals("已下架", state(root, "别克GL8"));
        assertEquals("审核中", state(root, "丰田RAV4"));
        // The price label prefixes the seeded price with ¥.
        assertEquals("价格¥160", text(row(root, "大众朗逸"), R.id.tvGoodsInventory));

        click(row(root, "大众朗逸").findViewById(R.id.sLDownGoods));
        inDialog("下架");
        // The state changes only after the backend confirms the change, so the test waits for the
        // new label.
        waitFor(() -> "已下架".equals(state(root, "大众朗逸")));
        assertEquals("下架成功", toast());

        click(row(root, "别克GL8").findViewById(R.id.sLUpGoods));
        inDialog("上架");
        waitFor(() -> "已上架".equals(state(root, "别克GL8")));

        // a car under review can't go on the shelf; cancel leaves it as it is
        click(row(root, "丰田RAV4").findViewById(R.id.sLUpGoods));
        inDialog("上架");
        // The refusal arrives as a toast while the confirm dialog stays open, which is why 取消 is
        // tapped afterwards and the dialog must then be gone.
        waitFor(() -> "车辆未通过审核".equals(toast()));
        assertEquals("审核中", state(root, "丰田RAV4"));
        inDialog("取消");
        assertNull(dialog());

        click(row(root, "丰田RAV4").findViewById(R.id.sLEditGoods));
        Intent edit = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(RentAddAndEditCarActivity.class.getName(), edit.getComponent().getClassName());
        // The edit button starts the editor with the car's id, 3 for the car under review.
        assertEquals("3", edit.getStringExtra("id"));
    }

    @Test
    public void carAddedInTheEditorShowsInTheList() throws Exception {
        View root = openList();
        click(root.findViewById(R.id.ivTop));
        RentAddAndEditCarActivity editor = next(list.get(), RentAddAndEditCarActivity.class);
        View form = editor.findViewById(android.R.id.content);
        assertEquals("新增车辆", text(form, R.id.tv_title));

        // each empty field is refused with its hint, in the screen's order
        click(form.findViewById(R.id.tvFaBu));
        assertEquals("请选择车辆类型", toast());
        click(form.findViewById(R.id.tvType));
        inDialog("SUV");
        assertEquals("SUV", text(form, R.id.tvType));
        // The ids are in the screen's checking order, and each field's hint is its refusal text.
        // Each pass therefore fills exactly the field that was just refused, with the value at the
        // same index.
        int[] ids = {R.id.etCarName, R.id.tvCarPaiLiang, R.id.tvSeatNum, R.id.tvCarType, R.id.tvOilType, R.id.etCarNum,
                R.id.tvQuDongType, R.id.etBiaoPrice, R.id.etNomalPrice, R.id.etVIPPrice, R.id.etShopPrice};
        String[] values = {"本田CR-V", "1.5T", "5座", "自动挡", "汽油", "2", "四驱", "400", "380", "360", "320"};
        for (int i = 0; i < ids.length; i++) {
            click(form.findViewById(R.id.tvFaBu));
            assertEquals(((TextView) form.findViewById(ids[i])).getHint().toString(), toast());
            type(form, ids[i], values[i]);
        }
        click(form.findViewById(R.id.tvFaBu));
        assertEquals("请至少添加一张图片！", toast());

        grantCamera();
        RecyclerView pictures = form.findViewById(R.id.recycler);
        pickPicture(editor, pictures, "crv.jpg");
        // Two items: the picked picture plus the trailing add cell.
        assertEquals(2, pictures.getAdapter().getItemCount());

        click(form.findViewById(R.id.tvFaBu));
        waitFor(editor::isFinishing);
        assertEquals("添加成功，请等待审核", toast());
        JsonObject car = backend.store().first("rent_cars", "title", "本田CR-V");
        // The SUV choice is expected to be stored as car_type 3.
        assertEquals("3", Store.str(car, "car_type"));
        // ticket_id comes out as the 104 given to signIn.
        assertEquals("104", Store.str(car, "ticket_id"));
        String key = Store.str(car, "img").replace("http://cdn.rentshop.example/", "");
        assertEquals("crv.jpg", new String(backend.store().uploads().get(key), "UTF-8"));

        // A pause and resume of the list is expected to make it reload and show the new car.
        list.pause().resume();
        waitFor(() -> withText(root, "本田CR-V") != null);
        assertEquals("审核中", state(root, "本田CR-V"));
        // The row joins the five spec values typed above with " | ", in the order they were
        // entered.
        assertEquals("1.5T | 5座 | 自动挡 | 汽油 | 四驱", text(row(root, "本田CR-V"), R.id.tvGoodsLocation));
    }

    @Test
    public void editorLoadsTheCarAndKeepsItsPicturesBeforeTheNewOne() throws Exception {
        signIn("rent", "104", "14", "0");
        RentAddAndEditCarActivity editor = start(RentAddAndEditCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RentAddAndEditCarActivity.class).putExtra("id", "2"));
        View form = editor.findViewById(android.R.id.content);
        // The editor loads the car asynchronously, so the test waits for the name before reading
        // the other fields.
        waitFor(() -> "别克GL8".equals(text(form, R.id.etCarName)));
        assertEquals("修改车辆", text(form, R.id.tv_title));
        assertEquals("商务车", text(form, R.id.tvType));
        assertEquals("350", text(form, R.id.etShopPrice));

        type(form, R.id.etShopPrice, "330");
        grantCamera();
        pickPicture(editor, form.findViewById(R.id.recycler), "gl8.jpg");
        click(form.findViewById(R.id.tvFaBu));
        waitFor(editor::isFinishing);
        assertEquals("修改成功", toast());
        JsonObject car = backend.store().first("rent_cars", "id", "2");
        assertEquals("330", Store.str(car, "fare_ticket"));
        String key = backend.store().uploads().keySet().iterator().next();
        // Only one file was uploaded, so its key is the only entry in the upload store. The
        // existing picture stays first and the new one is appended after a comma.
        assertEquals("http://cdn.rentshop.example/car_pic_2.jpg,http://cdn.rentshop.example/" + key, Store.str(car, "img"));
    }

    @Test
    public void aFailedUploadSavesNothingAndTheRetrySendsTheRemainingPicture() throws Exception {
        signIn("rent", "104", "14", "0");
        RentAddAndEditCarActivity editor = start(RentAddAndEditCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RentAddAndEditCarActivity.class).putExtra("id", "2"));
        View form = editor.findViewById(android.R.id.content);
        waitFor(() -> "别克GL8".equals(text(form, R.id.etCarName)));
        grantCamera();
        RecyclerView grid = form.findViewById(R.id.recycler);
        pickPicture(editor, grid, "gone.jpg");
        pickPicture(editor, grid, "gl8.jpg");
        // Both pictures are picked, then the cached copy of gone.jpg is deleted so that its upload
        // fails while the others succeed.
        new File(editor.getCacheDir(), "gone.jpg").delete();
        click(form.findViewById(R.id.tvFaBu));
        // the car's picture and gl8.jpg are in, gone.jpg failed
        waitFor(() -> ShadowLog.getLogsForTag("qiniu").size() == 2 && "上传失败,请重新尝试!".equals(toast()));

        // the car's own picture and the failed one are taken out; the save that follows fails
        String[] posted = {null};
        backend.on("Carrentalshop/carup", f -> {
            posted[0] = f.get("img");
            return new Backend.Reply(500, Backend.message(500, "error"));
        });
        // Child 1 is removed before child 0 so the first deletion does not shift the index of the
        // second. This leaves only gl8.jpg, with the car's own picture and gone.jpg gone.
        click(grid.getChildAt(1).findViewById(R.id.iv_del));
        click(grid.getChildAt(0).findViewById(R.id.iv_del));
        click(form.findViewById(R.id.tvFaBu));
        waitFor(() -> dialog() == null);
        assertEquals("服务器内部错误", toast());
        // The posted img is just the URL of the second stored upload, which is gl8.jpg's from the
        // earlier attempt.
        assertEquals("http://cdn.rentshop.example/" + new ArrayList<>(backend.store().uploads().keySet()).get(1), posted[0]);
        // The failed save leaves the car's stored image list as it was.
        assertEquals("http://cdn.rentshop.example/car_pic_2.jpg", Store.str(backend.store().first("rent_cars", "id", "2"), "img"));
    }
}
