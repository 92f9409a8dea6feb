package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.RecommendListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐：the shop's recommendations, who recommended whom and when
 */
public class RecommendListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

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

    private MyAdapter myAdapter;
    private int page = 1;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, RecommendListActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter(R.layout.item_account_manage_layout);
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(myAdapter);
        tv_save.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("推荐");
        getDataFromNet();
    }

    private void getDataFromNet() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", PrefUtils.getString(App.context, "shop_id", ""));
        map.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", ""));
        map.put("page", page + "");
        map.put("limit", "10");
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(AppUrl.salesmanrecomlist, map, RecommendListBean.class, new RequestCallBack<RecommendListBean>() {
            @Override
            public void requestSuccess(RecommendListBean bean) {
                if (bean.getStatus() == 200) {
                    List<RecommendListBean.DataBean.ListBean> list = bean.getData().getList();
                    if (page == 1) {
                        myAdapter.setNewData(list);
                    } else {
                        myAdapter.addData(list);
                    }
                }
                stopProgressDialog();
            }

            @Override
            public void requestError(String msg, int code) {
                stopProgressDialog();
            }
        });
    }

    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getDataFromNet();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getDataFromNet();
        refreshLayout.finishRefresh();
    }

    class MyAdapter extends BaseQuickAdapter<RecommendListBean.DataBean.ListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendListBean.DataBean.ListBean bean) {
            helper.setText(R.id.tvType, bean.getUser_name());
            helper.setText(R.id.tvTime, bean.getAdd_time());
            helper.setText(R.id.tvMoney, bean.getUser_phone());
            helper.setText(R.id.tvState, "推荐人：" + bean.getSalesman_name());
        }
    }
}
