/*
 * Binds MainActivity's view fields to the views found by id and clears them again. Each field is
 * looked up in the source view with Utils.findRequiredViewAsType, which throws if the id is
 * missing or the view has another type. The one-argument constructor uses the activity's decor
 * view as the source. unbind nulls every field and the target, and may run only once.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ButterKnife.bind(MainActivity.this) in initView creates an instance of this class for the
 * activity.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view holds the whole window content, so every id from activity_main can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    target.tvTodayNum = Utils.findRequiredViewAsType(source, R.id.tvTodayNum, "field 'tvTodayNum'", TextView.class);
    target.tvTodayOrder = Utils.findRequiredViewAsType(source, R.id.tvTodayOrder, "field 'tvTodayOrder'", TextView.class);
    target.tvMondayYD = Utils.findRequiredViewAsType(source, R.id.tvMondayYD, "field 'tvMondayYD'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.iv_login_back = Utils.findRequiredViewAsType(source, R.id.iv_login_back, "field 'iv_login_back'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvMondayOrder = Utils.findRequiredViewAsType(source, R.id.tvMondayOrder, "field 'tvMondayOrder'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvTodayYD = Utils.findRequiredViewAsType(source, R.id.tvTodayYD, "field 'tvTodayYD'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llSecondTop = Utils.findRequiredViewAsType(source, R.id.llSecondTop, "field 'llSecondTop'", LinearLayout.class);
    target.llFirstTop = Utils.findRequiredViewAsType(source, R.id.llFirstTop, "field 'llFirstTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tvTotalNum = null;
    target.tvTodayNum = null;
    target.tvTodayOrder = null;
    target.tvMondayYD = null;
    target.llTop = null;
    target.iv_login_back = null;
    target.recyclerView = null;
    target.tvBottom = null;
    target.tvTotalMoney = null;
    target.tvMondayOrder = null;
    target.tv_title = null;
    target.tvTodayYD = null;
    target.rlTitle = null;
    target.llSecondTop = null;
    target.llFirstTop = null;
  }
}
