/*
 * An ImageView subclass with only the XML-inflation constructor, so it draws exactly like
 * ImageView.
 */
package com.example.tata_shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 列表与详情里的商品图片
 */
public class CustomShapeImageView extends ImageView {

    public CustomShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
