// Stands in for the shop's backend: verifying, listing and showing the ticket, channel, hotel and car-rental orders.
package backend;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Store.str;

public class OrdersApi {

    public static void register(Backend b) {
        Store s = b.store();
        b.on("business/validateorderusernew", f -> validate(s, f, "ticket_orders", "bs_orders"));
        b.on("Hotelshopapp/validateorderusernew", f -> validate(s, f, "hotel_orders"));
        b.on("Carrentalshop/validateorderusernew", f -> validate(s, f, "rent_orders"));
        b.on("business/orderinfonew", f -> result(order(s, f.get("order_id"), "ticket_orders", "bs_orders")));
        b.on("Hotelshopapp/orderinfonew", f -> result(order(s, f.get("order_id"), "hotel_orders")));
        b.on("business/orderlistnew", f -> list(s, f, "ticket_orders"));
        b.on("Channel/orderlist", f -> list(s, f, "ticket_orders"));
        b.on("Hotelshopapp/orderlist", f -> list(s, f, "hotel_orders"));
        b.on("Carrentalshop/orderlist", f -> list(s, f, "rent_orders"));
        b.on("business/orderdetails", f -> detail(s.first("ticket_orders", "id", "" + f.get("id"))));
        b.on("Channel/orderinfo", f -> detail(s.first("ticket_orders", "id", "" + f.get("id"))));
        b.on("Hotelshopapp/orderinfo", f -> detail(s.first("hotel_orders", "order_num", "" + f.get("order_num"))));
        b.on("Carrentalshop/orderinfo", f -> detail(s.first("rent_orders", "order_num", "" + f.get("order_num"))));
    }

    /** The order of that number in the first collection that has it, or null. */
    private static JsonObject order(Store s, String num, String... collections) {
        for (String c : collections) {
            JsonObject o = s.first(c, "order_num", "" + num);
            if (o != null) {
                return o;
            }
        }
        return null;
    }

    /**
     * buy_ydnum "0" asks how many when more than one ticket is left (300 with buy_num); a count verifies that many;
     * no count verifies all that are left. The last ticket used marks the order used.
     */
    private static Object validate(Store s, Map<String, String> f, String... collections) {
        JsonObject o = order(s, f.get("order_id"), collections);
        if (o == null || !str(o, "scenic_id").equals(f.get("scenic_id"))) {
            return Backend.message(400, "订单不存在");
        }
        int left = Integer.parseInt(str(o, "buy_num_sy"));
        if (!"0".equals(str(o, "t_status")) || left <= 0) {
            return Backend.message(400, "该订单已使用或已取消");
        }
        int asked = f.containsKey("buy_ydnum") ? Integer.parseInt(f.get("buy_ydnum")) : left;
        if (asked == 0 && left > 1) {
            Map<String, Object> ask = Backend.ok(Collections.singletonMap("buy_num", "" + left));
            ask.put("status", 300);
            return ask;
        }
        if (asked > left) {
            return Backend.message(400, "剩余票数不足");
        }
        left -= Math.max(asked, 1);
        o.addProperty("buy_num_sy", "" + left);
        if (left == 0) {
            o.addProperty("t_status", "1");
            o.addProperty("t_status_time", Store.now());
        }
        Map<String, Object> done = Backend.ok(Collections.singletonMap("tt_status", 200));
        done.put("msg", "验票成功");
        return done;
    }

    /** The order as a result screen reads it; dec tells its state. */
    private static Object result(JsonObject o) {
        if (o == null) {
            return Backend.message(400, "订单不存在");
        }
        JsonObject r = o.deepCopy();
        String t = str(o, "t_status");
        r.addProperty("dec", "0".equals(t) ? "订单未使用" : "2".equals(t) ? "订单已取消" : "订单已使用");
        return Backend.ok(r);
    }

    /** A shop's orders of one status ("" all) added within start_month..end_month (yyyy-MM, either may be ""), paged. */
    private static Object list(Store s, Map<String, String> f, String collection) {
        String type = f.getOrDefault("type", "");
        String start = f.getOrDefault("start_month", "");
        String end = f.getOrDefault("end_month", "");
        List<JsonObject> all = s.find(collection, "scenic_id", "" + f.get("scenic_id")).stream()
                .filter(o -> type.isEmpty() || type.equals(str(o, "t_status")))
                .filter(o -> start.isEmpty() || str(o, "add_time").substring(0, 7).compareTo(start) >= 0)
                .filter(o -> end.isEmpty() || str(o, "add_time").substring(0, 7).compareTo(end) <= 0)
                .collect(Collectors.toList());
        return Backend.ok(Collections.singletonMap("list", Backend.page(all, f, "page", "limit")));
    }

    private static Object detail(JsonObject o) {
        return o == null ? Backend.message(400, "订单不存在") : Backend.ok(o);
    }
}
