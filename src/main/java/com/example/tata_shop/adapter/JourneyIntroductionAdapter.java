/*
 * Shows a list of image URLs, one per row. Each URL is loaded by Picasso into the row's picture
 * view using the adapter's context, and the rows carry no text.
 */
package com.example.tata_shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.squareup.picasso.Picasso;

/**
 * 行程介绍adapter
 */
public class JourneyIntroductionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public JourneyIntroductionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivPic = helper.getView(R.id.ivPic);
        Picasso.with(mContext).load(item)
                .into(ivPic);
    }
}
