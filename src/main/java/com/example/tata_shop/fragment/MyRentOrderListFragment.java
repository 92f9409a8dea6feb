/*
 * Shows a paged list of car-rental orders and opens an order's detail screen when a row is tapped.
 * getDataFromNet posts the scenic id, the date range kept in preferences, the order type from the
 * arguments and the page number. Its success callback either replaces the adapter's rows (page 1)
 * or appends to them (later pages). Pull-to-refresh, load-more and an EventBus message all call
 * that one method through the shared page field, and the callbacks move page back by one when a
 * later page fails. setInitView must bind the views and create the adapter before the first
 * request, because the callback writes straight into that adapter.
 */
package com.example.tata_shop.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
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
import com.example.tata_shop.bean.RentCarListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.rentcar.RentIndentContentActivity;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.CustomShapeImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRentOrderListFragment extends BaseFragment {

    /**
     * Bundle keys for newInstance; the value under "param1" becomes OrderState.
     */
    private static final String ARG_OrderState = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Sent as the "type" parameter of every request; it stays null when the fragment has no
     * arguments.
     */
    private String OrderState;
    private String mParam2;
    private RentIndentListAdapter indentListAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based number of the page last asked for. Load-more raises it before the request and a
     * failure lowers it again, so if page 3 fails it drops back to 2 and the next load-more asks
     * for 3 again.
     */
    private int page = 1;

    public MyRentOrderListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            OrderState = getArguments().getString(ARG_OrderState);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * param1 becomes OrderState; param2 is only kept in mParam2.
     */
    public static MyRentOrderListFragment newInstance(String param1, String param2) {
        MyRentOrderListFragment fragment = new MyRentOrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_OrderState, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View setInitView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_order_list, null, false);
        // Fills recyclerView and refreshLayout through MyRentOrderListFragment_ViewBinding; both
        // are null until this runs, so it must come before the setup below.
        ButterKnife.bind(this, view);
        // The de.greenrobot EventBus throws if the same object registers twice, so the check lets
        // setInitView run again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        indentListAdapter = new RentIndentListAdapter(R.layout.iten_rent_indent_layout);
        recyclerView.setAdapter(indentListAdapter);
        // The first page is requested only after the adapter is attached, since the success
        // callback uses indentListAdapter directly.
        getDataFromNet();
        indentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns the tapped row's bean; order_num + "" passes a null order number
                // on as the text "null".
                RentCarListBean.DataBean.ListBean listBean = (RentCarListBean.DataBean.ListBean) adapter.getItem(position);
                String order_num = listBean.getOrder_num();

                RentIndentContentActivity.forward(getActivity(), order_num + "");
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised first so the request asks for the next one; finishLoadMore
                // then runs as soon as getDataFromNet returns, not from the callbacks.
                page++;
                getDataFromNet();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the success callback replace the rows rather than add
                // to them.
                page = 1;
                getDataFromNet();
                refreshLayout.finishRefresh();
            }
        });
        return view;
    }

    private void getDataFromNet() {
        // Without a connection nothing is sent, no dialog appears and the list stays as it is.
        if (AppUtils.IsHaveInternet(getActivity())) {
            Map<String, String> params = new HashMap<>();
            String time_start = PrefUtils.getString(App.context, "start_time_order", "");
            String time_end = PrefUtils.getString(App.context, "end_time_order", "");
            // The date range and scenic id come from preferences and are empty strings when unset;
            // each page asks for up to 10 orders.
            params.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
            params.put("page", page + "");
            params.put("limit", "10");
            params.put("type", OrderState);
            params.put("start_month", time_start);
            params.put("end_month", time_end);
            // The dialog opened here is closed in both callbacks.
            showProgressDialog(getActivity(), false);
            MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Carrentalshop/orderlist", params, RentCarListBean.class,
                    new RequestCallBack<RentCarListBean>() {
                        @Override
                        public void requestSuccess(RentCarListBean beanResult) {
                            // Any status other than 200 counts as a failure: the rows stay as they
                            // are, and a later page number is moved back so the next load-more
                            // retries it.
                            if (200 == beanResult.getStatus()) {
                                RentCarListBean.DataBean bean = beanResult.getData();
                                if (bean != null) {
                                    List<RentCarListBean.DataBean.ListBean> list = bean.getList();
                                    // On page 1 a non-empty list becomes the adapter's whole data,
                                    // and an empty one clears the old rows and shows the
                                    // empty_view layout.
                                    if (page == 1) {
                                        if (list.size() > 0) {
                                            indentListAdapter.setNewData(list);
                                        } else {
                                            // setNewData is not called on this branch, so the
                                            // backing list is cleared and the adapter notified by
                                            // hand; without this, orders from the previous date
                                            // range would stay on screen.
                                            indentListAdapter.getData().clear();
                                            indentListAdapter.notifyDataSetChanged();
                                            indentListAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
                                        }
                                    } else {
                                        // Later pages are appended as they arrive, so an empty
                                        // later page adds nothing and shows no empty view.
                                        indentListAdapter.addData(list);
                                    }
                                }
                            } else if (page > 1) {
                                page--;
                            }
                            stopProgressDialog();
                        }

                        @Override
                        public void requestError(String errorMsg, int errorCode) {
                            // An error leaves the list as it is and takes a load-more's page back.
                            if (page > 1) {
                                page--;
                            }
                            stopProgressDialog();
                        }
                    });
        }
    }

    /**
     * Binds one order bean to a row of iten_rent_indent_layout. convert runs each time a row is
     * shown or reused, so it sets every view on every call.
     */
    public class RentIndentListAdapter extends BaseQuickAdapter<RentCarListBean.DataBean.ListBean, BaseViewHolder> {
        public RentIndentListAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RentCarListBean.DataBean.ListBean item) {
            CustomShapeImageView imageCover = helper.getView(R.id.ivCover);
            TextView tvState = helper.getView(R.id.tvState);
            // Joining with "" shows a null car info as the text "null".
            helper.setText(R.id.tvType, item.getCar_info() + "");
            String imgUrl = item.getImg();
            // Only the first comma-separated URL is loaded, so "a.jpg,b.jpg" shows a.jpg. Picasso
            // shows the app icon while loading and on error, and for an order without an image.
            if (!TextUtils.isEmpty(imgUrl)) {
                List<String> strings = Arrays.asList(imgUrl.split(","));
                // A string of only commas, such as ",", splits into no parts, so no image load
                // starts for that row.
                if (strings.size() > 0) {
                    Picasso.with(mContext).load(strings.get(0)).placeholder(R.mipmap.tata_shop)
                            .error(R.mipmap.tata_shop).into(imageCover);
                }
            } else {
                // Picasso with a null path cancels any earlier request on this view and shows the
                // placeholder, so a reused row does not keep another order's cover.
                Picasso.with(mContext).load((String) null).placeholder(R.mipmap.tata_shop).into(imageCover);
            }
            helper.setText(R.id.tvStartTime, item.getQc_time() + "");
            helper.setText(R.id.tvEndTime, item.getHc_time() + "");
            helper.setText(R.id.tvTotalDays, "共 " + item.getUser_num() + " 天");
            // Status "0" and "1" both use #0868D3 and "2" uses #FF387E. Any other value, null
            // included, gets the last label in #868484, because equals is called on the literal.
            String t_status = item.getT_status();
            if ("0".equals(t_status)) {
                tvState.setText("待取车");
                tvState.setTextColor(Color.parseColor("#0868D3"));
            } else if ("1".equals(t_status)) {
                tvState.setText("待还车");
                tvState.setTextColor(Color.parseColor("#0868D3"));
            } else if ("2".equals(t_status)) {
                tvState.setText("已完成");
                tvState.setTextColor(Color.parseColor("#FF387E"));
            } else {
                tvState.setText("已取消");
                tvState.setTextColor(Color.parseColor("#868484"));
            }

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in setInitView, so events stop reaching this fragment once it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The de.greenrobot EventBus finds handlers by the method name onEvent, so renaming this
     * method stops delivery. Only this exact message triggers a reload, from the first page.
     */
    public void onEvent(MyEvent event) {
        // TextUtils.equals treats a null message as no match. getDataFromNet reads the date range
        // from preferences on each call, so the reload uses whatever is stored at that moment.
        if (TextUtils.equals("根据时间查询订单", event.getMsg())) {
            page = 1;
            getDataFromNet();
        }
    }
}
