package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;

import com.example.tata_shop.base.TitleOnlyActivity;

/**
 * 提现记录
 */
public class CashActivity extends TitleOnlyActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, CashActivity.class));
    }

    @Override
    protected String title() {
        return "提现记录";
    }
}
