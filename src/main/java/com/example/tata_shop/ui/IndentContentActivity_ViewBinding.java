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

public class IndentContentActivity_ViewBinding implements Unbinder {
  private IndentContentActivity target;

  private View llBackClickView;

  private View ivTopClickView;

  public IndentContentActivity_ViewBinding(IndentContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndentContentActivity_ViewBinding(final IndentContentActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivTop, "field 'ivTop' and method 'onClick'");
    target.ivTop = Utils.castView(view, R.id.ivTop, "field 'ivTop'", ImageView.class);
    ivTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tvBuyNum, "field 'tvBuyNum'", TextView.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tvSurplus, "field 'tvSurplus'", TextView.class);
    target.tvPiaoHao = Utils.findRequiredViewAsType(source, R.id.tvPiaoHao, "field 'tvPiaoHao'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tvUseTime, "field 'tvUseTime'", TextView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyPrice, "field 'tvBuyPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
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
    IndentContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.ivTop = null;
    target.refreshLayout = null;
    target.tvName = null;
    target.tvType = null;
    target.tvState = null;
    target.tvStartTime = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvBuyNum = null;
    target.tvSurplus = null;
    target.tvPiaoHao = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvUseTime = null;
    target.tvBuyPrice = null;
    target.tvTotalPrice = null;

    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    ivTopClickView.setOnClickListener(null);
    ivTopClickView = null;
  }
}
