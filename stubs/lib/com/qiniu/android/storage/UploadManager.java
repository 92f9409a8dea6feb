// Stand-in for the Qiniu Android SDK's UploadManager (its cloud can't be reached here): posts the file to the backend stand-in.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

/**
 * Sends the file in one POST to the backend named by the tata.api system property instead of the
 * Qiniu cloud, and reports back to the handler on the main thread.
 */
public class UploadManager {

    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler handler, final UploadOptions options) {
        new Thread(() -> {
            int status = -1;
            String error = null;
            JSONObject response = null;
            try {
                String api = System.getProperty("tata.api");
                if (api == null) {
                    throw new IllegalStateException("tata.api is not set");
                }
                if (file == null || !file.isFile()) {
                    throw new IllegalArgumentException("file not found: " + file);
                }
                URL url = new URL(api + "/api/Qiniu/upload?key=" + URLEncoder.encode(key, "UTF-8")
                        + "&token=" + URLEncoder.encode(token, "UTF-8"));
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = conn.getOutputStream()) {
                    Files.copy(file.toPath(), out);
                }
                status = conn.getResponseCode();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                    if (in != null) {
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            body.write(buf, 0, n);
                        }
                    }
                }
                String text = body.toString("UTF-8");
                response = text.trim().startsWith("{") ? new JSONObject(text) : null;
                if (status != 200) {
                    error = response != null ? response.optString("error", text) : "HTTP " + status + " " + text;
                }
            } catch (Exception e) {
                error = e.getMessage() != null ? e.getMessage() : e.toString();
            }
            final ResponseInfo info = new ResponseInfo(status, error);
            final JSONObject res = response;
            new Handler(Looper.getMainLooper()).post(() -> {
                // Progress is reported only once, at 1.0 after a successful upload, whereas the
                // SDK reports it as bytes go out; no cancellation signal is ever checked.
                if (info.isOK() && options != null && options.progressHandler != null) {
                    options.progressHandler.progress(key, 1.0);
                }
                handler.complete(key, info, res);
            });
        }).start();
    }
}
