/*
 * Shows the result of checking an itinerary order. The constructor gives the base class the
 * order-info endpoint, LXResultBean and the string "lx_main". showData writes the state and the
 * order's labelled fields into text views the base class provides.
 */
package com.example.tata_shop.ui.travel;

import android.content.Context;
import android.content.Intent;

import com.example.tata_shop.bean.LXResultBean;
import com.example.tata_shop.ui.IndentResultBaseActivity;

/**
 * 行程验单结果
 */
public class LXIndentResultActivity extends IndentResultBaseActivity<LXResultBean> {

    public LXIndentResultActivity() {
        super("https://api.shop-backend.example:99/api/Itineraryiness/orderinfonew", LXResultBean.class, "lx_main");
    }

    /**
     * Starts the screen with the order number and an int under "tt_s"; this class reads neither
     * extra itself.
     */
    public static void forward(Context context, String menpiao_order_num, int tt_s) {
        Intent intent = new Intent(context, LXIndentResultActivity.class);
        intent.putExtra("menpiao_order_num", menpiao_order_num);
        intent.putExtra("tt_s", tt_s);
        context.startActivity(intent);
    }

    @Override
    protected void showData(LXResultBean resultBean) {
        // Nothing is shown unless the status is 200 and data is present.
        if (resultBean.getStatus() == 200) {
            LXResultBean.DataBean data = resultBean.getData();
            if (data != null) {
                // The status time is passed as the state text and dec as the second argument; + ""
                // turns a null into the text "null".
                showState("" + data.getT_status_time(), data.getDec() + "");
                tvType.setText("项目：" + data.getOrder_name());
                tvOrderNum.setText("订单号：" + data.getOrder_number());
                tvName.setText("联系人：" + data.getUser_name());
                tvIdCard.setText("身份证：" + data.getUser_card());
                tvTime.setText("出行时间：" + data.getReserve_time());
                tvCanUseNum.setText("人数：" + data.getBuy_num());
            }
        }
    }
}
