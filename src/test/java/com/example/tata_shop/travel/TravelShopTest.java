/*
 * Checks the travel shop's profile screen and the product detail screen against the test backend's
 * fixtures. The profile pager has an info page and a product list page; tests switch to the second
 * page, wait for rows and read the list through titles. settle and pull advance Robolectric's
 * paused main looper by fixed amounts so SmartRefreshLayout animations, delayed posts and network
 * callbacks run before assertions. settle and titles are package-level statics that
 * TravelGoodsTest also uses. The detail tests open a product by its id extra and read its four
 * tabs.
 */
package com.example.tata_shop.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.tata_shop.R;
import com.example.tata_shop.ShopTest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.bean.NewLvXingListBean;
import com.example.tata_shop.ui.travel.LvXingContentActivity;
import com.example.tata_shop.ui.travel.TouristShopInfoActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Backend;

/** The travel shop's profile, its products and one product's detail. */
public class TravelShopTest extends ShopTest {

    /**
     * Advances the main looper clock by 500 ms, running every task due in that span; callers use
     * it after refresh starts, pager switches and clicks that post delayed work.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The titles the shop's product list holds. */
    static List<String> titles(TouristShopInfoActivity shop) {
        // Reads the adapter's data, so titles of items that are not laid out are included as well.
        List<String> titles = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) shop.findViewById(R.id.recycler)).getAdapter()).getData()) {
            titles.add(((NewLvXingListBean.DataBean) item).getTitle());
        }
        return titles;
    }

    @Test
    public void shopProfileAndProductsOpenAProduct() {
        signIn("rent", "104", "14", "1");
        TouristShopInfoActivity shop = start(TouristShopInfoActivity.class, null);
        ViewPager pager = shop.findViewById(R.id.view_pager);
        assertEquals("TA的信息", pager.getAdapter().getPageTitle(0));
        assertEquals("自由定制", pager.getAdapter().getPageTitle(1));
        // Profile text arrives from the backend, so the test waits for one known line before
        // reading the rest in a single pass.
        waitFor(() -> withText(root(shop), "企业名称：顺达国际旅行社") != null);
        List<String> texts = texts(root(shop));
        assertTrue(texts.toString(), texts.contains("服务语言：普通话、英语"));
        assertTrue(texts.contains("入驻时间：2023-05-12"));
        assertTrue(texts.contains("企业驻地：杭州市"));
        assertTrue(texts.contains("专注江南短途游与定制包车，持证导游全程陪同。"));

        // The licence link must open a dialog, which is dismissed again before the test moves on.
        withText(root(shop), "查看营业执照").performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Page 1 holds the product list; settle lets the page switch and its load run before the
        // wait.
        pager.setCurrentItem(1);
        settle();
        waitFor(() -> withText(root(shop), "西湖一日游") != null);
        settle();
        texts = texts(root(shop));
        assertTrue(texts.toString(), texts.contains("千岛湖两日游"));
        assertTrue(texts.contains("领券立减¥29.50"));
        assertTrue(texts.contains("¥168.00"));

        RecyclerView list = shop.findViewById(R.id.recycler);
        // Clicking row 0's cover image must open the detail screen with product id "1" as the
        // string extra id.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.riv_sight_cover).performClick();
        LvXingContentActivity detail = next(shop, LvXingContentActivity.class);
        assertEquals("1", detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void productListEndsItsIndicatorsAndRefreshesItsLabels() {
        signIn("rent", "104", "14", "1");
        TouristShopInfoActivity shop = start(TouristShopInfoActivity.class, null);
        ((ViewPager) shop.findViewById(R.id.view_pager)).setCurrentItem(1);
        settle();
        waitFor(() -> withText(root(shop), "纯玩") != null);
        SmartRefreshLayout refresh = shop.findViewById(R.id.refresh_layout);
        // Blanking product 1's attribute in the store shows the label comes from fresh data: after
        // the refresh 纯玩 is gone and 含住宿 still shows.
        backend.store().first("travel_products", "id", "1").addProperty("attribute", "");
        pull(refresh, refresh::autoRefresh);
        settle();
        assertNull(withText(root(shop), "纯玩"));
        assertNotNull(withText(root(shop), "含住宿"));

        // Records each pageNumber the list asks for; CopyOnWriteArrayList lets the handler append
        // while the test thread reads without extra locking.
        List<String> asked = new CopyOnWriteArrayList<>();
        backend.on("Itinerary/index", f -> {
            asked.add(f.get("pageNumber"));
            return Backend.code(0, null);
        });
        // Three load-more pulls: online, offline, online again. Only two requests arrive, both for
        // page 2, so the offline pull sends none and an answer with no data does not move the page
        // on.
        pull(refresh, refresh::autoLoadMore);
        ConnectivityManager net = (ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null); // offline
        pull(refresh, refresh::autoLoadMore);
        // Restores the saved network info so the last pull runs online.
        shadowOf(net).setActiveNetworkInfo(online);
        pull(refresh, refresh::autoLoadMore);
        assertEquals(Arrays.asList("2", "2"), asked);
    }

    /** Starts a refresh or load-more and waits until its indicator has ended; the layout ends it after a short delay. */
    private static void pull(SmartRefreshLayout refresh, Runnable start) {
        start.run();
        // The 2 s idle covers the layout's delayed end; the loop then keeps advancing 100 ms per
        // poll until the state returns to None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return refresh.getState() == RefreshState.None;
        });
    }

    @Test
    public void productDetailShowsItsFourTabs() {
        // Opens product 2 straight from an intent, without signing in first.
        LvXingContentActivity detail = start(LvXingContentActivity.class,
                new Intent(App.context, LvXingContentActivity.class).putExtra("id", "2"));
        ViewPager pager = detail.findViewById(R.id.view_pager);
        // Four tabs; the expected texts below come from several tabs and the itinerary list.
        assertEquals(4, pager.getAdapter().getCount());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            titles.add("" + pager.getAdapter().getPageTitle(i));
        }
        assertEquals(Arrays.asList("行程介绍", "行程路线", "费用说明", "购买须知"), titles);
        // each tab asks for the product on its own
        waitFor(() -> texts(root(detail)).containsAll(Arrays.asList("出发前三天可免费取消。", "湖光山色，两天一晚。",
                "杭州—千岛湖", "中心湖区", "游船观光", "千岛湖—杭州", "森林氧吧", "费用包含：住宿一晚、门票。")));
        // The pager's third child holds the itinerary list; product 2 must give two rows.
        RecyclerView days = (RecyclerView) ((ViewGroup) pager.getChildAt(2)).findViewById(R.id.recycler_view);
        assertEquals(2, days.getAdapter().getItemCount());
    }

    @Test
    public void productWithoutItineraryOpens() {
        // Product 3 has no itinerary; the screen must still open and show its other tab texts.
        LvXingContentActivity detail = start(LvXingContentActivity.class,
                new Intent(App.context, LvXingContentActivity.class).putExtra("id", "3"));
        waitFor(() -> withText(root(detail), "下午四点集合。") != null);
        assertTrue(texts(root(detail)).contains("水乡夜景。"));
    }
}
