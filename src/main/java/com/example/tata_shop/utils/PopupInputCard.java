/*
 * Shows a bottom popup form for adding or editing one lease-time price row in a list adapter. The
 * constructor inflates the form, fills it from an existing item when one is given, and wires three
 * controls: cancel, a time field that loads lease types over HTTP into an options picker, and a
 * confirm button that checks all six fields before writing a ZuLinTimeListBean into the adapter.
 * Nothing is visible until show is called. The overridden showAtLocation and dismiss dim the host
 * activity window while the popup is open, then restore it and hide the soft keyboard.
 */
package com.example.tata_shop.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.tata_shop.R;
import com.example.tata_shop.adapter.ZuLinTimeListAdapter;
import com.example.tata_shop.bean.LeaseTypeListBean;
import com.example.tata_shop.bean.ZuLinTimeListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.view.OptionsPickerView;
import com.luck.picture.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PopupInputCard {
    /**
     * Created once in the constructor and shared by show and every listener, so all of them act on
     * the same window.
     */
    private PopupWindow popupWindow;


    /**
     * Callback type taking one text value, and usable as a lambda target.
     */
    @FunctionalInterface
    public interface OnClickListener {
        void onClick(String text);
    }

    /**
     * A null item means add mode, where confirm appends a new row. A non-null item means edit
     * mode, where index is the adapter position to replace; for example, item set and index 2
     * makes confirm overwrite row 2.
     */
    public PopupInputCard(final Activity activity, ZuLinTimeListAdapter zuLinTimeListAdapter, ZuLinTimeListBean item, int index){
        View content = LayoutInflater.from(activity).inflate(R.layout.pop_choose_time_layout, null);

        ImageView ivCancel = content.findViewById(R.id.ivCancel);
        Button btNext = content.findViewById(R.id.btNext);
        final TextView tvTime = content.findViewById(R.id.tvTime);
        final EditText etBiaoJia = content.findViewById(R.id.etBiaoJia);
        final EditText etShiChangJia = content.findViewById(R.id.etShiChangJia);
        final EditText etHuiYuanJia = content.findViewById(R.id.etHuiYuanJia);
        final EditText etJieSuanJia = content.findViewById(R.id.etJieSuanJia);
        final EditText YaJin = content.findViewById(R.id.etYaJin);
        // Fields are filled only in edit mode. In add mode they keep whatever the layout supplies.
        if(item!= null){
            tvTime.setText(item.getName());
            etBiaoJia.setText(item.getBiao_price());
            etShiChangJia.setText(item.getTicket_price());
            etHuiYuanJia.setText(item.getMember_ticket_price());
            etJieSuanJia.setText(item.getFare_ticket());
            YaJin.setText(item.getDeposit());
        }
        //屏幕宽度
        popupWindow = new PopupWindow(content,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true) {
            // Lowers the activity window alpha to 0.5 before showing, as a dim backdrop. The check
            // skips a finishing activity so its window attributes are not changed while it closes.
            @Override
            public void showAtLocation(View parent, int gravity, int x, int y) {
                if (activity != null && !activity.isFinishing()) {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 0.5f;
                    activity.getWindow().setAttributes(params);
                }
                super.showAtLocation(parent, gravity, x, y);
            }

            // Every close that calls dismiss comes through here, including cancel and confirm. It
            // restores alpha to 1.0 and hides the keyboard for the four price fields before the
            // window goes away.
            @Override
            public void dismiss() {
                if (activity != null && !activity.isFinishing()) {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = 1.0f;
                    activity.getWindow().setAttributes(params);
                    setEditText(activity, etBiaoJia);
                    setEditText(activity, etHuiYuanJia);
                    setEditText(activity, etJieSuanJia);
                    setEditText(activity, etShiChangJia);
                }
                super.dismiss();
            }
        };

        // These two settings let the soft keyboard open for the text fields and resize the layout
        // so the inputs stay above it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // An empty ColorDrawable gives the popup a transparent background in place of the default.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setTouchable(true);
        // Touches outside the popup do not close it, so the user leaves through cancel or confirm.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.BottomAnimation);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends an empty parameter map. The picker is built only inside the success
                // callback, after the response arrives.
                MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Leaseshop/lease_time_type", new HashMap<>(), LeaseTypeListBean.class, new RequestCallBack<LeaseTypeListBean>() {
                    @Override
                    public void requestSuccess(LeaseTypeListBean bean) {
                        // Only a code of 1 counts as success. Any other code, or an empty data
                        // list, means no picker is shown and the time text stays as it was.
                        if(1==bean.getCode()){
                            List<LeaseTypeListBean.DataBean> list = bean.getData();
                            if(list.size()>0){
                                // Names are collected for display, and ids are collected in the
                                // same order as the list.
                                List<String> data = new ArrayList<>();
                                List<String> ids = new ArrayList<>();
                                for(LeaseTypeListBean.DataBean item : list){
                                    data.add(item.getName());
                                    ids.add(item.getId()+"");
                                }
                                OptionsPickerView pvNoLinkOptions = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int options2, int option3, View v) {
                                        // options1 indexes into data, so options1 = 0 selects the
                                        // first name returned. Only that name is written into
                                        // tvTime.
                                        String text = data.get(options1);
                                        tvTime.setText(text);
                                    }
                                }).setTitleText("选择时间").isDialog(true)
                                        .setDividerColor(activity.getResources().getColor(R.color.gray))
                                        .setCancelColor(activity.getResources().getColor(R.color._888888))
                                        .setSubmitColor(activity.getResources().getColor(R.color.red))
                                        .setTextColorCenter(activity.getResources().getColor(R.color.red))
                                        .setContentTextSize(20).build();

                                pvNoLinkOptions.setPicker(data);
                                pvNoLinkOptions.setSelectOptions();
                                pvNoLinkOptions.show();
                            }
                        }
                    }

                    // On failure nothing is shown and tvTime keeps its current text.
                    @Override
                    public void requestError(String message, int errorType) {

                    }
                });
            }
        });


        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All values are trimmed, so a field holding only spaces counts as empty.
                String tvTimeStr = tvTime.getText().toString().trim();
                String etBiaoJiaStr = etBiaoJia.getText().toString().trim();
                String etShiChangJiaStr = etShiChangJia.getText().toString().trim();
                String etHuiYuanJiaStr = etHuiYuanJia.getText().toString().trim();
                String etJieSuanJiaStr = etJieSuanJia.getText().toString().trim();
                String YaJinStr = YaJin.getText().toString().trim();

                // The checks run in this order: time, list price, market price, member price,
                // settlement price, deposit. Each click stops at the first empty field and shows
                // only one toast.
                if(TextUtils.isEmpty(tvTimeStr)){
                    ToastUtils.showToast(activity,"请选择时间");
                    return;
                }
                if(TextUtils.isEmpty(etBiaoJiaStr)){
                    ToastUtils.showToast(activity,"请填写标价");
                    return;
                }
                if(TextUtils.isEmpty(etShiChangJiaStr)){
                    ToastUtils.showToast(activity,"请填写市场价");
                    return;
                }
                if(TextUtils.isEmpty(etHuiYuanJiaStr)){
                    ToastUtils.showToast(activity,"请填写会员价");
                    return;
                }
                if(TextUtils.isEmpty(etJieSuanJiaStr)){
                    ToastUtils.showToast(activity,"请填写结算价");
                    return;
                }
                if(TextUtils.isEmpty(YaJinStr)){
                    ToastUtils.showToast(activity,"请填写押金");
                    return;
                }

                // Builds the row in the constructor's argument order: name, list price, market
                // price, member price, settlement price, deposit.
                ZuLinTimeListBean zuLinTimeListBean = new ZuLinTimeListBean(tvTimeStr+"",etBiaoJiaStr,etShiChangJiaStr,etHuiYuanJiaStr,etJieSuanJiaStr,YaJinStr);
                // Uses the same item test as the constructor: edit mode replaces the row at index,
                // and add mode appends to the end.
                if(item != null){
                    zuLinTimeListAdapter.setData(index,zuLinTimeListBean);
                }else{
                    zuLinTimeListAdapter.addData(zuLinTimeListBean);
                }
                // Refreshes the whole list after either change, then closes the popup through the
                // overridden dismiss.
                zuLinTimeListAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Places the popup at zero offsets from the given gravity, so a bottom gravity puts it flush
     * with the bottom edge of the parent's window.
     */
    public void show(View parent,int gravity){
        if(popupWindow != null){
            popupWindow.showAtLocation(parent,gravity,0,0);
        }
    }

    /**
     * Hides the soft keyboard by using the window token of the given field, with no extra flags.
     */
    public void setEditText(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

}
