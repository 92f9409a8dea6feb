/*
 * Opened through forward with a type string. initView binds views, styles the title bar and adds a
 * ZxingFragment into R.id.parent with the same type in its arguments. The back control closes the
 * screen.
 */
package com.example.tata_shop.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Hosts the scanner (ZxingFragment); `type` tells it which business checks what it reads.
 */
public class ScanActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static void forward(Context context, String type) {
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView() {
        // Binding must come before ImmersionBar and setText, because both use the bound fields.
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvTitle.setText("扫码验票");
        ZxingFragment fragment = new ZxingFragment();
        Bundle args = new Bundle();
        // Passed on unchanged under the same key; it is null if forward was given null.
        args.putString("type", getIntent().getStringExtra("type"));
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.parent, fragment).commit();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back is the only handled id, and it simply finishes the activity.
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
