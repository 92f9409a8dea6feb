/*
 * Gives OrderRecordBaseActivity the 验票记录 title and the fragment it shows for the verified-orders
 * list; the arguments passed to MyOrderListFragment.newInstance select that list.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.example.tata_shop.fragment.MyOrderListFragment;

/**
 * 验票记录 of ticket and channel shops: their used orders.
 */
public class VIPOrderRecordActivity extends OrderRecordBaseActivity {

    /**
     * The title is fixed through the base constructor, which is why the class needs a no-argument
     * constructor.
     */
    public VIPOrderRecordActivity() {
        super("验票记录");
    }

    public static void forward(Context context) {
        context.startActivity(new Intent(context, VIPOrderRecordActivity.class));
    }

    @Override
    protected Fragment verifiedOrders() {
        return MyOrderListFragment.newInstance("1", "");
    }
}
