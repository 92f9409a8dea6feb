/*
 * Lists the shop's rental cars and lets the user add, edit, put up or take down a car. The list
 * comes from getDataFromNet, which is called on every onResume and on pull-to-refresh. It posts
 * the stored "scenic_id" preference as ticket_id, along with a page size of 10 and the current
 * page. A page-1 result replaces the adapter's data, and any later page is appended to it. Item
 * button clicks go through chuli, which asks for confirmation, posts the car id and a new status,
 * and on success reloads the list with the same shared page counter.
 */
package com.example.tata_shop.ui.rentcar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.RentCarManageListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.CustomShapeImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both refresh interfaces so that refreshLayout can call onRefresh and onLoadMore here
 * once initListener registers this activity.
 */
public class RentCarsManageListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * These views are null until ButterKnife.bind runs in initView, so no other method may touch
     * them before that.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivTop)
    ImageView ivTop;

    /**
     * Created in initView; initListener dereferences it, so initView must already have run when
     * listeners are attached.
     */
    private MyAdapter myAdapter;
    /**
     * The 1-based page number sent as pageNumber. It is reset to 1 by onRefresh and incremented by
     * onLoadMore, and the value 1 is what makes a response replace the list instead of being
     * appended.
     */
    private int page = 1;

    /**
     * Passes no extras, so the list always depends only on the stored preference read in
     * getDataFromNet.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, RentCarsManageListActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        // A staggered grid with a span count of 1 behaves as a plain single-column vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        ivTop.setImageResource(R.mipmap.icon_add_goods);
        myAdapter = new MyAdapter(R.layout.item_rent_car_manage_layout);
        // The adapter shows this view whenever its data list is empty, for example before the
        // first response or after a page-1 result with no cars.
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(myAdapter);
        // Pull-up loading is switched off, so only pull-to-refresh drives reloads from the layout;
        // onLoadMore runs only if this flag is changed.
        refreshLayout.setEnableLoadMore(false);
        // The title bar's save button has no role on this screen.
        tv_save.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Only the views registered with addOnClickListener in convert deliver clicks to this
        // listener.
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the id belongs to the row
                // that was tapped.
                RentCarManageListBean.DataBean.ListBean listBean = myAdapter.getData().get(position);
                switch (view.getId()) {
                    // The status strings passed to chuli match the codes shown in convert: "2" is
                    // displayed as taken down, and "1" as on sale.
                    case R.id.sLDownGoods:
                        chuli("2","是否下架该车辆？","下架",listBean.getId()+"");
                        break;
                    case R.id.sLEditGoods:
                        // The editor receives the car id as a string. The add icon in onClick
                        // passes "" instead.
                        RentAddAndEditCarActivity.forward(RentCarsManageListActivity.this,listBean.getId()+"");
                        break;
                    case R.id.sLUpGoods:
                        chuli("1","是否上架该车辆？","上架",listBean.getId()+"");
                        break;
                }
            }
        });
    }

    /**
     * type becomes the "status" parameter, title becomes the dialog message, sure becomes the
     * confirm button text, and id is the car id. The dialog closes itself only when the server
     * returns 200; on a failed status or a network error it stays open so the user can retry or
     * cancel.
     */
    private void chuli(String type,String title,String sure,String id) {
        DialogUtils.Builder builder = new DialogUtils.Builder(RentCarsManageListActivity.this,
                false,
                false,
                title,
                sure,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> params = new HashMap<>();
                        params.put("id", id + "");
                        params.put("status", type + "");
                        MyHttpUtils.postHttpMessage("https://api.rentshop.example:99/api/Carrentalshop/carsj",
                                params,
                                CommonSuccessBean.class,
                                new RequestCallBack<CommonSuccessBean>() {
                                    @Override
                                    public void requestSuccess(CommonSuccessBean message) {
                                        // The list is reloaded with the current page value, so
                                        // after a refresh page 1 is fetched again and replaces the
                                        // rows, which shows the changed status.
                                        if (200 == message.getStatus()) {
                                            getDataFromNet();
                                            dialog.dismiss();
                                        }
                                        // The server's message is shown for every response,
                                        // whether the status is 200 or a failure.
                                        ToastUtils.showToast(RentCarsManageListActivity.this, message.getMsg() + "");
                                    }

                                    @Override
                                    public void requestError(String msg, int code) {
                                        Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                },
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();

    }


    @Override
    protected void initData() {
        tvTitle.setText("车辆管理");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDataFromNet();
    }

    /**
     * Without a connection it only shows the check-network toast and sends nothing. Otherwise both
     * callbacks close the progress dialog opened below.
     */
    private void getDataFromNet() {
        if (AppUtils.IsHaveInternet(this)) {
            Map<String, String> paramsUser = new HashMap<>();
            // If the preference is absent it falls back to "", and an empty ticket_id is sent.
            paramsUser.put("ticket_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
            paramsUser.put("pageSize", "10");
            paramsUser.put("pageNumber", "" + page);

            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("https://api.rentshop.example:99/api/Carrentalshop/car_list",
                    paramsUser,
                    RentCarManageListBean.class,
                    new RequestCallBack<RentCarManageListBean>() {
                        @Override
                        public void requestSuccess(RentCarManageListBean message) {
                            if (200 == message.getStatus()) {
                                List<RentCarManageListBean.DataBean.ListBean> listBeans = message.getData().getList();
                                // For example, page 1 sets the ten returned cars as the whole
                                // list, and page 2 adds the next ten after them.
                                if (page == 1) {
                                    myAdapter.setNewData(listBeans);
                                } else {
                                    myAdapter.addData(listBeans);
                                }
                            }
                            stopProgressDialog();
                        }

                        @Override
                        public void requestError(String msg, int code) {
                            stopProgressDialog();
                            // On error the current rows are kept. Only the empty view is
                            // re-inflated, and it shows only if the list is empty.
                            myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
                        }
                    });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick({R.id.tv_title, R.id.ll_back,R.id.ivTop})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the title is bound but deliberately does nothing.
            case R.id.tv_title:
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ivTop:
                // An empty id opens the editor to create a new car.
                RentAddAndEditCarActivity.forward(this,"");
                break;
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the fetch so that the response is appended as the next page.
        page++;
        getDataFromNet();
        // The indicator stops right away rather than when the request completes.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response replace the list, not append to it.
        page = 1;
        getDataFromNet();
        refreshLayout.finishRefresh();
    }

    /**
     * Binds each car entry to the item layout and registers the item buttons whose clicks
     * initListener handles.
     */
    class MyAdapter extends BaseQuickAdapter<RentCarManageListBean.DataBean.ListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RentCarManageListBean.DataBean.ListBean bean) {
            CustomShapeImageView ivOrder = helper.getView(R.id.ivGoodsImg);
            TextView tvCarState = helper.getView(R.id.tvCarState);

            // img is a comma-separated list of URLs, and only the first one is shown. For example,
            // "a.jpg,b.jpg" loads a.jpg. An empty or null value loads nothing.
            List<String> imgs = Arrays.asList(TextUtils.isEmpty(bean.getImg()) ? new String[0] : bean.getImg().split(","));
            if (imgs.size() > 0) {
                Picasso.with(mContext).load(imgs.get(0)).placeholder(R.mipmap.tata_shop).error(R.mipmap.tata_shop).into(ivOrder);
            }
            helper.setText(R.id.tvGoodsName, bean.getTitle() + "");
            helper.setText(R.id.tvNum, "可租数量" +bean.getNum()+"辆");
            // Joins the spec fields with " | ", so "1.5L", "5", "AT", "100kW", "FWD" becomes "1.5L
            // | 5 | AT | 100kW | FWD".
            helper.setText(R.id.tvGoodsLocation, bean.getDisplacement() + " | " + bean.getSeat() + " | " + bean.getTransmission() + " | " + bean.getPower() + " | " + bean.getDrive());
            helper.setText(R.id.tvGoodsInventory, "价格¥" + bean.getFare_ticket());
            // The status codes shown are 0 under review, 1 on sale, 2 taken down and 3 review
            // failed. The other status screens and chuli use the same codes.
            switch (bean.getStatus()) {
                case "0":
                    tvCarState.setTextColor(Color.parseColor("#F00606"));
                    tvCarState.setText("审核中");
                    break;
                case "1":
                    tvCarState.setTextColor(Color.parseColor("#F00606"));
                    tvCarState.setText("已上架");
                    break;
                case "2":
                    tvCarState.setTextColor(Color.parseColor("#099243"));
                    tvCarState.setText("已下架");
                    break;
                case "3":
                    tvCarState.setTextColor(Color.parseColor("#696767"));
                    tvCarState.setText("审核失败");
                    break;
            }

            // These registrations route each button's clicks to the OnItemChildClickListener set
            // in initListener.
            helper.addOnClickListener(R.id.sLDeleteGoods);
            helper.addOnClickListener(R.id.sLUpGoods);
            helper.addOnClickListener(R.id.sLDownGoods);
            helper.addOnClickListener(R.id.sLEditGoods);

        }
    }

}
