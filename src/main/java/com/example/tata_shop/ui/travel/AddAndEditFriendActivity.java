/*
 * Runs a form for creating or editing a friend profile: nickname, age, sex, one cover picture, up
 * to eight personal pictures and a description. Started with an id, it loads the saved profile
 * into the form; started without one, it begins empty. Saving checks the form, then for each
 * picture asks for an upload token, uploads local files through the Qiniu upload manager or keeps
 * existing http URLs, and records each URL by its position. When every position has a URL, one
 * request posts the form with the cover at position 0 and the other URLs joined by commas. The
 * cover grid and the picture grid each have their own adapter, picker launcher, preview listener
 * and drag state.
 */
package com.example.tata_shop.ui.travel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.adapter.NormalGridImageAdapter;
import com.example.tata_shop.adapter.picture.DragListener;
import com.example.tata_shop.adapter.picture.OnItemClickListener;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.FriendInfoBean;
import com.example.tata_shop.bean.TokenBean;
import com.example.tata_shop.myhttp.LogUtils;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.BottomPopTools;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.utils.ScreenUtils;
import com.example.tata_shop.view.FullyGridLayoutManager;
import com.example.tata_shop.view.GlideEngine;
import com.example.tata_shop.view.MeSandboxFileEngine;
import com.example.tata_shop.view.PickerScrollView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.permissionx.guolindev.PermissionX;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Views are injected by ButterKnife in initView, so no field bound below may be used before that
 * call runs.
 */
