/*
 * Binds the required tvTitle view of CostIInfoFragment from a layout and clears it on unbind. A
 * second unbind throws IllegalStateException because target has already been set to null.
 */
package com.example.tata_shop.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class CostIInfoFragment_ViewBinding implements Unbinder {
  private CostIInfoFragment target;

  public CostIInfoFragment_ViewBinding(CostIInfoFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CostIInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
