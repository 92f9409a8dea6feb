package com.example.tata_shop.ui.hotel;

import android.content.Context;
import android.content.Intent;

import com.example.tata_shop.base.TitleOnlyActivity;

public class HotelYanDanRecordActivity extends TitleOnlyActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, HotelYanDanRecordActivity.class));
    }

    @Override
    protected String title() {
        return "验单记录";
    }
}
