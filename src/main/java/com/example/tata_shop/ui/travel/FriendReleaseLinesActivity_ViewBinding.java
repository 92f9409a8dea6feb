/*
 * Connects FriendReleaseLinesActivity's view fields to the views in its layout and sends taps on
 * eight views to the activity's single onClick(View). The constructor looks up each view by id and
 * casts it to the field's type. For each clickable view it attaches a debouncing listener and
 * keeps the view in a private field. unbind reverses this: it nulls the activity's fields,
 * detaches the listeners through the stored views, and may run only once per binding.
 */
package com.example.tata_shop.ui.travel;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.tata_shop.R;

public class FriendReleaseLinesActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets this to null, which also marks the binding
   * as cleared.
   */
  private FriendReleaseLinesActivity target;

  /**
   * Each click source is kept here only so unbind can remove its listener; back, submit and
   * choose-friend have no matching field on the activity.
   */
  private View tvChooseActivityTimeView;

  private View tvChooseCityView;

  private View tvChooseEndTimeView;

  private View tvSaveView;

  private View tvGoodsTypeView;

  private View llBackView;

  private View tvSubmitView;

  private View tvChooseFriendView;

  /**
   * Searches ids in the whole window's decor view, so the activity's content view must already be
   * set or the required lookups below fail.
   */
  public FriendReleaseLinesActivity_ViewBinding(FriendReleaseLinesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendReleaseLinesActivity_ViewBinding(final FriendReleaseLinesActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an IllegalStateException that quotes the given description
    // when the id is missing or has another type, so a layout edit that drops or retypes one of
    // these ids fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDeleteText = Utils.findRequiredViewAsType(source, R.id.tv_delete_text, "field 'tvDeleteText'", TextView.class);
    // Clickable views are fetched once as a plain View, cast for the field, and that same instance
    // is stored and given the listener.
    view = Utils.findRequiredView(source, R.id.tvChooseActivityTime, "field 'tvChooseActivityTime' and method 'onClick'");
    target.tvChooseActivityTime = Utils.castView(view, R.id.tvChooseActivityTime, "field 'tvChooseActivityTime'", TextView.class);
    tvChooseActivityTimeView = view;
    // Every listener forwards to the same target.onClick, so the activity must tell sources apart
    // by view id; ButterKnife's debouncing base drops a tap that arrives while a previous one is
    // still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChooseCity, "field 'tvChooseCity' and method 'onClick'");
    target.tvChooseCity = Utils.castView(view, R.id.tvChooseCity, "field 'tvChooseCity'", TextView.class);
    tvChooseCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChooseEndTime, "field 'tvChooseEndTime' and method 'onClick'");
    target.tvChooseEndTime = Utils.castView(view, R.id.tvChooseEndTime, "field 'tvChooseEndTime'", TextView.class);
    tvChooseEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling get a typed lookup only and no listener.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTripName = Utils.findRequiredViewAsType(source, R.id.tvTripName, "field 'tvTripName'", EditText.class);
    target.tvTripContent = Utils.findRequiredViewAsType(source, R.id.tvTripContent, "field 'tvTripContent'", EditText.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tvTextNum, "field 'tvTextNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_banner, "field 'mRecyclerView'", RecyclerView.class);
    target.recycler_content = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recycler_content'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvGoodsType, "field 'tvGoodsType' and method 'onClick'");
    target.tvGoodsType = Utils.castView(view, R.id.tvGoodsType, "field 'tvGoodsType'", TextView.class);
    tvGoodsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These last three views only carry the listener: the activity has no field for them, so
    // unbind clears nothing on target for them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChooseFriend, "method 'onClick'");
    tvChooseFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendReleaseLinesActivity target = this.target;
    // A second unbind call stops here instead of running on already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvDeleteText = null;
    target.tvChooseActivityTime = null;
    target.tvChooseCity = null;
    target.tvChooseEndTime = null;
    target.tvSave = null;
    target.rlTitle = null;
    target.tvTripName = null;
    target.tvTripContent = null;
    target.tvTextNum = null;
    target.mRecyclerView = null;
    target.recycler_content = null;
    target.tvGoodsType = null;

    // Listeners are removed through the stored views because the activity's fields were just
    // nulled and three click sources never had one; this also drops each anonymous listener's
    // reference to target.
    tvChooseActivityTimeView.setOnClickListener(null);
    tvChooseActivityTimeView = null;
    tvChooseCityView.setOnClickListener(null);
    tvChooseCityView = null;
    tvChooseEndTimeView.setOnClickListener(null);
    tvChooseEndTimeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvGoodsTypeView.setOnClickListener(null);
    tvGoodsTypeView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvChooseFriendView.setOnClickListener(null);
    tvChooseFriendView = null;
  }
}
