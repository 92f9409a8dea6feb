/*
 * Builds a bottom popup with a scrolling picker through the CommonPopWindow builder. The first
 * item is selected at the start. The chosen PickerList is reported only when the close view
 * img_guanbi is tapped. The three showPop overloads set up the same layout and callbacks and
 * differ only in the popup height (a caller-given fraction or 0.33 of the screen height) and in
 * the highlight color (fixed or caller-given).
 */
package com.example.tata_shop.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.tata_shop.R;
import com.example.tata_shop.view.PickerScrollView;
import com.example.tata_shop.view.PickerScrollView.PickerList;

import java.util.List;

/**
 * 公用PopWindow提取
 */

public class BottomPopTools {


    /**
     * 底部滚动选择弹窗，高度为屏幕高度的 scale 倍
     */
    public static void showPop(View anchor, Activity context, final List<PickerList> list, final onSelectPickerListener listener, float scale) {
        // The height is taken from the display metrics, so it scales with the device. For example,
        // a 2000 px screen with scale 0.5 gives a popup 1000 px tall, rounded by Math.round.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;

        CommonPopWindow.newBuilder()
                .setView(R.layout.pop_picker_selector_bottom)    //设置PopupWindow布局
                .setAnimationStyle(R.style.AnimUp)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(screenHeight * scale))

                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(final PopupWindow mPopupWindow, View view, int layoutResId) {

                        // getChildView receives the inflated popup view and the PopupWindow
                        // itself, so the handlers below can close the window they belong to.
                        final TextView img_guanbi = view.findViewById(R.id.img_guanbi);
                        final PickerScrollView address = view.findViewById(R.id.address);

                        // The data must be set before setSelected(0), so that index 0 refers to
                        // the first entry of list.
                        address.setData(list);
                        address.setSelectedTextColor(0xFFFB4786);
                        address.setSelected(0);
                        address.setOnSelectListener(new PickerScrollView.onSelectListener() {
                            @Override
                            public void onSelect(PickerList text) {
                            }
                        });


                        // Tapping img_guanbi both closes the popup and confirms the choice. No
                        // other path in this method calls the listener.
                        img_guanbi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPopupWindow.dismiss();

                                // The selection is read after dismiss. The picker view stays
                                // referenced here, so its current item can still be read.
                                PickerList pickerList = address.getSelectedPicker();

                                listener.onSelect(pickerList);
                            }
                        });

                    }
                })
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f)
                .setBackgroundDrawable(new ColorDrawable(999999))
                .build(context)
                .showAsBottom(anchor);
    }

    /**
     * Same popup as the scaled overload, with the height fixed at 0.33 of the screen: a 2000 px
     * screen gives 660 px.
     */
    public static void showPop(View anchor, Activity context, final List<PickerList> list, final onSelectPickerListener listener) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;

        CommonPopWindow.newBuilder()
                .setView(R.layout.pop_picker_selector_bottom)    //设置PopupWindow布局
                .setAnimationStyle(R.style.AnimUp)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(screenHeight * 0.33f))

                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(final PopupWindow mPopupWindow, View view, int layoutResId) {

                        final TextView img_guanbi = view.findViewById(R.id.img_guanbi);
                        final PickerScrollView address = view.findViewById(R.id.address);

                        address.setData(list);
                        address.setSelectedTextColor(0xFFFB4786);
                        address.setSelected(0);
                        address.setOnSelectListener(new PickerScrollView.onSelectListener() {
                            @Override
                            public void onSelect(PickerList text) {
                            }
                        });


                        img_guanbi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPopupWindow.dismiss();

                                PickerList pickerList = address.getSelectedPicker();

                                listener.onSelect(pickerList);
                            }
                        });

                    }
                })
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f)
                .setBackgroundDrawable(new ColorDrawable(999999))
                .build(context)
                .showAsBottom(anchor);
    }


    /**
     * Same as the 0.33-height overload, except the highlight color of the selected item is set by
     * the caller.
     */
    public static void showPop(View anchor, Activity context, int selectedColor, final List<PickerList> list, final onSelectPickerListener listener) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;

        CommonPopWindow.newBuilder()
                .setView(R.layout.pop_picker_selector_bottom)    //设置PopupWindow布局
                .setAnimationStyle(R.style.AnimUp)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(screenHeight * 0.33f))

                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(final PopupWindow mPopupWindow, View view, int layoutResId) {

                        final TextView img_guanbi = view.findViewById(R.id.img_guanbi);
                        final PickerScrollView address = view.findViewById(R.id.address);

                        address.setData(list);
                        address.setSelectedTextColor(selectedColor);
                        address.setSelected(0);
                        address.setOnSelectListener(new PickerScrollView.onSelectListener() {
                            @Override
                            public void onSelect(PickerList text) {
                            }
                        });


                        img_guanbi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPopupWindow.dismiss();

                                PickerList pickerList = address.getSelectedPicker();

                                listener.onSelect(pickerList);
                            }
                        });

                    }
                })
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f)
                .setBackgroundDrawable(new ColorDrawable(999999))
                .build(context)
                .showAsBottom(anchor);
    }

    /**
     * Callback that receives the PickerList shown as selected when the popup is confirmed.
     */
    public interface onSelectPickerListener {

        void onSelect(PickerList pickerList);
    }

    public interface onClickListener {

        void onClick(View view);
    }

    public static void showPopRound(TextView anchor, View parent, Activity context, final List<String> list, final onClickListener listener) {

    }


}
