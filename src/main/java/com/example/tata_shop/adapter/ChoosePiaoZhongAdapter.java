/*
 * Lists ticket types with a single-choice marker. The owner calls setSelection with a row
 * position, which rebinds every row. convert then compares each row's adapter position with that
 * stored index to pick the row's selected state and marker drawable.
 */
package com.example.tata_shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.bean.PiaoZhongListBean;

public class ChoosePiaoZhongAdapter extends BaseQuickAdapter<PiaoZhongListBean.DataBean, BaseViewHolder> {
    public ChoosePiaoZhongAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Index of the highlighted row. No adapter position equals -1, so nothing is selected until
     * setSelection runs.
     */
    private int selected = -1;

    public void setSelection(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PiaoZhongListBean.DataBean item) {
        ImageView ivPoint = helper.getView(R.id.ivPoint);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvContent = helper.getView(R.id.tvContent);

        tvName.setText("票种ID：" + item.getId());
        tvContent.setText("票名称：" + item.getTicket_type());

        // Both branches set the state and the drawable, because a recycled holder would otherwise
        // keep the last row's highlight. Example: after setSelection(2), only position 2 gets the
        // selected state and the first drawable.
        if (selected == helper.getAdapterPosition()) {
            helper.itemView.setSelected(true);
            ivPoint.setBackgroundResource(R.drawable.all_cicle_shape);
        }else {
            helper.itemView.setSelected(false);
            ivPoint.setBackgroundResource(R.drawable.xian_cicle_shape);
        }


    }
}
