/*
 * Shows the account balance and a list of records loaded from a URL passed as an intent extra. It
 * loads once in initData and again whenever EventBus delivers the "我的钱包" message. EventBus
 * registration happens in initView and is undone in onDestroy. Each load posts the stored shop_id
 * and scenic_id.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.adapter.AccountManageListAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.AccountManageListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户管理：余额与财务流水
 */
public class AccountManageActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AccountManageListAdapter adapter;

    /**
     * The URL is read again on every load; if the extra is missing, the request ends in
     * requestError with code -1.
     */
    public static void forward(Context context, String url) {
        Intent intent = new Intent(context, AccountManageActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_account_manage;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        // Guards against registering the same instance twice if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adapter = new AccountManageListAdapter(R.layout.item_account_manage_layout);
        // Shown whenever the adapter has no records.
        adapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        tvTitle.setText("账户管理");
        getDataFromNet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus 2 dispatches to methods named onEvent by convention; only this one message triggers
     * a reload.
     */
    public void onEvent(MyEvent myEvent) {
        if (TextUtils.equals("我的钱包", myEvent.getMsg())) {
            getDataFromNet();
        }
    }

    private void getDataFromNet() {
        Map<String, String> map = new HashMap<>();
        // user_id is filled from the "shop_id" preference; an unset preference sends an empty
        // string.
        map.put("user_id", PrefUtils.getString(App.context, "shop_id", ""));
        map.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", ""));
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(getIntent().getStringExtra("url"), map, AccountManageListBean.class, new RequestCallBack<AccountManageListBean>() {
            @Override
            public void requestSuccess(AccountManageListBean bean) {
                // Only status 200 updates the screen; any other status just closes the dialog and
                // leaves the old values.
                if (bean.getStatus() == 200) {
                    tvBalance.setText(bean.getData().getList().getCarry_money());
                    adapter.setNewData(bean.getData().getList().getOrder_list());
                }
                stopProgressDialog();
            }

            @Override
            public void requestError(String msg, int code) {
                // The dialog is closed on both paths, so a failed load never leaves it spinning.
                stopProgressDialog();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tvTiXian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvTiXian:
                WdTiXianActivity.forward(this);
                break;
        }
    }
}
