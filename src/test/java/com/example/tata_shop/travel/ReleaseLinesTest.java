/*
 * Publishes and edits lines through ReleaseLinesActivity, whose ViewPager holds info, cost and
 * purchase fragments. open shows the add-type popup on FriendTravelGoodsManageListActivity and
 * follows the chosen item into the started activity; page finds a fragment's view by class, so
 * fields on all three tabs can be typed before a single submit. The group-tour test also checks
 * that a price draft in PrefUtils reaches the stored row and that a retried publish uploads its
 * pictures again. The edit test holds the info reply on a semaphore so the first editor is
 * destroyed before any answer comes.
 */
package com.example.tata_shop.travel;

import static com.example.tata_shop.travel.FriendReleaseTest.addPictures;
import static com.example.tata_shop.travel.FriendReleaseTest.clickDialog;
import static com.example.tata_shop.travel.TravelShopTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.tata_shop.R;
import com.example.tata_shop.ShopTest;
import com.example.tata_shop.base.App;
import com.example.tata_shop.fragment.ReleaseLinesBuyFragment;
import com.example.tata_shop.fragment.ReleaseLinesCostFragment;
import com.example.tata_shop.fragment.ReleaseLinesInfoFragment;
import com.example.tata_shop.ui.travel.FriendTravelGoodsManageListActivity;
import com.example.tata_shop.ui.travel.ReleaseLinesActivity;
import com.example.tata_shop.utils.AddTypeActionUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Semaphore;

import backend.Backend;
import backend.TravelApi;

/** A travel line published from ReleaseLinesActivity's three editors. */
public class ReleaseLinesTest extends ShopTest {

    static ReleaseLinesActivity open(FriendTravelGoodsManageListActivity host, int choice) {
        // The popup choice decides the line type: tvAddNew opens type 0 without the group-size
        // row, while tvAddNewTwo shows that row.
        AddTypeActionUtils.show(host);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(choice).performClick();
        // Clicking a choice dismisses the popup before the activity starts.
        assertTrue(!pop.isShowing());
        ReleaseLinesActivity lines = next(host, ReleaseLinesActivity.class);
        settle();
        return lines;
    }

