/*
 * Drives the travel product management list against the test backend. Each test signs in, opens
 * the list and waits until its adapter holds the expected product ids, then acts on rows through
 * their buttons and confirmation dialogs. The static helpers ids and confirm read the adapter data
 * and perform a row tap followed by a dialog answer. TravelShopTest and FriendReleaseTest supply
 * the looper settling, picture adding and dialog clicking. Results are checked on screen (toasts,
 * dialog visibility, list contents) and in the store's travel_products records, whose status field
 * the shelve actions set.
 */
package com.example.tata_shop.travel;

import static com.example.tata_shop.travel.FriendReleaseTest.addPictures;
import static com.example.tata_shop.travel.FriendReleaseTest.clickDialog;
import static com.example.tata_shop.travel.TravelShopTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tata_shop.R;
import com.example.tata_shop.ShopTest;
import com.example.tata_shop.bean.LXGoodsListBean;
import com.example.tata_shop.ui.travel.FriendReleaseLinesActivity;
import com.example.tata_shop.ui.travel.FriendTravelGoodsManageListActivity;
import com.example.tata_shop.ui.travel.TouristShopInfoActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The travel products' management list: refresh, shelve after a confirmation, add, delete. */
public class TravelGoodsTest extends ShopTest {

    /**
     * Reads the ids in adapter order, not only the rows laid out; the casts require a
     * BaseQuickAdapter holding LXGoodsListBean.DataBean items, or a ClassCastException fails the
     * test.
     */
    static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(((LXGoodsListBean.DataBean) o).getId());
        }
        return ids;
    }

    /** Taps the row's button, then the dialog's button named `answer`. */
    static Dialog confirm(RecyclerView list, int row, int button, String answer) {
        // Runs pending main-looper work first so the row's view holder exists;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // click would then throw.
        settle();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
        // Takes the most recently shown dialog, so the button tap must have opened one; returning
        // it lets callers check whether the answer closed it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), answer).performClick();
        return dialog;
    }

    @Test
    public void refreshListsProductsShelveAfterConfirmationAndAdd() {
        // The same sign-in values are used by every test here and by TravelShopTest, so all of
        // them see the same three fixture products.
        signIn("rent", "104", "14", "1");
        FriendTravelGoodsManageListActivity manage = start(FriendTravelGoodsManageListActivity.class, null);
        assertEquals("产品管理", ((android.widget.TextView) manage.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = manage.findViewById(R.id.recyclerView);
        ((SmartRefreshLayout) manage.findViewById(R.id.refreshLayout)).autoRefresh();
        // autoRefresh only starts the refresh; settle lets its animation and request run before
        // the adapter is polled.
        settle();
        waitFor(() -> ids(list).equals(List.of("1", "2", "3")));

        // Row 0 is product 1; confirming takes it down, closes the dialog and sets its stored
        // status to 3.
        Dialog down = confirm(list, 0, R.id.sLDownGoods, "下架");
        waitFor(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(down.isShowing());
        assertEquals("3", backend.store().first("travel_products", "id", "1").get("status").getAsString());
        // All three ids remain afterwards, so taking a product down changes its status without
        // removing it from this list.
        waitFor(() -> ids(list).equals(List.of("1", "2", "3")));

        // Row 2 is product 3, which offers the up button; confirming sets its stored status to 2.
        confirm(list, 2, R.id.sLUpGoods, "上架");
        waitFor(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", backend.store().first("travel_products", "id", "3").get("status").getAsString());

        manage.findViewById(R.id.ivTop).performClick();
        FriendReleaseLinesActivity add = next(manage, FriendReleaseLinesActivity.class);
        assertEquals("新增产品", ((android.widget.TextView) add.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void openingListsTheProductsPublishedOnesShowWithTitlesAndOneIsDeleted() throws Exception {
        signIn("rent", "104", "14", "1");
        // Built with a controller instead of start so the activity can be paused and resumed later
        // in the test.
        ActivityController<FriendTravelGoodsManageListActivity> screen = Robolectric.buildActivity(FriendTravelGoodsManageListActivity.class).setup();
        FriendTravelGoodsManageListActivity manage = screen.get();
        RecyclerView list = manage.findViewById(R.id.recyclerView);
        waitFor(() -> ids(list).equals(List.of("1", "2", "3")));
        // Each round publishes one product through the form: one picture, a trip name, submit,
        // confirm, then a wait for the form to finish.
        for (String title : List.of("钱塘江夜游", "良渚遗址半日游")) {
            manage.findViewById(R.id.ivTop).performClick();
            FriendReleaseLinesActivity add = next(manage, FriendReleaseLinesActivity.class);
            addPictures(add, add.findViewById(R.id.recycler_banner), R.id.rlNum, 1);
            type(root(add), R.id.tvTripName, title);
            add.findViewById(R.id.tvSubmit).performClick();
            clickDialog("发布");
            waitFor(add::isFinishing);
        }
        // The test relies on the resume to reload the list; three fixture rows plus the two
        // published products make five.
        screen.pause().resume();
        waitFor(() -> ids(list).size() == 5);
        settle();
        assertTrue(texts(list).containsAll(List.of("西湖一日游", "钱塘江夜游")));

        // Row 3 holds the first product published above, which is gone afterwards while the second
        // one stays.
        confirm(list, 3, R.id.sLDeleteGoods, "删除");
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && ids(list).size() == 4);
        settle();
        assertTrue(texts(list).contains("良渚遗址半日游"));
        assertFalse(texts(list).contains("钱塘江夜游"));
        // The shop profile must also drop the deleted product, showing the deletion reached the
        // backend and not just this adapter.
        TouristShopInfoActivity shop = start(TouristShopInfoActivity.class, null);
        waitFor(() -> TravelShopTest.titles(shop).contains("良渚遗址半日游"));
        assertFalse(TravelShopTest.titles(shop).contains("钱塘江夜游"));
    }

    @Test
    public void cancelLeavesTheShelfAndAnUnknownProductIsRefused() {
        signIn("rent", "104", "14", "1");
        FriendTravelGoodsManageListActivity manage = start(FriendTravelGoodsManageListActivity.class, null);
        RecyclerView list = manage.findViewById(R.id.recyclerView);
        ((SmartRefreshLayout) manage.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        waitFor(() -> ids(list).size() == 3);
        // Answering with the cancel button closes the dialog and leaves product 2's status at 2.
        assertFalse(confirm(list, 1, R.id.sLDownGoods, "取消").isShowing());
        assertEquals("2", backend.store().first("travel_products", "id", "2").get("status").getAsString());

        // Deletes product 2 from the store while its row is still shown, so the next down request
        // names an id the backend no longer has.
        backend.store().list("travel_products").removeIf(o -> o.get("id").getAsInt() == 2);
        Dialog unknown = confirm(list, 1, R.id.sLDownGoods, "下架");
        waitFor(() -> "产品不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On the refusal toast the dialog stays open, unlike the successful take-down above.
        assertTrue("stays open", unknown.isShowing());
    }
}
