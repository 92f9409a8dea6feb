/*
 * Lists the shop's visitors in the paged record screen. It posts to the tourist address with only
 * the base parameters, since putParams is not overridden here.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.bean.TouristListBean;

import java.util.List;

/**
 * 游客记录: the shop's visitors, worked out from its orders.
 */
public class YouKeRecordActivity extends RecordListBaseActivity<TouristListBean, TouristListBean.DataBean.ListBean> {

    public YouKeRecordActivity() {
        super("游客记录", AppUrl.tourist, TouristListBean.class);
    }

    public static void forward(Context context) {
        context.startActivity(new Intent(context, YouKeRecordActivity.class));
    }

    @Override
    protected List<TouristListBean.DataBean.ListBean> records(TouristListBean bean) {
        // null on any non-200 status, which keeps the rows already shown.
        return bean.getStatus() == 200 ? bean.getData().getList() : null;
    }

    @Override
    protected void convert(BaseViewHolder helper, TouristListBean.DataBean.ListBean item) {
        // The shared row shows the name in tvType and the phone in tvTime.
        helper.setText(R.id.tvType, item.getUser_name());
        helper.setText(R.id.tvTime, item.getUser_phone());
        // For example, 3 orders and 5 tickets are shown as 订单数：3，票数：5.
        helper.setText(R.id.tvMoney, "订单数：" + item.getOrder_count() + "，票数：" + item.getBuy_num());
        helper.setText(R.id.tvState, "最近下单：" + item.getAdd_time());
    }
}
