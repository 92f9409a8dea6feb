/*
 * Shows a paged list of itinerary orders for the order state passed to newInstance. setInitView
 * binds the views, registers with EventBus, loads page 1 and then installs the item-click and
 * refresh listeners. Pull-to-refresh resets page to 1, load-more raises it, and a MyEvent with the
 * date-query message reloads from page 1. Every fetch goes through getDataFromNet. It reads the
 * shop, scenic spot and month range from preferences, then either replaces the list on page 1 or
 * appends to it, and steps page back when a later page fails.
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
import com.example.tata_shop.adapter.LXIndentListAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseFragment;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.LXIndentListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.travel.LXIndentContentActivity;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLXOrderListFragment extends BaseFragment {
    private static final String ARG_OrderState = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Order state taken from the arguments and sent as the type parameter; it stays null when the
     * fragment was built without arguments.
     */
    private String OrderState;
    private String mParam2;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LXIndentListAdapter indentListAdapter;
    /**
     * One-based page number sent to the server. Load-more raises it before requesting, and a
     * failed later page lowers it again.
     */
    private int page = 1;


    public MyLXOrderListFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive recreation of the fragment, so reading them here restores OrderState
        // after a configuration change.
        if (getArguments() != null) {
            OrderState = getArguments().getString(ARG_OrderState);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public static MyLXOrderListFragment newInstance(String OrderState, String param2) {
        MyLXOrderListFragment fragment = new MyLXOrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_OrderState, OrderState);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View setInitView() {
        // The isRegistered check stops a repeated setInitView from registering twice; onDestroy
        // undoes the registration.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_order_list, null, false);
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        indentListAdapter = new LXIndentListAdapter(R.layout.item_indent_layout);
        recyclerView.setAdapter(indentListAdapter);
        //请求数据
        getDataFromNet();
        //子条目点击事件
        indentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An order with t_status "2" only shows a toast; any other status opens the detail
                // screen, keyed by the order number as a string.
                LXIndentListBean.DataBean.ListBean item = (LXIndentListBean.DataBean.ListBean) adapter.getItem(position);
                String order_number = item.getOrder_number();
                String t_status = item.getT_status();
                if ("2".equals(t_status)) {
                    ToastUtils.showToast(getActivity(), "订单已取消，无法查看");
                } else {
                    //点击后进入详情界面
                    LXIndentContentActivity.forward(getActivity(), order_number + "");
                }
            }
        });
        //刷新动作
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // finishLoadMore is called as soon as getDataFromNet returns, without waiting for
                // its callback.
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
        return view;
    }


    //网络请求
    private void getDataFromNet() {
        // Without a connection no request is sent and the list is unchanged, while page keeps the
        // value the caller just set.
        if (AppUtils.IsHaveInternet(getActivity())) {
            Map<String, String> map = new HashMap<>();
            // The month range is stored in preferences by other screens; when nothing is stored
            // both fall back to empty strings and are still sent.
            String str_start = PrefUtils.getString(App.context, "start_time_order", "");
            String str_end = PrefUtils.getString(App.context, "end_time_order", "");
            map.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
            map.put("user_id", PrefUtils.getString(App.context, "shop_id", "") + "");
            map.put("page", page + "");
            map.put("limit", "10");
            map.put("type", OrderState);
            map.put("start_month", str_start);
            map.put("end_month", str_end);
            showProgressDialog(getActivity(), false);
            MyHttpUtils.postHttpMessage("https://api.shop-backend.example:99/api/Itineraryiness/orderlist", map, LXIndentListBean.class, new RequestCallBack<LXIndentListBean>() {
                @Override
                public void requestSuccess(LXIndentListBean result) {
                    // Only status 200 changes the adapter, and a reply with null data leaves the
                    // list as it was.
                    if (200 == result.getStatus()) {
                        LXIndentListBean.DataBean data = result.getData();
                        if (data != null) {
                            List<LXIndentListBean.DataBean.ListBean> list = data.getList();
                            if (page == 1) {
                                // A first page with no rows clears the old rows and shows the
                                // empty view, so results from an earlier range do not linger.
                                if (list.size() > 0) {
                                    indentListAdapter.setNewData(list);
                                } else {
                                    indentListAdapter.getData().clear();
                                    indentListAdapter.notifyDataSetChanged();
                                    indentListAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
                                }
                            } else {
                                // Later pages are appended; with full pages of 10, page 3 leaves
                                // rows 1 to 30 on screen.
                                indentListAdapter.addData(list);
                            }
                        }
                    } else if (page > 1) {
                        page--;
                    }
                    stopProgressDialog();
                }

                @Override
                public void requestError(String msg, int code) {
                    // Network errors get the same rollback, and page is never lowered below 1.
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
     * This EventBus delivers posted MyEvent objects to a public method named onEvent. The
     * date-query message restarts at page 1 so that the newly stored month range replaces the
     * list.
     */
    public void onEvent(MyEvent myEvent) {
        if (TextUtils.equals("根据时间查询订单", myEvent.getMsg())) {
            page = 1;
            getDataFromNet();
        }
    }
}
