/*
 * Connects ZuLinReleaseGoodsActivity's fields to the views under a source view and sends clicks on
 * slAddTimeType, tvGoodsType, tvSave, tvSubmit and ll_back to the activity's onClick. The first
 * three are also stored on the activity; tvSubmit and ll_back only take clicks. unbind nulls the
 * activity's eleven fields, removes the five listeners and may be called only once.
 */
package com.example.tata_shop.ui.lvpai;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.lihang.ShadowLayout;

public class ZuLinReleaseGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws when it finds this field null.
   */
  private ZuLinReleaseGoodsActivity target;

  /**
   * This and the next four fields hold the five clickable views in bind order, so their listeners
   * can be removed without going through the activity.
   */
  private View viewSlAddTimeType;

  private View viewTvGoodsType;

  private View viewTvSave;

  private View viewTvSubmit;

  private View viewLlBack;

  public ZuLinReleaseGoodsActivity_ViewBinding(ZuLinReleaseGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZuLinReleaseGoodsActivity_ViewBinding(final ZuLinReleaseGoodsActivity target, View source) {
    this.target = target;

    View view;
    // The field mRecyclerView is bound to the view with id recycler_banner; the id, not the field
    // name, decides which view is found.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_banner, "field 'mRecyclerView'", RecyclerView.class);
    target.tvDeleteText = Utils.findRequiredViewAsType(source, R.id.tv_delete_text, "field 'tvDeleteText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.slAddTimeType, "field 'slAddTimeType' and method 'onClick'");
    // slAddTimeType is cast to ShadowLayout; the cast throws if the layout gives that id a
    // different type.
    target.slAddTimeType = Utils.castView(view, R.id.slAddTimeType, "field 'slAddTimeType'", ShadowLayout.class);
    viewSlAddTimeType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Each debounced listener ignores a click that arrives before the main thread has run again,
      // then passes the clicked view to target.onClick.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler_content = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recycler_content'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType' and method 'onClick'");
    target.tvGoodsType = Utils.castView(view, R.id.tvGoodsType, "field 'tvGoodsType'", TextView.class);
    viewTvGoodsType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvTripContent, tvTripTitle and tvUseContent are bound as EditText despite their tv prefix,
    // so the layout must declare them as EditText or a subclass.
    target.tvTripContent = Utils.findRequiredViewAsType(source, R.id.tvTripContent, "field 'tvTripContent'", EditText.class);
    target.tvTripTitle = Utils.findRequiredViewAsType(source, R.id.tvTripTitle, "field 'tvTripTitle'", EditText.class);
    target.tvUseContent = Utils.findRequiredViewAsType(source, R.id.tvUseContent, "field 'tvUseContent'", EditText.class);
    // tvSubmit and ll_back have no activity field, but findRequiredView still throws if the layout
    // lacks them.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    viewTvSubmit = view;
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
    ZuLinReleaseGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the fields are cleared is what makes a later call throw at the
    // check above.
    this.target = null;

    target.mRecyclerView = null;
    target.tvDeleteText = null;
    target.slAddTimeType = null;
    target.recycler_content = null;
    target.rlTitle = null;
    target.tvGoodsType = null;
    target.tvSave = null;
    target.tvTitle = null;
    target.tvTripContent = null;
    target.tvTripTitle = null;
    target.tvUseContent = null;

    // Detaching each listener drops its hold on target; the stored view is released right after.
    viewSlAddTimeType.setOnClickListener(null);
    viewSlAddTimeType = null;
    viewTvGoodsType.setOnClickListener(null);
    viewTvGoodsType = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
