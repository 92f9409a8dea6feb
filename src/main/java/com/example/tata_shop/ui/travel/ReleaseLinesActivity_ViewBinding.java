/*
 * Binds the title bar, title text and pager of ReleaseLinesActivity under a root view and routes
 * clicks on the back area and the submit button to its onClick, which tells them apart by view id.
 * unbind nulls the three fields and removes both listeners.
 */
package com.example.tata_shop.ui.travel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class ReleaseLinesActivity_ViewBinding implements Unbinder {
  private ReleaseLinesActivity target;

  /**
   * viewBack and viewSubmit are kept only so unbind can detach their listeners.
   */
  private View viewBack;

  private View viewSubmit;

  /**
   * Uses the activity window's decor view as the root to search.
   */
  public ReleaseLinesActivity_ViewBinding(ReleaseLinesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseLinesActivity_ViewBinding(final ReleaseLinesActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSubmit has no field, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseLinesActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.viewPager = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
