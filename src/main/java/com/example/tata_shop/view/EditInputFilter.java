/*
 * Rejects any edit whose resulting text would not be digits with at most two decimals.
 */
package com.example.tata_shop.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：只允许数字，小数点后最多两位
 */
public class EditInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would look after the edit: the text before the change, then the
        // inserted text, then the rest.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        // Returning null accepts the edit and returning "" drops it. For example, "12.3" plus "4"
        // gives "12.34", which is accepted, while one more digit is refused. An empty string or a
        // lone "." also passes.
        return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
    }
}
