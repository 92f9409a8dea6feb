/*
 * Binds order rows: project name, reservation time, suitability text, quantity, order number and a
 * yuan-prefixed total. A status block uses the code to set the label, its color and the timestamp
 * shown.
 */
package com.example.tata_shop.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.bean.LXIndentListBean;

public class LXIndentListAdapter extends BaseQuickAdapter<LXIndentListBean.DataBean.ListBean, BaseViewHolder> {
    public LXIndentListAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, LXIndentListBean.DataBean.ListBean item) {
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvState = helper.getView(R.id.tvState);
        TextView tvOrderNum = helper.getView(R.id.tvOrderNum);
        TextView tvType = helper.getView(R.id.tvType);
        TextView tvTotal = helper.getView(R.id.tvTotal);

        helper.setText(R.id.tvTitle, "项目：" + item.getOrder_name());
        helper.setText(R.id.tvOrderTime, "预定时间：" + item.getReserve_time());
        helper.setText(R.id.tvSY, "" + item.getSuitability());
        helper.setText(R.id.tvPayNum, "" + item.getBuy_num());


        // The codes are the same as in the other order lists, but code 0 shows sys_time rather
        // than add_time. Codes 1 and 2 show the status-change time, and any other value leaves the
        // label and time as last bound.
        String tstatus = item.getT_status();
        if ("0".equals(tstatus)) {
            tvState.setText("待使用");
            tvTime.setText("下单时间：" + item.getSys_time());
            tvState.setTextColor(Color.parseColor("#868484"));
        } else if ("1".equals(tstatus)) {
            tvState.setText("已使用");
            tvTime.setText("使用时间：" + item.getT_status_time());
            tvState.setTextColor(Color.parseColor("#FF387E"));
        } else if ("2".equals(tstatus)) {
            tvState.setText("已取消");
            tvTime.setText("下单时间：" + item.getT_status_time());
            tvState.setTextColor(Color.parseColor("#868484"));
        }
        tvOrderNum.setText("订单号：" + item.getOrder_number());
        // Unlike IndentListAdapter, the total carries a ¥ prefix. The order number comes from
        // getOrder_number, not getOrder_num.
        tvTotal.setText("¥" + item.getTotal_price());

    }
}
