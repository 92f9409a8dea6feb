/*
 * Binds the cost fragment's three edit boxes. The constructor finds each EditText by id in the
 * inflated view and assigns it to the matching fragment field, and unbind nulls them again so the
 * fragment holds no views once its layout is gone.
 */
package com.example.tata_shop.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class ReleaseLinesCostFragment_ViewBinding implements Unbinder {
    private ReleaseLinesCostFragment target;

    public ReleaseLinesCostFragment_ViewBinding(ReleaseLinesCostFragment target, View source) {
        this.target = target;

        target.tvTripContent = Utils.findRequiredViewAsType(source, R.id.tvTripContent, "field 'tvTripContent'", EditText.class);
        target.tvTripMoney = Utils.findRequiredViewAsType(source, R.id.tvTripMoney, "field 'tvTripMoney'", EditText.class);
        target.tvTripChildMoney = Utils.findRequiredViewAsType(source, R.id.tvTripChildMoney, "field 'tvTripChildMoney'", EditText.class);
    }

    @Override
    public void unbind() {
        ReleaseLinesCostFragment target = this.target;
        // Unbind works only once; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTripContent = null;
        target.tvTripMoney = null;
        target.tvTripChildMoney = null;
    }
}
