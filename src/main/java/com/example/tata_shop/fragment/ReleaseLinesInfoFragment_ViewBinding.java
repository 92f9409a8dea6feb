/*
 * Binds nine views of the info fragment: two RecyclerViews, five EditTexts, one TextView and one
 * LinearLayout. Each is looked up by id in the inflated view and stored in the fragment field of
 * the same name, and unbind clears the same nine fields.
 */
package com.example.tata_shop.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class ReleaseLinesInfoFragment_ViewBinding implements Unbinder {
    private ReleaseLinesInfoFragment target;

    public ReleaseLinesInfoFragment_ViewBinding(ReleaseLinesInfoFragment target, View source) {
        this.target = target;

        // Each lookup is required. If the id is missing from the layout, or the view is not of the
        // given class, ButterKnife throws an IllegalStateException that names the field from the
        // description string.
        target.recyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler_banner, "field 'recyclerBanner'", RecyclerView.class);
        target.tvTripName = Utils.findRequiredViewAsType(source, R.id.tvTripName, "field 'tvTripName'", EditText.class);
        target.tvTripLabel = Utils.findRequiredViewAsType(source, R.id.tvTripLabel, "field 'tvTripLabel'", EditText.class);
        target.tvTripContent = Utils.findRequiredViewAsType(source, R.id.tvTripContent, "field 'tvTripContent'", EditText.class);
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.tvDeleteText = Utils.findRequiredViewAsType(source, R.id.tv_delete_text, "field 'tvDeleteText'", TextView.class);
        target.llTuan = Utils.findRequiredViewAsType(source, R.id.llTuan, "field 'llTuan'", LinearLayout.class);
        target.etMinPeople = Utils.findRequiredViewAsType(source, R.id.etMinPeople, "field 'etMinPeople'", EditText.class);
        target.etMaxPeople = Utils.findRequiredViewAsType(source, R.id.etMaxPeople, "field 'etMaxPeople'", EditText.class);
    }

    @Override
    public void unbind() {
        ReleaseLinesInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target first means a later unbind hits the check above and throws, instead
        // of nulling the fields twice.
        this.target = null;

        target.recyclerBanner = null;
        target.tvTripName = null;
        target.tvTripLabel = null;
        target.tvTripContent = null;
        target.recyclerContent = null;
        target.tvDeleteText = null;
        target.llTuan = null;
        target.etMinPeople = null;
        // After this the fragment's view fields are null, so any code that touches them must run
        // only while the views are bound.
        target.etMaxPeople = null;
    }
}
