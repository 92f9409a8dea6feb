/*
 * Lets the user create or edit a vehicle record with three text fields and up to nine photos, then
 * posts it to the server. When an id extra is present, initData loads the existing record and tags
 * its images with the "net" mime type; otherwise the form starts empty. Publishing checks the
 * fields, then sends every image through upLoadPicToQiNiu: "net" images keep their URL, and local
 * ones get an upload token and go to Qiniu storage. Each finished image is stored in pictureMap by
 * uploaded, and the save request is sent only when the map holds one URL per image.
 */
package com.example.tata_shop.ui.bashi;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.adapter.GridImageAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.BSCarInfoBean;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.TokenBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.utils.ScreenUtils;
import com.example.tata_shop.view.FullyGridLayoutManager;
import com.example.tata_shop.view.GlideEngine;
import com.example.tata_shop.view.MeSandboxFileEngine;
import com.example.tata_shop.view.MyExternalPreviewEventListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.ToastUtils;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class AddAndEditCarActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.etBus)
    EditText etBus;
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.etBusType)
    EditText etBusType;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Holds the current image list. fabuPost, upLoadPicToQiNiu and uploaded all read its entries
     * and size, so changing it during a publish would shift the completion count.
     */
    private GridImageAdapter mAdapter;
    /**
     * A single Qiniu uploader, reused for every local image.
     */
    private UploadManager uploadManager = new UploadManager();
    /**
     * Collects finished image URLs keyed by their position in the adapter list. It is cleared at
     * the start of each publish, so the size check in uploaded counts only the current run.
     */
    Map<Integer, String> pictureMap = new HashMap<>();
    /**
     * An empty or absent id means add mode. A value means edit mode, which loads the record in
     * initData and selects the update request in save.
     */
    private String id;

    /**
     * Pass null or "" to add a new vehicle, or an existing record id to edit it.
     */
    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, AddAndEditCarActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_add_and_edit_bus;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        id = getIntent().getStringExtra("id");
        tvTitle.setText(TextUtils.isEmpty(id) ? "新增车辆" : "修改车辆");
        // Lays the images out in a three-column grid; the 8dp gap is converted to pixels for the
        // spacing decoration.
        recycler.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(this, new ArrayList<>());
        // Caps the grid at nine images, the same limit that setMaxSelectNum(9) gives the gallery
        // picker.
        mAdapter.setSelectMax(9);
        recycler.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping a thumbnail opens a full-screen preview over the whole adapter list,
                // starting at the tapped position.
                PictureSelector.create(AddAndEditCarActivity.this)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .isPreviewFullScreenMode(true)
                        .setExternalPreviewEventListener(new MyExternalPreviewEventListener(mAdapter, null))
                        .startActivityPreview(position, true, mAdapter.getData());
            }

            @Override
            public void openPicture() {
                // Opens an image-only gallery without a camera entry and preselects the current
                // images; the selection comes back in onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(AddAndEditCarActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(9)
                        .isDisplayCamera(false)
                        .setSandboxFileEngine(new MeSandboxFileEngine())
                        .setSelectedData(mAdapter.getData())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    @Override
    protected void initData() {
        // Add mode has nothing to load.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("businfo_id", id);
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage("https://api.shop-platform.example:99/api/business/businfo", params, BSCarInfoBean.class, new RequestCallBack<BSCarInfoBean>() {
            @Override
            public void requestSuccess(BSCarInfoBean bean) {
                stopProgressDialog();
                // Only a 200 status fills the form; any other status just dismisses the dialog.
                if (200 == bean.getStatus()) {
                    BSCarInfoBean.InfoBean info = bean.getInfo();
                    etBus.setText(info.getBus());
                    etNumber.setText(info.getNumber());
                    etBusType.setText(info.getBus_type());
                    ArrayList<LocalMedia> list = new ArrayList<>();
                    // The server keeps the images as one comma-separated string, so "u1,u2" gives
                    // two entries. Each URL becomes a LocalMedia tagged "net", so a later publish
                    // reuses the URL instead of uploading the image again.
                    for (String url : info.getImg().split(",")) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(url);
                        media.setMimeType("net");
                        list.add(media);
                    }
                    mAdapter.setList(list);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void requestError(String errorMsg, int responseCode) {
                stopProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the gallery request returns data, its selection replaces the whole adapter list.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            mAdapter.setList(PictureSelector.obtainSelectorList(data));
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ll_back, R.id.tvFaBu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvFaBu:
                fabuPost();
                break;
        }
    }

    private void fabuPost() {
        // The checks run in this order: bus, number, bus type, then images. The first
        // trimmed-empty field shows its own hint as the toast and stops the publish.
        if (TextUtils.isEmpty(etBus.getText().toString().trim())) {
            showToastShort(etBus.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(etNumber.getText().toString().trim())) {
            showToastShort(etNumber.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(etBusType.getText().toString().trim())) {
            showToastShort(etBusType.getHint().toString());
            return;
        }
        if (mAdapter.getData().size() == 0) {
            showToastShort("请至少添加一张图片！");
            return;
        }
        // The progress dialog stays up across all uploads. It is dismissed by uploadFailed or by
        // the response to save.
        showProgressDialog(false, "正在发布...");
        pictureMap.clear();
        // Starts one upload per image, all without waiting for each other. Each key joins
        // bus_pic_, the current time in milliseconds read on that pass, the index and .jpg, so
        // time T with three images gives bus_pic_T_0.jpg to bus_pic_T_2.jpg. The index keeps the
        // keys distinct when the time repeats.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            upLoadPicToQiNiu("bus_pic_" + Calendar.getInstance().getTimeInMillis() + "_" + i + ".jpg", i);
        }
    }

    //上传第 index 张图片，网络图片沿用原地址；全部到齐后保存
    private void upLoadPicToQiNiu(String key, int index) {
        LocalMedia media = mAdapter.getData().get(index);
        // "net" images came from the server, so their path is already a URL and is recorded
        // directly. If every image is "net", save runs inside fabuPost's loop on its last pass.
        if ("net".equals(media.getMimeType())) {
            uploaded(index, media.getPath());
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        // Requests an upload token for this exact key.
        MyHttpUtils.postHttpMessage("https://api.shop-platform.example:99/api/Qiniu/tokennew", params, TokenBean.class, new RequestCallBack<TokenBean>() {
            @Override
            public void requestSuccess(TokenBean bean) {
                if (bean.getCode() != 200) {
                    uploadFailed();
                    return;
                }
                // Picks the file to upload: the compressed copy if there is one, otherwise the
                // sandbox copy on API levels above 28 (P), otherwise the real path. For example,
                // on API 30 with no compressed file, the sandbox path is used.
                String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath()
                        : Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? media.getSandboxPath() : media.getRealPath();
                // The completion handler receives the stored key k. A successful upload records,
                // at this image's index, the CDN URL built by appending k to the fixed prefix.
                uploadManager.put(new File(path), key, bean.getContent().getToken(), (k, info, res) -> {
                    if (info.isOK()) {
                        uploaded(index, "http://cdn.media-store.example/" + k);
                    } else {
                        uploadFailed();
                    }
                }, null);
            }

            @Override
            public void requestError(String errorMsg, int responseCode) {
                uploadFailed();
            }
        });
    }

    /**
     * save runs once the map holds as many entries as the adapter has images. For example, with
     * one "net" image and two local ones, the net URL is recorded at once and save runs when the
     * second upload finishes, in whichever order the uploads arrive. A repeated index overwrites
     * its entry and does not add to the count.
     */
    private void uploaded(int index, String url) {
        pictureMap.put(index, url);
        if (pictureMap.size() == mAdapter.getData().size()) {
            save(TextUtils.join(",", pictureMap.values()));
        }
    }

    /**
     * Dismisses the dialog and asks the user to retry. URLs already in pictureMap are dropped by
     * the clear at the next publish.
     */
    private void uploadFailed() {
        stopProgressDialog();
        showToastShort("上传失败,请重新尝试!");
    }

    /**
     * img is the comma-joined list of collected image URLs.
     */
    private void save(String img) {
        Map<String, String> params = new HashMap<>();
        // scenic_id is read from preferences and is empty if it was never stored.
        params.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        params.put("bus", etBus.getText().toString().trim());
        params.put("number", etNumber.getText().toString().trim());
        params.put("bus_type", etBusType.getText().toString().trim());
        params.put("img", img);
        String url = "https://api.shop-platform.example:99/api/business/busadd";
        // An id switches to the update endpoint and adds businfo_id to name the record; without an
        // id, the add endpoint is used.
        if (!TextUtils.isEmpty(id)) {
            params.put("businfo_id", id);
            url = "https://api.shop-platform.example:99/api/business/busup";
        }
        MyHttpUtils.postHttpMessage(url, params, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
            @Override
            public void requestSuccess(CommonSuccessBean bean) {
                stopProgressDialog();
                // Only a 200 status closes the screen, but the server message is shown as a toast
                // in both cases so the user sees the outcome.
                if (200 == bean.getStatus()) {
                    finish();
                }
                ToastUtils.showToast(AddAndEditCarActivity.this, "" + bean.getMsg());
            }

            @Override
            public void requestError(String errorMsg, int responseCode) {
                // A request failure shows a generic server error and leaves the form as it is, so
                // the user can publish again.
                stopProgressDialog();
                showToastShort("服务器内部错误");
            }
        });
    }
}
