package com.example.tata_shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ailiwean.core.Result;
import com.ailiwean.core.view.style1.NBZxingView;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.ScanActivity;
import com.example.tata_shop.utils.PrefUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.luck.picture.lib.utils.ToastUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Runs the app's screens against the backend stand-in, signed in as a merchant the way the login would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        // PictureSelector's ToastUtils drops a toast that repeats the last one within a second, across tests too
        Field lastText = ToastUtils.class.getDeclaredField("mLastText");
        lastText.setAccessible(true);
        lastText.set(null, null);
        // ButterKnife's clicks stay off until the main looper runs after a click, across tests too
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Writes what the login writes: the shop's kind, its ids and the staff role; the agreement is accepted. */
    protected static void signIn(String shopType, String scenicId, String shopId, String role) {
        PrefUtils.putString(App.context, "shop_type", shopType);
        PrefUtils.putString(App.context, "scenic_id", scenicId);
        PrefUtils.putString(App.context, "shop_id", shopId);
        PrefUtils.putString(App.context, "role", role);
        PrefUtils.putString(App.context, "init_finish", "yes");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and runs what the tap posted. */
    protected static void click(View v) {
        v.performClick();
        idle();
    }

    /** Runs the main looper until the condition holds: the backend answers on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent(App.context, cls) : intent).setup().get();
    }

    /** Starts the screen that `from` asked for last, checking that it is `cls`. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(root(a), id);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The first view of that class under root (root included), or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the scanner of that type and hands it what the camera read. */
    protected static ScanActivity scan(String type, String read) {
        ScanActivity scan = start(ScanActivity.class, new Intent(App.context, ScanActivity.class).putExtra("type", type));
        find(root(scan), NBZxingView.class).resultBack(new Result(read));
        return scan;
    }

    /** A verification result screen for that order, as the check that answered tt_s opens it. */
    protected static <T extends Activity> T result(Class<T> cls, String order, int ttStatus) {
        return start(cls, new Intent(App.context, cls).putExtra("menpiao_order_num", order).putExtra("tt_s", ttStatus));
    }

    /** The picture library ignores a gallery opened within 600 ms of the last one (or of the clock's start): forgets it. */
    protected static void forgetLastGallery() {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -1000L);
    }

    /** A picture file in the app's cache holding its name, as the gallery hands it back. */
    protected static LocalMedia picture(String name) throws IOException {
        File file = new File(App.context.getCacheDir(), name);
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setSandboxPath(file.getPath());
        media.setMimeType("image/jpeg");
        media.setWidth(100);
        media.setHeight(100);
        return media;
    }

    /** The gallery's answer of one picture, big.jpg, that the picker compressed into small.jpg. */
    protected static Intent compressedPicture() throws IOException {
        LocalMedia media = picture("big.jpg");
        media.setCompressed(true);
        media.setCompressPath(picture("small.jpg").getPath());
        return PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media)));
    }

    /** What the grid tile `fiv` at that position asked Glide to load. */
    protected static Object shownPicture(RecyclerView grid, int position) {
        View tile = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fiv);
        return ReflectionHelpers.getField(tile.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag), "model");
    }

    /** `count` new pictures, as the gallery's answer. */
    protected static Intent pictures(int count) throws IOException {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(picture("picture" + i + ".jpg"));
        }
        return PictureSelector.putIntentResult(list);
    }

    /** The first visible view under root whose text is `text`, or null. */
    protected static TextView withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (or tile) that holds this view. */
    protected static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The list row that shows `text`. */
    protected static View row(Activity a, String text) {
        return rowOf(withText(root(a), text));
    }

    /** The texts of the visible TextViews under a view, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root != null && root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
                out.add(((TextView) root).getText().toString());
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    out.addAll(texts(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return out;
    }
}