public class AddAndEditFriendActivity extends BaseActivity {

    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    @BindView(R.id.tv_login_back)
    TextView tvLoginBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.et_nicheng)
    EditText etNicheng;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_zhanghu)
    TextView tvZhanghu;
    @BindView(R.id.recycler_fengmian)
    RecyclerView recyclerFengmian;
    @BindView(R.id.et_jianjie)
    EditText etJianjie;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    /**
     * The pictures of the current save, cover entries first and then personal pictures, rebuilt on
     * every save; an index here is the position key used in pictureMap.
     */
    ArrayList<LocalMedia> imgList = new ArrayList<>();
    /**
     * URL for each imgList index, filled in as each upload finishes or an existing URL is kept;
     * uploadDataToServer treats equal sizes of this map and imgList as the end of the batch.
     */
    Map<Integer, String> pictureMap = new HashMap<>();
    /**
     * Null or empty means a new profile: nothing is loaded and no id is sent with the save.
     */
    private String id;
    /**
     * One manager is created in initView and reused for every file upload of every save.
     */
    private UploadManager uploadManager;

    /**
     * Launches the screen, passing the profile id as the "id" extra; passing null or an empty
     * string opens it in create mode.
     */
    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, AddAndEditFriendActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_add_and_edit_friend;
    }

    /**
     * The id is read and both grids are built before the load starts, because the load's response
     * fills both grid adapters.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tvTitle.setText("简介");

        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(false)
                .init();

        id = getIntent().getStringExtra("id");
        uploadManager = new UploadManager();
        initRecycler();
        initRecyclerHeadImg();

        // Only edit mode fetches the saved profile; create mode shows empty fields.
        if (!TextUtils.isEmpty(id)) {
            getDataFromNet();
        }
    }

    @Override
    protected void initData() {


    }

    /**
     * Posts the id and, on a 200 status, copies nickname, age, sex and description into the fields
     * and replaces both grids with the saved URLs; any other status shows the server message and
     * leaves the form alone.
     */
    private void getDataFromNet() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage("https://api.travelshop.example:99/api/Itinerary/friend_info", params, FriendInfoBean.class, new RequestCallBack<FriendInfoBean>() {
            @Override
            public void requestSuccess(FriendInfoBean bean) {
                // The progress dialog is closed first on both the success and error paths, so
                // every outcome removes it.
                stopProgressDialog();
                if (bean.getStatus() != 200) {
                    showToastShort(bean.getMsg());
                    return;
                }
                FriendInfoBean.DataBean data = bean.getData();
                etNicheng.setText(data.getNickname());
                etAge.setText(data.getAge());
                tvSex.setText(data.getSex());
                etJianjie.setText(data.getDec());
                // The cover comes from head_img and the personal pictures from img, each a
                // comma-separated URL list turned into picker items.
                mAdapterHeadImg.setList(remotePictures(data.getHead_img()));
                mAdapterHeadImg.notifyDataSetChanged();
                mAdapter.setList(remotePictures(data.getImg()));
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void requestError(String errorMessage, int errorCode) {
                stopProgressDialog();
            }
        });
    }

    /** The saved pictures' URLs as picker items: a path starting with "http" is kept, not uploaded again. */
    private ArrayList<LocalMedia> remotePictures(String urls) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        // A value without commas gives a list of one; an empty string also gives one item, because
        // splitting "" yields a single empty string.
        for (String url : urls.split(",")) {
            LocalMedia media = new LocalMedia();
            media.setPath(url);
            // Path and sandbox path are both set to the URL so the SDK-dependent path choice in
            // upLoadPicToQiNiu sees the "http" prefix on any Android version.
            media.setSandboxPath(url);
            list.add(media);
        }
        return list;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Handles back, the sex picker and save; save is the only case that starts network work.
     */
    @OnClick({R.id.ll_back, R.id.ll_sex, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_sex:

                // The picker offers exactly two choices, and the chosen name becomes the text that
                // is later checked and sent as "sex".
                final ArrayList<PickerScrollView.PickerList> list = new ArrayList<>();
                list.add(new PickerScrollView.PickerList("男"));
                list.add(new PickerScrollView.PickerList("女"));

                BottomPopTools.showPop(tvSex, this, list, new BottomPopTools.onSelectPickerListener() {
                    @Override
                    public void onSelect(PickerScrollView.PickerList pickerList) {
                        tvSex.setText(pickerList.getName());
                    }
                });
                break;
            case R.id.tv_save:
                // Checks run in this order and the first failure shows its toast and returns
                // before anything is disabled or uploaded, so a rejected tap leaves save
                // clickable.
                String nickName = etNicheng.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    showToastShort("请填写昵称");
                    return;
                }
                String age = etAge.getText().toString().trim();
                if (TextUtils.isEmpty(age)) {
                    showToastShort("请填写年龄");
                    return;
                }
                String sexStr = tvSex.getText().toString().trim();
                if (TextUtils.isEmpty(sexStr)) {
                    showToastShort("请设置性别");
                    return;
                }
                // The cover grid is limited to one item, so in practice this list holds zero or
                // one picture.
                ArrayList<LocalMedia> imageHeadImg = mAdapterHeadImg.getData();
                if (imageHeadImg == null || imageHeadImg.size() == 0) {
                    showToastShort("请上传一张封面");
                    return;
                }

                ArrayList<LocalMedia> image = mAdapter.getData();
                if (image == null || image.size() == 0) {
                    showToastShort("请最少选择一张个人图片");
                    return;
                }

                // Save is disabled before uploads start so a second tap cannot start a second
                // batch. The failure paths in upLoadPicToQiNiu and a refused save turn it back on.
                mTvSave.setClickable(false);
                showProgressDialog(false, "正在上传...");

                // Both collections are cleared so positions and the completion count from an
                // earlier failed attempt cannot mix with this one.
                imgList.clear();
                pictureMap.clear();
                // Cover first guarantees that position 0 in pictureMap is the cover URL that
                // uploadDataToServer sends as head_img.
                imgList.addAll(imageHeadImg);
                imgList.addAll(image);

                // Every upload is started in this loop without waiting; completions arrive later
                // in any order and are matched back by index.
                for (int i = 0; i < imgList.size(); i++) {
                    // The 1 ms sleep makes each iteration read a later millisecond than the one
                    // before, so the keys differ; two pictures read at the same millisecond would
                    // share a key.
                    long time = Calendar.getInstance().getTimeInMillis();
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // With a time of 1700 the key would be "tata_dazi1700.jpg"; the same key is
                    // sent to get the token and used to name the stored file.
                    String key = "tata_dazi" + time + ".jpg";
                    upLoadPicToQiNiu(key, i);
                }

                break;
        }
    }


    /**
     * Asks the server for a token scoped to this key, then either uploads the local file at
     * imgList[position] or keeps its existing URL, and in both cases hands off to
     * uploadDataToServer. Any failure re-enables save, closes the dialog and shows a toast; other
     * uploads of the batch keep running.
     */
    private void upLoadPicToQiNiu(final String key, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        MyHttpUtils.postHttpMessage("https://api.travelshop.example:99/api/Qiniu/tokennew", params, TokenBean.class, new RequestCallBack<TokenBean>() {
            @Override
            public void requestSuccess(TokenBean bean) {
                // A code other than 200 or an empty token is routed into this callback's own
                // requestError, so all token failures share one recovery path.
                if (bean.getCode() == 200) {
                    String token = bean.getContent().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        // Above Android P the sandbox copy made by the picker's sandbox engine is
                        // read; on P and below the original path is used.
                        String imgLocalPath = Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? imgList.get(position).getSandboxPath() : imgList.get(position).getPath();
                        // A picture loaded from the saved profile already has a URL, so it is
                        // recorded as is; a token is still requested for it first.
                        if (imgLocalPath.startsWith("http")) {
                            pictureMap.put(position, imgLocalPath);
                            uploadDataToServer();
                        } else {
                            File file = new File(imgLocalPath);
                            // The last argument to put is null, so the upload runs without extra
                            // upload options.
                            uploadManager.put(file, key, token, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    if (info.isOK()) {
                                        // The public URL is built from the CDN host plus the key,
                                        // so it depends on the key staying the same as the
                                        // uploaded name.
                                        String url = "http://cdn.travelshop.example/" + key;
                                        pictureMap.put(position, url);
                                        uploadDataToServer();
                                    } else {
                                        // A failed file upload undoes the save-in-progress state
                                        // the same way a token failure does.
                                        mTvSave.setClickable(true);
                                        stopProgressDialog();
                                        Log.e("qiniu", "Upload 失败" + key + "response" + response);
                                        showToastShort("上传失败,请重新尝试!");
                                    }
                                }
                            }, null);
                        }
                    } else {
                        requestError("no token", bean.getCode());
                    }
                } else {
                    requestError("no token", bean.getCode());
                }
            }

            @Override
            public void requestError(String errorMessage, int errorCode) {
                mTvSave.setClickable(true);
                stopProgressDialog();
                Log.e("qiniu", "errorMsg 失败" + key + "   errorMsg   " + errorMessage);
                showToastShort("上传失败,请重新尝试!");
            }
        });
    }



    /**
     * Called once per finished picture; it does nothing until the last one arrives, then builds
     * and posts the save request.
     */
    private void uploadDataToServer() {
        // The map only gains keys 0..n-1 after being cleared, so equal sizes mean every picture
        // has a URL.
        if (imgList.size() == pictureMap.size()) {

            // Position 0 is the cover, because the cover list was added to imgList first.
            String headPath = pictureMap.get(0);

            String pathBuilder = "";
            // For example {0: a, 1: b, 2: c} gives "b,c," after the loop, and the trim below makes
            // it "b,c".
            for (int i = 1; i < pictureMap.size(); i++) {
                String path = pictureMap.get(i);
                pathBuilder = pathBuilder + path + ",";
            }
            // Save validation requires a cover and at least one personal picture, so the map has
            // at least two entries and the string ends with a comma to remove.
            String pictureListPath = pathBuilder.substring(0, pathBuilder.length() - 1);

            LogUtils.i("上传个人图片头像",headPath);
            LogUtils.i("上传个人图片",pictureListPath);

            Map<String, String> params = new HashMap<>();
            // The id is sent only in edit mode; without it the request carries only the form.
            if (!TextUtils.isEmpty(id)) {
                params.put("id", id);
            }
            // The shop id comes from the "scenic_id" preference, with an empty string when it was
            // never stored.
            params.put("shop_id", PrefUtils.getString(App.context, "scenic_id", ""));
            // Text fields are read again now, so edits made while uploads were running are what
            // gets sent.
            params.put("nickname", etNicheng.getText().toString().trim());
            params.put("age", etAge.getText().toString().trim());
            params.put("sex", tvSex.getText().toString().trim());
            params.put("head_img", headPath);
            params.put("img", pictureListPath);
            params.put("dec", etJianjie.getText().toString().trim());
            MyHttpUtils.postHttpMessage("https://api.travelshop.example:99/api/Itinerary/friend_add", params, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                @Override
                public void requestSuccess(CommonSuccessBean bean) {
                    stopProgressDialog();
                    // A 200 status closes the screen; any other status re-enables save so the user
                    // can retry, and the server message is shown in both cases.
                    if (200 == bean.getStatus()) {
                        finish();
                    } else {
                        mTvSave.setClickable(true);
                    }
                    showToastShort(bean.getMsg());
                }

                @Override
                public void requestError(String errorMessage, int errorCode) {
                    // A failed save request restores save but keeps the uploaded files and URLs;
                    // the next tap uploads everything again.
                    mTvSave.setClickable(true);
                    stopProgressDialog();
                    showToastShort("服务器内部错误");
                }
            });
        }
    }

    /**
     * The picker result for the cover comes back under this code, and onActivityResult checks the
     * same value.
     */
    public static final int CHOOSE_REQUEST_HEAD_IMG = 1231;

    /**
     * Opens the cover picker after storage permissions are granted; denial shows a toast and opens
     * nothing.
     */
    private NormalGridImageAdapter.onAddPicClickListener onAddPicClickListenerHeadImg = new NormalGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // PermissionX shows a reason dialog before asking and offers a settings dialog for
            // permissions that are permanently denied.
            PermissionX.init(AddAndEditFriendActivity.this).permissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "选择图片过程中需要获取存储权限才能正常使用", "允许", "拒绝"))
                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "去设置中获取使用权限", "允许", "拒绝"))
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            // Single-image selection, seeded with the current cover so it shows as
                            // selected, returning under CHOOSE_REQUEST_HEAD_IMG.
                            PictureSelector.create(AddAndEditFriendActivity.this)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setSelectorUIStyle(selectorStyleHeadImg)
                                    .setMaxSelectNum(1)
                                    .setMinSelectNum(1)
                                    .setImageSpanCount(4)
                                    .isPreviewImage(true)
                                    .isPreviewVideo(true)
                                    .isDisplayCamera(false)
                                    .isMaxSelectEnabledMask(true)
                                    .setSandboxFileEngine(new MeSandboxFileEngine())
                                    .setSelectedData(mAdapterHeadImg.getData())
                                    .forResult(CHOOSE_REQUEST_HEAD_IMG);
                        } else {
                            showToastShort("未授权无法选择图片和录像");
                        }
                    });

        }
    };

    /**
     * Same permission flow as the cover launcher, but for the personal picture grid.
     */
    private NormalGridImageAdapter.onAddPicClickListener onAddPicClickListener = new NormalGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PermissionX.init(AddAndEditFriendActivity.this).permissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "选择图片过程中需要获取存储权限才能正常使用", "允许", "拒绝"))
                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "去设置中获取使用权限", "允许", "拒绝"))
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            // Allows one to eight images, seeded with the current grid contents,
                            // returning under the library's standard CHOOSE_REQUEST code.
                            PictureSelector.create(AddAndEditFriendActivity.this)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setSelectorUIStyle(selectorStyle)
                                    .setMaxSelectNum(8)
                                    .setMinSelectNum(1)
                                    .setImageSpanCount(4)
                                    .isPreviewImage(true)
                                    .isPreviewVideo(true)
                                    .isDisplayCamera(false)
                                    .isMaxSelectEnabledMask(true)
                                    .setSandboxFileEngine(new MeSandboxFileEngine())
                                    .setSelectedData(mAdapter.getData())
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            showToastShort("未授权无法选择图片和录像");
                        }
                    });

        }
    };

    /**
     * Routes picker results by request code to the grid that launched the picker; the selection
     * replaces that grid's whole list rather than adding to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A null or empty selection leaves the cover list as it was.
            case CHOOSE_REQUEST_HEAD_IMG:
                // 图片选择结果回调
                selectListHeadImg = PictureSelector.obtainSelectorList(data);
                if (selectListHeadImg != null && selectListHeadImg.size() > 0) {
                    mAdapterHeadImg.setList(selectListHeadImg);
                    mAdapterHeadImg.notifyDataSetChanged();
                }
                break;
            // A null or empty selection leaves the picture grid as it was, the same as for the
            // cover.
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectList = PictureSelector.obtainSelectorList(data);
                if (selectList != null && selectList.size() > 0) {
                    mAdapter.setList(selectList);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
        // The base class receives every result, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Drag and picker state for the cover grid, kept apart from the picture grid's state declared
     * further down.
     */
    private ArrayList<LocalMedia> selectListHeadImg = new ArrayList<>();
    private PictureSelectorStyle selectorStyleHeadImg;
    /**
     * Scale flags for the drag animation: a long press sets both true, the first draw grows the
     * item and clears them, and the release animation sets the shrink flag again.
     */
    private boolean needScaleBigHeadImg = true;
    private boolean needScaleSmallHeadImg = true;
    private boolean isUpwardHeadImg;
    private ItemTouchHelper mItemTouchHelperHeadImg;
    private DragListener mDragListenerHeadImg;
    private NormalGridImageAdapter mAdapterHeadImg;


    /**
     * Sets up the cover grid as a single column holding at most one picture, with preview on tap
     * and drag on long press through its own ItemTouchHelper.
     */
    private void initRecyclerHeadImg() {
        //1.设置样式
        selectorStyleHeadImg = new PictureSelectorStyle();
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_enter);  // 自定义打开动画
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_exit);  // 自定义关闭动画
        selectorStyleHeadImg.setWindowAnimationStyle(windowAnimationStyle);


        // One column and zero spacing show the cover as one full-width cell.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                1, RecyclerView.VERTICAL, false);
        recyclerFengmian.setLayoutManager(manager);
        //设置item之间的间隔
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(1, ScreenUtils.dip2px(this, 0), false);
        recyclerFengmian.addItemDecoration(itemDecoration);
        mAdapterHeadImg = new NormalGridImageAdapter(this, onAddPicClickListenerHeadImg);
        // A maximum of one picture limits this grid to a single cover.
        mAdapterHeadImg.setSelectMax(1);
        recyclerFengmian.setAdapter(mAdapterHeadImg);

        mAdapterHeadImg.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Preview opens only when the grid has pictures; deleting inside the preview
                // removes the item through MyExternalPreviewEventListenerHeadImg.
                if (mAdapterHeadImg.getData().size() > 0) {
                    //查看大图
                    PictureSelector.create(AddAndEditFriendActivity.this)
                            .openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectorUIStyle(selectorStyleHeadImg)
                            .isPreviewFullScreenMode(true)
                            .setExternalPreviewEventListener(new MyExternalPreviewEventListenerHeadImg(mAdapterHeadImg))
                            .startActivityPreview(position, true, mAdapterHeadImg.getData());
                }
            }
        });

        //长按
        mAdapterHeadImg.setItemLongClickListener((viewHolder, position, v) -> {
            // Resetting both flags makes the next onChildDraw play the grow animation once for
            // this new drag.
            needScaleBigHeadImg = true;
            needScaleSmallHeadImg = true;
            int size = mAdapterHeadImg.getData().size();
            // Dragging starts for any item unless the list holds exactly 8 items, in which case
            // the last layout position is not dragged.
            if (size != 8) {
                mItemTouchHelperHeadImg.startDrag(viewHolder);
            } else {
                if (viewHolder.getLayoutPosition() != size - 1) {
                    mItemTouchHelperHeadImg.startDrag(viewHolder);
                }
            }
        });

        //外拽
        mDragListenerHeadImg = new DragListener() {
            // Both callbacks are empty; the touch callback still calls them, and its null checks
            // pass because this is assigned before any drag can start.
            @Override
            public void deleteState(boolean isDelete) {
            }

            @Override
            public void dragState(boolean isStart) {
            }
        };

        // 获取ItemTouchHelper
        mItemTouchHelperHeadImg = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            // Items whose view type is not 1 are dimmed to 0.7 alpha when asked for flags;
            // clearView restores full alpha after the drag.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                if (viewHolder.getItemViewType() != 1) {
                    //拖动时的效果
                    viewHolder.itemView.setAlpha(0.7f);
                }
                // Dragging is allowed in all four directions, and a swipe flag of 0 means items
                // are never swiped away.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);

            }

            // Moves the dragged item by swapping neighbours one step at a time, so the items in
            // between keep their order; always returns true.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                                  RecyclerView.ViewHolder target) {

                try {
                    int sourcePos = source.getAdapterPosition();
                    int targetPos = target.getAdapterPosition();
                    // A target of view type 1 is never swapped into, so those items keep their
                    // place.
                    if (target.getItemViewType() != 1) {
                        //更新数据源 交换位置
                        if (sourcePos < targetPos) {
                            // Moving from 0 to 3 swaps (0,1), (1,2), (2,3), which carries the item
                            // to index 3 and shifts the others up by one.
                            for (int i = sourcePos; i < targetPos; i++) {
                                Collections.swap(mAdapterHeadImg.getData(), i, i + 1);
                            }
                        } else {
                            for (int i = sourcePos; i > targetPos; i--) {
                                Collections.swap(mAdapterHeadImg.getData(), i, i - 1);
                            }
                        }
                        //刷新位置交换
                        mAdapterHeadImg.notifyItemMoved(sourcePos, targetPos);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // True is returned even when no swap happened, so the helper treats every move as
                // accepted.
                return true;
            }

            // Never called, since the swipe flags are 0.
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            }


            /**
             * 启用拽
             */
            @Override
            public boolean isLongPressDragEnabled() {
                // Dragging starts on long press from the helper itself as well as from the
                // adapter's long-press listener.
                return true;
            }

            /**
             * 拖拽动画移动时候调用
             */
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY, int actionState, boolean isCurrentlyActive) {

                // Items of view type 1 get no custom drawing and skip the base drawing too.
                if (viewHolder.getItemViewType() == 1) {
                    return;
                }

                if (mDragListenerHeadImg == null) {
                    return;
                }

                // Grows the item by 10% once per drag; clearing both flags keeps it from growing
                // or shrinking again while it moves.
                if (needScaleBigHeadImg) {
                    //第一次开始移动
                    viewHolder.itemView.animate().scaleXBy(0.1f).scaleYBy(0.1f).setDuration(100);
                    needScaleBigHeadImg = false;
                    needScaleSmallHeadImg = false;
                }

                // An invisible dragged item reports the drag as stopped to the listener.
                if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
                    mDragListenerHeadImg.dragState(false);
                }

                // Set again by getAnimationDuration when the item is released, so the item shrinks
                // back to full size during the settle animation.
                if (needScaleSmallHeadImg) {
                    viewHolder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(100);
                }

                mDragListenerHeadImg.deleteState(false);
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            // When a drag ends the view holder is null, which is treated as type 1, so the base
            // call is skipped for that change.
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                int itemViewType = viewHolder != null ? viewHolder.getItemViewType() : 1;
                if (itemViewType != 1) {
                    if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) { //等于2时，滑动或者拖拽变化时回调
                        if (mDragListenerHeadImg != null) {
                            mDragListenerHeadImg.dragState(true);
                        }
                    }
                    super.onSelectedChanged(viewHolder, actionState);
                }
            }

            // The helper asks for this duration when the released item animates back, which is
            // used here as the signal to shrink it.
            @Override
            public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                needScaleSmallHeadImg = true;
                isUpwardHeadImg = true;

                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }

            /**
             * 动画完成后调用
             * 刷新拽之前的状态
             */
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Restores alpha and redraws the whole grid so every cell shows its final
                // position, then resets the drag state.
                if (viewHolder.getItemViewType() != 1) {
                    viewHolder.itemView.setAlpha(1);
                    super.clearView(recyclerView, viewHolder);
                    mAdapterHeadImg.notifyDataSetChanged();
                    resetStateHeadImg();
                }
            }
        });
        // Attaching the helper to the cover grid is what enables drag there; the picture grid has
        // its own helper.
        mItemTouchHelperHeadImg.attachToRecyclerView(recyclerFengmian);

    }

    /**
     * Clears the listener state and the upward flag after a drag ends.
     */
    private void resetStateHeadImg() {
        if (mDragListenerHeadImg != null) {
            mDragListenerHeadImg.deleteState(false);
            mDragListenerHeadImg.dragState(false);
        }
        isUpwardHeadImg = false;
    }

    /**
     * Drag and picker state for the personal picture grid; the flags work the same way as the
     * cover grid's.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    private PictureSelectorStyle selectorStyle;
    private boolean needScaleBig = true; //是否执行放大动画
    private boolean needScaleSmall = true; //是否执行缩小动画
    private boolean isUpward;
    private ItemTouchHelper mItemTouchHelper;
    private DragListener mDragListener;
    private NormalGridImageAdapter mAdapter;

    /**
     * Sets up the picture grid with four columns and up to eight pictures, using the same preview,
     * long-press and drag logic as the cover grid.
     */
    private void initRecycler() {
        //1.设置样式
        selectorStyle = new PictureSelectorStyle();
        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_enter);  // 自定义打开动画
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_exit);  // 自定义关闭动画
        selectorStyle.setWindowAnimationStyle(windowAnimationStyle);


        // Both the layout and the spacing decoration use this column count so the gaps line up
        // with the cells.
        int num = 4;
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                num, RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(manager);
        //设置item之间的间隔
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(num, ScreenUtils.dip2px(this, 8), false);
        recycler.addItemDecoration(itemDecoration);
        mAdapter = new NormalGridImageAdapter(this, onAddPicClickListener);
        // Eight matches the picker's maximum selection and the full-list check in the long-press
        // handler.
        mAdapter.setSelectMax(8);
        recycler.setAdapter(mAdapter);

        // Tapping a picture opens a full-screen preview of the whole grid starting at that
        // position; deleting there removes the item from mAdapter.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (mAdapter.getData().size() > 0) {
                    //查看大图
                    PictureSelector.create(AddAndEditFriendActivity.this)
                            .openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectorUIStyle(selectorStyle)
                            .isPreviewFullScreenMode(true)
                            .setExternalPreviewEventListener(new MyExternalPreviewEventListener(mAdapter))
                            .startActivityPreview(position, true, mAdapter.getData());
                }
            }
        });

        //长按
        mAdapter.setItemLongClickListener((viewHolder, position, v) -> {
            // Each long press resets both scale flags so the grow animation plays for the new
            // drag.
            needScaleBig = true;
            needScaleSmall = true;
            int size = mAdapter.getData().size();
            // With 8 pictures, the list is at the maximum and the last layout position is not
            // dragged; with 3 pictures, any item can be dragged.
            if (size != 8) {
                mItemTouchHelper.startDrag(viewHolder);
            } else {
                if (viewHolder.getLayoutPosition() != size - 1) {
                    mItemTouchHelper.startDrag(viewHolder);
                }
            }
        });

        //外拽
        mDragListener = new DragListener() {
            // Empty callbacks, assigned before any drag so the null checks in the touch callback
            // pass.
            @Override
            public void deleteState(boolean isDelete) {
            }

            @Override
            public void dragState(boolean isStart) {
            }
        };

        // 获取ItemTouchHelper
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            // Dims draggable items while they are handled and allows drag in all directions with
            // swiping turned off.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                if (viewHolder.getItemViewType() != 1) {
                    //拖动时的效果
                    viewHolder.itemView.setAlpha(0.7f);
                }
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);

            }

            // Same neighbour-swap reordering as the cover grid, applied to mAdapter's list;
            // exceptions are printed and the move is still reported as accepted.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                                  RecyclerView.ViewHolder target) {

                try {
                    int sourcePos = source.getAdapterPosition();
                    int targetPos = target.getAdapterPosition();
                    if (target.getItemViewType() != 1) {
                        //更新数据源 交换位置
                        if (sourcePos < targetPos) {
                            // Moving from 5 to 2 takes the other branch: swaps (5,4), (4,3), (3,2)
                            // bring the item to index 2.
                            for (int i = sourcePos; i < targetPos; i++) {
                                Collections.swap(mAdapter.getData(), i, i + 1);
                            }
                        } else {
                            for (int i = sourcePos; i > targetPos; i--) {
                                Collections.swap(mAdapter.getData(), i, i - 1);
                            }
                        }
                        //刷新位置交换
                        mAdapter.notifyItemMoved(sourcePos, targetPos);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            }


            /**
             * 启用拽
             */
            @Override
            public boolean isLongPressDragEnabled() {
                // Long press starts drags directly through the helper as well as through the
                // adapter listener.
                return true;
            }

            /**
             * 拖拽动画移动时候调用
             */
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY, int actionState, boolean isCurrentlyActive) {

                // Items of view type 1 skip both the scale animation and the base drawing.
                if (viewHolder.getItemViewType() == 1) {
                    return;
                }

                if (mDragListener == null) {
                    return;
                }

                // The 10% growth runs only on the first draw after a long press, because both
                // flags are cleared right away.
                if (needScaleBig) {
                    //第一次开始移动
                    viewHolder.itemView.animate().scaleXBy(0.1f).scaleYBy(0.1f).setDuration(100);
                    needScaleBig = false;
                    needScaleSmall = false;
                }

                if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
                    mDragListener.dragState(false);
                }

                // Shrinks the item back to normal size once getAnimationDuration has set this flag
                // on release.
                if (needScaleSmall) {
                    viewHolder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(100);
                }

                mDragListener.deleteState(false);
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // A null holder, as on drag release, counts as type 1, so the base method is not
                // called then.
                int itemViewType = viewHolder != null ? viewHolder.getItemViewType() : 1;
                if (itemViewType != 1) {
                    if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) { //等于2时，滑动或者拖拽变化时回调
                        if (mDragListener != null) {
                            mDragListener.dragState(true);
                        }
                    }
                    super.onSelectedChanged(viewHolder, actionState);
                }
            }

            @Override
            public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                // Called as the released item settles, switching the next draw to the shrink
                // animation.
                needScaleSmall = true;
                isUpward = true;

                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }

            /**
             * 动画完成后调用
             * 刷新拽之前的状态
             */
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Resets alpha, redraws the grid so positions match the reordered list, and clears
                // drag state.
                if (viewHolder.getItemViewType() != 1) {
                    viewHolder.itemView.setAlpha(1);
                    super.clearView(recyclerView, viewHolder);
                    mAdapter.notifyDataSetChanged();
                    resetState();
                }
            }
        });
        // Drag handling for the picture grid starts once the helper is attached here.
        mItemTouchHelper.attachToRecyclerView(recycler);

    }

    /**
     * Same reset as resetStateHeadImg, for the picture grid's listener and flag.
     */
    private void resetState() {
        if (mDragListener != null) {
            mDragListener.deleteState(false);
            mDragListener.dragState(false);
        }
        isUpward = false;
    }

    /**
     * Static, so it holds only the adapter it was given and no reference to the activity.
     */
    private static class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {
        private final NormalGridImageAdapter adapter;

        public MyExternalPreviewEventListener(NormalGridImageAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onPreviewDelete(int position) {
            // The item is removed from the adapter's list first, then the grid is told that row
            // went away so it animates the removal.
            adapter.remove(position);
            adapter.notifyItemRemoved(position);
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            // Returns false for every item, so this listener never takes over long-press download.
            return false;
        }
    }

    /**
     * Same behaviour as MyExternalPreviewEventListener, created for the cover grid's adapter.
     */
    private static class MyExternalPreviewEventListenerHeadImg implements OnExternalPreviewEventListener {
        private final NormalGridImageAdapter adapter;

        public MyExternalPreviewEventListenerHeadImg(NormalGridImageAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onPreviewDelete(int position) {
            adapter.remove(position);
            adapter.notifyItemRemoved(position);
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }
    }
}
