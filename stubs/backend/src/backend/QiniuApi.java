// Stands in for the shop's backend: Qiniu upload tokens, and the upload itself that the Qiniu SDK stand-in sends.
package backend;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class QiniuApi {

    public static void register(Backend b) {
        Map<String, String> tokens = new HashMap<>();
        b.on("Qiniu/tokennew", f -> {
            String token = UUID.randomUUID().toString();
            tokens.put("" + f.get("key"), token);
            Map<String, Object> answer = new HashMap<>();
            answer.put("code", 200);
            answer.put("content", Map.of("token", token));
            return answer;
        });
        b.onRaw("Qiniu/upload", (q, body) -> {
            String key = q.get("key");
            if (key == null || !tokens.containsKey(key) || !tokens.get(key).equals(q.get("token"))) {
                return new Backend.Reply(401, Map.of("error", "bad token"));
            }
            b.store().uploads().put(key, body);
            // The hash here is a hex Java array hash, unlike Qiniu's upload reply, whose hash is
            // the file's SHA-1-based etag.
            return Map.of("key", key, "hash", Integer.toHexString(Arrays.hashCode(body)));
        });
    }
}
