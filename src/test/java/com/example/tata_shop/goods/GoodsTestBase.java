package com.example.tata_shop.goods;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tata_shop.R;
import com.example.tata_shop.ShopTest;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Taps, dialogs, popups and picked pictures for the goods screens' tests.
 */
abstract class GoodsTestBase extends ShopTest {

    /** Taps the view, which must take the tap, and runs what the tap posted. */
    protected static void click(View v) {
        assertNotNull(v);
        assertTrue(v.performClick());
        idle();
    }

    /** The row of the list (R.id.recyclerView) that shows this text, or null. */
    static View row(View root, String text) {
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (withText(rv.getChildAt(i), text) != null) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    /** Taps the button or entry with this text in the dialog on top. */
    static void inDialog(String text) {
        waitFor(() -> withText(dialog(), text) != null || listEntry(text) >= 0);
        int entry = listEntry(text);
        if (entry >= 0) {
            ListView list = find(dialog(), ListView.class);
            list.performItemClick(list.getChildAt(entry), entry, entry);
            idle();
        } else {
            click(withText(dialog(), text));
        }
    }

    private static int listEntry(String text) {
        ListView list = find(dialog(), ListView.class);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the grid's add cell, then answers the gallery with what it had selected and one new picture, as the picker would. */
    static void pickPicture(Activity from, RecyclerView grid, String name) throws Exception {
        forgetLastGallery();
        View cell = grid.getChildAt(grid.getChildCount() - 1);
        click(cell.findViewById(R.id.rlNum) != null ? cell.findViewById(R.id.rlNum) : cell);
        ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(from).getNextStartedActivityForResult();
        } while (asked.requestCode != 188);
        ArrayList<LocalMedia> list = new ArrayList<>(ReflectionHelpers.<List<LocalMedia>>callInstanceMethod(grid.getAdapter(), "getData"));
        list.add(picture(name));
        shadowOf(from).receiveResult(asked.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        idle();
    }
}
