/*
 * A GridLayoutManager subclass that only passes its four constructor arguments to the parent, so
 * the grid behaves exactly like GridLayoutManager.
 */
package com.example.tata_shop.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 图片选择九宫格用的网格布局
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
