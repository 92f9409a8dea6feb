/*
 * Lists orders from a second order-list endpoint, ten per request, with the same preference-based
 * filters and paging as the business order list. Page 1 replaces the rows, later pages append, and
 * a failed later page steps the page counter back. setInitView wires the list,
 * pull-to-refresh/load-more and item clicks, then loads page 1, and a posted query message reloads
 * from page 1. The inner adapter shows a cover image, booking time, quantity, unit price, a
 * BigDecimal line total and a two-way status label.
 */
package com.example.tata_shop.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseFragment;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.LPOrderListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.lvpai.LvPaiIndentContentActivity;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.CustomShapeImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLPOrderListFragment extends BaseFragment {

    /**
     * newInstance stores the order type under this key, and getDataFromNet sends it as type.
     */
    private static final String ARG_OrderState = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String OrderState;
    private String mParam2;

    private ListAdapter indentListAdapter;
    /**
     * The last requested page, starting at 1. Load-more increments it, and a failed later page
     * steps it back.
     */
    private int page = 1;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            OrderState = getArguments().getString(ARG_OrderState);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    public MyLPOrderListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of this fragment.
     */
    public static MyLPOrderListFragment newInstance(String param1, String param2) {
        MyLPOrderListFragment fragment = new MyLPOrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_OrderState, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View setInitView() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_order_list, null, false);
        ButterKnife.bind(this, inflate);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        indentListAdapter = new ListAdapter(R.layout.item_lvpai_indent_layout);
        recyclerView.setAdapter(indentListAdapter);
        getDataFromNet();
        // Each gesture finishes its indicator right after issuing the request. The rows arrive
        // later through the callback, which reads page to choose between replacing and appending.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, after page 1 this requests page 2, whose rows are then appended.
                page++;
                getDataFromNet();
                refreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getDataFromNet();
                refreshlayout.finishRefresh();
            }
        });
        // Opens the detail screen with the tapped row's order number and status. No status value
        // blocks the tap here.
        indentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LvPaiIndentContentActivity.forward(getActivity(), "" + indentListAdapter.getItem(position).getOrder_number(), "" + indentListAdapter.getItem(position).getT_status());
            }
        });
        return inflate;
    }

    private void getDataFromNet() {
        // When offline, no request is sent and no progress dialog is shown.
        if (AppUtils.IsHaveInternet(getActivity())) {
            Map<String, String> paramsMap = new HashMap<>();
            // Reads the same preference keys as the business order list, so one stored month range
            // filters both lists.
            String startTime = PrefUtils.getString(App.context, "start_time_order", "");
            String endTime = PrefUtils.getString(App.context, "end_time_order", "");
            paramsMap.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
            paramsMap.put("user_id", "" + PrefUtils.getString(App.context, "shop_id", ""));
            paramsMap.put("page", "" + page);
            paramsMap.put("limit", "10");
            paramsMap.put("type", OrderState);
            paramsMap.put("start_month", startTime);
            paramsMap.put("end_month", endTime);
            showProgressDialog(getActivity(), false);
            MyHttpUtils.postHttpMessage("https://api.travelshop.example:99/api/Travelshop/orderlist", paramsMap, LPOrderListBean.class,
                    new RequestCallBack<LPOrderListBean>() {

                        @Override
                        public void requestSuccess(LPOrderListBean backData) {
                            // A non-200 response on a later page rolls page back, for example from
                            // 3 to 2, so the next load-more repeats page 3. On page 1 nothing
                            // changes.
                            if (200 == backData.getStatus()) {
                                LPOrderListBean.DataBean data = backData.getData();
                                if (data != null) {
                                    List<LPOrderListBean.DataBean.ListBean> list = data.getList();
                                    // An empty first page clears the old rows and shows the
                                    // empty-state layout; a non-empty one replaces them.
                                    if (page == 1) {
                                        if (list.size() > 0) {
                                            indentListAdapter.setNewData(list);
                                        } else {
                                            indentListAdapter.getData().clear();
                                            indentListAdapter.notifyDataSetChanged();
                                            View view = LayoutInflater.from(App.context).inflate(R.layout.empty_view, null);
                                            indentListAdapter.setEmptyView(view);
                                        }
                                    } else {
                                        // New rows go after the existing ones, so an empty later
                                        // page leaves the list as it is.
                                        indentListAdapter.addData(list);
                                    }
                                }
                            } else if (page > 1) {
                                page--;
                            }
                            stopProgressDialog();
                        }

                        @Override
                        public void requestError(String strErrorMessage, int errorCode) {
                            // Reverts the increment made in onLoadMore; page never drops below 1.
                            if (page > 1) {
                                page--;
                            }
                            stopProgressDialog();
                        }


                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Restarts from page 1 when the fixed query message is posted, so the month range now stored
     * in preferences takes effect.
     */
    public void onEvent(MyEvent myEvent) {
        if (TextUtils.equals("根据时间查询订单", myEvent.getMsg())) {
            page = 1;
            getDataFromNet();
        }
    }

    /**
     * Renders one order row. Status "0" gets one label in green, and every other value gets a
     * second label in grey.
     */
    public class ListAdapter extends BaseQuickAdapter<LPOrderListBean.DataBean.ListBean, BaseViewHolder> {

        public ListAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, LPOrderListBean.DataBean.ListBean listBean) {
            CustomShapeImageView ivCover = baseViewHolder.getView(R.id.ivCover);
            TextView tvState = baseViewHolder.getView(R.id.tvState);

            // The image field is a serialized list parsed by AppUtils, and only its first entry is
            // loaded; a non-empty field that parses to no entries loads nothing. An empty field
            // loads a null path, which cancels any pending load for this recycled view.
            if (!TextUtils.isEmpty(listBean.getPlan_lp_img())) {
                List<String> strings = AppUtils.parseStringToList(listBean.getPlan_lp_img());
                if (strings.size() > 0) {
                    Picasso.with(MyLPOrderListFragment.this.getContext()).load(strings.get(0)).into(ivCover);
                }
            } else {
                Picasso.with(MyLPOrderListFragment.this.getContext()).load((String) null).into(ivCover);
            }
            baseViewHolder.setText(R.id.tvTime, "预约时间：" + listBean.getYp_time());
            baseViewHolder.setText(R.id.tvName, "" + listBean.getSuitability());
            baseViewHolder.setText(R.id.tvNum, "数量：" + listBean.getBuy_num());
            baseViewHolder.setText(R.id.tvPrice, "¥"+listBean.getFare_ticket());
            // The line total is quantity times unit price, computed in BigDecimal so the fare's
            // decimal places are kept: with buy_num 2 and the fare as the text 19.90, the total
            // reads 39.80.
            baseViewHolder.setText(R.id.tvTotalPrice, "合计：¥"+new BigDecimal(""+listBean.getBuy_num()).multiply(new BigDecimal(listBean.getFare_ticket())));
            if ("0".equals(listBean.getT_status())) {
                tvState.setText("待拍摄");
                tvState.setTextColor(Color.parseColor("#2F8C07"));
            } else {
                tvState.setText("已拍摄");
                tvState.setTextColor(Color.parseColor("#8C8A8A"));
            }

        }
    }


}
