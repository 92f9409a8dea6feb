/*
 * Connects WdTiXianActivity's annotated fields to views found under a root view, and routes clicks
 * on five views to the activity's single onClick through DebouncingOnClickListener. The views
 * carrying listeners are kept in fields so unbind can remove each listener and drop every view
 * reference. The one-argument constructor binds against the activity window's decor view.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.example.tata_shop.view.MClearEditText;

public class WdTiXianActivity_ViewBinding implements Unbinder {
  private WdTiXianActivity target;

  private View viewZhanghu;

  private View viewBack;

  private View viewTijiao;

  private View viewAllMoney;

  private View viewBangKa;

  /**
   * Looks the views up from the whole window, so the content view must already be set when this
   * constructor runs.
   */
  public WdTiXianActivity_ViewBinding(WdTiXianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if its id is missing from the view tree, and the description
   * string names the field or method in that exception. tv_zhanghu is the only view used both as a
   * field and as a click target, so it is looked up once and then cast.
   */
  public WdTiXianActivity_ViewBinding(final WdTiXianActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zhanghu, "field 'tv_right_btn' and method 'onClick'");
    target.tv_right_btn = Utils.castView(view, R.id.tv_zhanghu, "field 'tv_right_btn'", TextView.class);
    viewZhanghu = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a double tap on submit does not post two withdrawals.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", MClearEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "method 'onClick'");
    viewTijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAllMoney, "method 'onClick'");
    viewAllMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBangKa, "method 'onClick'");
    viewBangKa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WdTiXianActivity target = this.target;
    // target is cleared first, so a second unbind call finds it null and fails here instead of
    // clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_right_btn = null;
    target.rlTitle = null;
    target.tvNum = null;
    target.tvTop = null;
    target.tvBottom = null;
    target.tvBankName = null;
    target.edittext = null;

    // Removing each listener releases the anonymous classes that capture the activity, so the
    // views no longer keep it reachable.
    viewZhanghu.setOnClickListener(null);
    viewZhanghu = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTijiao.setOnClickListener(null);
    viewTijiao = null;
    viewAllMoney.setOnClickListener(null);
    viewAllMoney = null;
    viewBangKa.setOnClickListener(null);
    viewBangKa = null;
  }
}
