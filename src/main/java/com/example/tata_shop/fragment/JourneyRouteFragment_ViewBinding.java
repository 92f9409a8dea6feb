/*
 * ButterKnife binding for JourneyRouteFragment: the constructor finds the required recycler view
 * in the inflated layout and assigns it to the fragment's field. unbind clears that field and
 * throws if it is called again after target was cleared.
 */
package com.example.tata_shop.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class JourneyRouteFragment_ViewBinding implements Unbinder {
  private JourneyRouteFragment target;

  public JourneyRouteFragment_ViewBinding(JourneyRouteFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JourneyRouteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
