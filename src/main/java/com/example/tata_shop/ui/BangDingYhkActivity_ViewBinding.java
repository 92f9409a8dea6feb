/*
 * Connects BangDingYhkActivity's view fields and click handler to its layout and later disconnects
 * them. The constructor looks up each view by id in source and assigns it to the matching activity
 * field. It also attaches a DebouncingOnClickListener to five clickable views, each forwarding to
 * target.onClick, and keeps those views. unbind uses them to detach the listeners, nulls every
 * field, and may run only once.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class BangDingYhkActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private BangDingYhkActivity target;

  /**
   * These view references exist only so unbind can remove their click listeners.
   */
  private View viewTvTijiao;

  private View viewLlBack;

  private View viewTvEdit;

  private View viewMoren;

  private View viewMoren2;

  /**
   * Looks views up in the window's decor view, so the activity's content view must already be set.
   */
  public BangDingYhkActivity_ViewBinding(BangDingYhkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BangDingYhkActivity_ViewBinding(final BangDingYhkActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is not of the given class; the quoted
    // string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tv_moren = Utils.findRequiredViewAsType(source, R.id.tv_moren, "field 'tv_moren'", TextView.class);
    target.tv_moren2 = Utils.findRequiredViewAsType(source, R.id.tv_moren2, "field 'tv_moren2'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.et_name_alipay = Utils.findRequiredViewAsType(source, R.id.et_name_alipay, "field 'et_name_alipay'", EditText.class);
    target.et_alipay_number = Utils.findRequiredViewAsType(source, R.id.et_alipay_number, "field 'et_alipay_number'", EditText.class);
    target.iv_moren = Utils.findRequiredViewAsType(source, R.id.iv_moren, "field 'iv_moren'", ImageView.class);
    target.iv_moren2 = Utils.findRequiredViewAsType(source, R.id.iv_moren2, "field 'iv_moren2'", ImageView.class);
    // tv_tijiao is both a bound field and a click target, so it is found once, cast for the field,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "field 'tvTijiao' and method 'onClick'");
    target.tvTijiao = Utils.castView(view, R.id.tv_tijiao, "field 'tvTijiao'", TextView.class);
    viewTvTijiao = view;
    // Suppresses rapid repeat taps, so a quick double tap on submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ll_back has no field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Edit, "method 'onClick'");
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.moren, "method 'onClick'");
    viewMoren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.moren2, "method 'onClick'");
    viewMoren2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Reverses the constructor; call it once, after which the activity's bound fields are null.
   */
  @Override
  public void unbind() {
    BangDingYhkActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlTitle = null;
    target.tvName1 = null;
    target.etName = null;
    target.tv_moren = null;
    target.tv_moren2 = null;
    target.etNumber = null;
    target.et_name_alipay = null;
    target.et_alipay_number = null;
    target.iv_moren = null;
    target.iv_moren2 = null;
    target.tvTijiao = null;

    // Removing the listeners drops their references to the activity held by the views.
    viewTvTijiao.setOnClickListener(null);
    viewTvTijiao = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewMoren.setOnClickListener(null);
    viewMoren = null;
    viewMoren2.setOnClickListener(null);
    viewMoren2 = null;
  }
}
