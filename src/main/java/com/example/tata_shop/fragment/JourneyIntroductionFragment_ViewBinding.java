/*
 * Assigns the recycler_view and tvTitle views to JourneyIntroductionFragment's fields and fails if
 * either is missing or has another type. unbind clears both fields so the fragment holds no views
 * after its view is gone. A second unbind throws IllegalStateException.
 */
package com.example.tata_shop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class JourneyIntroductionFragment_ViewBinding implements Unbinder {
  private JourneyIntroductionFragment target;

  public JourneyIntroductionFragment_ViewBinding(JourneyIntroductionFragment target,
      View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    JourneyIntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvTitle = null;
  }
}
