/*
 * Static helpers used across screens: a network check, leaving the app, hiding the keyboard, a
 * confirm-then-dial prompt built on DialogUtils, comma-list splitting, JSON list parsing and JPEG
 * compression into the cache folder. The methods share no state with each other.
 */
package com.example.tata_shop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.tata_shop.base.App;
import com.example.tata_shop.fragment.JourneyRouteFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppUtils {

    public static boolean IsHaveInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, or no active network, both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Leaves the app: closes every screen of its task. */
    public static void AppExit(Context context) {
        // A context that is not an Activity leaves the app running, since only an Activity can
        // finish its task.
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
    }

    public static void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the given view's window token, so the view must be attached to a window for the
            // keyboard to close.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Asks first, then opens the dialer with the number. */
    public static void CallPhone(Activity activity, String msg, String phone, String okText, String cancelText) {
        // Both dialog flags are false, so the prompt closes only through its two buttons, neither
        // of which dismisses it by default. Each listener therefore dismisses the dialog itself.
        // ACTION_DIAL only fills in the dialer and does not place the call.
        new DialogUtils.Builder(activity, false, false, msg + "\n" + phone, okText, (dialog, which) -> {
            dialog.dismiss();
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }, cancelText, (dialog, which) -> dialog.dismiss()).create().show();
    }

    /** Splits a comma list; an empty text gives an empty list. */
    public static List<String> parseStringToList(String text) {
        // Always returns a new modifiable list. Note that String.split drops trailing empty
        // entries, so "a,b," gives two items while "a,,b" gives three.
        return TextUtils.isEmpty(text) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split(",")));
    }

    public static <T> List<T> getObjectList(String json, Class<T> cls) {
        // Delegates parsing to JourneyRouteFragment.getListData2; PrefUtils.getListData reads
        // stored lists through this method.
        return JourneyRouteFragment.getListData2(json, cls);
    }

    /** Writes the bitmap as a JPEG in the cache folder, scaled to fit in 1280 pixels. */
    public static File compressImageShiPei(Bitmap bitmap) {
        // The longer side is capped at 1280 and images are never enlarged. For example, 4000x3000
        // gives a scale of 0.32 and an output of 1280x960, while 800x600 gives min(1, 1.6) = 1 and
        // keeps its size. Math.max(1, …) keeps each side at least one pixel wide.
        float scale = Math.min(1f, 1280f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        // The file is named by the current time in milliseconds inside the app's cache directory.
        File file = new File(App.context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            // Any write failure returns null instead of a file, so callers must check the result.
            return null;
        }
        return file;
    }
}
