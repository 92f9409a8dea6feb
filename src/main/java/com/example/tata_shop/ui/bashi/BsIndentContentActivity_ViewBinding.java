package com.example.tata_shop.ui.bashi;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BsIndentContentActivity_ViewBinding implements Unbinder {
  private BsIndentContentActivity target;

  private View viewIvTop;

  private View viewLlBack;

  public BsIndentContentActivity_ViewBinding(BsIndentContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BsIndentContentActivity_ViewBinding(final BsIndentContentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivTop, "field 'ivTop' and method 'onClick'");
    target.ivTop = Utils.castView(view, R.id.ivTop, "field 'ivTop'", ImageView.class);
    viewIvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyPrice, "field 'tvBuyPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BsIndentContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlTitle = null;
    target.ivTop = null;
    target.refreshLayout = null;
    target.tvName = null;
    target.tvState = null;
    target.tvStartTime = null;
    target.tvUserName = null;
    target.tvNum = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvPayTime = null;
    target.tvBuyPrice = null;
    target.tvPayType = null;

    viewIvTop.setOnClickListener(null);
    viewIvTop = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
