/*
 * Connects AddAndEditCarActivity's view fields and its onClick handler to the inflated layout, and
 * undoes this in unbind. The constructor looks up each required view by ID and assigns it to the
 * matching field. It then gives the back and publish views debounced click listeners that both
 * forward to onClick. unbind clears the fields and listeners and may run only once.
 */
package com.example.tata_shop.ui.bashi;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class AddAndEditCarActivity_ViewBinding implements Unbinder {
  private AddAndEditCarActivity target;

  private View viewLlBack;

  private View viewTvFaBu;

  public AddAndEditCarActivity_ViewBinding(AddAndEditCarActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddAndEditCarActivity_ViewBinding(final AddAndEditCarActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etBus = Utils.findRequiredViewAsType(source, R.id.etBus, "field 'etBus'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.etBusType = Utils.findRequiredViewAsType(source, R.id.etBusType, "field 'etBusType'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The click-only views are kept in viewLlBack and viewTvFaBu so that unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFaBu, "method 'onClick'");
    viewTvFaBu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAndEditCarActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.etBus = null;
    target.etNumber = null;
    target.etBusType = null;
    target.recycler = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvFaBu.setOnClickListener(null);
    viewTvFaBu = null;
  }
}
