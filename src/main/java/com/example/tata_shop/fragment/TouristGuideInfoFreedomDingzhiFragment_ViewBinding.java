/*
 * Wires TouristGuideInfoFreedomDingzhiFragment to its inflated layout. The constructor finds the
 * recycler and refresh_layout views in source, checks their types and stores them in the
 * fragment's fields. unbind writes null back to both fields.
 */
package com.example.tata_shop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TouristGuideInfoFreedomDingzhiFragment_ViewBinding implements Unbinder {
  private TouristGuideInfoFreedomDingzhiFragment target;

  public TouristGuideInfoFreedomDingzhiFragment_ViewBinding(
      TouristGuideInfoFreedomDingzhiFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TouristGuideInfoFreedomDingzhiFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
  }
}
