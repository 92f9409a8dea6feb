/*
 * Binds ChooseFriendsListActivity's title bar, title text, save button, refresh layout and list to
 * views found under a root view. Clicks on the save button and on the back area both go to the
 * activity's onClick, which gets the clicked view and can tell the two apart by id. unbind
 * reverses every step: it nulls the activity's fields and removes both listeners, so the listener
 * views are kept in fields of their own.
 */
package com.example.tata_shop.ui.travel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChooseFriendsListActivity_ViewBinding implements Unbinder {
  private ChooseFriendsListActivity target;

  private View tvSaveView;

  private View llBackView;

  /**
   * Uses the activity window's decor view as the root, so every id must exist somewhere in the
   * activity's content.
   */
  public ChooseFriendsListActivity_ViewBinding(ChooseFriendsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseFriendsListActivity_ViewBinding(final ChooseFriendsListActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_save is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field and kept as tvSaveView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks and passes the clicked view on
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // ll_back has no field; only its listener is bound, and the view is kept so unbind can remove
    // it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseFriendsListActivity target = this.target;
    // Reading target and then nulling it makes a second unbind throw instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
