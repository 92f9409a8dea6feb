/*
 * Binds the thirteen order detail labels of IndentContentActivity on top of the base class
 * binding. The constructor first lets the base bind the title bar, the state label, the refresh
 * layout, the optional call button and the back area. It then looks up each label by id. unbind
 * clears these labels and then hands over to the base unbind, which clears the rest and detaches
 * the click listeners.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class IndentContentActivity_ViewBinding extends IndentContentBaseActivity_ViewBinding {
  /**
   * Kept separately from the base binding's own target so this class can clear the subclass
   * fields.
   */
  private IndentContentActivity target;

  public IndentContentActivity_ViewBinding(IndentContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndentContentActivity_ViewBinding(IndentContentActivity target, View source) {
    // The base must bind first, and its required lookups also throw if a view is missing.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or if the view is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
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
  }

  @Override
  public void unbind() {
    IndentContentActivity target = this.target;
    // Guards against a second unbind of the subclass fields. The base binding has a guard of its
    // own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvType = null;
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

    // Called last, so the base fields and listeners are released after the subclass fields.
    super.unbind();
  }
}
