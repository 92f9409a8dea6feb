/*
 * An EditText subclass with only the XML-inflation constructor; it adds no behavior.
 */
package com.example.tata_shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 提现金额输入框
 */
public class MClearEditText extends EditText {

    public MClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
