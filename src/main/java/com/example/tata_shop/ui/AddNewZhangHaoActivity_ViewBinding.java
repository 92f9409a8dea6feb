/*
 * Connects AddNewZhangHaoActivity's annotated fields to the views in its layout and routes taps on
 * the back row and the save text to its onClick. The constructor looks up each required view by id
 * and keeps the two clickable views, so that unbind can detach their listeners. unbind nulls every
 * bound field and listener and may run only once.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.EditText;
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

public class AddNewZhangHaoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null value is what marks the bindings as already cleared.
   */
  private AddNewZhangHaoActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View llCommonBackView;

  private View tvSaveView;

  public AddNewZhangHaoActivity_ViewBinding(AddNewZhangHaoActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddNewZhangHaoActivity_ViewBinding(final AddNewZhangHaoActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_common_back, "field 'llCommonBack' and method 'onClick'");
    target.llCommonBack = Utils.castView(view, R.id.ll_common_back, "field 'llCommonBack'", LinearLayout.class);
    llCommonBackView = view;
    // A debouncing listener ignores a repeated click until it re-enables itself, which limits
    // duplicate handling of fast repeated taps on back or save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views call the same onClick, which uses the view's id to tell back and
        // save apart.
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.rlSwitch = Utils.findRequiredViewAsType(source, R.id.rlSwitch, "field 'rlSwitch'", LinearLayout.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", Switch.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddNewZhangHaoActivity target = this.target;
    // A second call fails fast here instead of dereferencing the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCommonBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.etAccount = null;
    target.etPwd = null;
    target.linearLayout2 = null;
    target.spinner = null;
    target.linearLayout = null;
    target.rlSwitch = null;
    target.tvDes = null;
    target.tvSave = null;
    target.switch_button = null;
    target.recyclerView = null;

    // The listeners are removed so that the views no longer hold a reference back to the activity
    // after unbinding.
    llCommonBackView.setOnClickListener(null);
    llCommonBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
