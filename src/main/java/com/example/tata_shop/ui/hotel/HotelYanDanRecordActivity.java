/*
 * Opens the base order-record screen with the title 验单记录 and supplies the fragment that the base
 * requests through verifiedOrders.
 */
package com.example.tata_shop.ui.hotel;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.example.tata_shop.fragment.HotelOrderListFragment;
import com.example.tata_shop.ui.OrderRecordBaseActivity;

/**
 * 验单记录 of hotel shops: their used orders.
 */
public class HotelYanDanRecordActivity extends OrderRecordBaseActivity {

    public HotelYanDanRecordActivity() {
        super("验单记录");
    }

    public static void forward(Context context) {
        context.startActivity(new Intent(context, HotelYanDanRecordActivity.class));
    }

    @Override
    protected Fragment verifiedOrders() {
        return HotelOrderListFragment.newInstance("1", "");
    }
}
