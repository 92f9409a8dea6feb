/*
 * Binds OrderRecordBaseActivity's title bar and title text, both of them required. Clicks on the
 * back area go to the activity's onClick, which closes the screen.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class OrderRecordBaseActivity_ViewBinding implements Unbinder {
  private OrderRecordBaseActivity target;

  private View viewBack;

  public OrderRecordBaseActivity_ViewBinding(OrderRecordBaseActivity target) {
    // Uses the window's decor view, so the record layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderRecordBaseActivity_ViewBinding(final OrderRecordBaseActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back area is only a click target and has no field.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OrderRecordBaseActivity target = this.target;
    // Unbinding twice throws. The first call clears the fields and detaches the listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
