/*
 * Shows a bottom popup that asks how many of an order's remaining tickets to verify, then posts
 * that count to one of two verification endpoints. show() dims the activity window while the popup
 * is up and restores it on dismiss. Its buttons send a typed count, send the whole remaining
 * count, or close the popup. checkInfo() picks the endpoint from the stored shop type; on status
 * 200 it opens the matching result screen, broadcasts a refresh event and closes the popup. When
 * type is "scan", closing or succeeding also finishes the calling activity.
 */
package com.example.tata_shop.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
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
import com.example.tata_shop.ui.IndentResultActivity;
import com.example.tata_shop.ui.hotel.HotelIndentResultActivity;
import com.luck.picture.lib.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class YanPiaoActionUtils {

    /**
     *
     * @param menpiao_order_num 景区订单号
     * @param buy_num  剩余票数
     * @param type  区分扫码进来
     */
    public static void show(Activity activity,
                            String menpiao_order_num,
                            String buy_num,
                            String type) {

        /* ===== 弹窗初始化 ===== */
        PopupWindow mPopupWindow = new PopupWindow(activity);
        // Inflated with no parent because the popup supplies its own container.
        View view = activity.getLayoutInflater().inflate(
                R.layout.pop_all_setting__layout, null);

        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable so the EditText can take the keyboard. Outside touches don't dismiss it, which
        // leaves the buttons and the back key as the ways out.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setContentView(view);
        // Requests the keyboard and resizes the window above it, so the input row stays visible.
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setClippingEnabled(true);
        mPopupWindow.setAnimationStyle(R.style.BottomAnimation);

        /* ===== 显示 & 半透明背景 ===== */
        mPopupWindow.showAtLocation(
                activity.getWindow().getDecorView(),
                Gravity.BOTTOM,
                0, 0);
        // Dims the whole activity window to half opacity; only the dismiss listener restores it to
        // 1.
        backgroundAlpha(activity, 0.5f);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //关闭的时候恢复背景透明度
                backgroundAlpha(activity, 1f);
                // In scan mode every dismissal finishes the activity, whichever button caused it.
                if (activity!=null&&"scan".equals(type))
                    activity.finish();
            }
        });

        /* ===== 控件初始化 ===== */
        TextView tvTitle   = view.findViewById(R.id.tvTitle);
        // buy_num is shown exactly as given, with no parsing.
        tvTitle.setText("当前剩余"+buy_num+"张票，您想验证几张");
        EditText etNum     = view.findViewById(R.id.etNum);
        TextView tvYanPiao = view.findViewById(R.id.tvYanPiao);
        TextView tvAll     = view.findViewById(R.id.tvAll);
        TextView tvBack    = view.findViewById(R.id.tvBack);

        /* ===== 解决输入框焦点 / 软键盘问题 ===== */
        etNum.setFocusable(true);
        etNum.setFocusableInTouchMode(true);
        // Focus is requested up front so the user can type without tapping first.
        etNum.requestFocus();
        etNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etNum.setFocusable(true);
                // Returning false lets the EditText still handle the touch itself.
                return false;
            }
        });

        /* ===== 返回按钮 ===== */
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                if ("scan".equals(type))
                    activity.finish();
            }
        });

        /* ===== 验票按钮 ===== */
        tvYanPiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String s = etNum.getText().toString().trim();

                // Only an empty field and the exact text "0" are stopped here; any other text,
                // e.g. "3", is sent as typed, and the server decides whether it fits.
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showToast(activity, "请输入验票数量");
                    return;
                } else if ("0".equals(s)) {
                    ToastUtils.showToast(activity, "输入验票数量大于0");
                    return;
                }

                checkInfo(activity, menpiao_order_num, s, mPopupWindow,type);
            }
        });

        /* ===== 全部验证 ===== */
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Verifies every ticket by sending buy_num, the remaining count shown in the
                // title.
                checkInfo(activity, menpiao_order_num, buy_num, mPopupWindow,type);
            }
        });
    }

    /**
     * 请求接口验票
     */
    public static void checkInfo(Activity activity,String menpiao_order_num,String buy_num, PopupWindow dialog ,String type){
        // Shop and scenic ids come from preferences and default to empty strings; a null order
        // number is sent as empty.
        Map<String, String> map=new HashMap<>();
        Log.e("menpiao_order_num",""+menpiao_order_num);
        map.put("scenic_id",""+ PrefUtils.getString(App.context,"scenic_id",""));
        map.put("order_id",TextUtils.isEmpty(menpiao_order_num)?"":menpiao_order_num);
        map.put("id",""+  PrefUtils.getString(App.context,"shop_id","")   );
        map.put("buy_ydnum",""+buy_num);
        // A stored shop_type of "6" switches both the endpoint and the result screen to the hotel
        // variants.
        boolean hotel = "6".equals(PrefUtils.getParameter("shop_type"));
        MyHttpUtils.postHttpMessage(hotel ? "https://api.shop-service.example:99/api/Hotelshopapp/validateorderusernew" : "https://admin.shop.example:99/api/business/validateorderusernew",map, CheckIndentBean.class, new RequestCallBack<CheckIndentBean>() {
            @Override
            public void requestSuccess(CheckIndentBean infoOkBean) {
                // Only status 200 counts as verified. Status 400 shows the server's message, and
                // any other status does nothing.
                if (200==(infoOkBean.getStatus())){

                    if (hotel) {
                        HotelIndentResultActivity.forward(activity, ""+menpiao_order_num, infoOkBean.getData().getTt_status());
                    } else {
                        IndentResultActivity.forward(activity, ""+menpiao_order_num, infoOkBean.getData().getTt_status());
                    }

                    // Posted so that screens listening on EventBus reload their data after tickets
                    // are used.
                    EventBus.getDefault().post(new MyEvent("刷新主页数据"));
                    if (dialog!=null)
                        dialog.dismiss();
                    if ("scan".equals(type))
                        activity.finish();
                }else if (400==infoOkBean.getStatus()){
                    // Not cancellable, so back press or an outside touch can't close the server's
                    // message.
                    SpeedDialog speedDialog = new SpeedDialog(activity, 3);
                    speedDialog.setCancelable(false);
                    speedDialog.setTitle("温馨提示")
                            .setMessage(""+ infoOkBean.getMsg())
                            .show();
                }


            }

            @Override
            public void requestError(String msg, int infoCode) {
                // A failed request leaves the popup open, so the user can try again.
                ToastUtils.showToast(activity, "服务器内部错误");
            }
        });



    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        // Changes the alpha of the activity's own window, so everything behind the popup fades,
        // e.g. 0.5 while it shows and 1 after.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }


}
