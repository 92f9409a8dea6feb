/*
 * A DialogUtils.Builder variant for the agreement dialog.
 */
package com.example.tata_shop.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.example.tata_shop.R;

/**
 * The first-run agreement dialog: DialogUtils showing the agreement text when no message is given.
 */
public class XieYiDialogUtils {

    public static class Builder extends DialogUtils.Builder {
        public Builder(Context context, boolean cancelable, boolean cancelOutside, String message,
                       String positiveText, DialogInterface.OnClickListener positiveListener,
                       String negativeText, DialogInterface.OnClickListener negativeListener) {
            // A null or empty message is replaced by the string resource xieyi_content; any other
            // message is kept. Everything else is passed to DialogUtils.Builder unchanged.
            super(context, cancelable, cancelOutside, TextUtils.isEmpty(message) ? context.getString(R.string.xieyi_content) : message,
                    positiveText, positiveListener, negativeText, negativeListener);
        }
    }
}
