/*
 * Connects RentAddAndEditCarActivity's title, EditText entry, recycler and delete-text fields to
 * the views under a source view. Clicks on tvType, tvFaBu and ll_back go to the activity's
 * onClick. Only tvType is both a field and clickable; tvFaBu and ll_back are wired for clicks
 * alone. unbind clears the sixteen fields and the three listeners, and throws if it runs twice.
 */
package com.example.tata_shop.ui.rentcar;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class RentAddAndEditCarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind.
   */
  private RentAddAndEditCarActivity target;

  /**
   * This and the next two fields keep the three clickable views so unbind can remove their
   * listeners.
   */
  private View viewTvType;

  private View viewTvFaBu;

  private View viewLlBack;

  public RentAddAndEditCarActivity_ViewBinding(RentAddAndEditCarActivity target) {
    // Lookups start from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RentAddAndEditCarActivity_ViewBinding(final RentAddAndEditCarActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The view with id tv_title goes into the field tvCommonTitle.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCommonTitle'", TextView.class);
    target.etCarName = Utils.findRequiredViewAsType(source, R.id.etCarName, "field 'etCarName'", EditText.class);
    // tvCarPaiLiang through tvQuDongType are bound as EditText. A layout that declares any of them
    // as a plain TextView makes this lookup throw.
    target.tvCarPaiLiang = Utils.findRequiredViewAsType(source, R.id.tvCarPaiLiang, "field 'tvCarPaiLiang'", EditText.class);
    target.tvSeatNum = Utils.findRequiredViewAsType(source, R.id.tvSeatNum, "field 'tvSeatNum'", EditText.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", EditText.class);
    target.tvOilType = Utils.findRequiredViewAsType(source, R.id.tvOilType, "field 'tvOilType'", EditText.class);
    target.tvQuDongType = Utils.findRequiredViewAsType(source, R.id.tvQuDongType, "field 'tvQuDongType'", EditText.class);
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.etCarNum, "field 'etCarNum'", EditText.class);
    target.etBiaoPrice = Utils.findRequiredViewAsType(source, R.id.etBiaoPrice, "field 'etBiaoPrice'", EditText.class);
    target.etNomalPrice = Utils.findRequiredViewAsType(source, R.id.etNomalPrice, "field 'etNomalPrice'", EditText.class);
    target.etVIPPrice = Utils.findRequiredViewAsType(source, R.id.etVIPPrice, "field 'etVIPPrice'", EditText.class);
    target.etShopPrice = Utils.findRequiredViewAsType(source, R.id.etShopPrice, "field 'etShopPrice'", EditText.class);
    // tvType is looked up untyped first so the same View can carry the listener, then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextView.class);
    viewTvType = view;
    // The debounced listener forwards only the first click that arrives before the main thread
    // runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mRecyclerView is found by the id recycler.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.tvDeleteText = Utils.findRequiredViewAsType(source, R.id.tv_delete_text, "field 'tvDeleteText'", TextView.class);
    // tvFaBu is not stored on the activity; only its click is forwarded.
    view = Utils.findRequiredView(source, R.id.tvFaBu, "method 'onClick'");
    viewTvFaBu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RentAddAndEditCarActivity target = this.target;
    // Throws on a second call, because the first call nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvCommonTitle = null;
    target.etCarName = null;
    target.tvCarPaiLiang = null;
    target.tvSeatNum = null;
    target.tvCarType = null;
    target.tvOilType = null;
    target.tvQuDongType = null;
    target.etCarNum = null;
    target.etBiaoPrice = null;
    target.etNomalPrice = null;
    target.etVIPPrice = null;
    target.etShopPrice = null;
    target.tvType = null;
    target.mRecyclerView = null;
    target.tvDeleteText = null;

    // Removing each listener releases the anonymous listener's reference to target, and then the
    // stored view is dropped.
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvFaBu.setOnClickListener(null);
    viewTvFaBu = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
