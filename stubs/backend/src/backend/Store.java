// Stands in for the shop's backend data: collections of records loaded from /seed.json, kept in memory.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class Store {

    private static final Pattern DAY = Pattern.compile("\\{today([+-]\\d+)?\\}");
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();

    /** A fresh store from the seed; "{today}" or "{today-3}" in a string becomes that date (yyyy-MM-dd). */
    public static Store load() {
        Store s = new Store();
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> c : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
                List<JsonObject> list = s.list(c.getKey());
                for (JsonElement e : c.getValue().getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                        if (f.getValue().isJsonPrimitive() && f.getValue().getAsJsonPrimitive().isString()) {
                            f.setValue(new JsonPrimitive(dated(f.getValue().getAsString())));
                        }
                    }
                    list.add(o);
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return s;
    }

    private static String dated(String s) {
        Matcher m = DAY.matcher(s);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", ""));
            m.appendReplacement(out, LocalDate.now().plusDays(days).toString());
        }
        return m.appendTail(out).toString();
    }

    /** The live records of a collection (empty if new): remove from it to delete, change a record in place to edit. */
    public List<JsonObject> list(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /** Records whose field, read as text, equals value. */
    public List<JsonObject> find(String collection, String field, String value) {
        return list(collection).stream().filter(o -> str(o, field).equals(value)).collect(Collectors.toList());
    }

    /** The first record whose field equals value, or null. */
    public JsonObject first(String collection, String field, String value) {
        List<JsonObject> found = find(collection, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The shop whose scenic_id the form posts, or null. */
    public JsonObject shop(Map<String, String> f) {
        return first("shops", "scenic_id", "" + f.get("scenic_id"));
    }

    /** Adds the record with the next numeric id and returns it. */
    public JsonObject add(String collection, JsonObject record) {
        int id = list(collection).stream().mapToInt(o -> o.has("id") ? o.get("id").getAsInt() : 0).max().orElse(0) + 1;
        record.addProperty("id", id);
        list(collection).add(record);
        return record;
    }

    /** Files uploaded through Qiniu/upload, by key. */
    public Map<String, byte[]> uploads() {
        return uploads;
    }

    /** The time now as the backend writes it. */
    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Sets each named field of the record from the form ("" when not posted). */
    public static void copy(JsonObject o, Map<String, String> f, String... fields) {
        for (String field : fields) {
            o.addProperty(field, f.getOrDefault(field, ""));
        }
    }

    /** A field as text; "" when absent or null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
