package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;

import com.example.tata_shop.base.TitleOnlyActivity;

public class RecommendListActivity extends TitleOnlyActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, RecommendListActivity.class));
    }

    @Override
    protected String title() {
        return "推荐";
    }
}
