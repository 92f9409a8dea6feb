/*
 * Supplies RecordListBaseActivity with a title, endpoint and bean class. records pulls the row
 * list out of an answer, and convert fills one row.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.bean.CashRecordListBean;

import java.util.List;

/**
 * 提现记录: the shop's withdrawals, newest first.
 */
public class CashActivity extends RecordListBaseActivity<CashRecordListBean, CashRecordListBean.DataBean.ListBean> {

    public CashActivity() {
        super("提现记录", "https://service-b.example:99/api/business/withdrawallist", CashRecordListBean.class);
    }

    public static void forward(Context context) {
        context.startActivity(new Intent(context, CashActivity.class));
    }

    @Override
    protected List<CashRecordListBean.DataBean.ListBean> records(CashRecordListBean bean) {
        // Returns null for any status other than 200.
        return bean.getStatus() == 200 ? bean.getData().getList() : null;
    }

    @Override
    protected void convert(BaseViewHolder helper, CashRecordListBean.DataBean.ListBean item) {
        TextView tvState = helper.getView(R.id.tvState);
        helper.setText(R.id.tvType, "提现");
        helper.setText(R.id.tvMoney, "¥" + item.getCarry_money());
        helper.setText(R.id.tvTime, item.getAdd_time());
        // Only "0" shows the grey pending state; any other value, including null, shows the green
        // arrived state.
        if ("0".equals(item.getT_status())) {
            tvState.setText("审核中");
            tvState.setTextColor(Color.parseColor("#868484"));
        } else {
            tvState.setText("已到账");
            tvState.setTextColor(Color.parseColor("#099243"));
        }
    }
}
