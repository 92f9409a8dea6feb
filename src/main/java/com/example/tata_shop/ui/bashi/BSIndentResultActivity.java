/*
 * Shows the result of a bus ticket check. The base activity is given the order-info endpoint, the
 * bean class and "bs_main", and it passes the parsed response to showData.
 */
package com.example.tata_shop.ui.bashi;

import android.content.Context;
import android.content.Intent;

import com.example.tata_shop.bean.BsIndentContentBean;
import com.example.tata_shop.ui.IndentResultBaseActivity;

/**
 * 巴士验票结果
 */
public class BSIndentResultActivity extends IndentResultBaseActivity<BsIndentContentBean> {

    public BSIndentResultActivity() {
        super("https://api.shop-platform.example:99/api/business/orderinfonew", BsIndentContentBean.class, "bs_main");
    }

    /**
     * Puts the order number and tt_s into the intent under those same keys.
     */
    public static void forward(Context context, String menpiao_order_num, int tt_s) {
        Intent intent = new Intent(context, BSIndentResultActivity.class);
        intent.putExtra("menpiao_order_num", menpiao_order_num);
        intent.putExtra("tt_s", tt_s);
        context.startActivity(intent);
    }

    @Override
    protected void showData(BsIndentContentBean resultBean) {
        // Fills nothing unless the status is 200 and the data is present.
        if (resultBean.getStatus() == 200) {
            BsIndentContentBean.DataBean data = resultBean.getData();
            if (data != null) {
                showState("" + data.getT_status_time(), data.getDec() + "");
                // Builds the route line; for example, bus K1 from A to B reads "[K1]A-->B".
                tvType.setText("[" + data.getBus_name() + "]" + data.getSta_name() + "-->" + data.getEnd_name());
                tvOrderNum.setText("订单号：" + data.getOrder_num());
                tvName.setText("乘车人：" + data.getBususerinfo());
                tvPhone.setText("联系电话：" + data.getUser_phone());
                tvTime.setText("发车时间：" + data.getDeparture());
                tvCanUseNum.setText("人数：" + data.getUser_num());
            }
        }
    }
}
