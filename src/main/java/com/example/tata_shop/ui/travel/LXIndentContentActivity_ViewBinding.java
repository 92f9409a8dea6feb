/*
 * Binds the eleven order-detail text views of LXIndentContentActivity. The base binding runs
 * first, then each view is looked up by id under the same root. unbind clears these fields before
 * handing over to the base class's unbind.
 */
package com.example.tata_shop.ui.travel;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.example.tata_shop.ui.IndentContentBaseActivity_ViewBinding;

public class LXIndentContentActivity_ViewBinding extends IndentContentBaseActivity_ViewBinding {
  /**
   * Held apart from the base binding's own reference so this class can clear its own fields and
   * detect a repeat unbind.
   */
  private LXIndentContentActivity target;

  /**
   * Searches the activity window's decor view for every id.
   */
  public LXIndentContentActivity_ViewBinding(LXIndentContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LXIndentContentActivity_ViewBinding(LXIndentContentActivity target, View source) {
    // super runs first, so the base class's binding is finished before these fields are set.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing under source
    // or the view is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvUserIDCard = Utils.findRequiredViewAsType(source, R.id.tvUserIDCard, "field 'tvUserIDCard'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyPrice, "field 'tvBuyPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
  }

  @Override
  public void unbind() {
    LXIndentContentActivity target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStartTime = null;
    target.tvUserName = null;
    target.tvNum = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvType = null;
    target.tvUserIDCard = null;
    target.tvTotalPrice = null;
    target.tvBuyPrice = null;
    target.tvPayType = null;

    // super.unbind runs last, after this class's fields are cleared, so the base binding then
    // clears its own part.
    super.unbind();
  }
}
