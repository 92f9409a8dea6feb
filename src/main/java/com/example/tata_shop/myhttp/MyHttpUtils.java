/*
 * Each call runs on a shared cached thread pool. It encodes the form, posts it, reads the whole
 * body and parses it with one shared Gson, then posts either requestSuccess or requestError
 * through a main-looper Handler. Only one of the two is called for each request.
 */
package com.example.tata_shop.myhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a form to the backend and hands the JSON answer, read into the given class, to the callback on the main thread.
 * When the system property tata.api names an origin, every request goes there, keeping its path.
 */
public class MyHttpUtils {
    /**
     * A cached pool adds a thread per concurrent request and reuses idle ones.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Gson gson = new Gson();

    public static <T> void postHttpMessage(String url, Map<String, String> params, Class<T> clazz, RequestCallBack<T> callBack) {
        // Bound to the main looper, so callbacks can touch views whatever thread the call came
        // from.
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            // Stays -1 when failure happens before a status arrives, for example on a connect
            // timeout, so requestError then gets -1.
            int code = -1;
            try {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Pairs are joined with &, and a null value is sent empty. For example,
                    // {id:"7", q:null} gives "id=7&q=", with the pair order following the map's
                    // iteration.
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(target(url)).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
                code = conn.getResponseCode();
                // Any status other than 200, including other 2xx codes, becomes an error carrying
                // that status.
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + code);
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                }
                // An empty body makes Gson return null, so requestSuccess can receive null.
                T bean = gson.fromJson(body.toString("UTF-8"), clazz);
                handler.post(() -> callBack.requestSuccess(bean));
            } catch (Exception e) {
                LogUtils.i("MyHttpUtils", url + " " + e);
                // Copied into an effectively final local for the lambda; the message becomes
                // "null" when the exception has none.
                int errorCode = code;
                handler.post(() -> callBack.requestError(String.valueOf(e.getMessage()), errorCode));
            }
        });
    }

    private static String target(String url) {
        url = url.trim();
        String origin = System.getProperty("tata.api");
        int path = url.indexOf("/api/");
        return origin == null || path < 0 ? url : origin + url.substring(path);
    }
}
