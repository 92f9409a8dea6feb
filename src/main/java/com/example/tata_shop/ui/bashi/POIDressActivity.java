package com.example.tata_shop.ui.bashi;

import android.content.Context;
import android.content.Intent;

import com.example.tata_shop.base.BaseActivity;

// SKELETON: only its start is written yet; the area that owns it writes the screen.
public class POIDressActivity extends BaseActivity {

    @Override
    protected int initContentView() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
