/*
 * Drives a three-column image grid where the user picks up to nine images with PictureSelector,
 * previews them, reorders them by dragging and deletes one by dropping it below the grid, then
 * uploads them through Qiniu. Gallery picks reach the grid only when the host Activity passes its
 * results to handleActivityResult, while setEditImages seeds the grid with existing URLs.
 * uploadPicsToQiNiu asks the server for a token per image, then either reuses an HTTP URL or
 * uploads the local file, recording each URL in pictureMap under the image's index. checkAllFinish
 * reports success once every index has an entry. The needScaleBig and needScaleSmall flags are
 * shared by the long-press listener, the touch-helper callback and resetState.
 */
package com.example.tata_shop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.tata_shop.R;
import com.example.tata_shop.adapter.GridImageAdapter;
import com.example.tata_shop.bean.TokenBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.adapter.picture.DragListener;
import com.example.tata_shop.view.FullyGridLayoutManager;
import com.example.tata_shop.view.GlideEngine;
import com.example.tata_shop.view.MeSandboxFileEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 图片选择工具类
 */
public class PictureSelectorUtils {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private TextView mDeleteText;
    private GridImageAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
    /**
     * Maps an image's index in the selection list to its final URL; each run of uploadPicsToQiNiu
     * clears it, and completion is judged by its size matching the image count.
     */
    private Map<Integer, String> pictureMap = new HashMap<>();
    private UploadManager uploadManager;
    /**
     * The list last handed to the adapter by handleActivityResult or setEditImages; uploads index
     * into this same list, and getSelectList returns it directly.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();

    private boolean isUpward;
    private DragListener mDragListener;
    /**
     * A dragged item counts as over the delete zone once its bottom edge passes the RecyclerView's
     * bottom by half of this height.
     */
    private int deleteZoneHeight;
    /**
     * One-shot flags so the grow animation starts once per drag and the shrink animation once per
     * release, instead of on every onChildDraw frame.
     */
    private boolean needScaleBig = true;
    private boolean needScaleSmall = true;
    private OnPicUploadListener mUploadListener;

    /**
     * 上传结果回调接口
     */
    public interface OnPicUploadListener {
        /**
         * Receives the URLs of all images in selection order, joined with commas.
         */
        void onUploadSuccess(String allUrls);
        /**
         * May be called more than once in one run, once for each image whose token request, path
         * or upload fails.
         */
        void onUploadFailed(String error);
        /**
         * Progress is 0 when the token requests start, then (index + 1) / count * 50 as each file
         * upload begins, e.g. 25 for the second of four images, and 100 on completion.
         */
        void onUploadProgress(int progress, String message);
    }

    // 公开的构造方法
    public PictureSelectorUtils(Context context, RecyclerView recyclerView, TextView deleteText) {
        // The context must be an Activity, because the preview and gallery handlers cast it to
        // one.
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mDeleteText = deleteText;
        this.deleteZoneHeight = ScreenUtils.dip2px(context, 80);
        uploadManager = new UploadManager();
        // Runs last because it needs the context, RecyclerView and delete view already stored.
        initRecycler();
    }

    // 设置上传回调
    public void setOnPicUploadListener(OnPicUploadListener listener) {
        this.mUploadListener = listener;
    }

