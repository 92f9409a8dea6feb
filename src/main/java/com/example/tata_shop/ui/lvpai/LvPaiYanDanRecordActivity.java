/*
 * Order-record screen titled 验单记录; its verifiedOrders hook supplies a MyRentOrderListFragment.
 */
package com.example.tata_shop.ui.lvpai;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.example.tata_shop.fragment.MyRentOrderListFragment;
import com.example.tata_shop.ui.OrderRecordBaseActivity;

/**
 * 验单记录 of car-rental shops: the orders that verification marked picked up.
 */
public class LvPaiYanDanRecordActivity extends OrderRecordBaseActivity {

    public LvPaiYanDanRecordActivity() {
        super("验单记录");
    }

    public static void forward(Context context) {
        context.startActivity(new Intent(context, LvPaiYanDanRecordActivity.class));
    }

    @Override
    protected Fragment verifiedOrders() {
        // Builds a new fragment on every call, passing "1" and an empty string as its two
        // arguments.
        return MyRentOrderListFragment.newInstance("1", "");
    }
}
