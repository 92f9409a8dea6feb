/*
 * Checks the order list screen, the order details of each shop type and the visitor list derived
 * from orders. The lists are driven through their ViewPager tabs, month pickers and
 * SmartRefreshLayout refresh and load-more. Some tests add or change rows in `backend.store()`
 * before signing in, and the counts they assert follow from those rows. The `page` and `rows`
 * helpers read the list of whichever tab is current. The tall screen qualifier gives the lists
 * room to lay out many rows, which the text searches depend on.
 */
package com.example.tata_shop.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.tata_shop.R;
import com.example.tata_shop.ShopTest;
import com.example.tata_shop.base.App;
import com.example.tata_shop.ui.IndentActivity;
import com.example.tata_shop.ui.IndentContentActivity;
import com.example.tata_shop.ui.MainActivity;
import com.example.tata_shop.ui.YouKeRecordActivity;
import com.example.tata_shop.ui.hotel.HotelIndentContentActivity;
import com.example.tata_shop.ui.rentcar.RentIndentContentActivity;
import com.example.tata_shop.utils.PrefUtils;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** Issue 4: the order screen, its lists and the order details; the visitors worked out from the orders. */
@Config(qualifiers = "w360dp-h3000dp")
public class OrdersTest extends ShopTest {

    @Test
    public void ticketOrdersByTabMonthAndPage() {
        // Forty days back always falls in an earlier month, because no month is longer than 31
        // days.
        LocalDate old = LocalDate.now().minusDays(40);
        // Eight copies of MP10005 are added as MP10100 to MP10107. With the five stored ticket
        // orders that makes 13, so the first page holds 10 and load-more adds 3.
        for (int i = 0; i < 8; i++) {
            JsonObject o = backend.store().first("ticket_orders", "order_num", "MP10005").deepCopy();
            o.addProperty("order_num", "MP1010" + i);
            backend.store().add("ticket_orders", o);
        }
        signIn("0", "101", "11", "1");
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> withText(main.getWindow().getDecorView(), "订单") != null);
        rowOf(withText(main.getWindow().getDecorView(), "订单")).performClick();
        IndentActivity orders = next(main, IndentActivity.class);
        waitFor(() -> rows(page(orders)) == 10);

