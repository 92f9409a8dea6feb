/*
 * Sets the fragment's recyclerView and refreshLayout from the inflated view by id, and clears both
 * on unbind. findRequiredViewAsType throws when a view is absent or not of the expected class,
 * naming the field through its description string. A second unbind throws, since target is already
 * null after the first.
 */
package com.example.tata_shop.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyZuLinOrderListFragment_ViewBinding implements Unbinder {
  private MyZuLinOrderListFragment target;

  @UiThread
  public MyZuLinOrderListFragment_ViewBinding(MyZuLinOrderListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyZuLinOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
