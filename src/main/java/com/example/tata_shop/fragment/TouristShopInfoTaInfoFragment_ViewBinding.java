/*
 * Wires TouristShopInfoTaInfoFragment to its inflated layout. The constructor looks up each of ten
 * view ids in source, checks the view's type and writes it to the matching package-visible field.
 * unbind writes null back to the same ten fields. A lookup fails with an exception when a view is
 * absent or has a different type. This means the layout must contain all ten ids even though the
 * fragment reads only some of them.
 */
package com.example.tata_shop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.example.tata_shop.R;

public class TouristShopInfoTaInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value means the bindings have already been
   * cleared.
   */
  private TouristShopInfoTaInfoFragment target;

  public TouristShopInfoTaInfoFragment_ViewBinding(TouristShopInfoTaInfoFragment target,
      View source) {
    this.target = target;

    target.textView33 = Utils.findRequiredViewAsType(source, R.id.textView33, "field 'textView33'", TextView.class);
    target.guideline7 = Utils.findRequiredViewAsType(source, R.id.guideline7, "field 'guideline7'", Guideline.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvInfoZhiZhao = Utils.findRequiredViewAsType(source, R.id.tvInfoZhiZhao, "field 'tvInfoZhiZhao'", TextView.class);
    target.yuyan = Utils.findRequiredViewAsType(source, R.id.yuyan, "field 'yuyan'", TextView.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.shopname, "field 'shopname'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.textView40 = Utils.findRequiredViewAsType(source, R.id.textView40, "field 'textView40'", TextView.class);
    target.zhudi = Utils.findRequiredViewAsType(source, R.id.zhudi, "field 'zhudi'", TextView.class);
    target.etvShanchang = Utils.findRequiredViewAsType(source, R.id.etv_shanchang, "field 'etvShanchang'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    TouristShopInfoTaInfoFragment target = this.target;
    // A repeated unbind is rejected, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to the old view tree, so those views
    // are not kept alive after unbind.
    target.textView33 = null;
    target.guideline7 = null;
    target.tvInfo = null;
    target.tvInfoZhiZhao = null;
    target.yuyan = null;
    target.shopname = null;
    target.time = null;
    target.textView40 = null;
    target.zhudi = null;
    target.etvShanchang = null;
  }
}
