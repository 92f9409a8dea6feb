/*
 * Form page for a travel line that writes every edit straight into the host ReleaseLinesActivity's
 * gsonBean. setInitView binds the views, builds two picture grids through initRecycler and
 * attaches text watchers that push each change into gsonBean. Pictures picked in the gallery come
 * back through onActivityResult, where the request code decides which grid and which gsonBean
 * field receives them. Long-press drag in either grid reorders pictures or drops them on the
 * delete zone. The host must be a ReleaseLinesActivity, because both setInitView and
 * onActivityResult cast getActivity() to it.
 */
package com.example.tata_shop.fragment;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.tata_shop.R;
import com.example.tata_shop.adapter.XdGridImageAdapter;
import com.example.tata_shop.base.BaseFragment;
import com.example.tata_shop.ui.travel.ReleaseLinesActivity;
import com.example.tata_shop.utils.ScreenUtils;
import com.example.tata_shop.view.FullyGridLayoutManager;
import com.example.tata_shop.view.GlideEngine;
import com.example.tata_shop.view.MeSandboxFileEngine;
import com.example.tata_shop.view.MyExternalPreviewEventListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Consumer;

/**
 * 线路信息: top pictures, name, labels, group size (type "1"), introduction and its pictures; long press drags a
 * picture to reorder it or onto tv_delete_text to delete it
 */
public class ReleaseLinesInfoFragment extends BaseFragment {
    /**
     * Argument key for the line type; its value decides whether the group-size row is shown.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.recycler_banner)
    RecyclerView recyclerBanner;
    @BindView(R.id.tvTripName)
    EditText tvTripName;
    @BindView(R.id.tvTripLabel)
    EditText tvTripLabel;
    @BindView(R.id.tvTripContent)
    EditText tvTripContent;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerContent;
    @BindView(R.id.tv_delete_text)
    TextView tvDeleteText;
    @BindView(R.id.llTuan)
    LinearLayout llTuan;
    @BindView(R.id.etMinPeople)
    EditText etMinPeople;
    @BindView(R.id.etMaxPeople)
    EditText etMaxPeople;

    private String mParam1;
    /**
     * The banner grid's adapter. Picker results for it use PictureConfig.CHOOSE_REQUEST, while
     * contentAdapter's results use 189.
     */
    private XdGridImageAdapter bannerAdapter;
    private XdGridImageAdapter contentAdapter;
    /**
     * One style shared by every gallery and preview screen opened from either grid.
     */
    private PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