        SmartRefreshLayout refresh = page(orders).findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // Running the looper for two seconds lets the load-more animation and its delayed request
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> rows(page(orders)) == 13);
        ViewPager pager = orders.findViewById(R.id.viewPager);
        pager.setCurrentItem(3, false); // to 已取消 and back
        pager.setCurrentItem(0, false);
        waitFor(() -> rows(page(orders)) > 0);
        // After switching away and back, the first tab must still show all 13 rows and not only
        // the first page.
        assertEquals(13, rows(page(orders)));

        pickMonth(orders, R.id.tvStartTime, old);
        pickMonth(orders, R.id.tvEndTime, old);
        // The month filter is kept as "yyyy-MM", the first seven characters of the ISO date.
        String month = old.toString().substring(0, 7);
        assertEquals(month, PrefUtils.getString(App.context, "end_time_order", ""));
        // Nine rows remain: MP10005 and its eight copies, which share its date, while MP10001
        // falls outside the month.
        waitFor(() -> rows(page(orders)) == 9);
        assertNull(withText(page(orders), "订单号：MP10001"));
        assertNotNull(withText(page(orders), "订单号：MP10005"));

        withText(orders.getWindow().getDecorView(), "待使用").performClick();
        // No order of that month is still unused, so that tab shows the empty text.
        waitFor(() -> withText(page(orders), "暂无数据") != null);
    }

    @Test
    public void ticketAndChannelDetails() {
        signIn("0", "101", "11", "1");
        IndentActivity orders = start(IndentActivity.class, new Intent(App.context, IndentActivity.class).putExtra("type", "0"));
        waitFor(() -> rows(page(orders)) == 5);
        rowOf(withText(page(orders), "订单号：MP10004")).performClick();
        // A cancelled order only shows a toast, and no detail screen opens.
        assertEquals("订单已取消，无法查看", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(orders).getNextStartedActivity());

        rowOf(withText(page(orders), "订单号：MP10001")).performClick();
        IndentContentActivity detail = next(orders, IndentContentActivity.class);
        // The detail is opened with the order's stored id, "1" here, and not with its order
        // number.
        assertEquals("1", detail.getIntent().getStringExtra("id"));
        View root = detail.getWindow().getDecorView();
        waitFor(() -> withText(root, "云溪谷景区门票") != null);
        assertEquals("待使用", text(detail, R.id.tv_title));
        assertEquals("2", text(detail, R.id.tvSurplus));
        assertEquals("¥160.00", text(detail, R.id.tvTotalPrice));
        detail.findViewById(R.id.ivTop).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("13800000001"));

        // A second sign-in with a different account type switches to the channel shop, whose
        // detail is opened by id "7".
        signIn("3", "102", "12", "1");
        IndentContentActivity channel = start(IndentContentActivity.class, new Intent(App.context, IndentContentActivity.class).putExtra("id", "7"));
        waitFor(() -> "QD20002".equals(text(channel, R.id.tvOrderNum)));
        assertEquals("已使用", text(channel, R.id.tv_title));
    }

    @Test
    public void hotelOrdersRefreshAndDetails() {
        signIn("6", "103", "13", "1");
        // The hotel list is opened with type "7" after signing in with "6".
        IndentActivity orders = start(IndentActivity.class, new Intent(App.context, IndentActivity.class).putExtra("type", "7"));
        waitFor(() -> rows(page(orders)) == 5);
        // Each row shows the stay from check-in to check-out, here today to tomorrow.
        assertNotNull(withText(page(orders), "预定时间：入住：" + LocalDate.now() + "-离店：" + LocalDate.now().plusDays(1)));
        assertNotNull(withText(page(orders), "待使用"));

        // The stored order is changed directly, so only a refresh can remove its unused status
        // from the list.
        backend.store().first("hotel_orders", "order_num", "JD30001").addProperty("t_status", "1");
        ((SmartRefreshLayout) page(orders).findViewById(R.id.refreshLayout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> withText(page(orders), "待使用") == null);

        rowOf(withText(page(orders), "订单号：JD30002")).performClick();
        HotelIndentContentActivity detail = next(orders, HotelIndentContentActivity.class);
        waitFor(() -> "JD30002".equals(text(detail, R.id.tvOrderNum)));
        assertEquals("已使用", text(detail, R.id.tv_title));
        assertEquals("共 2 晚", text(detail, R.id.tvTotalDays));
        assertEquals("¥536.00", text(detail, R.id.tvTotalPrice));
        assertEquals("支付宝支付", text(detail, R.id.tvPayType));
        // An order without a ticket number shows the placeholder text instead.
        assertEquals("无", text(detail, R.id.tvPiaoHao));
    }

    @Test
    public void rentOrdersByStatusAndDetails() {
        // A blank phone makes the call icon refuse with a toast further down.
        backend.store().first("rent_orders", "order_num", "ZC40001").addProperty("user_phone", "");
        // The list must still load when a row's car picture is empty.
        backend.store().first("rent_orders", "order_num", "ZC40003").addProperty("img", ""); // a car without a picture
        signIn("rent", "104", "14", "1");
        IndentActivity orders = start(IndentActivity.class, new Intent(App.context, IndentActivity.class).putExtra("type", "5"));
        waitFor(() -> rows(page(orders)) == 5);
        List<String> shown = texts(page(orders));
        assertTrue(shown.containsAll(Arrays.asList("待取车", "待还车", "已完成", "已取消", "共 2 天")));

        withText(orders.getWindow().getDecorView(), "待取车").performClick();
        // The pick-up tab leaves exactly one row, ZC40001.
        waitFor(() -> rows(page(orders)) == 1 && withText(page(orders), "待取车") != null);
        rowOf(withText(page(orders), "待取车")).performClick();
        RentIndentContentActivity detail = next(orders, RentIndentContentActivity.class);
        waitFor(() -> "ZC40001".equals(text(detail, R.id.tvOrderNum)));
        assertEquals("待取车", text(detail, R.id.tv_title));
        assertEquals("110101199001010011", text(detail, R.id.tvUserIDCard));
        assertEquals("微信支付", text(detail, R.id.tvPayType));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ivTop).getVisibility());
        detail.findViewById(R.id.ivTop).performClick();
        assertEquals("无联系电话", ShadowToast.getTextOfLatestToast());
        idle(); // ButterKnife's click debounce re-enables clicks on the looper, for later tests too
    }

    @Test
    public void visitorsAreWorkedOutFromTheShopsOrders() {
        // Eight copies with eight new phone numbers add eight visitors, so the first page holds 10
        // and load-more reaches 13.
        for (int i = 0; i < 8; i++) {
            JsonObject o = backend.store().first("ticket_orders", "order_num", "MP10005").deepCopy();
            o.addProperty("user_phone", "1380000010" + i);
            backend.store().add("ticket_orders", o);
        }
        // A second order from MP10003's visitor, placed today at noon, makes that visitor the most
        // recent one with two orders. That is why the visitor appears first.
        JsonObject again = backend.store().first("ticket_orders", "order_num", "MP10003").deepCopy();
        again.addProperty("add_time", LocalDate.now() + " 12:00:00");
        backend.store().add("ticket_orders", again);
        signIn("0", "101", "11", "1");
        YouKeRecordActivity visitors = start(YouKeRecordActivity.class, null);
        RecyclerView list = visitors.findViewById(R.id.recyclerView);
        waitFor(() -> withText(list, "王芳") != null);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("王芳", "13800000003", "订单数：2，票数：2", "最近下单：" + LocalDate.now() + " 12:00:00"), texts(list.getChildAt(0)));

        ((SmartRefreshLayout) visitors.findViewById(R.id.refreshLayout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getAdapter().getItemCount() == 13);
    }

    private static void pickMonth(Activity a, int id, LocalDate date) {
        click(a.findViewById(id));
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        // `DatePicker` months start at 0, hence the minus one. The day is set to 1 because only
        // the month is used.
        find(root, DatePicker.class).updateDate(date.getYear(), date.getMonthValue() - 1, 1);
        withText(root, "确定").performClick();
    }

    private static int rows(View list) {
        // Returns -1 while the tab's view or its list is not created yet, so `waitFor` keeps
        // polling instead of failing on null.
        RecyclerView rv = list == null ? null : list.findViewById(R.id.recycler_view);
        return rv == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The list on the tab shown. */
    private static View page(IndentActivity a) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Takes the fragment the adapter gives for the current index. Its view is null until it is
        // laid out, which `rows` turns into -1.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }
}
