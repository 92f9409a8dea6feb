/*
 * Builds a title-less two-button dialog from the layout dialog_common_layout, which must contain
 * the TextViews tvMessage, tvPositive and tvNegative. All values are passed to the Builder's
 * constructor, and create() assembles a new Dialog from them each time it is called.
 */
package com.example.tata_shop.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.tata_shop.R;

/**
 * A message with two buttons. A click hands the dialog to its listener, which dismisses it when it is done.
 */
public class DialogUtils {

    public static class Builder {
        private final Context context;
        /**
         * cancelable controls whether the back key closes the dialog; cancelOutside controls
         * whether a touch outside closes it.
         */
        private final boolean cancelable;
        private final boolean cancelOutside;
        private final String message;
        private final String positiveText;
        private final DialogInterface.OnClickListener positiveListener;
        private final String negativeText;
        private final DialogInterface.OnClickListener negativeListener;

        public Builder(Context context, boolean cancelable, boolean cancelOutside, String message,
                       String positiveText, DialogInterface.OnClickListener positiveListener,
                       String negativeText, DialogInterface.OnClickListener negativeListener) {
            this.context = context;
            this.cancelable = cancelable;
            this.cancelOutside = cancelOutside;
            this.message = message;
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
        }

        public Dialog create() {
            // Each call builds a separate Dialog, so create() can be called again for a fresh
            // copy.
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_layout, null);
            ((TextView) view.findViewById(R.id.tvMessage)).setText(message);
            TextView tvPositive = view.findViewById(R.id.tvPositive);
            TextView tvNegative = view.findViewById(R.id.tvNegative);
            tvPositive.setText(positiveText);
            tvNegative.setText(negativeText);
            // The click passes the dialog and the standard button constant to the listener, so one
            // listener can serve both buttons by checking which one was clicked.
            tvPositive.setOnClickListener(v -> positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
            tvNegative.setOnClickListener(v -> negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }
    }
}
