package com.example.tata_shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.tata_shop.base.App;
import com.example.tata_shop.utils.PrefUtils;
import com.luck.picture.lib.utils.ToastUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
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

    /** Runs the main looper until the condition holds: the backend answers on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
