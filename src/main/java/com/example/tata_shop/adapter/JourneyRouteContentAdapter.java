/*
 * Binds each itinerary stop's title, description and image, and opens a full-screen preview of
 * that image when it is tapped.
 */
package com.example.tata_shop.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.bean.ReleaseLinesTripContentBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 行程路线adapter
 */
public class JourneyRouteContentAdapter extends BaseQuickAdapter<ReleaseLinesTripContentBean, BaseViewHolder> {
    public JourneyRouteContentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReleaseLinesTripContentBean item) {
        ImageView ivPic = helper.getView(R.id.ivPic);

        helper.setText(R.id.tvTitle, "" + item.getProject_title());
        helper.setText(R.id.tvContent, "" + item.getProject_info());
        // The picture is only requested for a non-empty URL. For null or "" nothing is loaded, so
        // the view keeps whatever it held before. Picasso shows the default app image while
        // loading and if loading fails.
        if (!TextUtils.isEmpty(item.getImg())) {
            Picasso.with(mContext).load(item.getImg())
                    .error(R.mipmap.tata_shop)//找不到图片加载默认图
                    .placeholder(R.mipmap.tata_shop)//有链接会加载默认图
                    .into(ivPic);
        }

        // The listener is replaced on each bind and reads the final item parameter, so a tap
        // previews the row currently bound.
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview gets a one-item list and starts at index 0, even when the URL is
                // empty.
                ArrayList<String> mPictureList = new ArrayList<>();
                mPictureList.add(item.getImg());
                ImagePreview
                        .getInstance()
                        .setContext(mContext)
                        .setIndex(0)
                        .setImageList(mPictureList)
                        .start();
            }
        });
    }
}
