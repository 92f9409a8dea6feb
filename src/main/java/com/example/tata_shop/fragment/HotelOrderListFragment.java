/*
 * Shows a paged list of hotel orders for one order state in a RecyclerView with pull-to-refresh
 * and load-more. setInitView binds the views, registers with EventBus, sets up the adapter and
 * fetches page 1. Refresh resets the page to 1 and load-more raises it; both then go through
 * getDataFromNet. That method posts scenic, shop and month-range filters read from preferences,
 * then replaces or appends adapter rows depending on the page. A MyEvent with a specific message
 * text reloads page 1, and onDestroy unregisters so the bus stops calling a destroyed fragment.
 */
package com.example.tata_shop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.tata_shop.R;
import com.example.tata_shop.adapter.HotelIndentListAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseFragment;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.HotelOrderListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.hotel.HotelIndentContentActivity;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelOrderListFragment extends BaseFragment {

    private static final String ARG_OrderState = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Sent as the "type" filter on every request. It stays null if the fragment was created
     * without arguments.
     */
    private String OrderState;
    private String mParam2;
    /**
     * The next page to request, starting at 1. It is rolled back after a failed load-more so that
     * the same page is asked for again.
     */
    private int page = 1;
    private HotelIndentListAdapter indentListAdapter;

    public HotelOrderListFragment() {
    }

    /**
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HotelOrderListFragment.
     */
    public static HotelOrderListFragment newInstance(String param1, String param2) {
        HotelOrderListFragment fragment = new HotelOrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_OrderState, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            OrderState = getArguments().getString(ARG_OrderState);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View setInitView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_order_list, null, false);
        // Must run before any view field is used, because recyclerView and refreshLayout stay null
        // until binding.
        ButterKnife.bind(this, view);
        // The isRegistered check avoids a second register call if the view is rebuilt while the
        // fragment is still registered; EventBus rejects a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        indentListAdapter = new HotelIndentListAdapter(R.layout.item_indent_layout);
        recyclerView.setAdapter(indentListAdapter);

        // Runs after the adapter is attached, so the first response has an adapter to fill.
        getDataFromNet();
        indentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on this adapter holding only HotelOrderListBean list items. The
                // order number is what the detail screen is opened with.
                HotelOrderListBean.DataBean.ListBean listBean = (HotelOrderListBean.DataBean.ListBean) adapter.getItem(position);
                String order_number = listBean.getOrder_num();
                HotelIndentContentActivity.forward(getActivity(), order_number + "");
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments before fetching. If the request fails or returns a non-200 status,
                // the callback decrements it again.
                page++;
                getDataFromNet();
                // The load-more indicator closes right away, not when the response arrives. The
                // progress dialog shown in getDataFromNet covers the wait.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response replace the list instead of appending to it.
                page = 1;
                getDataFromNet();
                refreshLayout.finishRefresh();
            }
        });
        return view;
    }

    private void getDataFromNet() {
        // With no connection nothing is sent and no dialog is shown, so the list keeps its current
        // rows.
        if (AppUtils.IsHaveInternet(getActivity())) {
            Map<String, String> params = new HashMap<>();
            // The months are read fresh on each request, so values saved before a MyEvent reload
            // take effect on that reload.
            String startTime = PrefUtils.getString(App.context, "start_time_order", "");
            String endTime = PrefUtils.getString(App.context, "end_time_order", "");

            params.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
            // The shop_id preference is sent under the key user_id.
            params.put("user_id", PrefUtils.getString(App.context, "shop_id", "") + "");
            params.put("page", page + "");
            params.put("limit", "10");
            params.put("type", OrderState);
            params.put("start_month", startTime);
            params.put("end_month", endTime);
            showProgressDialog(getActivity(), false);
            MyHttpUtils.postHttpMessage("https://api.shop-backend.example:99/api/Hotelshopapp/orderlist", params, HotelOrderListBean.class, new RequestCallBack<HotelOrderListBean>() {
                @Override
                public void requestSuccess(HotelOrderListBean data) {
                    if (200 == data.getStatus()) {
                        HotelOrderListBean.DataBean dataBean = data.getData();
                        if (dataBean != null) {
                            List<HotelOrderListBean.DataBean.ListBean> list = dataBean.getList();
                            // Page 1 replaces all rows: a non-empty result becomes the new data,
                            // and an empty one clears the list and shows the empty view. Later
                            // pages only append, so an empty later page changes nothing.
                            if (page == 1) {
                                if (list.size() > 0) {
                                    indentListAdapter.setNewData(list);
                                } else {
                                    // Clearing the backing list and notifying keeps the displayed
                                    // rows in step with it before the empty view is installed.
                                    indentListAdapter.getData().clear();
                                    indentListAdapter.notifyDataSetChanged();
                                    indentListAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
                                }
                            } else {
                                indentListAdapter.addData(list);
                            }
                        }
                    } else if (page > 1) {
                        // Example: load-more raises page from 2 to 3 and the server answers with a
                        // non-200 status. page returns to 2, so the next load-more requests page 3
                        // again. Page 1 is never lowered.
                        page--;
                    }
                    // Called on both the success and failure paths, so the dialog opened before
                    // the request is closed in either case.
                    stopProgressDialog();
                }

                @Override
                public void requestError(String msg, int errorCode) {
                    // Same rollback as for a non-200 reply.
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
        // Pairs with the register call in setInitView, so the bus no longer delivers events to
        // this fragment after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus finds this handler by its public name onEvent; renaming it stops delivery. Only
     * this exact message text triggers a reload of the first page with the saved months.
     */
    public void onEvent(MyEvent event) {
        if (TextUtils.equals("根据时间查询订单", event.getMsg())) {
            page = 1;
            getDataFromNet();
        }
    }
}
