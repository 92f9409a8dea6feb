// Stands in for the shop's backend: travel shops' profiles, products and friends' profiles, and the province and city lists.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Store.str;

public class TravelApi {

    public static void register(Backend b) {
        Store s = b.store();
        b.on("Itinerary/shop_info", f -> shopInfo(s, f));
        b.on("Itinerary/index", f -> index(s, f));
        b.on("Itinerary/info", f -> info(s, f));
        b.on("Itineraryiness/shop_list", f -> shopList(s, f));
        b.on("Itineraryiness/lx_status", f -> lxStatus(s, f));
        b.on("Itineraryiness/shop_add", f -> shopAdd(s, f));
        b.on("Itineraryiness/lx_del", f -> lxDel(s, f));
        b.on("Itinerary/friend_add", f -> friendAdd(s, f));
        b.on("Itinerary/friend_info", f -> friendInfo(s, f));
        b.on("Itinerary/friend_list", f -> friendList(s, f));
        b.on("Scenic/selectProv", f -> answer(200, "content", rows(s.list("travel_provinces"), "CODE_PROV", "NAME_PROV")));
        b.on("Scenic/selectCityByProv", f -> cities(s, f));
    }

    private static Object shopInfo(Store s, Map<String, String> f) {
        JsonObject shop = s.first("travel_shops", "shop_id", "" + f.get("id"));
        if (shop == null) {
            return answer(0, "msg", "店铺不存在");
        }
        return Backend.code(1, pick(shop, "languages", "institution", "add_time", "area_name", "dec", "travel_img"));
    }

    /** The shop's products on the shelf, filtered by name and area when posted, paged. */
    private static Object index(Store s, Map<String, String> f) {
        JsonObject shop = s.first("travel_shops", "shop_id", "" + f.get("shop_id"));
        if (shop == null) {
            return answer(0, "msg", "店铺不存在");
        }
        String name = f.getOrDefault("name", "");
        String area = f.getOrDefault("area_name", "");
        List<JsonObject> found = s.find("travel_products", "shop_id", str(shop, "shop_id")).stream()
                .filter(o -> "2".equals(str(o, "status")) && str(o, "title").contains(name) && str(o, "area_name").contains(area))
                .collect(Collectors.toList());
        JsonArray rows = new JsonArray();
        for (JsonObject o : Backend.page(found, f, "pageNumber", "pageSize")) {
            JsonObject row = pick(o, "id", "title", "area_name", "browse", "ticket_price", "attribute", "biao_price", "member_ticket_price");
            row.addProperty("cover_img", str(o, "img").split(",")[0]);
            row.addProperty("shop_info", str(shop, "institution"));
            rows.add(row);
        }
        return Backend.code(1, rows);
    }

    private static Object info(Store s, Map<String, String> f) {
        JsonObject product = s.first("travel_products", "id", "" + f.get("id"));
        if (product == null) {
            return answer(0, "msg", "产品不存在");
        }
        JsonObject data = pick(product, "title", "img", "dec", "dec_img", "cost", "purchase");
        JsonElement itinerary = product.get("itinerary");
        data.addProperty("itinerary", itinerary != null && itinerary.isJsonArray() ? itinerary.toString() : str(product, "itinerary"));
        return Backend.code(1, data);
    }

    /** All the products of the shop whose scenic_id is posted as shop_id, paged. */
    private static Object shopList(Store s, Map<String, String> f) {
        JsonObject shop = s.first("travel_shops", "scenic_id", "" + f.get("shop_id"));
        if (shop == null) {
            return Backend.message(400, "商家不存在");
        }
        return Backend.ok(rows(Backend.page(s.find("travel_products", "shop_id", str(shop, "shop_id")), f, "pageNumber", "pageSize"), "id", "title", "img"));
    }

    private static Object lxStatus(Store s, Map<String, String> f) {
        JsonObject product = s.first("travel_products", "id", "" + f.get("id"));
        String status = "" + f.get("status");
        if (product == null) {
            return Backend.message(400, "产品不存在");
        }
        if (!status.equals("2") && !status.equals("3")) {
            return Backend.message(400, "状态错误");
        }
        product.addProperty("status", status);
        return Backend.message(200, status.equals("2") ? "上架成功" : "下架成功");
    }

