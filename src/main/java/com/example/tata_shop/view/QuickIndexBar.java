/*
 * Draws a column of 27 single-character labels, '#' then A to Z, that evenly split the view's
 * height, and reports the label under the finger to a listener. onDraw and onTouchEvent use the
 * same cell mapping: the height divided by the letter count. touchIndex holds the last reported
 * cell, so a drag within one cell reports only once. Any action other than down or move clears it.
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

/**
 * 列表右侧的字母索引条：# 与 A-Z，按下或滑过某个字母时回调
 */
public class QuickIndexBar extends View {
    private static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touchIndex = -1;
    private OnLetterChangedListener listener;

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Float division keeps the cells from drifting. For example, a height of 540 gives 20 px
        // per cell.
        float cellHeight = getHeight() / (float) LETTERS.length();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length(); i++) {
            // The baseline is set so the glyph's middle sits at the cell's middle. ascent is
            // negative, so subtracting half of (ascent + descent) pushes the baseline down by
            // about half the text height.
            float y = cellHeight * i + cellHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(String.valueOf(LETTERS.charAt(i)), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // For example, y = 45 with a height of 540 gives 45 / 540 * 27 = 2.25, which
                // truncates to 2, the letter 'B'. A touch slightly above the top also truncates to
                // 0.
                int index = (int) (event.getY() / getHeight() * LETTERS.length());
                // The range check drops touches far above or below the view. Comparing with
                // touchIndex stops repeated callbacks while the finger moves within one cell.
                if (index != touchIndex && index >= 0 && index < LETTERS.length()) {
                    touchIndex = index;
                    if (listener != null) {
                        listener.onLetterChanged(String.valueOf(LETTERS.charAt(index)));
                    }
                }
                break;
            default:
                // Clearing the index on up or cancel means the next press on the same letter
                // reports again.
                touchIndex = -1;
                break;
        }
        // Returning true for every event keeps the view receiving MOVE events after DOWN.
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
