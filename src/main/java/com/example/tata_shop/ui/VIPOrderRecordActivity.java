package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.example.tata_shop.R;
import com.example.tata_shop.base.BaseActivity;

public class VIPOrderRecordActivity extends BaseActivity {

    public static void forward(Context context) {
        Intent intent = new Intent(context, VIPOrderRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_title_only;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("验票记录");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