    /** Adds a product on the shelf, or edits the shop's product whose id is posted. */
    private static Object shopAdd(Store s, Map<String, String> f) {
        JsonObject shop = s.first("travel_shops", "scenic_id", "" + f.get("shop_id"));
        if (shop == null) {
            return Backend.message(400, "商家不存在");
        }
        String id = f.getOrDefault("id", "");
        JsonObject product = id.isEmpty() ? new JsonObject() : s.first("travel_products", "id", id);
        if (product == null || !id.isEmpty() && !str(product, "shop_id").equals(str(shop, "shop_id"))) {
            return Backend.message(400, "产品不存在");
        }
        Store.copy(product, f, "title", "attribute", "dec", "img", "dec_img", "cost", "purchase", "itinerary", "tg_zx_num", "tg_zd_num", "child_price");
        String price = f.getOrDefault("ticket_price", "").isEmpty() ? "0.00" : f.get("ticket_price");
        product.addProperty("ticket_price", price);
        product.addProperty("member_ticket_price", price);
        product.addProperty("biao_price", price);
        if (!id.isEmpty()) {
            return Backend.message(200, "修改成功");
        }
        product.addProperty("shop_id", str(shop, "shop_id"));
        product.addProperty("area_name", str(shop, "area_name"));
        product.addProperty("status", "2");
        product.addProperty("browse", "0");
        s.add("travel_products", product);
        return Backend.message(200, "发布成功");
    }

    private static Object lxDel(Store s, Map<String, String> f) {
        JsonObject product = s.first("travel_products", "id", "" + f.get("id"));
        if (product == null) {
            return Backend.message(400, "产品不存在");
        }
        s.list("travel_products").remove(product);
        return Backend.message(200, "删除成功");
    }

    /** Adds a friend's profile to the shop whose scenic_id is posted as shop_id, or edits the shop's profile whose id is posted. */
    private static Object friendAdd(Store s, Map<String, String> f) {
        JsonObject shop = s.first("travel_shops", "scenic_id", "" + f.get("shop_id"));
        if (shop == null) {
            return Backend.message(400, "商家不存在");
        }
        String id = f.getOrDefault("id", "");
        JsonObject friend = id.isEmpty() ? new JsonObject() : s.first("travel_friends", "id", id);
        if (friend == null || !id.isEmpty() && !str(friend, "shop_id").equals(str(shop, "shop_id"))) {
            return Backend.message(400, "好友不存在");
        }
        Store.copy(friend, f, "nickname", "age", "sex", "head_img", "img", "dec");
        if (id.isEmpty()) {
            friend.addProperty("shop_id", str(shop, "shop_id"));
            s.add("travel_friends", friend);
        }
        return Backend.message(200, "保存成功");
    }

    private static Object friendInfo(Store s, Map<String, String> f) {
        JsonObject friend = s.first("travel_friends", "id", "" + f.get("id"));
        if (friend == null) {
            return Backend.message(400, "好友不存在");
        }
        return Backend.ok(pick(friend, "nickname", "age", "sex", "head_img", "img", "dec"));
    }

    private static Object friendList(Store s, Map<String, String> f) {
        JsonObject shop = s.first("travel_shops", "scenic_id", "" + f.get("shop_id"));
        if (shop == null) {
            return Backend.message(400, "商家不存在");
        }
        return Backend.ok(rows(s.find("travel_friends", "shop_id", str(shop, "shop_id")), "id", "nickname"));
    }

    private static Object cities(Store s, Map<String, String> f) {
        List<JsonObject> found = s.find("travel_cities", "CODE_PROV", "" + f.get("CODE_PROV"));
        return answer(found.isEmpty() ? 400 : 200, "content", rows(found, "CODE_CITY", "NAME_CITY"));
    }

    private static JsonArray rows(List<JsonObject> list, String... fields) {
        JsonArray rows = new JsonArray();
        list.forEach(o -> rows.add(pick(o, fields)));
        return rows;
    }

    private static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            out.addProperty(field, str(o, field));
        }
        return out;
    }

    /** {code:code, key:value}, the answer the code-keyed beans read with a message or a list */
    private static Map<String, Object> answer(int code, String key, Object value) {
        return Map.of("code", code, key, value);
    }
}
