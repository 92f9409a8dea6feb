/*
 * Binds the buy fragment's trip content box: the constructor looks up the EditText with id
 * tvTripContent in the inflated view and stores it in the fragment, and unbind clears it again.
 */
package com.example.tata_shop.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class ReleaseLinesBuyFragment_ViewBinding implements Unbinder {
    private ReleaseLinesBuyFragment target;

    public ReleaseLinesBuyFragment_ViewBinding(ReleaseLinesBuyFragment target, View source) {
        this.target = target;

        target.tvTripContent = Utils.findRequiredViewAsType(source, R.id.tvTripContent, "field 'tvTripContent'", EditText.class);
    }

    @Override
    public void unbind() {
        ReleaseLinesBuyFragment target = this.target;
        // A second unbind call throws here, since the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTripContent = null;
    }
}
