/*
 * Connects an OrderSettingActivity to its layout. The constructor looks up its three view fields
 * and routes clicks on the back and save views to its onClick. unbind undoes all of this and may
 * run only once.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class OrderSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here is what makes a second unbind throw.
   */
  private OrderSettingActivity target;

  /**
   * Kept so that unbind can remove the listener it set; viewSave serves the same purpose for the
   * save view.
   */
  private View viewBack;

  private View viewSave;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set
   * when this runs.
   */
  public OrderSettingActivity_ViewBinding(OrderSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderSettingActivity_ViewBinding(final OrderSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener filters out rapid repeat clicks before calling onClick, which tells
    // the two views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSettingActivity target = this.target;
    // A second call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from holding on to the activity through these
    // anonymous classes.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
