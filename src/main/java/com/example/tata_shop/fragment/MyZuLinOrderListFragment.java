/*
 * Shows a paged list of orders fetched from the server and opens an order's detail screen when a
 * row is tapped. getDataFromNet sends the scenic id, the date range kept in preferences, the order
 * type from the arguments and the paging values. Its success callback replaces the adapter's rows
 * on page 1 and appends to them after that. Refresh, load-more and an EventBus message all go
 * through that method and the shared page field, which a failed later page moves back by one. The
 * views must be bound and the adapter created before the first request, because the callback
 * writes into the adapter.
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
import com.example.tata_shop.bean.ZuLinOrderListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.lvpai.ZuLinIndentContentActivity;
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

public class MyZuLinOrderListFragment extends BaseFragment {

    /**
     * Bundle keys for newInstance; the value under "param1" becomes OrderState.
     */
    private static final String ARG_OrderState = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Sent as the "type" request parameter; it is null when no arguments were set.
     */
    private String OrderState;
    private String mParam2;
    private RentIndentListAdapter indentListAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page last requested. Load-more adds one before sending and a failure takes it
     * back, so a failed page 2 leaves 1 and the next load-more asks for 2 again.
     */
    private int page = 1;

    public MyZuLinOrderListFragment() {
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
     * param1 becomes OrderState; param2 is only stored in mParam2.
     */
    public static MyZuLinOrderListFragment newInstance(String param1, String param2) {
        MyZuLinOrderListFragment fragment = new MyZuLinOrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_OrderState, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View setInitView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_order_list, null, false);
        // Assigns recyclerView and refreshLayout through MyZuLinOrderListFragment_ViewBinding;
        // they are null before this, so it must run first.
        ButterKnife.bind(this, view);
        // Registering the same object twice makes the de.greenrobot EventBus throw, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        indentListAdapter = new RentIndentListAdapter(R.layout.item_zulin_order_layout);
        recyclerView.setAdapter(indentListAdapter);
        // The request is sent only after indentListAdapter exists and is attached, because the
        // callback fills it directly.
        getDataFromNet();
        indentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's bean supplies the order number; a null number reaches the
                // detail screen as the text "null".
                ZuLinOrderListBean.DataBean.ListBean listBean = (ZuLinOrderListBean.DataBean.ListBean) adapter.getItem(position);
                String order_num = listBean.getOrder_num();

                ZuLinIndentContentActivity.forward(getActivity(), order_num + "");
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before sending so the request is for the next page; finishLoadMore runs
                // once getDataFromNet returns rather than from the callbacks.
                page++;
                getDataFromNet();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the callback replace the rows instead of adding to
                // them.
                page = 1;
                getDataFromNet();
                refreshLayout.finishRefresh();
            }
        });
        return view;
    }

    private void getDataFromNet() {
        // With no connection, nothing is sent and the current rows remain.
        if (AppUtils.IsHaveInternet(getActivity())) {
            Map<String, String> params = new HashMap<>();
            String time_start = PrefUtils.getString(App.context, "start_time_order", "");
            String time_end = PrefUtils.getString(App.context, "end_time_order", "");
            params.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
            // Paging goes in pageNumber and pageSize, with 10 orders per page; the scenic id and
            // dates fall back to empty strings when preferences hold none.
            params.put("pageNumber", page + "");
            params.put("pageSize", "10");
            params.put("type", OrderState);
            params.put("start_month", time_start);
            params.put("end_month", time_end);
            // Both callbacks close this dialog.
            showProgressDialog(getActivity(), false);
            MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Leaseshop/orderlist", params, ZuLinOrderListBean.class,
                    new RequestCallBack<ZuLinOrderListBean>() {
                        @Override
                        public void requestSuccess(ZuLinOrderListBean beanResult) {
                            // A status other than 200 is handled like an error: rows are kept, and
                            // page is moved back for a later page so it can be requested again.
                            if (200 == beanResult.getStatus()) {
                                ZuLinOrderListBean.DataBean bean = beanResult.getData();
                                if (bean != null) {
                                    List<ZuLinOrderListBean.DataBean.ListBean> list = bean.getList();
                                    // On page 1 a non-empty list replaces all rows, and an empty
                                    // list clears them and shows the empty_view layout.
                                    if (page == 1) {
                                        if (list.size() > 0) {
                                            indentListAdapter.setNewData(list);
                                        } else {
                                            // Because setNewData is skipped here, the old rows are
                                            // cleared and the adapter notified by hand; otherwise
                                            // the earlier results would remain visible.
                                            indentListAdapter.getData().clear();
                                            indentListAdapter.notifyDataSetChanged();
                                            indentListAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
                                        }
                                    } else {
                                        // Further pages are added to the end, so an empty one
                                        // changes nothing and shows no empty view.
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
     * Binds one order bean to a row of item_zulin_order_layout. convert is called for each row
     * shown or reused, so every view is set on every call.
     */
    public class RentIndentListAdapter extends BaseQuickAdapter<ZuLinOrderListBean.DataBean.ListBean, BaseViewHolder> {
        public RentIndentListAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZuLinOrderListBean.DataBean.ListBean item) {
            CustomShapeImageView imageCover = helper.getView(R.id.ivCover);
            TextView tvState = helper.getView(R.id.tvState);
            helper.setText(R.id.tvName, item.getOrder_name() + "");
            // The order number always follows its fixed label; a null number shows as "null".
            helper.setText(R.id.tvOrderNum, "订单号:" + item.getOrder_num());
            // A null or empty image string shows the app icon in place of a cover. Otherwise only
            // the first URL is used: "a.jpg,b.jpg" shows a.jpg.
            if (!TextUtils.isEmpty(item.getImg())) {
                // Splitting ",," gives no parts, so nothing is loaded for such a string.
                List<String> strings = Arrays.asList(item.getImg().split(","));
                if (strings.size() > 0) {
                    Picasso.with(mContext).load(strings.get(0)).placeholder(R.mipmap.tata_shop)
                            .error(R.mipmap.tata_shop).into(imageCover);
                }
            } else {
                // A null path makes Picasso cancel the view's earlier request and show the
                // placeholder, so a reused row drops the previous order's cover.
                Picasso.with(mContext).load((String) null).placeholder(R.mipmap.tata_shop).into(imageCover);
            }
            // The fare is shown after a ¥ sign, and a null fare reads "null".
            helper.setText(R.id.tvType, "¥" + item.getFare_ticket());
            // "0" and "1" use #0868D3, while "2" and "4" use #FF387E. Every other value, such as
            // "3" or null, gets the last label in #868484.
            String t_status = item.getT_status();
            if ("0".equals(t_status)) {
                tvState.setText("待使用");
                tvState.setTextColor(Color.parseColor("#0868D3"));
            } else if ("1".equals(t_status)) {
                tvState.setText("已取衣服");
                tvState.setTextColor(Color.parseColor("#0868D3"));
            } else if ("2".equals(t_status)) {
                tvState.setText("已还衣服");
                tvState.setTextColor(Color.parseColor("#FF387E"));
            } else if ("4".equals(t_status)) {
                tvState.setText("已退押金");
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
        // Matches the register in setInitView, so a destroyed fragment gets no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The de.greenrobot EventBus finds handlers by the method name onEvent, so renaming this
     * method stops delivery. The reload starts again from page 1.
     */
    public void onEvent(MyEvent event) {
        // A null message does not match. The date range is read from preferences again inside
        // getDataFromNet, so the reload picks up the stored values.
        if (TextUtils.equals("根据时间查询订单", event.getMsg())) {
            page = 1;
            getDataFromNet();
        }
    }
}
