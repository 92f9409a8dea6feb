/*
 * Fills each banner page from a list of image URL strings. Every view type inflates the same
 * layout, and bindData loads the page's URL into its image view with Picasso, cropped to fill.
 */
package com.example.tata_shop.adapter;

import android.widget.ImageView;

import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.squareup.picasso.Picasso;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class ShouYeBannerAdapter extends BaseBannerAdapter<String> {
    @Override
    protected void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
        ImageView bannerImg = holder.findViewById(R.id.image);
        bannerImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.with(App.context).load(data).into(bannerImg);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.shouye_banner2;
    }
}
