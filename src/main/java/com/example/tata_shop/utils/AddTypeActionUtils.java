/*
 * Shows a full-width bottom popup with two choices and a back button, and dims the activity window
 * while the popup is open. Each choice opens ReleaseLinesActivity with an empty first argument and
 * the type "0" or "1", then closes the popup. One dismiss listener restores full opacity, so every
 * way of closing the popup also removes the dimming.
 */
package com.example.tata_shop.utils;

import static android.widget.PopupWindow.INPUT_METHOD_NEEDED;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.tata_shop.R;
import com.example.tata_shop.ui.travel.ReleaseLinesActivity;

public class AddTypeActionUtils {

    public static void show(Activity activity) {
        PopupWindow mPopupWindow = new PopupWindow(activity);
        LayoutInflater mLayoutInflater = activity.getLayoutInflater();
        View popupView = mLayoutInflater.inflate(R.layout.layout_add_type, null);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置点击窗口外边窗口消失
        mPopupWindow.setFocusable(true);
        // Touches outside the popup are not set to close it. The popup closes through tvBack, one
        // of the two choices, or a back-key dismissal, since the popup is focusable.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setContentView(popupView);
        // The popup may take input-method focus, and SOFT_INPUT_ADJUST_RESIZE resizes the window
        // instead of covering it when the keyboard opens.
        mPopupWindow.setInputMethodMode(INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setClippingEnabled(true);
        mPopupWindow.setAnimationStyle(R.style.BottomAnimation);

        // The popup is anchored to the window's decor view and placed at the bottom edge with no
        // offset.
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        //设置背景半透明
        AddTypeActionUtils.backgroundAlpha(activity, 0.5f);
        //添加pop窗口关闭事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The alpha is reset to 1 here rather than in each click handler, so all dismissal
                // paths undo the 0.5 dimming.
                AddTypeActionUtils.backgroundAlpha(activity, 1f);
            }
        });


        TextView addNewView = popupView.findViewById(R.id.tvAddNew);
        TextView addNewTwoView = popupView.findViewById(R.id.tvAddNewTwo);
        TextView tvBack=popupView.findViewById(R.id.tvBack);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        addNewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started before dismiss, so the dismiss listener still restores
                // the window alpha afterwards.
                ReleaseLinesActivity.forward(activity,"","0");
                mPopupWindow.dismiss();
            }
        });
        addNewTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReleaseLinesActivity.forward(activity,"","1");
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window, not only a background layer. 0.5 makes the
     * window half transparent and 1 makes it opaque again.
     */
    public static void backgroundAlpha(Activity activity,float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

}
