/*
 * Shows the result of a travel-photo order check. The base activity gets the Travelshop order-info
 * endpoint, LPResultBean and "lvpai", and showData fills in the state, package, order number,
 * contact, appointment time and quantity.
 */
package com.example.tata_shop.ui.lvpai;

import android.content.Context;
import android.content.Intent;

import com.example.tata_shop.bean.LPResultBean;
import com.example.tata_shop.ui.IndentResultBaseActivity;

/**
 * 旅拍验单结果
 */
public class LPIndentResultActivity extends IndentResultBaseActivity<LPResultBean> {

    public LPIndentResultActivity() {
        super("https://api.travelshop.example:99/api/Travelshop/orderinfonew", LPResultBean.class, "lvpai");
    }

    public static void forward(Context context, String menpiao_order_num, int tt_s) {
        Intent intent = new Intent(context, LPIndentResultActivity.class);
        intent.putExtra("menpiao_order_num", menpiao_order_num);
        intent.putExtra("tt_s", tt_s);
        context.startActivity(intent);
    }

    @Override
    protected void showData(LPResultBean resultBean) {
        // Nothing is shown unless the status is 200 and the data is present.
        if (resultBean.getStatus() == 200) {
            LPResultBean.DataBean data = resultBean.getData();
            if (data != null) {
                // "" + turns a null time or description into the text "null" rather than passing
                // null on.
                showState("" + data.getT_status_time(), data.getDec() + "");
                tvType.setText("套餐：" + data.getSuitability());
                tvOrderNum.setText("订单号：" + data.getOrder_number());
                tvName.setText("联系人：" + data.getUser_name());
                tvTime.setText("预约时间：" + data.getYp_time());
                tvCanUseNum.setText("数量：" + data.getBuy_num());
            }
        }
    }
}
