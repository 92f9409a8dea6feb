/*
 * Binds IndentContentBaseActivity's shared views to a detail layout. The title bar, title text,
 * refresh layout and state label are required, and their lookups throw if a view is missing. The
 * call button ivTop and the back area are looked up with findViewById and are skipped when absent,
 * matching the @Nullable and @Optional annotations. Clicks on both of these views go to
 * target.onClick.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IndentContentBaseActivity_ViewBinding implements Unbinder {
  private IndentContentBaseActivity target;

  private View viewIvTop;

  private View viewLlBack;

  public IndentContentBaseActivity_ViewBinding(IndentContentBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndentContentBaseActivity_ViewBinding(final IndentContentBaseActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // When the layout has no ivTop, the field ends up null and no listener is set.
    view = source.findViewById(R.id.ivTop);
    target.ivTop = Utils.castView(view, R.id.ivTop, "field 'ivTop'", ImageView.class);
    if (view != null) {
      viewIvTop = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    // The back area gets a listener only if it is present, and no field holds it.
    view = source.findViewById(R.id.ll_back);
    if (view != null) {
      viewLlBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
  }

  @Override
  public void unbind() {
    IndentContentBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.ivTop = null;
    target.refreshLayout = null;
    target.tvState = null;

    // These null checks mirror the optional lookups, since either click view may never have been
    // bound.
    if (viewIvTop != null) {
      viewIvTop.setOnClickListener(null);
      viewIvTop = null;
    }
    if (viewLlBack != null) {
      viewLlBack.setOnClickListener(null);
      viewLlBack = null;
    }
  }
}
