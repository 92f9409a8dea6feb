/*
 * Binds hotel order rows: room type, check-in and check-out dates joined on one line, bed
 * preference with a fallback, quantity and order number. A status block uses the status code to
 * choose the label, its color and which timestamp is shown.
 */
package com.example.tata_shop.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.bean.HotelOrderListBean;

public class HotelIndentListAdapter extends BaseQuickAdapter<HotelOrderListBean.DataBean.ListBean, BaseViewHolder> {
    public HotelIndentListAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, HotelOrderListBean.DataBean.ListBean item) {
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvState = helper.getView(R.id.tvState);
        TextView tvOrderNum = helper.getView(R.id.tvOrderNum);
        TextView tvType = helper.getView(R.id.tvType);
        TextView tvTotal = helper.getView(R.id.tvTotal);

        helper.setText(R.id.tvTitle, "房型：" + item.getOrder_name());
        helper.setText(R.id.tvOrderTime, "预定时间：入住：" + item.getReserve_time() + "-" + "离店：" + item.getReserve_end_time());

        // TextUtils.isEmpty treats null and "" alike, so both show the 无 (none) fallback instead
        // of the text "null".
        if (!TextUtils.isEmpty(item.getBed_preference())) {
            helper.setText(R.id.tvSY, "" + item.getBed_preference());
        } else {
            helper.setText(R.id.tvSY, "入住偏好：无");
        }

        // The "" prefix turns whatever the getter returns into its text form; a null value shows
        // as "null".
        helper.setText(R.id.tvPayNum, "" + item.getBuy_num());


        // Codes "0", "1" and "2" map to pending, used and cancelled. Code 0 shows the order's add
        // time, while 1 and 2 show the status-change time. Any other value, null included, sets
        // neither the label nor the time, so both keep what the view last showed.
        String tstatus = item.getT_status();
        if ("0".equals(tstatus)) {
            tvState.setText("待使用");
            tvTime.setText("下单时间：" + item.getAdd_time());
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
        tvOrderNum.setText("订单号：" + item.getOrder_num());
    }
}
