// Stands in for the shop's backend: lease goods, rental cars, buses, bus stations and the open cities.
package backend;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Backend.code;
import static backend.Store.copy;
import static backend.Store.str;

public class GoodsApi {

    private static final String[] CAR = {"title", "displacement", "seat", "transmission", "power", "drive", "num",
            "biao_price", "ticket_price", "member_ticket_price", "fare_ticket", "img"};
    private static final String[] BUS = {"bus", "number", "bus_type", "img"};

    public static void register(Backend b) {
        Store s = b.store();
        b.on("Leaseshop/lease_type", f -> code(1, s.list("lease_types")));
        b.on("Leaseshop/lease_time_type", f -> code(1, s.list("lease_time_types")));
        b.on("Leaseshop/leaseadd", f -> leaseSave(s, f, null));
        b.on("Leaseshop/leaseup", f -> leaseSave(s, f, s.first("lease_goods", "id", "" + f.get("id"))));
        b.on("Leaseshop/leaseinfo", f -> leaseInfo(s, s.first("lease_goods", "id", "" + f.get("id"))));
        b.on("Carrental/type_list", f -> code(1, s.list("car_types")));
        b.on("Carrentalshop/car_list", f -> carList(s, f));
        b.on("Carrentalshop/carsj", f -> carShelf(s.first("rent_cars", "id", "" + f.get("id")), "" + f.get("status")));
        b.on("Carrentalshop/caradd", f -> carSave(s, f, null));
        b.on("Carrentalshop/carup", f -> carSave(s, f, s.first("rent_cars", "id", "" + f.get("id"))));
        b.on("Carrentalshop/carinfo", f -> carInfo(s, s.first("rent_cars", "id", "" + f.get("id"))));
        b.on("business/buslist", f -> busList(s, f));
        b.on("business/busdel", f -> busDel(s, s.first("buses", "id", "" + f.get("businfo_id"))));
        b.on("business/bustypeup", f -> busType(s.first("buses", "id", "" + f.get("businfo_id")), "" + f.get("type")));
        b.on("business/businfo", f -> busInfo(s.first("buses", "id", "" + f.get("businfo_id"))));
        b.on("business/busadd", f -> busSave(s, f, null));
        b.on("business/busup", f -> busSave(s, f, s.first("buses", "id", "" + f.get("businfo_id"))));
        b.on("business/site_list", f -> siteList(s, f));
        b.on("business/bus_site_add", f -> siteAdd(s, f));
        b.on("tatapublic/getCityList", f -> Backend.ok(Map.of("cityList", s.list("open_cities").stream()
                .sorted(Comparator.comparing(c -> str(c, "pinyin"))).collect(Collectors.toList()))));
    }

    private static Map<String, Object> msg(String msg) {
        return Backend.message(200, msg);
    }

    private static boolean noShop(Store s, String field, Object id) {
        return s.first("shops", field, "" + id) == null;
    }

