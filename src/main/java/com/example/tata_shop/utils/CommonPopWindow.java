/*
 * Wraps a PopupWindow whose layout, animation, background, size and child-view hook are collected
 * in a Builder and applied once at construction. Callers chain newBuilder(), the setters and
 * build(activity), then call showAsBottom. When darkening is enabled, the activity window's alpha
 * drops while the popup is shown and is set back to 1 when it is dismissed.
 */
package com.example.tata_shop.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用 PopupWindow：布局、动画、背景、尺寸由 Builder 设置，可在显示时压暗页面
 */
public class CommonPopWindow {
    private final Activity activity;
    private final PopupWindow popupWindow;
    private final boolean backgroundDarkEnable;
    private final float backgroundAlpha;

    /**
     * The Builder's values are copied or applied here, so changing the Builder after build does
     * not affect this popup.
     */
    private CommonPopWindow(Activity activity, Builder builder) {
        this.activity = activity;
        backgroundDarkEnable = builder.backgroundDarkEnable;
        backgroundAlpha = builder.backgroundAlpha;
        View view = LayoutInflater.from(activity).inflate(builder.layoutResId, null);
        // The final true makes the popup focusable, so it takes key events such as back while
        // shown.
        popupWindow = new PopupWindow(view, builder.width, builder.height, true);
        popupWindow.setAnimationStyle(builder.animationStyle);
        popupWindow.setBackgroundDrawable(builder.background);
        popupWindow.setOutsideTouchable(true);
        if (builder.listener != null) {
            // Runs once, right after inflation, so the caller can find child views in the inflated
            // layout and wire their clicks, with the popup passed along for dismissing.
            builder.listener.getChildView(popupWindow, view, builder.layoutResId);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void showAsBottom(View anchor) {
        // With darkening enabled but backgroundAlpha left at its default of 1, the window is set
        // to full opacity and nothing visibly changes.
        if (backgroundDarkEnable) {
            setWindowAlpha(backgroundAlpha);
            // The dismiss listener is set on every show when darkening is enabled, so the window
            // returns to full opacity however the popup closes.
            popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
        }
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // The changed attributes take effect only once they are written back to the window.
        activity.getWindow().setAttributes(params);
    }

    /**
     * Receives the popup, its inflated root view and the layout id at construction, before the
     * popup is shown.
     */
    public interface ViewClickListener {
        void getChildView(PopupWindow popupWindow, View view, int layoutResId);
    }

    public static class Builder {
        private int layoutResId;
        private int animationStyle;
        private Drawable background;
        /**
         * Width and height stay 0 unless setSize is called.
         */
        private int width;
        private int height;
        private ViewClickListener listener;
        private boolean backgroundDarkEnable;
        /**
         * Window alpha applied while the popup is shown; 1 means no dimming.
         */
        private float backgroundAlpha = 1f;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean backgroundDarkEnable) {
            this.backgroundDarkEnable = backgroundDarkEnable;
            return this;
        }

        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        public CommonPopWindow build(Activity activity) {
            return new CommonPopWindow(activity, this);
        }
    }
}
