package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 提现记录
 */
public class CashActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static void forward(Context context) {
        Intent intent = new Intent(context, CashActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_cash;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        tvTitle.setText("提现记录");
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        finish();
    }
}
