/*
 * Binds one account-ledger entry per list row. Each row shows the order name, the total price
 * prefixed with a yuan sign, the add time, and a credit-status label whose text and color follow
 * the entry's status code.
 */
package com.example.tata_shop.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.bean.AccountManageListBean;

/**
 * 账户管理列表adapter
 */
public class AccountManageListAdapter extends BaseQuickAdapter<AccountManageListBean.DataBean.ListBean.OrderListBean, BaseViewHolder> {
    public AccountManageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountManageListBean.DataBean.ListBean.OrderListBean item) {
        TextView tvType = helper.getView(R.id.tvType);
        TextView tvMoney = helper.getView(R.id.tvMoney);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvState = helper.getView(R.id.tvState);
        tvType.setText("" + item.getOrder_name());
        tvMoney.setText("¥" + item.getTotal_price());
        tvTime.setText("" + item.getAdd_time());

        // Only the exact string "0" counts as pending (待入账) and gets the first color. Every other
        // value, null included, falls to the credited label (已入账) with the second color, so every
        // bind sets both the text and the color.
        if ("0".equals(item.getT_status())) {
            tvState.setText("待入账");
            tvState.setTextColor(Color.parseColor("#868484"));
        } else {
            tvState.setText("已入账");
            tvState.setTextColor(Color.parseColor("#099243"));
        }
    }
}
