/*
 * Shows icon entries, each with a name and an icon image fetched by Picasso.
 */
package com.example.tata_shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.bean.LPMainBean;
import com.squareup.picasso.Picasso;

public class LPMainAdapter extends BaseQuickAdapter<LPMainBean.DataBean.IconListBean, BaseViewHolder> {


    public LPMainAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LPMainBean.DataBean.IconListBean item) {
        TextView tvName = helper.getView(R.id.tvName);
        ImageView ivLogo = helper.getView(R.id.ivLogo);

        tvName.setText("" + item.getName());
        // Uses the application-wide App.context rather than the adapter's mContext. The "" prefix
        // turns a null icon URL into the text "null" instead of passing null to load.
        Picasso.with(App.context).load("" + item.getIcon_image()).into(ivLogo);
    }
}
