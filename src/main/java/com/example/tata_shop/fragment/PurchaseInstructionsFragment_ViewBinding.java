/*
 * Sets the fragment's tvTitle from the inflated view by id and clears it on unbind.
 * findRequiredViewAsType throws if the view is missing or is not a TextView. Calling unbind a
 * second time throws, because target was set to null the first time.
 */
package com.example.tata_shop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class PurchaseInstructionsFragment_ViewBinding implements Unbinder {
  private PurchaseInstructionsFragment target;

  @UiThread
  public PurchaseInstructionsFragment_ViewBinding(PurchaseInstructionsFragment target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseInstructionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
