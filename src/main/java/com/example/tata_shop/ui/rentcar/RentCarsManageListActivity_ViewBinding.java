/*
 * Connects RentCarsManageListActivity's fields to the views in its layout, looked up by id. It
 * also routes clicks on the title, the add icon and the back button to the activity's onClick
 * method. unbind reverses this by clearing the fields and listeners, and it can run only once.
 */
package com.example.tata_shop.ui.rentcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the activity and the three clickable views so that unbind can null the fields and detach
 * the listeners.
 */
public class RentCarsManageListActivity_ViewBinding implements Unbinder {
  private RentCarsManageListActivity target;

  private View tvTitleClickView;

  private View ivTopClickView;

  private View llBackClickView;

  public RentCarsManageListActivity_ViewBinding(RentCarsManageListActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public RentCarsManageListActivity_ViewBinding(final RentCarsManageListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivTop, "field 'ivTop' and method 'onClick'");
    target.ivTop = Utils.castView(view, R.id.ivTop, "field 'ivTop'", ImageView.class);
    ivTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field, only a click listener, so it is looked up but never assigned
    // to the target.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RentCarsManageListActivity target = this.target;
    // A second call to unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_save = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivTop = null;

    // Removing the listeners drops their references to the activity, whose fields have just been
    // nulled.
    tvTitleClickView.setOnClickListener(null);
    tvTitleClickView = null;
    ivTopClickView.setOnClickListener(null);
    ivTopClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
  }
}
