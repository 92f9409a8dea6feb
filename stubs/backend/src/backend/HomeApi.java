// Stands in for the shop's backend: the two homes' tiles, counts and turnover, counted from the shop's orders; the
// app's latest version, and the shop's order-taking setting and recommendations that tiles open.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.Store.str;

public class HomeApi {

    public static void register(Backend b) {
        b.on("business/indexnew", f -> index(b.store(), f, "0", "ticket_orders"));
        b.on("Channel/index", f -> index(b.store(), f, "3", "ticket_orders"));
        b.on("Hotelshopapp/index", f -> index(b.store(), f, "6", "hotel_orders"));
        b.on("Carrentalshop/index", f -> index(b.store(), f, "rent", "rent_orders"));
        b.on("Scenic/version", f -> Backend.ok(b.store().list("app_versions").get(0)));
        b.on("business/spotsubscribestatus", f -> orderSetting(b.store(), f));
        b.on("business/subscribestatussave", f -> saveOrderSetting(b.store(), f));
        b.on("business/salesmanrecomlist", f -> recommendations(b.store(), f));
    }

    /** Orders count unless cancelled; verified ones are neither unused ("0") nor cancelled. */
    private static Object index(Store s, Map<String, String> f, String kind, String orders) {
        JsonObject shop = s.shop(f);
        if (shop == null || !kind.equals(str(shop, "kind"))) {
            return Backend.message(400, "商家不存在");
        }
        boolean rent = "rent".equals(kind);
        String cancelled = rent ? "3" : "2";
        String today = LocalDate.now().toString();
        String month = today.substring(0, 7);
        List<JsonObject> all = pick(s.find(orders, "scenic_id", str(shop, "scenic_id")), o -> !cancelled.equals(str(o, "t_status")));
        List<JsonObject> ofMonth = pick(all, o -> str(o, "add_time").startsWith(month));
        List<JsonObject> ofToday = pick(all, o -> str(o, "add_time").startsWith(today));
        List<JsonObject> used = pick(all, o -> !"0".equals(str(o, "t_status")));
        String unused = "" + pick(all, o -> "0".equals(str(o, "t_status"))).size();

        List<JsonObject> icons = new ArrayList<>();
        for (JsonObject icon : s.list("icons")) {
            if (icon.getAsJsonArray("kinds").contains(new JsonPrimitive(kind))) {
                JsonObject tile = icon.deepCopy();
                tile.remove("kinds");
                tile.addProperty("num", str(icon, "id").equals(rent ? "1" : "3") ? unused : "0");
                icons.add(tile);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("icon_list", icons);
        data.put("today_count_price", sum(ofToday, "pay_price").setScale(2).toPlainString());
        // the car-rental home shows the month's and today's turnover in these two fields
        data.put("month_count_all", rent ? sum(ofMonth, "pay_price").setScale(2).toPlainString() : "" + ofMonth.size());
        data.put("today_count", rent ? sum(ofToday, "pay_price").setScale(2).toPlainString() : "" + ofToday.size());
        data.put("month_count_all_num", sum(ofMonth, "buy_num").toPlainString());
        data.put("today_count_num", sum(ofToday, "buy_num").toPlainString());
        data.put("month_count_all_yd", "" + pick(used, o -> str(o, "t_status_time").startsWith(month)).size());
        data.put("today_count_yd", "" + pick(used, o -> str(o, "t_status_time").startsWith(today)).size());
        data.put("scenic_name", str(shop, "scenic_name"));
        return Backend.ok(data);
    }

    /** The order-taking choices and the shop's current one. */
    private static Object orderSetting(Store s, Map<String, String> f) {
        if (s.shop(f) == null) {
            return Backend.message(400, "商家不存在");
        }
        JsonObject setting = s.first("order_settings", "scenic_id", f.get("scenic_id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("subscribe_status", setting == null ? "" : str(setting, "subscribe_status"));
        data.put("list", s.list("order_take_types"));
        return Backend.ok(data);
    }

    private static Object saveOrderSetting(Store s, Map<String, String> f) {
        if (s.shop(f) == null) {
            return Backend.message(400, "商家不存在");
        }
        if (s.first("order_take_types", "id", "" + f.get("subscribe_status")) == null) {
            return Backend.message(400, "接单类型不存在");
        }
        JsonObject setting = s.first("order_settings", "scenic_id", f.get("scenic_id"));
        if (setting == null) {
            setting = new JsonObject();
            setting.addProperty("scenic_id", f.get("scenic_id"));
            s.list("order_settings").add(setting);
        }
        setting.addProperty("subscribe_status", f.get("subscribe_status"));
        return Backend.message(200, "保存成功");
    }

    /** The shop's recommendations, newest first, paged by page and limit. */
    private static Object recommendations(Store s, Map<String, String> f) {
        if (s.shop(f) == null) {
            return Backend.message(400, "商家不存在");
        }
        List<JsonObject> all = s.find("recommendations", "scenic_id", f.get("scenic_id")).stream()
                .sorted(Comparator.comparing((JsonObject o) -> str(o, "add_time")).reversed()).collect(Collectors.toList());
        return Backend.ok(Collections.singletonMap("list", Backend.page(all, f, "page", "limit")));
    }

    private static List<JsonObject> pick(List<JsonObject> list, Predicate<JsonObject> p) {
        return list.stream().filter(p).collect(Collectors.toList());
    }

    private static BigDecimal sum(List<JsonObject> list, String field) {
        return list.stream().map(o -> new BigDecimal(str(o, field))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }
}