    /**
     * Builds the grid and adapter, wires the click, long-press and drag listeners, then attaches
     * the touch helper, whose callback relies on mDragListener already being set.
     */
    private void initRecycler() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(
                mContext, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                ScreenUtils.dip2px(mContext, 8), false));

        ArrayList<LocalMedia> list = new ArrayList<>();
        mAdapter = new GridImageAdapter(mContext, list);
        // Matches setMaxSelectNum(9) in openPicture, so the grid and the gallery agree on the cap.
        mAdapter.setSelectMax(9);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens a full-screen preview at the tapped position over the adapter's current
                // data; deletions made inside the preview come back through
                // MyExternalPreviewEventListener.
                PictureSelector.create((Activity) mContext)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectorUIStyle(selectorStyle)
                        .isPreviewFullScreenMode(true)
                        .setExternalPreviewEventListener(new MyExternalPreviewEventListener(mAdapter))
                        .startActivityPreview(position, true, mAdapter.getData());
            }

            @Override
            public void openPicture() {
                // Passing the current data as selected data makes the gallery return the whole new
                // selection, which handleActivityResult then puts in place of the grid's contents;
                // the result arrives under CHOOSE_REQUEST.
                PictureSelector.create((Activity) mContext)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectorUIStyle(selectorStyle)
                        .setSandboxFileEngine(new MeSandboxFileEngine())
                        .isAutoVideoPlay(true)
                        .isLoopAutoVideoPlay(true)
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .isWithSelectVideoImage(false)
                        .isPreviewFullScreenMode(true)
                        .isPreviewImage(true)
                        .isPreviewVideo(true)
                        .isDisplayCamera(true)
                        .isFastSlidingSelect(true)
                        .isMaxSelectEnabledMask(true)
                        .isPageStrategy(true)
                        .setMaxSelectNum(9)
                        .setMaxVideoSelectNum(1)
                        .setSelectedData(mAdapter.getData())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });

        mAdapter.setItemLongClickListener((holder, position, v) -> {
            // Re-arms both animation flags so the new drag scales up once and scales down once on
            // release.
            needScaleBig = true;
            needScaleSmall = true;
            int size = mAdapter.getData().size();
            if (holder.getLayoutPosition() < size - 1) {
                mItemTouchHelper.startDrag(holder);
            }
        });

        mDragListener = new DragListener() {
            @Override
            public void deleteState(boolean isDelete) {
                // Swaps the hint text and icon depending on whether the dragged item is currently
                // over the delete zone.
                if (isDelete) {
                    mDeleteText.setText(mContext.getString(R.string.app_let_go_drag_delete));
                    mDeleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_let_go_delete, 0, 0);
                } else {
                    mDeleteText.setText(mContext.getString(R.string.app_drag_delete));
                    mDeleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.picture_icon_delete, 0, 0);
                }
            }

            @Override
            public void dragState(boolean isStart) {
                int visibility = mDeleteText.getVisibility();
                if (isStart) {
                    // The visibility checks keep repeated calls during one drag from restarting
                    // the fade.
                    if (visibility == View.GONE) {
                        mDeleteText.setVisibility(View.VISIBLE);
                        mDeleteText.animate().alpha(1).setDuration(300)
                                .setInterpolator(new AccelerateInterpolator()).start();
                    }
                } else {
                    if (visibility == View.VISIBLE) {
                        // Fades out first and sets GONE only in the end action, so the fade is
                        // visible and the view then stops taking layout space.
                        mDeleteText.animate().alpha(0).setDuration(300)
                                .setInterpolator(new AccelerateInterpolator())
                                .withEndAction(() -> mDeleteText.setVisibility(View.GONE))
                                .start();
                    }
                }
            }
        };

        // Sets up the touch helper that the long-press listener uses, since mItemTouchHelper is
        // only assigned there.
        initItemTouchHelper();
    }

    private void initItemTouchHelper() {
        // 视图类型1为添加图片的条目，不参与拖拽
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Dims the picked image to 0.7 alpha; clearView and the delete path restore it to
                // 1.
                if (viewHolder.getItemViewType() != GridImageAdapter.TYPE_CAMERA) {
                    viewHolder.itemView.setAlpha(0.7f);
                }
                // 15 is UP | DOWN | LEFT | RIGHT (1 + 2 + 4 + 8), so items drag in all four
                // directions; the swipe flags are 0, so swiping is off.
                return makeMovementFlags(15, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                try {
                    int fromPosition = viewHolder.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();
                    if (target.getItemViewType() != GridImageAdapter.TYPE_CAMERA) {
                        // Moves the item with adjacent swaps so the others keep their order; e.g.
                        // moving 0 to 2 swaps (0,1) then (1,2), putting the original item 0 at 2
                        // and shifting items 1 and 2 left. A drop onto the camera tile is ignored.
                        if (fromPosition < toPosition) {
                            for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(mAdapter.getData(), i, i + 1);
                            }
                        } else {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(mAdapter.getData(), i, i - 1);
                            }
                        }
                        mAdapter.notifyItemMoved(fromPosition, toPosition);
                    }
                } catch (Exception e) {
                    // Errors such as a stale position are printed and swallowed, so a failed swap
                    // just leaves the data in place.
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) { }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                    int actionState, boolean isCurrentlyActive) {
                // Called on every frame of a drag and of the settle animation after release; the
                // camera tile never drags.
                if (viewHolder.getItemViewType() == GridImageAdapter.TYPE_CAMERA) return;
                if (mDragListener == null) return;
                if (needScaleBig) {
                    viewHolder.itemView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(100).start();
                    needScaleBig = false;
                    needScaleSmall = true;
                }
                int bottom = recyclerView.getHeight();
                // Example: with a 600 px grid and a 240 px zone, an item at top 400 with height
                // 150 counts as over the zone once dY exceeds 600 + 120 - 550 = 170.
                boolean isBottom = viewHolder.itemView.getTop()
                        + viewHolder.itemView.getHeight() + dY > bottom + deleteZoneHeight / 2;
                mDragListener.deleteState(isBottom);
                // Deletes only after the finger is lifted (isCurrentlyActive false) while the item
                // is still over the zone; returning before super skips drawing the item back, and
                // the view's alpha and scale are reset because the holder gets reused.
                if (isBottom && !isCurrentlyActive && viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    mAdapter.delete(adapterPosition);
                    mAdapter.notifyItemRemoved(adapterPosition);
                    resetState();
                    viewHolder.itemView.setAlpha(1f);
                    viewHolder.itemView.setScaleX(1f);
                    viewHolder.itemView.setScaleY(1f);
                    return;
                }
                // When released outside the zone, shrinks back once; needScaleSmall stops this
                // from restarting every frame.
                if (!isCurrentlyActive && needScaleSmall) {
                    viewHolder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                    needScaleSmall = false;
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // The view holder is null when the drag ends, so it is treated like the camera
                // tile and nothing is shown; clearView handles the end of a drag.
                int itemViewType = viewHolder != null ?
                        viewHolder.getItemViewType() : GridImageAdapter.TYPE_CAMERA;
                if (itemViewType != GridImageAdapter.TYPE_CAMERA) {
                    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                        if (mDragListener != null) mDragListener.dragState(true);
                    }
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Runs when a drag ends by drop or by deletion; it restores the visuals, rebinds
                // every item so the views match the swapped data, hides the delete hint and
                // re-arms the scale flags.
                super.clearView(recyclerView, viewHolder);
                if (viewHolder.getItemViewType() != GridImageAdapter.TYPE_CAMERA) {
                    viewHolder.itemView.setAlpha(1f);
                    viewHolder.itemView.setScaleX(1f);
                    viewHolder.itemView.setScaleY(1f);
                    mAdapter.notifyDataSetChanged();
                    if (mDragListener != null) {
                        mDragListener.dragState(false);
                        mDragListener.deleteState(false);
                    }
                    resetState();
                }
            }

            @Override
            public boolean isLongPressDragEnabled() { return true; }
        };

        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * Re-arms both animation flags for the next drag.
     */
    private void resetState() {
        isUpward = false;
        needScaleBig = true;
        needScaleSmall = true;
    }

    // 处理图片选择结果
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code must match the one passed to forResult in openPicture; the result code
        // is not checked.
        if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Replaces the whole list, since the selector returns the full selection, including
            // the items passed in as selected data.
            selectList = PictureSelector.obtainSelectorList(data);
            mAdapter.setList(selectList);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void uploadPicsToQiNiu() {
        // With no images, reports failure and never calls checkAllFinish, so success is not
        // reported for an empty grid.
        if (mAdapter.getData().size() == 0) {
            if (mUploadListener != null) {
                mUploadListener.onUploadFailed("请先选择要上传的图片");
            }
            return;
        }

        if (mUploadListener != null) {
            mUploadListener.onUploadProgress(0, "正在获取上传凭证...");
        }
        // Clears earlier results so checkAllFinish counts only entries from this run.
        pictureMap.clear();
        List<LocalMedia> selectList = getSelectList();
        for (int i = 0; i < selectList.size(); i++) {
            Calendar instance = Calendar.getInstance();
            long timeInMillis = instance.getTimeInMillis();
            try {
                // Sleeping 1 ms between timestamps gives consecutive images different millisecond
                // values in their keys; it blocks the calling thread for about one millisecond per
                // image.
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The same key goes into the token request and the upload, so the token is issued for
            // the object name that is stored.
            upLoadPicToQiNiu("zhinengchuanda_pic_" + timeInMillis + ".jpg", i);
        }
    }

    // 判断是否是HTTP URL
    private boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Each image gets its own token request; the callback looks up the image by index in the
     * selection list as it is when the response arrives.
     */
    private void upLoadPicToQiNiu(String key, int index) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Qiniu/tokennew",
                map, TokenBean.class, new RequestCallBack<TokenBean>() {
            @Override
            public void requestSuccess(TokenBean bean) {
                // A failed token request records nothing for this index, so the map never reaches
                // the full count and onUploadSuccess is not called for this run.
                if (bean.getCode() != 200) {
                    if (mUploadListener != null) {
                        mUploadListener.onUploadFailed("获取上传凭证失败：" + bean.getCode());
                    }
                    return;
                }
                String token = bean.getContent().getToken();
                if (TextUtils.isEmpty(token)) {
                    if (mUploadListener != null) {
                        mUploadListener.onUploadFailed("上传凭证为空");
                    }
                    return;
                }

                List<LocalMedia> selectList = getSelectList();
                LocalMedia localMedia = selectList.get(index);
                String realPath = null;
                File file = null;

                // 如果是已存在的HTTP URL，直接使用
                if (isHttpUrl(localMedia.getPath())) {
                    pictureMap.put(index, localMedia.getPath());
                } else if (isHttpUrl(localMedia.getRealPath())) {
                    pictureMap.put(index, localMedia.getRealPath());
                } else if (isHttpUrl(localMedia.getCompressPath())) {
                    pictureMap.put(index, localMedia.getCompressPath());
                } else {
                    // 处理本地文件
                    if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                        realPath = localMedia.getCompressPath();
                    } else if (!TextUtils.isEmpty(localMedia.getRealPath())) {
                        realPath = localMedia.getRealPath();
                    } else if (!TextUtils.isEmpty(localMedia.getSandboxPath())) {
                        realPath = localMedia.getSandboxPath();
                    }
                    if (!TextUtils.isEmpty(realPath)) {
                        file = new File(realPath);
                    }
                }

                // 如果已经是HTTP URL，直接记录
                if (pictureMap.containsKey(index)) {
                    // An image that already has a URL counts as done at once, but only after its
                    // token round trip has finished.
                    checkAllFinish(selectList.size());
                    return;
                }

                // 上传本地文件到七牛云
                if (file != null && file.exists()) {
                    if (mUploadListener != null) {
                        int progress = (int) ((index + 1) / (float) selectList.size() * 50);
                        mUploadListener.onUploadProgress(progress,
                                "正在上传第" + (index + 1) + "张图片...");
                    }
                    uploadManager.put(file, key, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String uploadedKey, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                // 上传成功，记录图片URL
                                pictureMap.put(index, "http://cdn.shop.example/" + key);
                            } else if (mUploadListener != null) {
                                // 上传失败，不记录该图片，本次上传不会成功
                                mUploadListener.onUploadFailed("第" + (index + 1) + "张图片上传失败");
                            }
                            // Called after every completion, failed ones included; only the call
                            // that finds every index filled reports success.
                            checkAllFinish(selectList.size());
                        }
                    }, null);
                } else {
                    if (mUploadListener != null) {
                        mUploadListener.onUploadFailed("第" + (index + 1) + "张图片路径无效");
                    }
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
                if (mUploadListener != null) {
                    mUploadListener.onUploadFailed("获取凭证失败：" + errorMsg);
                }
            }
        });
    }

    // 设置编辑模式的初始图片
    public void setEditImages(List<String> imageUrls) {
        // Each URL becomes a LocalMedia with all four paths set to that URL, so uploading keeps
        // these images without sending them again; imageUrls must not be null, because the
        // for-each loop would throw.
        selectList.clear();
        List<LocalMedia> localMediaList = new ArrayList<>();
        for (String url : imageUrls) {
            LocalMedia media = new LocalMedia();
            media.setPath(url);
            media.setRealPath(url);
            media.setCompressPath(url);
            media.setSandboxPath(url);
            localMediaList.add(media);
        }
        selectList.addAll(localMediaList);
        mAdapter.setList(selectList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 检查是否所有图片都上传完成
     * @param totalCount 需要上传的图片总数
     */
    private void checkAllFinish(int totalCount) {
        // Keys are only ever indices from 0 to count - 1, so a size equal to totalCount means
        // every image has a URL; e.g. three entries a, b, c give "a,b,c".
        if (pictureMap.size() == totalCount) {
            StringBuilder allUrls = new StringBuilder();
            // 按索引顺序拼接URL
            for (int i = 0; i < totalCount; i++) {
                allUrls.append(pictureMap.get(i)).append(",");
            }
            // 移除最后一个逗号
            String urls = allUrls.substring(0, allUrls.length() - 1);

            if (mUploadListener != null) {
                mUploadListener.onUploadProgress(100, "上传完成");
                mUploadListener.onUploadSuccess(urls);
            }
        }
    }

    public GridImageAdapter getAdapter() {
        return mAdapter;
    }

    public List<LocalMedia> getSelectList() {
        // Returns the live list rather than a copy, so changes made by callers reach the adapter's
        // list too.
        return selectList;
    }

    /**
     * Static so it holds only the adapter and no reference to the outer helper.
     */
    private static class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {
        private final GridImageAdapter adapter;

        public MyExternalPreviewEventListener(GridImageAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onPreviewDelete(int position) {
            // Keeps the grid in step with a deletion made inside the full-screen preview.
            adapter.remove(position);
            adapter.notifyItemRemoved(position);
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }
    }

    // 释放资源
    public void release() {
        // After this, calls that touch the adapter or the RecyclerView throw a
        // NullPointerException, so call it only once the host screen is being torn down.
        mContext = null;
        mRecyclerView = null;
        mDeleteText = null;
        mAdapter = null;
        mItemTouchHelper = null;
        mDragListener = null;
        mUploadListener = null;
        uploadManager = null;
        selectList.clear();
        pictureMap.clear();
    }
}
