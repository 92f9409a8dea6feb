/*
 * Lists who recommended which user, using the shared paged record screen with its own title, URL
 * and response class. The base class posts scenic_id, page and limit; putParams adds the shop id
 * as user_id. records passes on the page's list only when the status is 200.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.bean.RecommendListBean;
import com.example.tata_shop.utils.PrefUtils;

import java.util.List;
import java.util.Map;

/**
 * 推荐：the shop's recommendations, who recommended whom and when
 */
public class RecommendListActivity extends RecordListBaseActivity<RecommendListBean, RecommendListBean.DataBean.ListBean> {

    public RecommendListActivity() {
        super("推荐", AppUrl.salesmanrecomlist, RecommendListBean.class);
    }

    public static void forward(Context context) {
        context.startActivity(new Intent(context, RecommendListActivity.class));
    }

    @Override
    protected void putParams(Map<String, String> map) {
        map.put("user_id", PrefUtils.getString(App.context, "shop_id", ""));
    }

    @Override
    protected List<RecommendListBean.DataBean.ListBean> records(RecommendListBean bean) {
        // Returns null rather than an empty list on any other status, so the base class keeps the
        // rows it already shows.
        return bean.getStatus() == 200 ? bean.getData().getList() : null;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendListBean.DataBean.ListBean bean) {
        // The shared row's ids carry other data here: tvType shows the user name, tvTime the time
        // added, tvMoney the phone number and tvState the recommender.
        helper.setText(R.id.tvType, bean.getUser_name());
        helper.setText(R.id.tvTime, bean.getAdd_time());
        helper.setText(R.id.tvMoney, bean.getUser_phone());
        helper.setText(R.id.tvState, "推荐人：" + bean.getSalesman_name());
    }
}
