/*
 * Connects UpdateZhangHaoActivity's annotated fields to views looked up under a root view, and
 * routes clicks on the back, save and reset views to the activity's onClick. The constructor has
 * to run before the activity uses any bound field. unbind reverses the binding by clearing each
 * field and the three click listeners, and a second call throws.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class UpdateZhangHaoActivity_ViewBinding implements Unbinder {
  private UpdateZhangHaoActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f0901f1;

  private View view7f090268;

  private View view7f0901e7;

  public UpdateZhangHaoActivity_ViewBinding(UpdateZhangHaoActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateZhangHaoActivity_ViewBinding(final UpdateZhangHaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and its message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    view7f0901f1 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // on save posts one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", TextView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view7f090268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chushihua, "field 'tv_chushihua' and method 'onClick'");
    target.tv_chushihua = Utils.castView(view, R.id.tv_chushihua, "field 'tv_chushihua'", TextView.class);
    view7f0901e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", Switch.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlSwitch = Utils.findRequiredViewAsType(source, R.id.rlSwitch, "field 'rlSwitch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UpdateZhangHaoActivity target = this.target;
    // A second call finds target null and throws, so each binding may be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCommonBack = null;
    target.tvTitle = null;
    target.etAccount = null;
    target.etPwd = null;
    target.linearLayout2 = null;
    target.spinner = null;
    target.linearLayout = null;
    target.tvDes = null;
    target.tvSave = null;
    target.tv_chushihua = null;
    target.rlTitle = null;
    target.switch_button = null;
    target.recyclerView = null;
    target.rlSwitch = null;

    // Detaching the listeners drops their references to the activity along with the view
    // references.
    view7f0901f1.setOnClickListener(null);
    view7f0901f1 = null;
    view7f090268.setOnClickListener(null);
    view7f090268 = null;
    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;
  }
}
