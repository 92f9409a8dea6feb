/*
 * Exercises FriendReleaseLinesActivity: choosing type, city and time through dialogs, adding and
 * reordering banner pictures, saving a draft that a fresh activity reloads, publishing new or
 * edited products, and failing a publish. addPictures, clickDialog, offered and pick act on the
 * latest gallery request or dialog, so each must follow the tap that opened it. Stored products
 * and uploads are checked in backend.store() after each publish, one test walks two
 * ChooseFriendsListActivity round trips answered with result code 101, and drag feeds raw touch
 * events so the grid's long-press drag moves its first cell.
 */
package com.example.tata_shop.travel;

import static com.example.tata_shop.travel.TravelShopTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tata_shop.R;
import com.example.tata_shop.ShopTest;
import com.example.tata_shop.adapter.XdGridImageAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.ui.travel.ChooseFriendsListActivity;
import com.example.tata_shop.ui.travel.FriendReleaseLinesActivity;
import com.example.tata_shop.ui.travel.TouristShopInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.Backend;

/** Publishing a travel product from FriendReleaseLinesActivity, and choosing the shop's friends. */
public class FriendReleaseTest extends ShopTest {

    /** Taps the grid's add cell and answers the gallery it opens with `count` pictures. */
    static void addPictures(Activity activity, RecyclerView grid, int addView, int count) throws Exception {
        forgetLastGallery();
        settle();
        // The add cell is the grid's last item, so the tap goes to position getItemCount() - 1;
        // with two pictures already shown that is position 2.
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.findViewById(addView).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        // Answering the captured intent with RESULT_OK hands the pictures to the activity's result
        // handler as if the gallery had returned them.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, pictures(count));
        settle();
    }

    static void clickDialog(String text) {
        // Only the most recently shown dialog is searched for the text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), text).performClick();
    }

    /** The list the latest dialog offers. */
    static ListView offered() {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
    }

