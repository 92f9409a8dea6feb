/*
 * A single-column picker shown as an AlertDialog. The Builder holds the context, listener, title
 * and colors; setPicker and setSelectOptions set the items and highlight; each show() builds a new
 * list and dialog from them. A tap dismisses the dialog and then reports the tapped position.
 */
package com.example.tata_shop.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列选项弹窗：列出选项，点中一项即回调 onOptionsSelect(序号, 0, 0, 该项) 并关闭
 */
public class OptionsPickerView {
    private final Builder builder;
    /**
     * Each row shows the item's toString(), so the items should be strings or types with a
     * readable toString.
     */
    private List<?> items = new ArrayList<>();
    /**
     * Index of the row drawn in textColorCenter; -1 highlights none.
     */
    private int selected = -1;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<?> items) {
        this.items = items;
    }

    public void setSelectOptions() {
        // Highlights the first row, whatever was picked before.
        selected = 0;
    }

    public void show() {
        Context context = builder.context;
        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(builder.dividerColor));
        listView.setDividerHeight(1);
        // The adapter works on a copy, so changing the caller's list after show() does not change
        // the rows already displayed.
        listView.setAdapter(new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1, new ArrayList<Object>(items)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setGravity(Gravity.CENTER);
                item.setTextSize(builder.contentTextSize);
                item.setTextColor(position == selected ? builder.textColorCenter : Color.DKGRAY);
                return item;
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setView(listView)
                .setNegativeButton("取消", null)
                .show();
        // AlertDialog creates its buttons only once shown, so the cancel color has to be set after
        // show().
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(builder.cancelColor);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // Position becomes options1, and the other two indexes are always 0. The last argument
            // is the tapped row's TextView.
            builder.listener.onOptionsSelect(position, 0, 0, view);
        });
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private int dividerColor = Color.LTGRAY;
        private int cancelColor = Color.GRAY;
        private int textColorCenter = Color.BLACK;
        /**
         * Row text size in scaled pixels, passed to setTextSize.
         */
        private int contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        /**
         * 点选即确定，没有确定按钮，不用此颜色
         */
        public Builder setSubmitColor(int submitColor) {
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /**
         * 始终以对话框显示
         */
        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
