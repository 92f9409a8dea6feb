/*
 * Binds each home icon entry to a list cell by setting its name, loading its icon with Picasso
 * through the application context, and showing or hiding a count badge.
 */
package com.example.tata_shop.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.bean.MainBean;
import com.squareup.picasso.Picasso;

public class MainAdapter extends BaseQuickAdapter<MainBean.DataBean.IconListBean, BaseViewHolder> {


    public MainAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MainBean.DataBean.IconListBean item) {

        TextView tvName = baseViewHolder.getView(R.id.tvName);
        TextView tvNum = baseViewHolder.getView(R.id.tvNum);
        String num = item.getNum();
        // TextUtils.isEmpty treats null and "" alike, so a null count, an empty count and "0" all
        // hide the badge. Every branch sets visibility, so a recycled cell never keeps an earlier
        // badge.
        if (!TextUtils.isEmpty(num)) {

            if ("0".equals(num)) {
                tvNum.setVisibility(View.GONE);
            } else {
                tvNum.setText(num);
                tvNum.setVisibility(View.VISIBLE);
            }
        } else {
            tvNum.setVisibility(View.GONE);
        }
        ImageView ivLogo = baseViewHolder.getView(R.id.ivLogo);
        // Appending "" turns a null name into the text "null" instead of passing null to setText.
        tvName.setText(item.getName() + "");//首页图标
        // The same concatenation applies to the URL, so a null icon becomes a load of the string
        // "null".
        Picasso.with(App.context).load(item.getIcon_image() + "").into(ivLogo);
    }
}
