/*
 * Wires an IndentActivity to its layout with ButterKnife. The constructor looks up the title bar,
 * the title text, the two time labels and the view pager, and stores them in the activity's
 * fields. Clicks on both time labels and on the back area all go to the activity's single onClick,
 * which must tell them apart by view id. The click views are kept here so that unbind can detach
 * their listeners. Binding must happen after the layout is set, and unbind may run only once.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class IndentActivity_ViewBinding implements Unbinder {
  private IndentActivity target;

  private View viewBack;

  private View viewStartTime;

  private View viewEndTime;

  public IndentActivity_ViewBinding(IndentActivity target) {
    // With only the activity given, lookups search its whole window decor view, so the content
    // view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public IndentActivity_ViewBinding(final IndentActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is looked up once and then cast, because it serves both as a field and as a click
    // target. findRequiredView throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The back area gets a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndentActivity target = this.target;
    // A second unbind throws here instead of clearing fields of an activity that is already
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.viewPager = null;

    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
