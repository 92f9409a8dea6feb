// Stands in for the shop's backend: verifying, listing and showing the ticket, channel, hotel and car-rental orders, and the visitors they came from.
package backend;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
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
        b.on("business/tourist", f -> tourists(s, f));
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

    /** A shop's visitors, one per phone, from its ticket and hotel orders: orders and tickets counted, the latest order first, paged. */
    private static Object tourists(Store s, Map<String, String> f) {
        if (s.shop(f) == null) {
            return Backend.message(400, "商家不存在");
        }
        Map<String, JsonObject> byPhone = new LinkedHashMap<>();
        for (String collection : new String[]{"ticket_orders", "hotel_orders"}) {
            for (JsonObject o : s.find(collection, "scenic_id", f.get("scenic_id"))) {
                JsonObject t = byPhone.computeIfAbsent(str(o, "user_phone"), phone -> new JsonObject());
                t.addProperty("user_phone", str(o, "user_phone"));
                t.addProperty("order_count", (t.has("order_count") ? t.get("order_count").getAsInt() : 0) + 1);
                t.addProperty("buy_num", (t.has("buy_num") ? t.get("buy_num").getAsInt() : 0) + Integer.parseInt(str(o, "buy_num")));
                if (str(o, "add_time").compareTo(str(t, "add_time")) > 0) {
                    t.addProperty("user_name", str(o, "user_name"));
                    t.addProperty("add_time", str(o, "add_time"));
                }
            }
        }
        List<JsonObject> all = byPhone.values().stream()
                .sorted(Comparator.comparing((JsonObject t) -> str(t, "add_time")).reversed()).collect(Collectors.toList());
        return Backend.ok(Collections.singletonMap("list", Backend.page(all, f, "page", "limit")));
    }

    private static Object detail(JsonObject o) {
        return o == null ? Backend.message(400, "订单不存在") : Backend.ok(o);
    }
}
