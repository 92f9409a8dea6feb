/*
 * Looks up the recycler_view and refreshLayout views in the source layout and assigns them to
 * HotelOrderListFragment's fields. findRequiredViewAsType fails if either view is missing or of
 * another type.
 */
package com.example.tata_shop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HotelOrderListFragment_ViewBinding implements Unbinder {
  private HotelOrderListFragment target;

  public HotelOrderListFragment_ViewBinding(HotelOrderListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HotelOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call throws the
    // IllegalStateException above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
