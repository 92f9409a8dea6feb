/*
 * Shows a bottom popup with a number field filled in from Retail, and dims the activity window
 * while it is open. tvAll sends an order check to the server through checkInfo and passes the
 * popup along, so the popup can be closed from the network callback. On status 200 an event is
 * posted on EventBus and the popup is dismissed. On status 400 the server message is shown in a
 * dialog the user cannot cancel. A request error shows a toast.
 */
package com.example.tata_shop.utils;

import static android.widget.PopupWindow.INPUT_METHOD_NEEDED;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.SpeedDialog.dialog.SpeedDialog;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.CheckIndentBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;

import de.greenrobot.event.EventBus;

import com.luck.picture.lib.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangeNumActionUtils {
    /**
     * Only Retail is used here, as the starting text of etNum.
     */
    public static void show(Activity activity, String Retail, String buyNump) {
        PopupWindow mPopupWindow = new PopupWindow(activity);
        LayoutInflater mLayoutInflater = activity.getLayoutInflater();
        View popupView = mLayoutInflater.inflate(R.layout.pop_all_setting__layout, null);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置点击窗口外边窗口消失
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setContentView(popupView);
        mPopupWindow.setInputMethodMode(INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setClippingEnabled(true);
        mPopupWindow.setAnimationStyle(R.style.BottomAnimation);

        // The popup is placed at the bottom of the decor view. The window is dimmed to 0.5 right
        // after it is shown.
        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        //设置背景半透明
        ChangeNumActionUtils.backgroundAlpha(activity, 0.5f);
        //添加pop窗口关闭事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity on every dismissal: back, a successful check, or the back
                // key.
                ChangeNumActionUtils.backgroundAlpha(activity, 1f);
            }
        });

        EditText etNum=popupView.findViewById(R.id.etNum);
        TextView tvAll=popupView.findViewById(R.id.tvAll);
        TextView tvBack = popupView.findViewById(R.id.tvBack);
        etNum.setText(Retail);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();



            }
        });

        // The popup is passed along so that a successful response can close it, while a failed
        // check leaves it open.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInfo(activity, "menpiao_order_num","buy_num",mPopupWindow,"type");
            }
        });
    }





    /**
     * mPopupWindow may be null; the success path checks for null before dismissing.
     */
    public static void checkInfo(Activity activity, String orderNum,String xiuNum,PopupWindow mPopupWindow,String type) {

        Map<String, String> map = new HashMap<>();
        Log.e("menpiao_order_num",""+orderNum);
        // scenic_id is read from the shared preferences on every call, and an unset value is sent
        // as an empty string.
        map.put("scenic_id",""+PrefUtils.getString(App.context,"scenic_id",""));//指定参数
        // A null or empty order number is sent as "".
        map.put("order_id", TextUtils.isEmpty(orderNum) ? "" : orderNum);//指定参数
        map.put("",""+PrefUtils.getString(App.context,"shop_id",""));//指定参数
        map.put("",""+xiuNum);//指定参数


        MyHttpUtils.postHttpMessage("https://admin.shop-service.example:99/api/business/validateorderusernew", map, CheckIndentBean.class, new RequestCallBack<CheckIndentBean>() {
            @Override
            public void requestSuccess(CheckIndentBean checkIndentBean) {
                // Only statuses 200 and 400 are handled. Any other status leaves the popup open
                // and shows nothing.
                if (200 ==  checkIndentBean.getStatus()) {
                    // Posts a MyEvent with an empty message on the default EventBus, so any
                    // registered subscriber is notified after a successful check.
                    EventBus.getDefault().post(new MyEvent(""));

                    if (mPopupWindow!=null) {
                        mPopupWindow.dismiss();
                    }

                } else if (400 ==  checkIndentBean.getStatus()) {
                    // The dialog cannot be cancelled, so the user has to close it through its own
                    // buttons.
                    SpeedDialog speedDialog = new SpeedDialog(activity, 3);
                    speedDialog.setCancelable(false);
                    speedDialog.setTitle("").setMessage(checkIndentBean.getMsg()+"").show();
                }
            }

            @Override
            public void requestError(String error, int status) {
                // Every transport or HTTP error shows the same toast, whatever the status or error
                // text.
                ToastUtils.showToast(activity, "服务器内部错误");
            }
        });
    }



    /**
     * Sets the alpha of the whole activity window. 0.5 dims it while the popup is open and 1
     * restores it.
     */
    public static void backgroundAlpha(Activity activity,float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

}
