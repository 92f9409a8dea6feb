// Stand-in for SpeedDialog's SpeedDialog (not served on Maven Central).
package com.example.SpeedDialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.SpeedDialog.listener.OnSelectClickListener;

public class SpeedDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final Button sureButton;
    private OnSelectClickListener sureClickListener;

    public SpeedDialog(Context context) {
        this(context, 0);
    }

    public SpeedDialog(Context context, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        messageView = new TextView(context);
        messageView.setTextSize(15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        if (type != 3) {
            Button cancelButton = new Button(context);
            cancelButton.setText("取消");
            cancelButton.setOnClickListener(v -> cancel());
            buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        sureButton = new Button(context);
        sureButton.setText("确定");
        sureButton.setOnClickListener(v -> {
            if (sureClickListener != null) {
                sureClickListener.onClick(this);
            } else {
                cancel();
            }
        });
        buttons.addView(sureButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        setContentView(root);
    }

    public SpeedDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SpeedDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public SpeedDialog setSureText(String text) {
        sureButton.setText(text);
        return this;
    }

    public SpeedDialog setSureClickListener(OnSelectClickListener listener) {
        sureClickListener = listener;
        return this;
    }
}
