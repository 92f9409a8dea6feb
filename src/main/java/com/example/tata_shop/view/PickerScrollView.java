/*
 * A custom wheel picker that draws the PickerList names in a vertical column, centered on the
 * selected entry. Dragging moves the column by a pixel offset and shifts the selection each time
 * the offset passes half a row. Releasing snaps back to center and reports the selected item to
 * the listener.
 */
package com.example.tata_shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下拖动的滚轮选择器，选中项居中，以 setSelectedTextColor 的颜色绘制
 */
public class PickerScrollView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final float textSize;
    private List<PickerList> data = new ArrayList<>();
    private int selected;
    private int selectedTextColor = Color.BLACK;
    private float offset;
    private float lastY;
    private onSelectListener listener;

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each row is 44dp tall, and the text size is 16sp converted to pixels once here.
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<PickerList> data) {
        this.data = data;
        // New data always starts at the first entry, and the list is kept by reference, not
        // copied.
        selected = 0;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setSelected(int position) {
        // The position is not range-checked; it must lie within the current data.
        selected = position;
        offset = 0;
        invalidate();
    }

    public PickerList getSelectedPicker() {
        // Empty data gives null instead of an item.
        return data.isEmpty() ? null : data.get(selected);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            // Each row sits whole row heights away from the center according to its distance from
            // the selected index, moved by the current drag offset. Rows more than one row beyond
            // either edge are skipped.
            float y = centerY + (i - selected) * itemHeight + offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            boolean isSelected = i == selected;
            paint.setColor(isSelected ? selectedTextColor : Color.GRAY);
            // The selected row is drawn 1.25 times larger than the others.
            paint.setTextSize(isSelected ? textSize * 1.25f : textSize);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting the midpoint of ascent and descent centers the text vertically on y
            // instead of sitting it on the baseline.
            canvas.drawText(data.get(i).getName(), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Passing half a row moves the selection by one and takes a full row off the
                // offset. For example, with 88px rows, a 50px drag down selects the previous item
                // and leaves an offset of -38. At the first or last item the offset keeps growing,
                // because the selection cannot move past the end.
                while (offset > itemHeight / 2 && selected > 0) {
                    selected--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel the column snaps back to center, and the listener gets the
                // selected item even if the selection did not change.
                offset = 0;
                invalidate();
                if (listener != null && !data.isEmpty()) {
                    listener.onSelect(data.get(selected));
                }
                break;
        }
        // Returns true for every event, so the view keeps receiving the move and up events of each
        // touch.
        return true;
    }

    public interface onSelectListener {
        void onSelect(PickerList pickerList);
    }

    public static class PickerList {
        private final String name;

        public PickerList(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