    /** Only the named fields of a record. */
    private static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            out.add(field, o.get(field));
        }
        return out;
    }

    private static Object leaseSave(Store s, Map<String, String> f, JsonObject lease) {
        if (noShop(s, "scenic_id", f.get("scenic_id"))) {
            return Backend.message(400, "商家不存在");
        }
        if (f.containsKey("id") && lease == null) {
            return Backend.message(400, "产品不存在");
        }
        if (s.first("lease_types", "id", "" + f.get("type")) == null) {
            return Backend.message(400, "产品类型不存在");
        }
        boolean add = lease == null;
        if (add) {
            lease = new JsonObject();
            lease.addProperty("status", "2");
        }
        copy(lease, f, "scenic_id", "title", "dec", "type", "img", "lease_info", "explanation");
        if (add) {
            s.add("lease_goods", lease);
        }
        return msg(add ? "发布成功" : "修改成功");
    }

    private static Object leaseInfo(Store s, JsonObject lease) {
        if (lease == null) {
            return Backend.message(400, "产品不存在");
        }
        JsonObject info = pick(lease, "dec", "title", "explanation", "img");
        info.addProperty("type_id", str(lease, "type"));
        info.addProperty("type_name", str(s.first("lease_types", "id", str(lease, "type")), "name"));
        info.addProperty("lease_time_info", str(lease, "lease_info"));
        return Map.of("status", 200, "info", info);
    }

    private static Object carList(Store s, Map<String, String> f) {
        if (noShop(s, "scenic_id", f.get("ticket_id"))) {
            return Backend.message(400, "商家不存在");
        }
        List<JsonObject> all = s.find("rent_cars", "ticket_id", f.get("ticket_id")).stream()
                .sorted(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed()).collect(Collectors.toList());
        List<JsonObject> list = Backend.page(all, f, "pageNumber", "pageSize").stream()
                .map(o -> pick(o, "id", "img", "title", "num", "displacement", "seat", "transmission", "power", "drive", "fare_ticket", "status"))
                .collect(Collectors.toList());
        return Backend.ok(Map.of("list", list));
    }

    /** Shelving ("1" up, "2" down) is for cars that passed review. */
    private static Object carShelf(JsonObject car, String status) {
        if (car == null) {
            return Backend.message(400, "车辆不存在");
        }
        if (!"1".equals(status) && !"2".equals(status)) {
            return Backend.message(400, "状态错误");
        }
        if ("0".equals(str(car, "status")) || "3".equals(str(car, "status"))) {
            return Backend.message(400, "车辆未通过审核");
        }
        car.addProperty("status", status);
        return msg("1".equals(status) ? "上架成功" : "下架成功");
    }

    /** A new car waits for review ("0"). */
    private static Object carSave(Store s, Map<String, String> f, JsonObject car) {
        if (noShop(s, "scenic_id", f.get("ticket_id"))) {
            return Backend.message(400, "商家不存在");
        }
        if (f.containsKey("id") && car == null) {
            return Backend.message(400, "车辆不存在");
        }
        if (s.first("car_types", "id", "" + f.get("car_type")) == null) {
            return Backend.message(400, "车辆类型不存在");
        }
        boolean add = car == null;
        if (add) {
            car = new JsonObject();
            car.addProperty("status", "0");
        }
        copy(car, f, CAR);
        copy(car, f, "ticket_id", "car_type");
        if (add) {
            s.add("rent_cars", car);
        }
        return msg(add ? "添加成功，请等待审核" : "修改成功");
    }

    private static Object carInfo(Store s, JsonObject car) {
        if (car == null) {
            return Backend.message(400, "车辆不存在");
        }
        JsonObject info = pick(car, CAR);
        info.addProperty("car_type", str(car, "car_type"));
        info.addProperty("car_type_name", str(s.first("car_types", "id", str(car, "car_type")), "name"));
        return Map.of("status", 200, "info", info);
    }

    private static Object busList(Store s, Map<String, String> f) {
        if (noShop(s, "scenic_id", f.get("scenic_id"))) {
            return Backend.message(400, "商家不存在");
        }
        return Backend.ok(Map.of("list", s.find("buses", "scenic_id", f.get("scenic_id")).stream()
                .map(o -> pick(o, "id", "type", "bus", "img", "number", "bus_type")).collect(Collectors.toList())));
    }

    private static Object busDel(Store s, JsonObject bus) {
        if (bus == null) {
            return Backend.message(400, "车辆不存在");
        }
        s.list("buses").remove(bus);
        return msg("删除成功");
    }

    /** type "0" in service, "1" paused. */
    private static Object busType(JsonObject bus, String type) {
        if (bus == null) {
            return Backend.message(400, "车辆不存在");
        }
        if (!"0".equals(type) && !"1".equals(type)) {
            return Backend.message(400, "状态错误");
        }
        bus.addProperty("type", type);
        return msg("0".equals(type) ? "已启动运营" : "已暂停运营");
    }

    private static Object busInfo(JsonObject bus) {
        return bus == null ? Backend.message(400, "车辆不存在") : Map.of("status", 200, "info", pick(bus, BUS));
    }

    private static Object busSave(Store s, Map<String, String> f, JsonObject bus) {
        if (noShop(s, "scenic_id", f.get("scenic_id"))) {
            return Backend.message(400, "商家不存在");
        }
        if (f.containsKey("businfo_id") && bus == null) {
            return Backend.message(400, "车辆不存在");
        }
        boolean add = bus == null;
        if (add) {
            bus = new JsonObject();
            bus.addProperty("type", "0");
        }
        copy(bus, f, BUS);
        copy(bus, f, "scenic_id");
        if (add) {
            s.add("buses", bus);
        }
        return msg(add ? "添加成功" : "修改成功");
    }

    /** The shop's stations whose name or city holds the query, by city initial, then nearest first. */
    private static Object siteList(Store s, Map<String, String> f) {
        if (noShop(s, "shop_id", f.get("user_id"))) {
            return Map.of("code", 0, "msg", "商家不存在");
        }
        String query = f.getOrDefault("query", "");
        boolean located = !f.getOrDefault("latitude", "").isEmpty() && !f.getOrDefault("longitude", "").isEmpty();
        List<Map<String, Object>> list = s.find("bus_sites", "user_id", f.get("user_id")).stream()
                .filter(o -> str(o, "site_name").contains(query) || str(o, "city_name").contains(query))
                .map(o -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", str(o, "id"));
                    m.put("city_name", str(o, "city_name"));
                    m.put("city_szm", str(o, "city_szm"));
                    m.put("site_name", str(o, "site_name"));
                    m.put("km", located ? km(f.get("latitude"), f.get("longitude"), str(o, "latitude"), str(o, "longitude")) : 0.0);
                    return m;
                })
                .sorted(Comparator.comparing((Map<String, Object> m) -> "" + m.get("city_szm")).thenComparing(m -> (Double) m.get("km")))
                .collect(Collectors.toList());
        for (Map<String, Object> m : list) {
            double km = (Double) m.remove("km");
            m.put("distance", located ? String.format("%.1fkm", km) : "");
        }
        return code(1, list);
    }

    private static double km(String lat1, String lon1, String lat2, String lon2) {
        double p1 = Math.toRadians(Double.parseDouble(lat1));
        double p2 = Math.toRadians(Double.parseDouble(lat2));
        double dp = p2 - p1;
        double dl = Math.toRadians(Double.parseDouble(lon2) - Double.parseDouble(lon1));
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A station needs an open city and a place; a name already used in that city is refused with 400. */
    private static Object siteAdd(Store s, Map<String, String> f) {
        if (noShop(s, "shop_id", f.get("user_id"))) {
            return Backend.message(400, "商家不存在");
        }
        JsonObject city = s.first("open_cities", "NAME_CITY", "" + f.get("city_name"));
        if (city == null) {
            return Backend.message(400, "该城市未开通");
        }
        boolean taken = s.find("bus_sites", "user_id", f.get("user_id")).stream()
                .anyMatch(o -> str(o, "city_name").equals(f.get("city_name")) && str(o, "site_name").equals(f.get("site_name")));
        if (taken) {
            return Backend.message(400, f.get("city_name") + "已有站点" + f.get("site_name"));
        }
        if (f.getOrDefault("latitude", "").isEmpty() || f.getOrDefault("longitude", "").isEmpty()) {
            return Backend.message(400, "请选择定位地点");
        }
        JsonObject site = new JsonObject();
        copy(site, f, "user_id", "city_name", "site_name", "latitude", "longitude");
        site.addProperty("city_szm", str(city, "pinyin"));
        s.add("bus_sites", site);
        return msg("添加成功");
    }
}
