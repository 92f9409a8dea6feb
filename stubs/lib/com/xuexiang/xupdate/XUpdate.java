// Stand-in for XUpdate's XUpdate (not served on Maven Central): an updater. update() asks the update URL (sent to the
// origin in the system property tata.api when it is set, keeping the path, as the app's HTTP client does), reads the
// backend's answer {data: {version_code, version_name, content, download_url}} and compares version_code with the
// installed app's. A newer one is offered in a dialog (更新 opens download_url, 取消 closes); otherwise nothing shows,
// and a no-new-version listener, if given, is told. It downloads and installs nothing.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XUpdate {
    /** One check at a time, in the order they were asked for. */
    private static final ExecutorService CHECKS = Executors.newSingleThreadExecutor();

    public static UpdateBuilder newBuild(Context context) {
        return new UpdateBuilder(context);
    }

    /** Told when the check finds no version newer than the installed one. */
    public interface OnNoNewVersionListener {
        void onNoNewVersion();
    }

    public static class UpdateBuilder {
        private final Context context;
        private String updateUrl;
        private OnNoNewVersionListener noNewVersionListener;

        UpdateBuilder(Context context) {
            this.context = context;
        }

        public UpdateBuilder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public UpdateBuilder noNewVersionListener(OnNoNewVersionListener listener) {
            this.noNewVersionListener = listener;
            return this;
        }

        public void update() {
            Handler main = new Handler(Looper.getMainLooper());
            CHECKS.execute(() -> {
                try {
                    JsonObject latest = ask();
                    main.post(() -> offer(latest));
                } catch (Exception e) {
                    Log.d("XUpdate", "update check failed: " + updateUrl + " " + e);
                }
            });
        }

        private JsonObject ask() throws IOException {
            String url = updateUrl.trim();
            String origin = System.getProperty("tata.api");
            int path = url.indexOf("/api/");
            HttpURLConnection conn = (HttpURLConnection) new URL(origin == null || path < 0 ? url : origin + url.substring(path)).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
            }
        }

        @SuppressWarnings("deprecation")
        private void offer(JsonObject latest) {
            int installed;
            try {
                installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return;
            }
            if (latest.get("version_code").getAsInt() <= installed) {
                if (noNewVersionListener != null) {
                    noNewVersionListener.onNoNewVersion();
                }
                return;
            }
            String download = latest.get("download_url").getAsString();
            new AlertDialog.Builder(context)
                    .setTitle("发现新版本 " + latest.get("version_name").getAsString())
                    .setMessage(latest.get("content").getAsString())
                    .setPositiveButton("更新", (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(download))))
                    .setNegativeButton("取消", null)
                    .show();
        }
    }
}
