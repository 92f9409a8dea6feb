/*
 * Binds FriendTravelGoodsManageListActivity's six view fields to its layout and sends taps on the
 * title, the top image and the back area to the activity's onClick(View). The constructor looks
 * each view up by id and keeps the three click sources so that unbind can remove their listeners
 * after nulling the fields. unbind throws if it runs a second time.
 */
package com.example.tata_shop.ui.travel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FriendTravelGoodsManageListActivity_ViewBinding implements Unbinder {
  private FriendTravelGoodsManageListActivity target;

  private View tvTitleView;

  private View ivTopView;

  private View llBackView;

  /**
   * Searches ids in the window's decor view, so the activity's content view must already be set.
   */
  public FriendTravelGoodsManageListActivity_ViewBinding(FriendTravelGoodsManageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendTravelGoodsManageListActivity_ViewBinding(
      final FriendTravelGoodsManageListActivity target, View source) {
    this.target = target;

    View view;
    // The title is both a field and a click source; the lookup throws, quoting 'tvTitle', if the
    // id is missing or not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivTop, "field 'ivTop' and method 'onClick'");
    target.ivTop = Utils.castView(view, R.id.ivTop, "field 'ivTop'", ImageView.class);
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back area has no field on the activity; the view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendTravelGoodsManageListActivity target = this.target;
    // A second unbind call stops here instead of running on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_save = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivTop = null;

    // Listeners are removed through the stored views because the activity's fields were nulled
    // just above and the back area never had one.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
