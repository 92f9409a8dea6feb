/*
 * Binds each rental goods entry to a list cell. The cell shows the first image parsed from the img
 * field, the title, area name and shop name as text, and a status badge. It also registers three
 * button ids as child clicks, which BaseQuickAdapter reports to its item-child click listener
 * together with the row position.
 */
package com.example.tata_shop.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.bean.ZuLinGoodsListBean;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.view.CustomShapeImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ZuLinGoodsListAdapter extends BaseQuickAdapter<ZuLinGoodsListBean.DataBean.ListBean, BaseViewHolder> {

    public ZuLinGoodsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ZuLinGoodsListBean.DataBean.ListBean item) {
        CustomShapeImageView ivGoodsImg = baseViewHolder.getView(R.id.ivGoodsImg);
        ImageView ivState = baseViewHolder.getView(R.id.ivState);
        // Only the first parsed URL is shown. With an empty field or an empty parse the default
        // image stays, and a recycled view's earlier load is cancelled.
        Picasso.with(mContext).cancelRequest(ivGoodsImg);
        ivGoodsImg.setImageResource(R.mipmap.tata_shop);
        if (!TextUtils.isEmpty(item.getImg())) {
            List<String> stringToList = AppUtils.parseStringToList(item.getImg());
            if (stringToList.size() > 0) {
                // The error and placeholder images both use the default picture, so a failed or
                // pending load looks the same as an entry with no image.
                Picasso.with(mContext).load(stringToList.get(0)).error(R.mipmap.tata_shop).placeholder(R.mipmap.tata_shop).into(ivGoodsImg);
            }
        }
        // Appending "" makes a null title, area or shop name show as the text "null" rather than
        // passing null.
        baseViewHolder.setText(R.id.tvGoodsName, item.getTitle() + "");
        baseViewHolder.setText(R.id.tvGoodsLocation, item.getArea_name() + "");
        baseViewHolder.setText(R.id.tvGoodsTime, item.getShop_name() + "");
        String status = item.getStatus();//状态：2：已上架 3：已下架
        // Status "2" shows the listed badge, "3" shows the delisted badge, and any other value
        // hides ivState. Each case sets visibility, so a recycled cell never keeps an old badge.
        switch (status) {

            case "2":
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.mipmap.icon_yishangjia);
                break;
            case "3":
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.mipmap.icon_yixiajia);
                break;
            default:
                ivState.setVisibility(View.GONE);
                break;
        }


        //设置按钮点击事件
        baseViewHolder.addOnClickListener(R.id.sLDeleteGoods, R.id.sLUpGoods, R.id.sLDownGoods);

    }
}
