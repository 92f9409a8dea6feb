/*
 * Lists business orders page by page, ten per request, filtered by the order type given as the
 * first factory argument and by the scenic id, shop id and month range stored in preferences.
 * setInitView wires the list, item clicks and pull-to-refresh/load-more, then loads page 1. Every
 * load goes through getDataFromNet, whose callback replaces the rows on page 1 and appends them on
 * later pages. The page field is shared by the gesture listener, the event handler and the
 * callback, and it is stepped back when a later page fails so the next load-more asks for that
 * page again. The inner adapter renders each order row.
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
import com.example.tata_shop.bean.BSIndentListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.bashi.BsIndentContentActivity;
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

public class MyBSOrderListFragment extends BaseFragment {

    /**
     * newInstance stores the order type under this key, and onCreate reads it back into
     * OrderState, which every request sends as type.
     */
    private static final String ARG_OrderState = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String OrderState;
    private String mParam2;

    private BSIndentListAdapter indentListAdapter;
    /**
     * The 1-based number of the last requested page. Load-more increments it before requesting,
     * and a failed later page steps it back.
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


    public MyBSOrderListFragment() {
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
    public static MyBSOrderListFragment newInstance(String param1, String param2) {
        MyBSOrderListFragment fragment = new MyBSOrderListFragment();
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
        indentListAdapter = new BSIndentListAdapter(R.layout.item_indent_layout);
        recyclerView.setAdapter(indentListAdapter);
        getDataFromNet();
        // A status of "2" blocks opening the order and shows a toast instead. Any other status
        // opens the detail screen with the row's order number.
        indentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BSIndentListBean.DataBean.ListBean item = (BSIndentListBean.DataBean.ListBean) adapter.getItem(position);
                String order_num = item.getOrder_num();
                if ("2".equals(item.getT_status())) {
                    ToastUtils.showToast(getActivity(), "订单已取消，无法查看");
                } else {
                    BsIndentContentActivity.forward(getActivity(), "" + order_num);
                }
            }
        });
        // Both gestures finish their indicator right after issuing the request. The rows change
        // later, in the callback, which reads page to choose between replacing and appending.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advance first so the request asks for the next page: from page 2 this requests
                // page 3, and the callback appends its rows.
                page++;
                getDataFromNet();
                refreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the callback replace the rows instead of appending.
                page = 1;
                getDataFromNet();
                refreshlayout.finishRefresh();
            }
        });
        return inflate;
    }

    private void getDataFromNet() {
        // Without a connection nothing is requested and no progress dialog is shown.
        if (AppUtils.IsHaveInternet(getActivity())) {
            Map<String, String> paramsMap = new HashMap<>();
            // The month range comes from shared preferences and is empty when it was never set.
            // The other order list reads the same keys, so one stored range filters both lists.
            String startTime = PrefUtils.getString(App.context, "start_time_order", "");
            String endTime = PrefUtils.getString(App.context, "end_time_order", "");
            paramsMap.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
            paramsMap.put("user_id", "" + PrefUtils.getString(App.context, "shop_id", ""));
            // Each request asks for ten rows.
            paramsMap.put("page", "" + page);
            paramsMap.put("limit", "10");
            paramsMap.put("type", OrderState);
            paramsMap.put("start_month", startTime);
            paramsMap.put("end_month", endTime);
            // Both callback paths below dismiss this dialog when they finish.
            showProgressDialog(getActivity(), false);
            MyHttpUtils.postHttpMessage("https://api.travelshop.example:99/api/business/orderlist", paramsMap, BSIndentListBean.class,
                    new RequestCallBack<BSIndentListBean>() {

                        @Override
                        public void requestSuccess(BSIndentListBean backData) {
                            // Only a 200 status changes the list. A non-200 response on a later
                            // page rolls page back as an error would: page 4 becomes 3, so the
                            // next load-more asks for page 4 again.
                            if (200 == backData.getStatus()) {
                                BSIndentListBean.DataBean data = backData.getData();
                                if (data != null) {
                                    List<BSIndentListBean.DataBean.ListBean> list = data.getList();
                                    // Page 1 replaces the data. An empty first page clears the old
                                    // rows and installs the empty-state view instead.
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
                                        // Later pages are appended, so an empty later page leaves
                                        // the list as it is.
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
                            // Undo the load-more increment so a retry requests the same page; page
                            // 1 is never decremented.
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
     * When the fixed query message is posted, this restarts at page 1 and reloads, which picks up
     * the month range currently stored in preferences.
     */
    public void onEvent(MyEvent myEvent) {
        if (TextUtils.equals("根据时间查询订单", myEvent.getMsg())) {
            page = 1;
            getDataFromNet();
        }
    }

    /**
     * Binds one order to the item layout: a route title, booking and payment fields, order number
     * and fare, plus a status-dependent label, colour and time line.
     */
    public class BSIndentListAdapter extends BaseQuickAdapter<BSIndentListBean.DataBean.ListBean, BaseViewHolder> {

        public BSIndentListAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, BSIndentListBean.DataBean.ListBean zhuanChanBean) {
            TextView tvTime = baseViewHolder.getView(R.id.tvTime);
            TextView tvState = baseViewHolder.getView(R.id.tvState);
            TextView tvOrderNum = baseViewHolder.getView(R.id.tvOrderNum);
            TextView tvType = baseViewHolder.getView(R.id.tvType);
            TextView tvTotal = baseViewHolder.getView(R.id.tvTotal);

            baseViewHolder.setText(R.id.tvTitle, "[" + zhuanChanBean.getBus_name() + "]"
                    + zhuanChanBean.getSta_name() + "-->" + zhuanChanBean.getEnd_name() + "(" + zhuanChanBean.getDeparture() + ")");
            baseViewHolder.setText(R.id.tvOrderTime, "预定时间：" + zhuanChanBean.getPay_time());
            baseViewHolder.setText(R.id.tvSY, "" + zhuanChanBean.getBususerinfo());
            baseViewHolder.setText(R.id.tvPayNum, "" + zhuanChanBean.getUser_num());
            String t_status = zhuanChanBean.getT_status();
            // Statuses "0" and "2" share the grey colour and "1" uses the pink one. Each branch
            // also picks the timestamp shown in tvTime: the add time for "0" and the status time
            // for the other two.
            if ("0".equals(t_status)) {
                tvState.setText("待乘车");
                tvTime.setText("购买时间：" + zhuanChanBean.getAdd_time());
                tvState.setTextColor(Color.parseColor("#868484"));
            } else if ("1".equals(t_status)) {
                tvState.setText("已乘车");
                tvTime.setText("使用时间：" + zhuanChanBean.getT_status_time());
                tvState.setTextColor(Color.parseColor("#FF387E"));
            } else if ("2".equals(t_status)) {
                tvState.setText("已取消");
                tvTime.setText("下单时间：" + zhuanChanBean.getT_status_time());
                tvState.setTextColor(Color.parseColor("#868484"));
            }
            tvOrderNum.setText("订单号：" + zhuanChanBean.getOrder_num());
            tvTotal.setText("" + zhuanChanBean.getFare_ticket());

        }
    }


}
