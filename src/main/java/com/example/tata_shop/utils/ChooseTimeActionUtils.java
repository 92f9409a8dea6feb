/*
 * Shows a bottom popup where the user picks a value from a server-supplied list and types four
 * prices, then appends them as a new row to the given adapter. show builds and displays the
 * PopupWindow and dims the activity through backgroundAlpha. The dismiss listener restores full
 * opacity, so closing by the cancel icon, an outside touch or a successful submit all undo the
 * dimming. Tapping the time field fetches a list and fills a one-level picker, whose choice is
 * written back into that field. The next button checks all five fields in order before building
 * the row.
 */
package com.example.tata_shop.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.tata_shop.R;
import com.example.tata_shop.adapter.ZuLinTimeListAdapter;
import com.example.tata_shop.bean.RentCarTypeListBean;
import com.example.tata_shop.bean.ZuLinTimeListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.view.OptionsPickerView;
import com.luck.picture.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseTimeActionUtils {


    /**
     * Each call inflates a fresh layout and a new PopupWindow, and nothing keeps a reference to
     * them. The adapter passed in is the only place a confirmed row ends up.
     */
    public static void show(Activity activity , ZuLinTimeListAdapter zuLinTimeListAdapter) {
        AndroidBug5497Workaround.assistActivity(activity);
        PopupWindow mPopupWindow = new PopupWindow(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.pop_choose_time_layout, null);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        mPopupWindow.setBackgroundDrawable(colorDrawable);
        mPopupWindow.setFocusable(true);
        // Focusable together with outside-touchable lets a tap outside the popup or the back key
        // dismiss it, which also fires the dismiss listener.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(view);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setAnimationStyle(R.style.BottomAnimation);
        // The popup is anchored to the decor view at the bottom with zero offsets, so it spans the
        // full width above the bottom edge of the window.
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Dimming happens right after showing. From here on, any dismissal must pass through the
        // dismiss listener, or the activity stays at half opacity.
        backgroundAlpha(activity,  0.5f);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setOnDismissListener(() -> backgroundAlpha(activity,  1f));

        ImageView ivCancel = view.findViewById(R.id.ivCancel);
        Button btNext = view.findViewById(R.id.btNext);
        TextView tvTime = view.findViewById(R.id.tvTime);
        EditText etBiaoJia = view.findViewById(R.id.etBiaoJia);
        EditText etShiChangJia = view.findViewById(R.id.etShiChangJia);
        EditText etHuiYuanJia = view.findViewById(R.id.etHuiYuanJia);
        EditText etJieSuanJia = view.findViewById(R.id.etJieSuanJia);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request is posted with an empty parameter map.
                Map map = new HashMap();

                MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Carrental/type_list", map, RentCarTypeListBean.class, new RequestCallBack<RentCarTypeListBean>() {
                    @Override
                    public void requestSuccess(RentCarTypeListBean rentCarTypeListBean) {
                        // Only a response with code 1 and a non-empty data list opens the picker.
                        // Any other code, or an empty list, leaves the time field unchanged with
                        // no message.
                        if (1 == rentCarTypeListBean.getCode()) {
                            List<RentCarTypeListBean.DataBean> data = rentCarTypeListBean.getData();
                            if (data.size() > 0) {
                                List<String> car_tpyes_list = new ArrayList<>();
                                List<String> car_type_ids_list = new ArrayList<>();
                                for (RentCarTypeListBean.DataBean dataBean : data) {
                                    car_tpyes_list.add(dataBean.getName());
                                    car_type_ids_list.add(dataBean.getId() + "");
                                }


                                // The picker is rebuilt from the fresh response on every tap, so
                                // its entries always match the latest fetch.
                                OptionsPickerView pvOptions = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                        //返回的分别是三个级别的选中位置
                                        String car_type_select_item = car_tpyes_list.get(options1);
                                        // options1 is an index into the same name list given to
                                        // setPicker. For example, with names ["A", "B"], choosing
                                        // the second entry gives options1 = 1 and writes "B" into
                                        // the field.
                                        tvTime.setText(car_type_select_item);

                                    }
                                })
                                        .setTitleText("选择时间")//标题文字
                                        .isDialog(true)
                                        .setDividerColor(activity.getResources().getColor(R.color.gray))//设置分割线的颜色
                                        .setCancelColor(activity.getResources().getColor(R.color._888888))
                                        .setSubmitColor(activity.getResources().getColor(R.color.red))
                                        .setTextColorCenter(activity.getResources().getColor(R.color.red))
                                        .setContentTextSize(20)
                                        .build();


                                // Only one level is supplied, so only options1 in the select
                                // callback refers to this data.
                                pvOptions.setPicker(car_tpyes_list);//一级选择器

                                pvOptions.setSelectOptions();

                                pvOptions.show();
                            }
                        }

                    }

                    @Override
                    public void requestError(String errorCodeInfo, int code) {

                    }
                });


            }
        });

        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming makes a field holding only spaces count as empty. For example, "  "
                // becomes "" and fails its check below.
                String time = tvTime.getText().toString().trim();
                String biaoJia = etBiaoJia.getText().toString().trim();
                String shiChangJia = etShiChangJia.getText().toString().trim();
                String huiYuanJia = etHuiYuanJia.getText().toString().trim();
                String jieSuanJia = etJieSuanJia.getText().toString().trim();

                // The checks run in field order, and the first empty field shows its own toast and
                // returns. The popup stays open, so the user can fill the field and press next
                // again.
                if (TextUtils.isEmpty(time)) {
                    ToastUtils.showToast(activity ,"请选择时间");
                    return;
                }
                if (TextUtils.isEmpty(biaoJia)) {
                    ToastUtils.showToast(activity ,"请填写标价");
                    return;
                }
                if (TextUtils.isEmpty(shiChangJia)) {
                    ToastUtils.showToast(activity ,"请填写市场价");
                    return;
                }
                if (TextUtils.isEmpty(huiYuanJia)) {
                    ToastUtils.showToast(activity ,"请填写会员价");
                    return;
                }
                if (TextUtils.isEmpty(jieSuanJia)) {
                    ToastUtils.showToast(activity ,"请填写结算价");
                    return;
                }

                ZuLinTimeListBean zuLinTimeListBean = new ZuLinTimeListBean(time,biaoJia,shiChangJia,huiYuanJia ,jieSuanJia,"");

                // The row is added to the adapter before the popup is dismissed. Dismissing then
                // runs the listener that resets the window alpha to 1.
                zuLinTimeListAdapter.addData(zuLinTimeListBean);

                mPopupWindow.dismiss();
            }
        });




    }




    /**
     * The alpha is set on the activity's own window attributes, so the whole activity fades, not
     * just one view. show passes 0.5 to dim it and 1 to restore it.
     */
    public static void backgroundAlpha(Activity context , float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }
}
