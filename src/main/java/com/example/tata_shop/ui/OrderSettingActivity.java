package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;

import com.example.tata_shop.base.TitleOnlyActivity;

public class OrderSettingActivity extends TitleOnlyActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, OrderSettingActivity.class));
    }

    @Override
    protected String title() {
        return "设置接单类型";
    }
}
