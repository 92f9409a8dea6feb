/*
 * Binds IndentResultBaseActivity's views. The constructor looks up the title bar, the refresh
 * layout, the title, the top banner, the logo, the state and content labels and the seven detail
 * labels, all of them required. Clicks on the back arrow and on tvBack go to the activity's
 * onClick. The two click views are kept so that unbind can detach their listeners after clearing
 * every field.
 */
package com.example.tata_shop.ui;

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

public class IndentResultBaseActivity_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind, so a null target marks the binding as already cleared.
   */
  private IndentResultBaseActivity target;

  private View viewLlBack;

  private View viewTvBack;

  public IndentResultBaseActivity_ViewBinding(IndentResultBaseActivity target) {
    // Searches the whole window, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public IndentResultBaseActivity_ViewBinding(final IndentResultBaseActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if its id is missing or the view has another type. This binding
    // therefore needs the activity_indent_result layout to hold all of these views.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.llTopBg = Utils.findRequiredViewAsType(source, R.id.llTopBg, "field 'llTopBg'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvCanUseNum = Utils.findRequiredViewAsType(source, R.id.tvCanUseNum, "field 'tvCanUseNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // Both click targets are required views, but neither is stored as a field of the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    // The debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    IndentResultBaseActivity target = this.target;
    // A second call throws instead of clearing fields of an activity that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.refreshLayout = null;
    target.tv_title = null;
    target.llTopBg = null;
    target.ivLogo = null;
    target.tvState = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvCanUseNum = null;
    target.tvType = null;
    target.tvOrderNum = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.tvPhone = null;

    // Listeners are removed because each one holds the activity through target.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
