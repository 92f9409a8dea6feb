/*
 * Shows each friend choice as a row; the container always gets the same background drawable, and
 * the name field is filled from the item's id.
 */
package com.example.tata_shop.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.bean.ChooseFriendBean;

public class ChooseFriendListAdapter extends BaseQuickAdapter<ChooseFriendBean, BaseViewHolder> {
    public ChooseFriendListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseFriendBean item) {
        LinearLayout llAll = helper.getView(R.id.llAll);
        // The background is set on every bind, so a recycled row never keeps a different one.
        llAll.setBackgroundResource(R.drawable.bg_7_pink_shape);

        helper.setText(R.id.tvPeopleName, item.getId());

    }
}
