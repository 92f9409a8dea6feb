/*
 * Connects ZuLinIndentResultActivity's fields to the views with matching ids under a source view.
 * It routes clicks on four views, ll_back, tvBack, btUpInfo and tvTuiKuan, to the activity's
 * onClick. Each clickable view is also kept in a field of this binding so unbind can remove its
 * listener; the views that are also activity fields are cast and stored there too. unbind nulls
 * every activity field, then detaches all four listeners, and may run only once.
 */
package com.example.tata_shop.ui.lvpai;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ZuLinIndentResultActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  private ZuLinIndentResultActivity target;

  /**
   * This and the three view fields below keep the clickable views, so unbind can detach their
   * listeners after the activity's own references are nulled.
   */
  private View viewLlBack;

  private View viewTvBack;

  private View viewBtUpInfo;

  private View viewTvTuiKuan;

  /**
   * Roots every lookup at the window's decor view.
   */
  public ZuLinIndentResultActivity_ViewBinding(ZuLinIndentResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call its onClick.
   */
  public ZuLinIndentResultActivity_ViewBinding(final ZuLinIndentResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView, instead of one typed lookup, keeps the untyped View
    // for the listener while the field gets a LinearLayout. Both calls throw if the id is absent
    // or the type differs.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // DebouncingOnClickListener drops any further click that arrives before the main thread has
    // run again after the last one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.llTopBg = Utils.findRequiredViewAsType(source, R.id.llTopBg, "field 'llTopBg'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tvIdCard, "field 'tvIdCard'", TextView.class);
    target.rlPhoto = Utils.findRequiredViewAsType(source, R.id.rlPhoto, "field 'rlPhoto'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvCanUseNum = Utils.findRequiredViewAsType(source, R.id.tvCanUseNum, "field 'tvCanUseNum'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler_banner, "field 'recyclerBanner'", RecyclerView.class);
    // btUpInfo and tvTuiKuan have no field on the activity; only their clicks are wired, and the
    // layout must still contain both ids.
    view = Utils.findRequiredView(source, R.id.btUpInfo, "method 'onClick'");
    viewBtUpInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTuiKuan, "method 'onClick'");
    viewTvTuiKuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ZuLinIndentResultActivity target = this.target;
    // A second unbind throws here, before it can reach the view fields that the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tv_title = null;
    target.rlTitle = null;
    target.tvContent = null;
    target.tvState = null;
    target.tvBack = null;
    target.ivLogo = null;
    target.llTopBg = null;
    target.tvType = null;
    target.tvOrderNum = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.rlPhoto = null;
    target.tvPhone = null;
    target.tvCanUseNum = null;
    target.llPrice = null;
    target.etPrice = null;
    target.refreshLayout = null;
    target.recyclerBanner = null;

    // Listeners are removed after the activity fields are nulled. The stored views still hold the
    // clicked views, and removing each listener releases its reference to target.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewBtUpInfo.setOnClickListener(null);
    viewBtUpInfo = null;
    viewTvTuiKuan.setOnClickListener(null);
    viewTvTuiKuan = null;
  }
}
