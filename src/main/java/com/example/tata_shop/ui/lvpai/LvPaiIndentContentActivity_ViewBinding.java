/*
 * Binds LvPaiIndentContentActivity's twelve order-detail view fields to the views with the same
 * ids under a source view. The base binding sets its own fields first, and unbind clears these
 * fields again. A binding can be unbound only once; a second call throws.
 */
package com.example.tata_shop.ui.lvpai;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.example.tata_shop.ui.IndentContentBaseActivity_ViewBinding;
import com.example.tata_shop.view.CustomShapeImageView;

public class LvPaiIndentContentActivity_ViewBinding extends IndentContentBaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private LvPaiIndentContentActivity target;

  public LvPaiIndentContentActivity_ViewBinding(LvPaiIndentContentActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LvPaiIndentContentActivity_ViewBinding(LvPaiIndentContentActivity target, View source) {
    // The base binding runs first, so inherited view fields are set before this class's own
    // fields.
    super(target, source);

    this.target = target;

    // Each lookup throws, with the field named in its message, if the id is missing under source
    // or the view has a different type. A layout that lacks any of these ids therefore fails at
    // bind time.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", CustomShapeImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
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
  }

  @Override
  public void unbind() {
    LvPaiIndentContentActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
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

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
