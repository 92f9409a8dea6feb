package com.example.tata_shop.ui.lvpai;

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

public class LvPaiIndentContentActivity_ViewBinding implements Unbinder {
  private LvPaiIndentContentActivity target;

  private View viewIvTop;

  private View viewLlBack;

  public LvPaiIndentContentActivity_ViewBinding(LvPaiIndentContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LvPaiIndentContentActivity_ViewBinding(final LvPaiIndentContentActivity target, View source) {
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
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", CustomShapeImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyPrice, "field 'tvBuyPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'tvPayPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.tvCaptureName = Utils.findRequiredViewAsType(source, R.id.tvCaptureName, "field 'tvCaptureName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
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
    LvPaiIndentContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlTitle = null;
    target.ivTop = null;
    target.refreshLayout = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvState = null;
    target.tvTime = null;
    target.tvNum = null;
    target.tvBuyPrice = null;
    target.tvPayPrice = null;
    target.tvTotalPrice = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvPayType = null;
    target.tvCaptureName = null;
    target.tvRemark = null;

    viewIvTop.setOnClickListener(null);
    viewIvTop = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
