/*
 * Connects AddAndEditFriendActivity's title-bar, text-entry and recycler fields to the views under
 * a source view. Clicks on ll_back, ll_sex and tv_save go to the activity's onClick. All three
 * clickable views are also stored as activity fields. unbind nulls the seventeen fields, then
 * detaches the three listeners, and throws if it is called again.
 */
package com.example.tata_shop.ui.travel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class AddAndEditFriendActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private AddAndEditFriendActivity target;

  /**
   * This and the next two fields hold the clickable views apart from the activity fields, so their
   * listeners can still be removed after those fields are nulled.
   */
  private View llBackView;

  private View llSexView;

  private View tvSaveView;

  /**
   * Uses the decor view as the root for every lookup.
   */
  public AddAndEditFriendActivity_ViewBinding(AddAndEditFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAndEditFriendActivity_ViewBinding(final AddAndEditFriendActivity target, View source) {
    this.target = target;

    View view;
    target.ivLoginBack = Utils.findRequiredViewAsType(source, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
    target.tvLoginBack = Utils.findRequiredViewAsType(source, R.id.tv_login_back, "field 'tvLoginBack'", TextView.class);
    // The untyped lookup gives the view for the listener. castView then stores it on the activity
    // as a LinearLayout and throws if the type differs.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debounced listener passes on only the first of any clicks that arrive before the main
    // thread runs again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    // ivTop is a plain ImageView field here, with no click handling.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
    // etNicheng, etAge and etJianjie are EditText fields; tvSex is a TextView, separate from the
    // clickable ll_sex.
    target.etNicheng = Utils.findRequiredViewAsType(source, R.id.et_nicheng, "field 'etNicheng'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvZhanghu = Utils.findRequiredViewAsType(source, R.id.tv_zhanghu, "field 'tvZhanghu'", TextView.class);
    // The view with id recycler_fengmian goes into recyclerFengmian, as recycler went into
    // recycler above.
    target.recyclerFengmian = Utils.findRequiredViewAsType(source, R.id.recycler_fengmian, "field 'recyclerFengmian'", RecyclerView.class);
    target.etJianjie = Utils.findRequiredViewAsType(source, R.id.et_jianjie, "field 'etJianjie'", EditText.class);
    // The view with id tv_save is stored as mTvSave and is also clickable.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAndEditFriendActivity target = this.target;
    // A second unbind throws because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginBack = null;
    target.tvLoginBack = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.rlTop = null;
    target.ivTop = null;
    target.etNicheng = null;
    target.etAge = null;
    target.tvSex = null;
    target.llSex = null;
    target.recycler = null;
    target.tvZhanghu = null;
    target.recyclerFengmian = null;
    target.etJianjie = null;
    target.mTvSave = null;

    // Removing each listener drops its reference to target before the stored view is released.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
