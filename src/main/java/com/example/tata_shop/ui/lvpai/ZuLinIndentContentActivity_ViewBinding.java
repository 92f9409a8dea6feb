/*
 * Binds the views of a rental order detail screen to the fields of ZuLinIndentContentActivity and
 * routes taps on three of them to the activity's onClick. The constructor looks up every required
 * id under a root view, stores the results in the activity's fields, and installs debounced click
 * listeners. It also keeps its own references to the three clickable views. unbind reverses this:
 * it nulls the activity's fields, removes the listeners, and drops the target so the binding
 * cannot be cleared twice.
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
import com.example.tata_shop.view.CustomShapeImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ZuLinIndentContentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which unbind uses to detect a second
   * call.
   */
  private ZuLinIndentContentActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view; the same applies to
   * the two fields below.
   */
  private View viewIvTop;

  private View viewLlBack;

  private View viewTvTuiKuan;

  public ZuLinIndentContentActivity_ViewBinding(ZuLinIndentContentActivity target) {
    // Searches the activity's whole window, so the layout must already be inflated into it;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ZuLinIndentContentActivity_ViewBinding(final ZuLinIndentContentActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent under source or the view is not
    // of the given class; the quoted text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvYaJin = Utils.findRequiredViewAsType(source, R.id.tvYaJin, "field 'tvYaJin'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", CustomShapeImageView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.llQuYiImg = Utils.findRequiredViewAsType(source, R.id.llQuYiImg, "field 'llQuYiImg'", LinearLayout.class);
    target.llHuanYiImg = Utils.findRequiredViewAsType(source, R.id.llHuanYiImg, "field 'llHuanYiImg'", LinearLayout.class);
    target.llTuiKuanImg = Utils.findRequiredViewAsType(source, R.id.llTuiKuanImg, "field 'llTuiKuanImg'", LinearLayout.class);
    target.tvBuyDays = Utils.findRequiredViewAsType(source, R.id.tvBuyDays, "field 'tvBuyDays'", TextView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyPrice, "field 'tvBuyPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvTotalDays = Utils.findRequiredViewAsType(source, R.id.tvTotalDays, "field 'tvTotalDays'", TextView.class);
    target.tvKeYaJin = Utils.findRequiredViewAsType(source, R.id.tvKeYaJin, "field 'tvKeYaJin'", TextView.class);
    target.tvYaJinEnd = Utils.findRequiredViewAsType(source, R.id.tvYaJinEnd, "field 'tvYaJinEnd'", TextView.class);
    target.tvYaJinRemark = Utils.findRequiredViewAsType(source, R.id.tvYaJinRemark, "field 'tvYaJinRemark'", TextView.class);
    // ivTop is both a field and a click target, so the view is found once, cast for the field, and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.ivTop, "field 'ivTop' and method 'onClick'");
    target.ivTop = Utils.castView(view, R.id.ivTop, "field 'ivTop'", ImageView.class);
    viewIvTop = view;
    // The debounced listener ignores taps that arrive before the previous tap's reset has run, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through, so one onClick method can tell ivTop, ll_back and
        // tvTuiKuan apart by id.
        target.onClick(clickedView);
      }
    });
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.etShuoMing = Utils.findRequiredViewAsType(source, R.id.etShuoMing, "field 'etShuoMing'", EditText.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerViewQu = Utils.findRequiredViewAsType(source, R.id.recyclerViewQu, "field 'recyclerViewQu'", RecyclerView.class);
    target.recyclerViewHuan = Utils.findRequiredViewAsType(source, R.id.recyclerViewHuan, "field 'recyclerViewHuan'", RecyclerView.class);
    target.recyclerViewTui = Utils.findRequiredViewAsType(source, R.id.recyclerViewTui, "field 'recyclerViewTui'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler_banner, "field 'recyclerBanner'", RecyclerView.class);
    // ll_back has a click binding but no field, so only the local reference for unbind is kept.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound like ll_back: click handler only, with the view kept for unbind.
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
    ZuLinIndentContentActivity target = this.target;
    // Calling unbind a second time fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so the guard above holds even if a later
    // step throws.
    this.target = null;

    // Nulling the fields releases the activity's hold on its views; any later access to these
    // fields in the activity gets a NullPointerException.
    target.tvTitle = null;
    target.tvState = null;
    target.tvYaJin = null;
    target.ivCover = null;
    target.tvOrderTime = null;
    target.tvTotalPrice = null;
    target.llQuYiImg = null;
    target.llHuanYiImg = null;
    target.llTuiKuanImg = null;
    target.tvBuyDays = null;
    target.tvBuyPrice = null;
    target.tvPayType = null;
    target.tvOrderNum = null;
    target.tvStartTime = null;
    target.tvName = null;
    target.tvEndTime = null;
    target.tvTotalDays = null;
    target.tvKeYaJin = null;
    target.tvYaJinEnd = null;
    target.tvYaJinRemark = null;
    target.ivTop = null;
    target.etPrice = null;
    target.etShuoMing = null;
    target.llPrice = null;
    target.refreshLayout = null;
    target.recyclerViewQu = null;
    target.recyclerViewHuan = null;
    target.recyclerViewTui = null;
    target.rlTitle = null;
    target.recyclerBanner = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    viewIvTop.setOnClickListener(null);
    viewIvTop = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvTuiKuan.setOnClickListener(null);
    viewTvTuiKuan = null;
  }
}
