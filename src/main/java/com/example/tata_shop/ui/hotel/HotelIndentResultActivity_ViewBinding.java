/*
 * Connects HotelIndentResultActivity's views to the layout: the title bar, refresh layout, status
 * header and order detail text views are looked up by ID and stored in the activity's fields. Two
 * views, ll_back and tvBack, are stored as fields and also get debounced click listeners that call
 * onClick, so the activity tells them apart by view ID. unbind nulls every field, detaches both
 * listeners and throws if it is called again.
 */
package com.example.tata_shop.ui.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HotelIndentResultActivity_ViewBinding implements Unbinder {
  private HotelIndentResultActivity target;

  /**
   * The click targets are kept apart from the activity fields so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View llBackClickView;

  private View tvBackClickView;

  public HotelIndentResultActivity_ViewBinding(HotelIndentResultActivity target) {
    // The window's decor view serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public HotelIndentResultActivity_ViewBinding(final HotelIndentResultActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description names both the field and the method, so the error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // castView checks that the found view is a LinearLayout before it is stored as llBack.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.llTopBg = Utils.findRequiredViewAsType(source, R.id.llTopBg, "field 'llTopBg'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // tvBack follows the same pattern: it is found once, cast to TextView for the field, and the
    // same view receives the click listener.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCanUseNum = Utils.findRequiredViewAsType(source, R.id.tvCanUseNum, "field 'tvCanUseNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    HotelIndentResultActivity target = this.target;
    // A second call throws, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.refreshLayout = null;
    target.llBack = null;
    target.tv_title = null;
    target.llTopBg = null;
    target.ivLogo = null;
    target.tvState = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvBack = null;
    target.tvCanUseNum = null;
    target.tvType = null;
    target.tvOrderNum = null;
    target.tvIdCard = null;
    target.tvPhone = null;
    target.tvName = null;

    // The listeners are detached through the saved views, because the activity fields are already
    // null at this point.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
  }
}
