/*
 * Manages a three-column grid of picked videos and uploads the single chosen one to Qiniu storage.
 * The constructor builds the grid and registers an activity-result launcher, so the helper must be
 * created while the activity can still register results. Tapping the add cell opens a video-only
 * picker, and its result replaces the grid's list. upload() then fetches a token per object key,
 * sends the cover frame first and the video second, and reports progress, both URLs or an error
 * through Callback. setEditData puts an existing remote video in the grid so that upload() can
 * hand it back without uploading it again.
 */
package com.example.tata_shop.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.tata_shop.R;
import com.example.tata_shop.adapter.GridImageAdapter;
import com.example.tata_shop.bean.TokenBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.view.FullyGridLayoutManager;
import com.example.tata_shop.view.GlideEngine;
import com.example.tata_shop.view.MeSandboxFileEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.yalantis.ucrop.decoration.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoRecyclerUploadHelper {

    private final FragmentActivity activity;
    private final RecyclerView recyclerView;
    /**
     * One upload manager serves both the cover put and the video put.
     */
    private final UploadManager uploadManager = new UploadManager();

    private GridImageAdapter adapter;
    private ActivityResultLauncher<Intent> launcher;
    /**
     * Handed to the adapter at construction; after that the helper reads and edits the list only
     * through adapter.getData().
     */
    private final List<LocalMedia> data = new ArrayList<>();

    private final Callback callback;

    /**
     * Set only by setEditData. With the remote-path check in upload(), it lets an unchanged remote
     * video skip the upload.
     */
    private boolean isEditMode = false;
    private String oldVideoUrl;

    /**
     * Invoked from the upload flow. onProgress may fire several times before the final
     * onUploadSuccess or onError.
     */
    public interface Callback {
        /**
         * Covers only the video part, as Qiniu's 0–1 fraction times 100 and truncated, e.g. 0.456
         * becomes 45; the cover upload reports no progress.
         */
        void onProgress(int progress);          // 0-100

        /**
         * coverUrl is null when an edit-mode remote video is returned unchanged.
         */
        void onUploadSuccess(String videoUrl, String coverUrl);

        void onError(String msg);
    }

    public VideoRecyclerUploadHelper(FragmentActivity activity,
                                     RecyclerView recyclerView,
                                     int maxCount,
                                     Callback callback) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.callback = callback;
        initRecycler(maxCount);
        // Registration happens in the constructor because the activity result API only accepts
        // registration before the activity is started.
        registerLauncher();
    }

    private void initRecycler(int maxCount) {
        // Three columns, matching the span count given to the spacing decoration below, with 8dp
        // gaps.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                ScreenUtils.dip2px(activity, 8), false));
        adapter = new GridImageAdapter(activity, data);
        adapter.setSelectMax(maxCount);
        recyclerView.setAdapter(adapter);

        // Built once here and captured by the preview listener below.
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        PictureWindowAnimationStyle style = new PictureWindowAnimationStyle();
        style.setActivityEnterAnimation(R.anim.ps_anim_enter);
        style.setActivityExitAnimation(R.anim.ps_anim_exit);
        selectorStyle.setWindowAnimationStyle(style);

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
                openPicker();
            }

            @Override
            public void onItemClick(View view, int position) {
                // Previews the current list, starting at the tapped position.
                PictureSelector.create(activity)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectorUIStyle(selectorStyle)
                        .isPreviewFullScreenMode(true)
                        .startActivityPreview(position, true, adapter.getData());
            }
        });
    }

    private void registerLauncher() {
        launcher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled picker leaves the grid unchanged.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        List<LocalMedia> list = PictureSelector.obtainSelectorList(result.getData());
                        refreshData(list);
                    }
                });
    }

    private void openPicker() {
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        PictureWindowAnimationStyle style = new PictureWindowAnimationStyle();
        style.setActivityEnterAnimation(R.anim.ps_anim_enter);
        style.setActivityExitAnimation(R.anim.ps_anim_exit);
        selectorStyle.setWindowAnimationStyle(style);

        // Only videos are offered. Nine items are allowed in total, but setMaxVideoSelectNum(1)
        // caps videos at one, and the current list is passed in so that chosen items come back
        // pre-selected.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofVideo())   // 只视频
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
                .setSelectedData(adapter.getData())
                .forResult(launcher);
    }

    /**
     * Clears and refills the adapter's list in place with the picker's result, so items deselected
     * in the picker also leave the grid.
     */
    private void refreshData(List<LocalMedia> list) {
        adapter.getData().clear();
        adapter.getData().addAll(list);
        adapter.notifyDataSetChanged();
    }

    /* ============  上传逻辑  ============ */
    public void upload() {
        // Exactly one item is required: an empty grid or more than one item ends in onError before
        // any network call.
        if (adapter.getData().size() != 1) {
            callback.onError("请选择一个视频");
            return;
        }
        LocalMedia media = adapter.getData().get(0);

        /* 编辑态：已存在网络视频且未选新视频 */
        if (isEditMode && isNetworkPath(media)) {
            // An edit-mode item whose path still starts with http is the original remote video, so
            // its old URL is returned with no cover and nothing is uploaded. Picking a new file
            // replaces that item with a local one, which falls through to the upload.
            callback.onUploadSuccess(oldVideoUrl, null);
            return;
        }

        // Above API 28 (Android P) the sandbox path is uploaded; on 28 and below the real path is
        // used.
        final String videoPath = Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? media.getSandboxPath() : media.getRealPath();
        uploadVideo(videoPath);
    }

    /**
     * Any path starting with "http" (https included) counts as remote; empty or null paths count
     * as local.
     */
    private boolean isNetworkPath(LocalMedia media) {
        String path = media.getPath();
        return !TextUtils.isEmpty(path) && path.startsWith("http");
    }

    private void uploadVideo(String videoPath) {
        // One timestamp names both objects, e.g. 1700 gives video_1700.mp4 and
        // video_cover_1700.jpg, so the pair can be matched by key.
        final long ts = System.currentTimeMillis();
        final String videoKey = "video_" + ts + ".mp4";
        final String coverKey = "video_cover_" + ts + ".jpg";
        // The cover frame is read from the local file before any network request starts.
        final Bitmap coverBitmap = getVideoCover(videoPath);
        final File coverFile = AppUtils.compressImageShiPei(coverBitmap);

        // The cover goes first, and the video is uploaded only after the cover succeeds, so a
        // failed cover stops the flow before any video object is written.
        requestToken(coverKey, token ->
                uploadManager.put(coverFile, coverKey, token, (k, info, r) -> {
                    if (info.isOK()) {
                        uploadVideoFile(videoPath, videoKey, coverKey);
                    } else {
                        callback.onError("封面上传失败");
                    }
                }, null));
    }

    private void uploadVideoFile(String videoPath, String videoKey, String coverKey) {
        // A separate token is requested for the video key, because tokens here are fetched per
        // key.
        requestToken(videoKey, token ->
                uploadManager.put(new File(videoPath), videoKey, token, (k, info, r) -> {
                    if (info.isOK()) {
                        // Both URLs are the same CDN base plus their keys. They are returned only
                        // after the video succeeds, and the cover had already been confirmed
                        // before this upload began.
                        callback.onUploadSuccess(
                                "http://cdn.shop.example/" + videoKey,
                                "http://cdn.shop.example/" + coverKey);
                    } else {
                        callback.onError("视频上传失败");
                    }
                }, new UploadOptions(null, null, false,
                        (k, p) -> callback.onProgress((int) (p * 100)), null)));
    }

    /**
     * Returns the sync frame nearest to 1 microsecond, in effect the first key frame, or null if
     * the source can't be set or decoded.
     */
    private Bitmap getVideoCover(String path) {
        try {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                media.setDataSource(path);
                return media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } catch (Exception e) {
                return null;
            } finally {
                // Releases the retriever on every path, including the null return.
                media.release();
            }
        }catch (Throwable throwable){
            // Anything thrown outside the inner try, such as a checked exception from release(),
            // is rethrown unchanged without being declared.
            throw sneakyThrow(throwable);
        }
    }

    private interface TokenCallback {
        void onToken(String token);
    }

    /**
     * Posts the object key to the token endpoint and passes the returned token to the given
     * callback. On a request error, the helper's own Callback gets onError and the chain stops.
     */
    private void requestToken(String key, TokenCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Qiniu/tokennew", map, TokenBean.class, new RequestCallBack<TokenBean>() {
            @Override
            public void requestSuccess(TokenBean bean) {
                callback.onToken(bean.getContent().getToken());
            }

            @Override
            public void requestError(String msg, int code) {
                // Qualified with the outer instance because the parameter named callback shadows
                // the field.
                VideoRecyclerUploadHelper.this.callback.onError("获取上传凭证失败");
            }
        });
    }

    /* ============  编辑态封装  ============ */
    /**
     * 回显已有视频
     */
    public void setEditData(String oldUrl) {
        // Must be called after construction, because it fills the adapter created there.
        isEditMode = true;
        oldVideoUrl = oldUrl;

        LocalMedia media = new LocalMedia();
        // Every path field holds the URL, so the grid thumbnail, the preview and isNetworkPath all
        // see the same remote address.
        media.setPath(oldUrl);                    // 同时满足 path
        media.setRealPath(oldUrl);
        media.setSandboxPath(oldUrl);
        media.setVideoThumbnailPath(oldUrl);
        media.setMimeType("video");

        adapter.getData().clear();
        adapter.getData().add(media);
        adapter.notifyDataSetChanged();
    }

    /**
     * Exposes the adapter's list as upload() sees it.
     */
    public List<LocalMedia> getData() {
        return adapter.getData();
    }

    /**
     * 不声明受检异常而重新抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
