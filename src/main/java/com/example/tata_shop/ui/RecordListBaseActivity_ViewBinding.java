/*
 * Connects any RecordListBaseActivity, whatever its type arguments, to the shared list layout. It
 * fills the five view fields and sends back clicks to onClick. unbind clears the fields and the
 * listener again and throws if it is called twice.
 */
package com.example.tata_shop.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecordListBaseActivity_ViewBinding implements Unbinder {
  /**
   * Declared with wildcards so that one binding serves every subclass; cleared in unbind.
   */
  private RecordListBaseActivity<?, ?> target;

  /**
   * Kept only so that unbind can detach the back listener.
   */
  private View viewBack;

  public RecordListBaseActivity_ViewBinding(RecordListBaseActivity<?, ?> target) {
    // Looks views up from the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RecordListBaseActivity_ViewBinding(final RecordListBaseActivity<?, ?> target, View source) {
    this.target = target;

    View view;
    // tv_save is bound even though the screen only hides it, because the activity still needs the
    // reference to hide it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    // Debounced, so fast repeat taps do not call onClick again while a click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RecordListBaseActivity<?, ?> target = this.target;
    // A null target means unbind has already run, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_save = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listener drops the view's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
