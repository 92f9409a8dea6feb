/*
 * Ties a MyLXOrderListFragment to its layout: the constructor finds recycler_view and
 * refreshLayout in the root view and assigns them to the fragment's fields, and unbind nulls those
 * fields again.
 */
package com.example.tata_shop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyLXOrderListFragment_ViewBinding implements Unbinder {
  private MyLXOrderListFragment target;

  public MyLXOrderListFragment_ViewBinding(MyLXOrderListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyLXOrderListFragment target = this.target;
    // Because target is cleared on the first call, unbinding a second time throws rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
