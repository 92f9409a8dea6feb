/*
 * Connects RentIndentContentActivity's refresh layout, title and order-detail text fields to the
 * views under a source view. Clicks on ivTop and ll_back go to the activity's onClick. ivTop is
 * also stored on the activity, while ll_back is wired only for clicks. unbind nulls all nineteen
 * fields and detaches both listeners, and it may run only once.
 */
package com.example.tata_shop.ui.rentcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.example.tata_shop.view.CustomShapeImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RentIndentContentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means unbind has already run.
   */
  private RentIndentContentActivity target;

  /**
   * This field and the next keep the two clickable views so unbind can remove their listeners.
   */
  private View llBackClickView;

  private View ivTopClickView;

  /**
   * Lookups are rooted at the window's decor view.
   */
  public RentIndentContentActivity_ViewBinding(RentIndentContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RentIndentContentActivity_ViewBinding(final RentIndentContentActivity target, View source) {
    this.target = target;

    View view;
    // refreshLayout is a SmartRefreshLayout; the typed lookup throws if the view with that id has
    // a different class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ivTop is found untyped, kept for the listener, and then cast to ImageView for the activity.
    view = Utils.findRequiredView(source, R.id.ivTop, "field 'ivTop' and method 'onClick'");
    target.ivTop = Utils.castView(view, R.id.ivTop, "field 'ivTop'", ImageView.class);
    ivTopClickView = view;
    // DebouncingOnClickListener lets one click through and drops further ones until the main
    // thread has run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id ivCover must be a CustomShapeImageView in the layout, or the cast fails.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", CustomShapeImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvTotalDays = Utils.findRequiredViewAsType(source, R.id.tvTotalDays, "field 'tvTotalDays'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvBuyDays = Utils.findRequiredViewAsType(source, R.id.tvBuyDays, "field 'tvBuyDays'", TextView.class);
    target.tvUserIDCard = Utils.findRequiredViewAsType(source, R.id.tvUserIDCard, "field 'tvUserIDCard'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyPrice, "field 'tvBuyPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    // ll_back is bound last and only for its click; the layout must still contain it, or this
    // throws.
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
    RentIndentContentActivity target = this.target;
    // The same binding cannot be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.ivTop = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvTotalDays = null;
    target.tvUserName = null;
    target.tvBuyDays = null;
    target.tvUserIDCard = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvState = null;
    target.tvPayType = null;
    target.tvBuyPrice = null;
    target.tvTotalPrice = null;

    // Listeners are removed in the reverse of bind order; each one is removed before its view
    // reference is dropped.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    ivTopClickView.setOnClickListener(null);
    ivTopClickView = null;
  }
}