    public static ReleaseLinesInfoFragment newInstance(String param1) {
        ReleaseLinesInfoFragment fragment = new ReleaseLinesInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected View setInitView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_release_lines_info, null);
        ButterKnife.bind(this, view);
        // Throws ClassCastException if the fragment is hosted by any other activity.
        ReleaseLinesActivity.GsonBean gsonBean = ((ReleaseLinesActivity) getActivity()).gsonBean;
        // Only the exact string "1" shows the group-size row; null or any other value hides it.
        llTuan.setVisibility("1".equals(mParam1) ? View.VISIBLE : View.GONE);
        bannerAdapter = initRecycler(recyclerBanner, PictureConfig.CHOOSE_REQUEST);
        // 189 must stay different from PictureConfig.CHOOSE_REQUEST, or every result would be
        // routed to the banner grid.
        contentAdapter = initRecycler(recyclerContent, 189);
        // gsonBean starts from each grid's current data; later picks are passed to it again in
        // onActivityResult.
        gsonBean.setImg(bannerAdapter.getData());
        gsonBean.setDec_img(contentAdapter.getData());
        // Each watcher pushes the whole current text on every change, so typing "ab" calls
        // setTitle("a") and then setTitle("ab").
        watch(tvTripName, gsonBean::setTitle);
        watch(tvTripLabel, gsonBean::setAttribute);
        watch(tvTripContent, gsonBean::setDec);
        // The group sizes are stored as raw text even while the row is hidden.
        watch(etMinPeople, gsonBean::setTg_zx_num);
        watch(etMaxPeople, gsonBean::setTg_zd_num);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent or any other request code is ignored, leaving the grids and gsonBean
        // unchanged.
        if (data != null && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == 189)) {
            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            XdGridImageAdapter adapter = requestCode == PictureConfig.CHOOSE_REQUEST ? bannerAdapter : contentAdapter;
            // The new selection replaces the grid's whole list, because the picker was opened with
            // the current items preselected.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            ReleaseLinesActivity.GsonBean gsonBean = ((ReleaseLinesActivity) getActivity()).gsonBean;
            // Keeps gsonBean's picture list matching the grid that was just updated.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                gsonBean.setImg(selectList);
            } else {
                gsonBean.setDec_img(selectList);
            }
        }
    }

    /**
     * Only onTextChanged is used, and it reads the whole text from the view rather than just the
     * changed part.
     */
    private void watch(EditText editText, Consumer<String> setter) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setter.accept(editText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds a 3-column grid whose add cell opens the gallery, whose items open a full-screen
     * preview, and whose items can be dragged by long press to reorder or delete. The request code
     * ties the gallery's result back to this grid.
     */
    private XdGridImageAdapter initRecycler(RecyclerView recyclerView, int requestCode) {
        recyclerView.setLayoutManager(new FullyGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 8.0F), false));
        // The lambda cannot refer to adapter, which is not yet assigned inside its own constructor
        // call, so it picks the field by request code when clicked. By then initRecycler has
        // returned and the field is set.
        XdGridImageAdapter adapter = new XdGridImageAdapter(getContext(), () -> PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(selectorStyle)
                .setMaxSelectNum(8)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setSelectedData((requestCode == PictureConfig.CHOOSE_REQUEST ? bannerAdapter : contentAdapter).getData())
                .forResult(requestCode));
        // Kept equal to setMaxSelectNum(8) so the grid and the gallery agree on the limit.
        adapter.setSelectMax(8);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position) -> PictureSelector.create(this)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(selectorStyle)
                .isPreviewFullScreenMode(true)
                .setExternalPreviewEventListener(new MyExternalPreviewEventListener(null, adapter))
                .startActivityPreview(position, true, adapter.getData()));
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The add cell (TYPE_CAMERA) cannot be dragged; other items move in all four
                // directions, and no swipe flags are given.
                return viewHolder.getItemViewType() == XdGridImageAdapter.TYPE_CAMERA ? 0
                        : makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // Refusing a drop onto the add cell keeps it in place.
                if (target.getItemViewType() == XdGridImageAdapter.TYPE_CAMERA) {
                    return false;
                }
                int from = source.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Rotating the span moves one item and shifts the rest, matching notifyItemMoved.
                // For example, from=1 and to=3 turn [A,B,C] at 1..3 into [B,C,A]; from>to rotates
                // the other way.
                Collections.rotate(adapter.getData().subList(Math.min(from, to), Math.max(from, to) + 1), from < to ? -1 : 1);
                adapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // The delete zone appears when a drag starts; clearView hides it again.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    tvDeleteText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                int[] item = new int[2];
                int[] zone = new int[2];
                viewHolder.itemView.getLocationOnScreen(item);
                tvDeleteText.getLocationOnScreen(zone);
                // Counts as over the zone once the item's bottom edge reaches the zone's top. For
                // example, an item top of 900 with height 200 gives 1100, which is at least a zone
                // top of 1050, so it is over.
                boolean overDelete = item[1] + viewHolder.itemView.getHeight() >= zone[1];
                tvDeleteText.setText(overDelete ? R.string.app_let_go_drag_delete : R.string.app_drag_delete);
                // Deletes only after release (not currently active), while the holder still has an
                // adapter position. The return skips super, so the release animation is not drawn
                // for the removed item.
                if (overDelete && !isCurrentlyActive && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    viewHolder.itemView.setVisibility(View.INVISIBLE);
                    adapter.delete(viewHolder.getAdapterPosition());
                    return;
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Restores the visibility hidden on delete, hides the zone and redraws everything
                // after moves or removal.
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setVisibility(View.VISIBLE);
                tvDeleteText.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // Long press starts the drag; the add cell stays fixed because its movement flags are 0.
        adapter.setItemLongClickListener((holder, position, v) -> itemTouchHelper.startDrag(holder));
        return adapter;
    }
}
