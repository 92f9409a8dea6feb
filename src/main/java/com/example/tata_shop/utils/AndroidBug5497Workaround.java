/*
 * Shrinks an activity's content view to the part of the window still visible above the soft
 * keyboard. assistActivity builds an instance that registers a global-layout listener on the first
 * child of the content frame. On each layout pass, the listener compares the visible bottom edge
 * with the last one it saw and resizes the view only when that edge moves.
 */
package com.example.tata_shop.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 全屏页面弹出软键盘时，把内容高度缩到键盘以上的可见区域
 */
public class AndroidBug5497Workaround {
    private final View content;
    private int usableHeightPrevious;

    /**
     * Must run after setContentView, because the first child of android.R.id.content is the view
     * that gets resized. The registered listener keeps this instance reachable, so callers need
     * not hold a reference to it.
     */
    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout contentFrame = activity.findViewById(android.R.id.content);
        content = contentFrame.getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeContent);
    }

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private void resizeContent() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        // Layout passes that leave the visible bottom edge unchanged return here, so requestLayout
        // below does not trigger an endless cycle of layouts.
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        usableHeightPrevious = usableHeight;
        int fullHeight = content.getRootView().getHeight();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // If more than a quarter of the root height is hidden, it counts as a keyboard. For
        // example, root 2000 and visible bottom 1200 hide 800, which is more than 500, so the
        // height becomes 1200. A visible bottom of 1900 hides only 100 and restores MATCH_PARENT.
        params.height = fullHeight - usableHeight > fullHeight / 4 ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        content.requestLayout();
    }
}
