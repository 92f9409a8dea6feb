package com.example.tata_shop.ui.lvpai;

import android.content.Context;
import android.content.Intent;

import com.example.tata_shop.base.TitleOnlyActivity;

public class LvPaiYanDanRecordActivity extends TitleOnlyActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, LvPaiYanDanRecordActivity.class));
    }

    @Override
    protected String title() {
        return "验单记录";
    }
}
