/*
 * Connects a SettingActivity to its layout. The constructor fills the title bar and version text
 * fields and routes taps on the back and check-update views to onClick. unbind reverses this and
 * refuses to run twice.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind; the null doubles as the "already unbound"
   * flag.
   */
  private SettingActivity target;

  private View viewBack;

  /**
   * Kept, like viewBack, only so that unbind can remove its listener.
   */
  private View viewCheckUpdate;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the decor view, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Throws with the quoted field name if tvVersion is missing from the layout or is not a
    // TextView.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckUpdate, "method 'onClick'");
    viewCheckUpdate = view;
    // The debounced listener drops rapid repeat taps, so one quick double tap does not start two
    // update checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.tvVersion = null;

    // Removing the listeners keeps the views from holding the activity after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
  }
}