    static View page(ReleaseLinesActivity lines, Class<? extends Fragment> cls) {
        // Fragments are matched by class rather than pager position; the test fails if no fragment
        // of that class is attached.
        for (Fragment f : lines.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    @Test
    public void groupTourIsFilledInThreeTabsAndPublished() throws Exception {
        signIn("rent", "104", "14", "1");
        PrefUtils.putParameter("travel_cost_child", "99"); // a child price draft
        FriendTravelGoodsManageListActivity host = start(FriendTravelGoodsManageListActivity.class, null);
        ReleaseLinesActivity lines = open(host, R.id.tvAddNewTwo);
        ViewPager pager = lines.findViewById(R.id.view_pager);
        assertEquals("线路信息", pager.getAdapter().getPageTitle(0));
        assertEquals("费用说明", pager.getAdapter().getPageTitle(1));
        assertEquals("购买须知", pager.getAdapter().getPageTitle(2));
        View info = page(lines, ReleaseLinesInfoFragment.class);
        assertEquals(View.VISIBLE, info.findViewById(R.id.llTuan).getVisibility());

        lines.findViewById(R.id.tvSubmit).performClick();
        clickDialog("发布");
        // Submit checks banner pictures first, then intro pictures, refusing with a toast for
        // whichever is missing.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        addPictures(lines, info.findViewById(R.id.recycler_banner), R.id.rlNum, 2);
        lines.findViewById(R.id.tvSubmit).performClick();
        clickDialog("发布");
        assertEquals("请选择介绍图片", ShadowToast.getTextOfLatestToast());
        addPictures(lines, info.findViewById(R.id.recycler_content), R.id.rlNum, 1);

        type(info, R.id.tvTripName, "运河亲子游");
        type(info, R.id.tvTripLabel, "亲子,含午餐");
        type(info, R.id.tvTripContent, "乘船游览京杭大运河。");
        type(info, R.id.etMinPeople, "2");
        type(info, R.id.etMaxPeople, "10");
        View cost = page(lines, ReleaseLinesCostFragment.class);
        type(cost, R.id.tvTripMoney, "199.00");
        type(cost, R.id.tvTripContent, "费用包含：船票、午餐。");
        type(page(lines, ReleaseLinesBuyFragment.class), R.id.tvTripContent, "请提前一天预约。");

        // The first full submit fails on shop_add and leaves the activity open; registering
        // TravelApi on the backend again is what the retry relies on to succeed.
        backend.on("Itineraryiness/shop_add", f -> new Backend.Reply(500, Backend.message(500, "error")));
        lines.findViewById(R.id.tvSubmit).performClick();
        clickDialog("发布");
        waitFor(() -> "服务器内部错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(lines.isFinishing());
        TravelApi.register(backend);
        lines.findViewById(R.id.tvSubmit).performClick();
        clickDialog("发布");
        waitFor(lines::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = backend.store().first("travel_products", "title", "运河亲子游");
        assertEquals("亲子,含午餐", added.get("attribute").getAsString());
        assertEquals("乘船游览京杭大运河。", added.get("dec").getAsString());
        assertEquals("2", added.get("tg_zx_num").getAsString());
        assertEquals("10", added.get("tg_zd_num").getAsString());
        assertEquals("199.00", added.get("ticket_price").getAsString());
        // No child price is typed, so 99 can only come from the draft set at the start.
        assertEquals("99", added.get("child_price").getAsString());
        assertEquals("费用包含：船票、午餐。", added.get("cost").getAsString());
        assertEquals("请提前一天预约。", added.get("purchase").getAsString());
        String[] img = added.get("img").getAsString().split(",");
        assertEquals(2, img.length);
        // Banner URLs are stored comma-joined in order; the second is a freshly uploaded pic_
        // file.
        assertTrue(img[1].matches("http://cdn\\.travelshop\\.example/pic_\\d+\\.jpg"));
        assertEquals(1, added.get("dec_img").getAsString().split(",").length);
        // Two banner pictures plus one intro picture give three uploads per submit, and six shows
        // the failed round's uploads were not reused.
        assertEquals("three pictures in each of the two rounds", 6, backend.store().uploads().size());
    }

    @Test
    public void editedLineWithoutNotesAndAnEditorLeftBeforeTheAnswer() throws Exception {
        JsonObject line = new JsonObject(); // no purchase notes
        line.addProperty("cost", "费用包含：住宿一晚、门票。");
        Semaphore answers = new Semaphore(0);
        // The info handler blocks until a permit is released, so neither editor gets its answer
        // until then.
        backend.on("Itinerary/info", f -> {
            answers.acquireUninterruptibly();
            return Backend.code(1, line);
        });
        Intent edit = new Intent(App.context, ReleaseLinesActivity.class).putExtra("id", "2").putExtra("type", "1");
        // The first editor is created, shown, and destroyed while its info request waits.
        Robolectric.buildActivity(ReleaseLinesActivity.class, edit).setup().pause().stop().destroy();
        ReleaseLinesActivity lines = start(ReleaseLinesActivity.class, edit);
        // Releasing four permits lets the blocked info requests finish.
        answers.release(4);
        // About half a second of idling (50 rounds of 10 ms) lets the replies arrive and fill the
        // tabs.
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(10);
        }
        assertEquals("费用包含：住宿一晚、门票。", text(page(lines, ReleaseLinesCostFragment.class), R.id.tvTripContent));
        // The reply has no purchase field, so the purchase tab stays empty.
        assertEquals("", text(page(lines, ReleaseLinesBuyFragment.class), R.id.tvTripContent));
    }

    @Test
    public void plainLineHasNoGroupSize() {
        signIn("rent", "104", "14", "1");
        FriendTravelGoodsManageListActivity host = start(FriendTravelGoodsManageListActivity.class, null);
        ReleaseLinesActivity lines = open(host, R.id.tvAddNew);
        assertEquals("0", lines.getIntent().getStringExtra("type"));
        assertEquals(View.GONE, page(lines, ReleaseLinesInfoFragment.class).findViewById(R.id.llTuan).getVisibility());
    }
}
