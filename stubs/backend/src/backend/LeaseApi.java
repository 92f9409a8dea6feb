// Stands in for the shop's backend: verifying, showing and serving lease (clothes), travel-photo, itinerary and bus orders.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Store.now;
import static backend.Store.str;

public class LeaseApi {

    public static void register(Backend b) {
        Store s = b.store();
        b.on("Travelshop/validateorderusernew", f -> {
            JsonObject lp = order(s, "lp_orders", "order_number", f.get("order_id"), f.get("scenic_id"));
            if (lp != null) {
                return verify(lp, "2");
            }
            JsonObject lease = order(s, "lease_orders", "order_num", f.get("order_id"), f.get("scenic_id"));
            if (lease == null) {
                return Backend.message(400, "订单不存在");
            }
            if (pickupType(lease).isEmpty()) {
                return Backend.message(400, "订单已完成，无需验证");
            }
            lease.addProperty("t_status_time", now());
            return checked(201);
        });
        b.on("Itineraryiness/validateorderusernew", f -> verify(order(s, "lx_orders", "order_number", f.get("order_id"), f.get("scenic_id")), "2"));
        b.on("Leaseshop/orderinfonew", f -> {
            JsonObject o = s.first("lease_orders", "order_num", "" + f.get("order_id"));
            if (o == null) {
                return Backend.message(400, "订单不存在");
            }
            Map<String, Object> answer = Backend.ok(result(o, "3"));
            answer.put("msg", LEASE_STATES.getOrDefault(str(o, "t_status"), "已取消"));
            answer.put("pickup_type", pickupType(o));
            return answer;
        });
        b.on("Travelshop/orderinfonew", f -> info(s.first("lp_orders", "order_number", "" + f.get("order_id")), "2"));
        b.on("Itineraryiness/orderinfonew", f -> info(s.first("lx_orders", "order_number", "" + f.get("order_id")), "2"));
        b.on("Travelshop/order_info", f -> info(s.first("lp_orders", "order_number", "" + f.get("order_num")), null));
        b.on("business/orderinfo", f -> info(s.first("bs_orders", "order_num", "" + f.get("order_num")), null));
        b.on("Leaseshop/orderinfo", f -> info(s.first("lease_orders", "order_num", "" + f.get("order_num")), null));
        b.on("Leaseshop/pickup", f -> {
            JsonObject o = s.first("lease_orders", "order_num", "" + f.get("order_num"));
            String type = "" + f.get("pickup_type");
            if (o == null) {
                return Backend.message(400, "订单不存在");
            }
            if ("5".equals(type) && "4".equals(str(o, "t_status"))) {
                o.addProperty("deposit_tk_img", f.get("img"));
            } else if (!type.isEmpty() && type.equals(pickupType(o))) {
                String photos = "1".equals(type) ? "qyf" : "hyf";
                o.addProperty(photos + "_img", f.get("img"));
                o.addProperty(photos + "_time", now());
                o.addProperty("t_status", type);
            } else {
                return Backend.message(400, "订单当前状态不能上传该照片");
            }
            return Backend.message(200, "上传成功");
        });
        b.on("Refund/zlRefund", f -> {
            JsonObject o = s.first("lease_orders", "order_num", "" + f.get("order_number"));
            String refused = o == null ? "订单不存在" : "4".equals(str(o, "t_status")) ? "押金已退还" : "3".equals(str(o, "t_status")) ? "订单已取消" : null;
            Map<String, Object> answer = Backend.message(refused == null ? 200 : 400, refused == null ? "退款成功" : refused);
            answer.put("code", refused == null ? 1 : 0);
            if (refused == null) {
                o.addProperty("deposit_tk", f.get("yj_price"));
                o.addProperty("deposit_dec", f.getOrDefault("deposit_dec", ""));
                o.addProperty("t_status", "4");
            }
            return answer;
        });
    }

    private static final Map<String, String> LEASE_STATES = Map.of("0", "待使用", "1", "已取衣服", "2", "已还衣服", "4", "已退押金");

    /** The shop's order with that number, or null. */
    private static JsonObject order(Store s, String orders, String field, String number, String scenicId) {
        JsonObject o = s.first(orders, field, "" + number);
        return o != null && str(o, "scenic_id").equals(scenicId) ? o : null;
    }

    /** Marks an unused order used: all its tickets at once. */
    private static Object verify(JsonObject o, String cancelled) {
        if (o == null) {
            return Backend.message(400, "订单不存在");
        }
        if (!"0".equals(str(o, "t_status"))) {
            return Backend.message(400, cancelled.equals(str(o, "t_status")) ? "订单已取消" : "订单已使用");
        }
        o.addProperty("t_status", "1");
        o.addProperty("buy_num_sy", "0");
        o.addProperty("t_status_time", now());
        return checked(200);
    }

    private static Object checked(int status) {
        Map<String, Object> answer = Backend.message(status, "验证成功");
        answer.put("data", Map.of("tt_status", 200));
        return answer;
    }

    /** The order; for a result screen (cancelled != null) with dec telling its state. */
    private static Object info(JsonObject o, String cancelled) {
        return o == null ? Backend.message(400, "订单不存在") : Backend.ok(cancelled == null ? o : result(o, cancelled));
    }

    private static JsonObject result(JsonObject o, String cancelled) {
        JsonObject r = o.deepCopy();
        String t = str(o, "t_status");
        r.addProperty("dec", "0".equals(t) ? "订单未使用" : cancelled.equals(t) ? "订单已取消" : "订单已于" + str(o, "t_status_time") + "验证");
        return r;
    }

    /** Which photos a lease order takes next: "1" clothes picked up, "2" clothes returned; "" none. */
    private static String pickupType(JsonObject o) {
        String t = str(o, "t_status");
        return "0".equals(t) ? "1" : "1".equals(t) ? "2" : "";
    }
}
