/*
 * A LinearLayout that rebuilds one TextView label per list item on every setLabels call.
 */
package com.example.tata_shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.tata_shop.R;
import com.example.tata_shop.utils.ScreenUtils;

import java.util.List;

/**
 * 一行标签，每个标签一个 TextView
 */
public class LabelsView extends LinearLayout {

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        // Old labels are removed first, so repeated calls replace the row instead of appending to
        // it.
        removeAllViews();
        int padding = ScreenUtils.dip2px(getContext(), 4);
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setTextSize(11);
            label.setTextColor(getResources().getColor(R.color.color_pink));
            label.setPadding(padding, 0, padding, 0);
            // The provider gets the label view, its index and the item, so it can style each label
            // beyond the shared 11sp pink text with 4dp side padding and return its text.
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            addView(label);
        }
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }
}
