/*
 * Lets the user pick and crop one image, shows it in an ImageView, and uploads it to Qiniu cloud
 * storage. The flow is: storage permission check, then the gallery picker, then a request to the
 * server for an upload token tied to a timestamp key, then the Qiniu upload. The listener gets
 * either the public image URL or a failure message. All uploads share one static UploadManager.
 */
package com.example.tata_shop.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.tata_shop.bean.TokenBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.view.GlideEngine;
import com.example.tata_shop.view.ImageCropEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 头像选择 + 七牛上传 + 回调（上传成功/失败）
 */
public class AvatarUploadHelper {

    /**
     * Request code passed with the storage permission request; the grant result arrives in the
     * activity's permission-result callback with this code.
     */
    private static final int STORAGE_PERMISSION_CODE = 4;
    /**
     * Created once when the class loads and reused for every upload.
     */
    private static UploadManager uploadManager = new UploadManager();

    /**
     * Receives exactly one outcome per picker result: onSuccess with the full public URL, or
     * onFail with a message that may be empty.
     */
    public interface OnAvatarResultListener {
        void onSuccess(String imageUrl);

        void onFail(String msg);
    }

    /**
     * 触发头像选择 + 上传，没有存储权限时先申请权限
     */
    public static void selectAndUpload(Activity activity, ImageView imgView, OnAvatarResultListener listener) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When the permission is missing, the permission is only requested. The gallery does
            // not open until this method is called again after the user grants it.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        } else {
            openGallery(activity, imgView, listener);
        }
    }

    private static void openGallery(Activity activity, ImageView imgView, OnAvatarResultListener listener) {
        // Exactly one image is picked (minimum and maximum are both 1), and the crop engine runs
        // on it, so onResult always has a first element with a crop output path.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .isDisplayCamera(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCropEngine(new ImageCropEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The cropped file is uploaded, not the original image.
                        File file = new File(result.get(0).getCutPath());
                        // The file is decoded into a bitmap first, as a check that it is readable
                        // and so it can be previewed.
                        Bitmap bitmap = PhotoUtils.getBitmapFromUri(Uri.fromFile(file), activity);
                        if (bitmap != null) {
                            imgView.setImageBitmap(bitmap);
                            uploadAvatar(file, listener);
                        } else {
                            // If decoding fails, no upload is made and onFail gets an empty
                            // message.
                            listener.onFail("");
                        }
                    }

                    @Override
                    public void onCancel() {
                        listener.onFail("取消选择头像");
                    }
                });
    }

    private static void uploadAvatar(File file, OnAvatarResultListener listener) {
        // The key is the current time in milliseconds plus ".jpg", for example "12345.jpg". The
        // same key is sent when asking for the token and used for the upload, so the token applies
        // to this object name.
        String key = Calendar.getInstance().getTimeInMillis() + ".jpg";
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        MyHttpUtils.postHttpMessage("https://api.shop-service.example:99/api/Qiniu/tokennew", map, TokenBean.class,
                new RequestCallBack<TokenBean>() {
                    @Override
                    public void requestSuccess(TokenBean bean) {
                        // Only code 200 with a non-null bean counts as a valid token. Any other
                        // response is reported as a token failure and nothing is uploaded.
                        if (bean != null && bean.getCode() == 200) {
                            // The last argument is the upload options, left null so UploadManager
                            // uses its defaults.
                            uploadManager.put(file, key, bean.getContent().getToken(),
                                    new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject response) {
                                            if (info.isOK()) {
                                                // The public URL is the CDN base address followed by
                                                // the key that the upload callback returns.
                                                listener.onSuccess("http://cdn.shop-media.example/" + key);
                                            } else {
                                                listener.onFail("头像上传失败");
                                            }
                                        }
                                    }, null);
                        } else {
                            listener.onFail("获取上传 Token 失败");
                        }
                    }

                    @Override
                    public void requestError(String error, int status) {
                        // A null or empty error text is passed on as "".
                        listener.onFail(TextUtils.isEmpty(error) ? "" : error);
                    }
                });
    }
}
