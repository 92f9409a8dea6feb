package com.example.tata_shop.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.example.tata_shop.R;

/**
 * Hosts the scanner (ZxingFragment); `type` tells it which business checks what it reads.
 */
public class ScanActivity extends BaseActivity {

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
        ((TextView) findViewById(R.id.tv_title)).setText("扫码验票");
        ZxingFragment fragment = new ZxingFragment();
        Bundle args = new Bundle();
        args.putString("type", getIntent().getStringExtra("type"));
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.parent, fragment).commit();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