    static void pick(String text) {
        settle();
        ListView listView = offered();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            // A null text matches the first row; otherwise each item is compared by its string
            // form, and the first match is clicked with a fresh row view and its position as id.
            if (text == null || text.equals("" + listView.getAdapter().getItem(i))) {
                listView.performItemClick(listView.getAdapter().getView(i, null, listView), i, i);
                return;
            }
        }
        // Reaching here means no row matched, which fails the test naming the missing text.
        throw new AssertionError(text + " not offered");
    }

    @Test
    public void fillSaveDraftReopenAndPublish() throws Exception {
        signIn("rent", "104", "14", "1");
        FriendReleaseLinesActivity fr = start(FriendReleaseLinesActivity.class, new Intent(App.context, FriendReleaseLinesActivity.class).putExtra("id", ""));
        fr.findViewById(R.id.tvGoodsType).performClick();
        // The type list arrives asynchronously, so the test waits until the dialog holds a list
        // and remembers its first item before pick(null) selects it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && offered() != null);
        String firstType = "" + offered().getAdapter().getItem(0);
        pick(null);
        assertEquals(firstType, text(fr, R.id.tvGoodsType));

        fr.findViewById(R.id.tvChooseCity).performClick();
        // The city dialog first offers two provinces; picking one replaces the list with its
        // cities, hence the wait for 杭州市 at the top.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && offered().getCount() == 2);
        pick("浙江省");
        waitFor(() -> offered().getAdapter().getItem(0).equals("杭州市"));
        pick("杭州市");
        assertEquals("杭州市", text(fr, R.id.tvChooseCity));
        // Choosing a city also closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        fr.findViewById(R.id.tvChooseActivityTime).performClick();
        // Confirming the time dialog as it opens fills the field as yyyy-MM-dd HH:mm.
        clickDialog("确定");
        assertTrue(text(fr, R.id.tvChooseActivityTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        addPictures(fr, fr.findViewById(R.id.recycler_banner), R.id.rlNum, 2);
        // Three items: the two pictures plus the add cell.
        assertEquals(3, ((RecyclerView) fr.findViewById(R.id.recycler_banner)).getAdapter().getItemCount());

        EditText name = fr.findViewById(R.id.tvTripName);
        name.setText("一二三四五六七八九十一二三四五六七八九十一");
        // Twenty-one characters exceed the limit of 20, so the counter reads 21/20 and a toast
        // warns; the seven-character name set next reads 7/20.
        assertEquals("21/20", text(fr, R.id.tvTextNum));
        assertEquals("输入最大字数20", ShadowToast.getTextOfLatestToast());
        name.setText("西溪湿地半日游");
        assertEquals("7/20", text(fr, R.id.tvTextNum));
        ((EditText) fr.findViewById(R.id.tvTripContent)).setText("摇橹船穿行芦苇荡。");

        fr.findViewById(R.id.tvSave).performClick();
        clickDialog("保存");
        // Once the save dialog is confirmed the draft is kept, and the second activity opened with
        // an empty id must restore every field and both pictures.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        FriendReleaseLinesActivity again = start(FriendReleaseLinesActivity.class, new Intent(App.context, FriendReleaseLinesActivity.class).putExtra("id", ""));
        settle();
        assertEquals(firstType, text(again, R.id.tvGoodsType));
        assertEquals("西溪湿地半日游", text(again, R.id.tvTripName));
        assertEquals("摇橹船穿行芦苇荡。", text(again, R.id.tvTripContent));
        assertEquals("杭州市", text(again, R.id.tvChooseCity));
        assertEquals(text(fr, R.id.tvChooseActivityTime), text(again, R.id.tvChooseActivityTime));
        assertEquals(3, ((RecyclerView) again.findViewById(R.id.recycler_banner)).getAdapter().getItemCount());

        again.findViewById(R.id.tvSubmit).performClick();
        clickDialog("发布");
        waitFor(again::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = backend.store().first("travel_products", "title", "西溪湿地半日游");
        assertEquals("14", added.get("shop_id").getAsString());
        assertEquals(firstType, added.get("attribute").getAsString());
        // The stored img is a comma-joined list with one URL per banner picture.
        assertEquals(2, added.get("img").getAsString().split(",").length);
        assertTrue(added.get("img").getAsString().startsWith("http://cdn.service.example/pic_"));
        assertEquals(4, backend.store().uploads().size());
        // A successful publish clears the saved draft name.
        assertEquals("", com.example.tata_shop.utils.PrefUtils.getParameter("friend_tripName"));

        TouristShopInfoActivity shop = start(TouristShopInfoActivity.class, null);
        // The shop's own page must then list the new product.
        waitFor(() -> TravelShopTest.titles(shop).contains("西溪湿地半日游"));
    }

    @Test
    public void refusesWithoutPicturesEditsAnIdAndClosesTheDialogOnAServerError() throws Exception {
        signIn("rent", "104", "14", "1");
        FriendReleaseLinesActivity fr = start(FriendReleaseLinesActivity.class, new Intent(App.context, FriendReleaseLinesActivity.class).putExtra("id", ""));
        fr.findViewById(R.id.tvSubmit).performClick();
        clickDialog("发布");
        // With no pictures the publish is refused with this toast.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        FriendReleaseLinesActivity edit = start(FriendReleaseLinesActivity.class, new Intent(App.context, FriendReleaseLinesActivity.class).putExtra("id", "1"));
        // Id 1 is an existing product, so the title changes, save is hidden, and the fields fill
        // in asynchronously.
        assertEquals("修改产品", text(edit, R.id.tv_title));
        assertEquals(View.GONE, edit.findViewById(R.id.tvSave).getVisibility());
        waitFor(() -> text(edit, R.id.tvTripName).equals("西湖一日游"));
        assertEquals("漫步苏堤白堤，游船三潭印月。", text(edit, R.id.tvTripContent));
        settle();
        assertEquals(3, ((RecyclerView) edit.findViewById(R.id.recycler_banner)).getAdapter().getItemCount());
        ((EditText) edit.findViewById(R.id.tvTripName)).setText("西湖一日游（含船票）");
        edit.findViewById(R.id.tvSubmit).performClick();
        clickDialog("发布");
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject product = backend.store().first("travel_products", "id", "1");
        assertEquals("西湖一日游（含船票）", product.get("title").getAsString());
        // Unchanged pictures keep their existing URLs in the stored img.
        assertEquals("http://cdn.travelshop.example/lx/1a.jpg,http://cdn.travelshop.example/lx/1b.jpg", product.get("img").getAsString());

        AtomicBoolean failed = new AtomicBoolean();
        // Every publish now fails with 500; the flag shows the request was actually made.
        backend.on("Itineraryiness/shop_add", f -> {
            failed.set(true);
            return new Backend.Reply(500, Backend.message(500, "error"));
        });
        // The first activity, refused earlier for lack of pictures, gets one so its publish
        // reaches the server.
        addPictures(fr, fr.findViewById(R.id.recycler_banner), R.id.rlNum, 1);
        FriendReleaseLinesActivity remote = start(FriendReleaseLinesActivity.class, new Intent(App.context, FriendReleaseLinesActivity.class).putExtra("id", "2"));
        waitFor(() -> text(remote, R.id.tvTripName).equals("千岛湖两日游"));
        // Both an edit of id 2 and a new product must fail the same way.
        for (Activity publishing : Arrays.asList(remote, fr)) {
            failed.set(false);
            // Resetting toasts keeps the earlier round's message from satisfying this round's
            // check.
            ShadowToast.reset();
            publishing.findViewById(R.id.tvSubmit).performClick();
            clickDialog("发布");
            waitFor(failed::get);
            // About a second of polling (50 rounds of 20 ms) checks the progress dialog stays
            // closed after the failure, not only at the first look.
            for (int i = 0; i < 50; i++) {
                waitFor(() -> true);
                assertFalse("no progress left open", ShadowDialog.getLatestDialog().isShowing());
                Thread.sleep(20);
            }
            // A failed publish keeps the activity open with the server's error toast.
            assertFalse(publishing.isFinishing());
            assertEquals("服务器内部错误", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void chooserOffersTheShopsFriendsTicksTheHandedOnesAndAnswers101() {
        signIn("rent", "104", "14", "1");
        // Two friends under the shop id given to signIn, so the chooser can list both.
        for (String name : Arrays.asList("阿青", "小舟")) {
            JsonObject friend = new JsonObject();
            friend.addProperty("shop_id", "14");
            friend.addProperty("nickname", name);
            backend.store().add("travel_friends", friend);
        }
        FriendReleaseLinesActivity fr = start(FriendReleaseLinesActivity.class, new Intent(App.context, FriendReleaseLinesActivity.class).putExtra("id", ""));
        String[] taps = {"小舟", "阿青"};
        // Round 0 opens the chooser with nothing handed over; round 1 hands back the friend picked
        // before, so chooseList grows from 0 to 1.
        for (int round = 0; round < 2; round++) {
            fr.findViewById(R.id.tvChooseFriend).performClick();
            Intent asked = shadowOf(fr).getNextStartedActivityForResult().intent;
            assertEquals(ChooseFriendsListActivity.class.getName(), asked.getComponent().getClassName());
            assertEquals(round, asked.getParcelableArrayListExtra("chooseList").size());
            // The chooser is started with the very intent the activity sent, so it sees the handed
            // list.
            ChooseFriendsListActivity choose = start(ChooseFriendsListActivity.class, asked);
            waitFor(() -> texts(root(choose)).containsAll(Arrays.asList("阿青", "小舟")));
            ((View) withText(root(choose), taps[round]).getParent()).performClick();
            choose.findViewById(R.id.tv_save).performClick();
            assertEquals(101, shadowOf(choose).getResultCode());
            assertTrue(choose.isFinishing());
            // Feeding the chooser's result intent back under code 101 makes the activity rebuild
            // its list: first 小舟, then 阿青 and 小舟.
            shadowOf(fr).receiveResult(asked, 101, shadowOf(choose).getResultIntent());
            settle();
            assertEquals(round == 0 ? Arrays.asList("小舟") : Arrays.asList("阿青", "小舟"), texts(fr.findViewById(R.id.recycler_content)));
        }
    }

    /** Long-presses the grid's first cell and drags it by (dx, dy) in ten steps, then lets go. */
    static void drag(RecyclerView grid, float dx, float dy) {
        settle();
        View cell = grid.findViewHolderForAdapterPosition(0).itemView;
        // The gesture starts at the cell's centre in the grid's coordinates.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The down event comes before the long click so the later moves belong to the same
        // gesture.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        cell.performLongClick();
        for (int i = 1; i <= 10; i++) {
            // Each of ten moves adds a tenth of the offset 20 ms apart, e.g. dx 150 moves 15 px
            // per step; the up event lands at the full offset at 300 ms.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + i * dx / 10, y + i * dy / 10, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle();
    }

    @Test
    public void dragReordersPictures() throws Exception {
        FriendReleaseLinesActivity fr = start(FriendReleaseLinesActivity.class, new Intent(App.context, FriendReleaseLinesActivity.class).putExtra("id", ""));
        RecyclerView grid = fr.findViewById(R.id.recycler_banner);
        addPictures(fr, grid, R.id.rlNum, 2);
        XdGridImageAdapter adapter = (XdGridImageAdapter) grid.getAdapter();
        String first = adapter.getData().get(0).getPath();
        String second = adapter.getData().get(1).getPath();
        // Dragging 1.25 cell widths to the right drops the first picture past the second, so the
        // two swap.
        drag(grid, grid.getChildAt(0).getWidth() * 1.25f, 0);
        assertEquals(Arrays.asList(second, first), Arrays.asList(adapter.getData().get(0).getPath(), adapter.getData().get(1).getPath()));
        // After release the delete hint is hidden again.
        assertEquals(View.GONE, fr.findViewById(R.id.tv_delete_text).getVisibility());
    }
}
