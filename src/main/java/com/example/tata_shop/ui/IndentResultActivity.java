/*
 * Shows the result of checking one ticket order. The base class posts the order number to the
 * fixed endpoint. showData then writes the check time or the description, along with the order's
 * type, ticket number, contact, phone, booking time and counts.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;

import com.example.tata_shop.bean.ResultBean;

public class IndentResultActivity extends IndentResultBaseActivity<ResultBean> {

    public IndentResultActivity() {
        // "main" is the scan type handed to ScanActivity when the user scans again.
        super("https://mag.merchant-portal.example:99/api/business/orderinfonew", ResultBean.class, "main");
    }

    public static void forward(Context context,String menpiao_order_num, int tt_s) {
        Intent intent = new Intent(context, IndentResultActivity.class);
        intent.putExtra("menpiao_order_num",menpiao_order_num);
        intent.putExtra("tt_s",tt_s);
        context.startActivity(intent);
    }

    @Override
    protected void showData(ResultBean resultBean) {
        if (resultBean.getStatus() == 200){
            ResultBean.DataBean data = resultBean.getData();
            if (data != null){
                showState(""+data.getT_status_time(), data.getDec()+"");
                tvType.setText("票型："+data.getPw_type());
                tvOrderNum.setText("票号："+data.getTt_number());
                tvName.setText("联系人："+data.getUser_name());
                tvPhone.setText("联系电话："+data.getUser_phone());
                tvTime.setText("预定时间："+data.getReserve_time());
                // For example, buy_num 3 and buy_num_sy 1 give "购买数量：3，剩余可用：1".
                tvCanUseNum.setText("购买数量："+data.getBuy_num()+"，剩余可用："+data.getBuy_num_sy());
            }
        }
    }
}
