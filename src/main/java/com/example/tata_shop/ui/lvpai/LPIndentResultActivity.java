package com.example.tata_shop.ui.lvpai;

import android.content.Context;
import android.content.Intent;

import com.example.tata_shop.base.BaseActivity;

// SKELETON: only its start is written yet; the area that owns it writes the screen.
public class LPIndentResultActivity extends BaseActivity {

    public static void forward(Context context, String menpiao_order_num, int tt_s) {
        Intent intent = new Intent(context, LPIndentResultActivity.class);
        intent.putExtra("menpiao_order_num", menpiao_order_num);
        intent.putExtra("tt_s", tt_s);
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
