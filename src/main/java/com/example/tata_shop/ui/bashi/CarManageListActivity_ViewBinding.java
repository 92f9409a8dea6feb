/*
 * Binds CarManageListActivity's fields and click handler to views found under a root view, and
 * undoes this in unbind. The one-argument constructor uses the window's decor view as that root.
 * tv_title is both a bound field and a click source; ll_back and tv_save are click sources only.
 * All three route to target.onClick through DebouncingOnClickListener, which drops repeated taps
 * in quick succession. unbind clears every field and listener, and setting target to null marks it
 * as done, so a second call throws.
 */
package com.example.tata_shop.ui.bashi;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CarManageListActivity_ViewBinding implements Unbinder {
  private CarManageListActivity target;

  /**
   * These view references are kept only so unbind can detach their listeners.
   */
  private View viewTvTitle;

  private View viewLlBack;

  private View viewTvSave;

  public CarManageListActivity_ViewBinding(CarManageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarManageListActivity_ViewBinding(final CarManageListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarManageListActivity target = this.target;
    // target doubles as the bound flag, so unbind works once and any later call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
