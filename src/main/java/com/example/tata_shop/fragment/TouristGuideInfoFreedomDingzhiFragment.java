/*
 * Shows a paged list of itineraries for one shop, whose id is the second newInstance argument,
 * with pull-to-refresh and load-more. setInitView binds the views, sets up the adapter and the
 * refresh listener, and makes the first request. Every request in this class goes through
 * getDataFromNet, which posts the shared pager value with a page size of 10. The callbacks replace
 * the list on page 1 and append on later pages; on failure or when offline they step pager back so
 * that a later load-more asks for the same page again. ListAdapter fills each row, and a tap on a
 * row's cover opens that itinerary's detail screen by id.
 */
package com.example.tata_shop.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseFragment;
import com.example.tata_shop.bean.NewLvXingListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.travel.LvXingContentActivity;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.view.LabelsView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导游信息的自由定制的fragment
 */
public class TouristGuideInfoFreedomDingzhiFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView  recycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Row adapter, created in setInitView and then filled or extended by the request callbacks.
     */
    private ListAdapter ziJiaJingQuNewAdapter;
    public static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Page number sent as pageNumber: it starts at 1, refresh resets it to 1, load-more raises it
     * before the request, and a failed later page lowers it again.
     */
    int pager = 1;
    /**
     * The arguments go into the Bundle and are read back in onCreate; param2 is later sent as
     * shop_id.
     */
    public static TouristGuideInfoFreedomDingzhiFragment newInstance(String param1, String param2) {
        TouristGuideInfoFreedomDingzhiFragment fragment = new TouristGuideInfoFreedomDingzhiFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View setInitView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_tourist_guide_info_freedom_dingzhi, null);
        ButterKnife.bind(this, view);

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        ziJiaJingQuNewAdapter = new ListAdapter(R.layout.item_new_lvxing_layout);
        // The empty view is shown by the adapter whenever its data list is empty, including before
        // the first response arrives.
        View emptyView = LayoutInflater.from(App.context).inflate(R.layout.empty_view, null);
        ziJiaJingQuNewAdapter.setEmptyView(emptyView);
        recycler.setAdapter(ziJiaJingQuNewAdapter);
        // The first load runs with pager at 1, so its result replaces the list rather than
        // appending.
        getDataFromNet();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request, so a successful reply is appended as the
                // next page.
                pager++;
                getDataFromNet();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always starts over from page 1, so its result replaces everything
                // already shown.
                pager = 1;
                refreshlayout.setEnableLoadMore(true);
                getDataFromNet();
            }
        });

        ziJiaJingQuNewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter at the tapped position and checked for null
                // before use.
                NewLvXingListBean.DataBean item = (NewLvXingListBean.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    // Only a tap on the cover image opens the detail screen; the id is passed as a
                    // string.
                    case R.id.riv_sight_cover:
                        if (null != item) {
                            LvXingContentActivity.forward(getActivity(), "" + item.getId());
                        }
                        break;
                }
            }
        });
        return view;
    }

    private void getDataFromNet() {
        // Connectivity is checked first; when offline, no request is made and only the paging
        // state and indicators are reset.
        boolean haveInternet = AppUtils.IsHaveInternet(getContext());
        if (haveInternet) {

            Map<String, String> map = new HashMap<>();
            // Name and area filters are sent empty, so the list is narrowed by shop_id alone.
            map.put("area_name", "");
            map.put("name", "");
            map.put("pageNumber", "" + pager);
            map.put("pageSize", "10");
            map.put("shop_id", mParam2);
            MyHttpUtils.postHttpMessage("https://api.travel-shop.example:99/api/Itinerary/index", map, NewLvXingListBean.class, new RequestCallBack<NewLvXingListBean>() {
                @Override
                public void requestSuccess(NewLvXingListBean result) {
                    // Only code 1 counts as success; any other code leaves the list unchanged and
                    // takes a load-more's page back, so the next load-more asks for it again.
                    int code = result.getCode();
                    if (1 == code) {
                        if (pager == 1) {
                            // Page 1 replaces the adapter's list; any later page is appended to
                            // it.
                            ziJiaJingQuNewAdapter.setNewData(result.getData());
                        } else {
                            ziJiaJingQuNewAdapter.addData(result.getData());
                        }
                    } else if (pager > 1) {
                        pager--;
                    }
                    // Both indicators are ended because the same request serves refresh and
                    // load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    stopProgressDialog();

                }

                @Override
                public void requestError(String error, int code) {
                    //如果请求失败
                    if (pager > 1) {
                        // Same rollback as for a non-1 code: for example, a failed page 3 returns
                        // pager to 2, so the next load-more asks for 3 again.
                        pager--;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    stopProgressDialog();
                }
            });

        } else {
            // Offline: nothing is asked, so a load-more's page is taken back and the indicators end.
            if (pager > 1) {
                pager--;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
    class ListAdapter extends BaseQuickAdapter<NewLvXingListBean.DataBean, BaseViewHolder> {
        public ListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewLvXingListBean.DataBean item) {
            ImageView riv_sight_cover = helper.getView(R.id.riv_sight_cover);
            LabelsView labels = helper.getView(R.id.labels);
            // Glide shows the app's mipmap both while the cover loads and when loading fails.
            Glide.with(mContext).load(item.getCover_img()).error(R.mipmap.tata_shop).placeholder(R.mipmap.tata_shop).into(riv_sight_cover);
            helper.setText(R.id.tv_sight_name, item.getTitle());
            helper.setText(R.id.tv_sight_city, item.getArea_name());
            helper.setText(R.id.tv_sight_shop_name, item.getShop_info());
            helper.setText(R.id.tv_yu_pian, item.getBrowse());
            helper.setText(R.id.tv_xianshou_price, item.getTicket_price());
            // The attribute string is split on commas into labels, so "a,b" gives two labels.
            if (!TextUtils.isEmpty(item.getAttribute())) {
                List<String> attributeList = Arrays.asList(item.getAttribute().split(","));
                labels.setLabels(attributeList, new LabelsView.LabelTextProvider<String>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, String data) {
                        return data;
                    }
                });
            } else {
                // Rows are recycled, so an item without attributes must clear the labels left by a
                // previous item.
                labels.removeAllViews();
            }

            /**
             * 划线原价
             */
            TextView g_yuan_jia = helper.getView(R.id.tv_jiazhi_huaxian);
            g_yuan_jia.setText("¥" + item.getBiao_price());
            // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing.
            g_yuan_jia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线，抗锯齿
            // The coupon saving is the ticket price minus the member price, computed exactly; for
            // example, "100" and "80" show "领券立减¥20". Both fields must be decimal strings.
            helper.setText(R.id.tv_lingquan_jine, "领券立减" + "¥" + (new BigDecimal(item.getTicket_price()).subtract(new BigDecimal(item.getMember_ticket_price()))));
            // These child ids are registered so that taps on them reach the fragment's
            // onItemChildClick listener.
            helper.addOnClickListener(R.id.tv_lingquan_jine, R.id.tv_order, R.id.riv_sight_cover);

        }
    }

}
