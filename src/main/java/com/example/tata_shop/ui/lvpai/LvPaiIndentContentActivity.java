package com.example.tata_shop.ui.lvpai;

import android.content.Context;
import android.content.Intent;

import com.example.tata_shop.base.BaseActivity;

// SKELETON: only its start is written yet; the area that owns it writes the screen.
public class LvPaiIndentContentActivity extends BaseActivity {

    public static void forward(Context context, String id, String t_status) {
        Intent intent = new Intent(context, LvPaiIndentContentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("t_status", t_status);
        context.startActivity(intent);
    }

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
