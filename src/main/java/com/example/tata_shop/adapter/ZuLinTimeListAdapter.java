/*
 * Shows one rental time option per row, with its name, member ticket price and market ticket
 * price. It registers the tvChange button as a child click, so the hosting screen learns which
 * row's change button was pressed through BaseQuickAdapter's child click listener.
 */
package com.example.tata_shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.bean.ZuLinTimeListBean;

public class ZuLinTimeListAdapter extends BaseQuickAdapter<ZuLinTimeListBean, BaseViewHolder> {

    public ZuLinTimeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ZuLinTimeListBean item) {
        baseViewHolder.setText(R.id.tvTime, item.getName());
        baseViewHolder.setText(R.id.tvHuiYuanJia, item.getMember_ticket_price());
        baseViewHolder.setText(R.id.tvShiChangJia, item.getTicket_price());

        //-----通过baseViewHolder的addOnClickListener方法设置监听器-----
        baseViewHolder.addOnClickListener(R.id.tvChange);
    }
}
