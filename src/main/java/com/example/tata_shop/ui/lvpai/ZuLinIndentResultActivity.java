/*
 * Shows the result of checking a rental order, lets staff attach up to three photos as the pickup
 * record, and can refund a deposit. The order number and a result code come in as Intent extras
 * from forward. initData loads the order details, and the result code alone decides whether the
 * screen shows the passed layout or the failed layout. Picked images live in the grid adapter.
 * submit fetches a Qiniu upload token for each image, uploads each file, collects the returned
 * addresses in pictureMap by grid index, and posts them with the stored pickup_type once every
 * image is in. A successful pickup or refund closes the screen, and a pickup also posts a refresh
 * event on EventBus.
 */
package com.example.tata_shop.ui.lvpai;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.adapter.XdGridImageAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.base.ScanActivity;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.TokenBean;
import com.example.tata_shop.bean.ZLResultBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.ScreenUtils;
import com.example.tata_shop.view.FullyGridLayoutManager;
import com.example.tata_shop.view.GlideEngine;
import com.example.tata_shop.view.MeSandboxFileEngine;
import com.example.tata_shop.view.MyExternalPreviewEventListener;
import com.example.tata_shop.adapter.picture.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能描述：验票结果
 */

public class ZuLinIndentResultActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.llTopBg)
    LinearLayout llTopBg;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.rlPhoto)
    RelativeLayout rlPhoto;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvCanUseNum)
    TextView tvCanUseNum;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_banner)
    RecyclerView recyclerBanner;
    /**
     * Holds the selected LocalMedia items; the picker, the preview and submit all read the current
     * selection from here.
     */
    private XdGridImageAdapter mAdapter;
    /**
     * One style object is shared by the gallery picker and the preview so both look the same.
     */
    private PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
    /**
     * Created once in initView and reused for every file put during submit.
     */
    private UploadManager uploadManager;
    /**
     * Filled from the order details response; until that response arrives it stays empty, so a
     * pickup sent before then carries an empty pickup_type.
     */
    private String pickup_type ="";

    //九宫格
    private XdGridImageAdapter.onAddPicClickListener gridlistener = new XdGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the gallery for images only, allowing one to three picks with the camera tile
            // hidden. setSelectedData seeds the picker with the grid's current items, so the
            // picker returns the whole new selection and onActivityResult can replace the grid
            // contents outright.
            PictureSelector.create(ZuLinIndentResultActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectorUIStyle(selectorStyle)
                    .setMaxSelectNum(3)
                    .setMinSelectNum(1)
                    .setImageSpanCount(4)
                    .isPreviewImage(true)
                    .isPreviewVideo(true)
                    .isDisplayCamera(false)
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .setSelectedData(mAdapter.getData())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };
    /**
     * Last list returned by the picker; the other code reads the selection from mAdapter, not from
     * this field.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code matches forResult in the picker. Only a returned Intent replaces
        // the grid contents.
        if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Replacing rather than appending is correct here because the picker was seeded with
            // the existing selection and returns it in full.
            selectList = PictureSelector.obtainSelectorList(data);
            mAdapter.setList(selectList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_indent_result;
    }

    @Override
    protected void initView() {
        // Binding must run before any bound view is touched; every later line in initView uses
        // bound views.
        ButterKnife.bind(this);
        // Pads the title bar below the status bar and keeps the status bar text light.
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        // The photo area starts visible; getDataFromNet hides it again when the result is a
        // failure.
        rlPhoto.setVisibility(View.VISIBLE);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerBanner.setLayoutManager(manager);
        recyclerBanner.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8), false));
        mAdapter = new XdGridImageAdapter(this, gridlistener);
        recyclerBanner.setAdapter(mAdapter);
        // This cap matches setMaxSelectNum(3) in the picker, so the grid and the picker agree on
        // three images.
        mAdapter.setSelectMax(3);
        uploadManager = new UploadManager();
    }

    /**
     * A tt_s of 200 makes the screen show the passed layout. Any other value, including a missing
     * extra (read as 0), shows the failed layout.
     */
    public static void forward(Context context, String menpiao_order_num,int tt_s) {
        Intent intent = new Intent(context, ZuLinIndentResultActivity.class);
        intent.putExtra("menpiao_order_num", menpiao_order_num);
        intent.putExtra("tt_s", tt_s);

        context.startActivity(intent);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator is closed right after the request starts; the progress
                // dialog covers the wait for the response.
                getDataFromNet();
                refreshLayout.finishRefresh();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Preview opens only when the grid has images, and position indexes directly into
                // the adapter data handed to the preview.
                if (mAdapter.getData().size()>0){
                    PictureSelector.create(ZuLinIndentResultActivity.this)
                            .openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectorUIStyle(selectorStyle)
                            .isPreviewFullScreenMode(true)
                            .setExternalPreviewEventListener(new MyExternalPreviewEventListener(null, mAdapter))
                            .startActivityPreview(position, true, mAdapter.getData());
                }

            }
        });
    }
    /**
     * Posts the order number as order_id and fills the header and order fields from the response;
     * the progress dialog is shown before the post and closed in both callbacks.
     */
    private void getDataFromNet() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", getIntent().getStringExtra("menpiao_order_num"));
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Leaseshop/orderinfonew", map, ZLResultBean.class, new RequestCallBack<ZLResultBean>() {
            @Override
            public void requestSuccess(ZLResultBean bean) {
                // A non-200 status or null data leaves every view unchanged, but the dialog is
                // still closed below.
                if (bean.getStatus() == 200) {
                    ZLResultBean.DataBean data = bean.getData();
                    if (data != null) {
                        // Pass or fail comes from the tt_s extra given to forward, not from the
                        // response; the response only supplies the texts. For example, tt_s 200
                        // shows the status time and the ok icon, while anything else shows the
                        // description and the error icon and hides the photo area.
                        if (200 == getIntent().getIntExtra("tt_s",0)) {
                            //验票成功
                            tvState.setText("" + bean.getMsg());
                            tv_title.setText("验证通过");
                            tvContent.setText("" + data.getT_status_time());
                            llTopBg.setBackgroundResource(R.drawable.success_shape);
                            ivLogo.setImageResource(R.mipmap.ok);
                            rlPhoto.setVisibility(View.VISIBLE);

                        } else  {//验证失败
                            tvState.setText("" + bean.getMsg());
                            tv_title.setText("验证失败");
                            tvContent.setText("" + data.getDec());
                            rlPhoto.setVisibility(View.GONE);
                            llTopBg.setBackgroundResource(R.drawable.default_shape);
                            ivLogo.setImageResource(R.mipmap.cuowu);
                        }
                        // Kept in a field because the later pickup post sends it back to the
                        // server.
                        pickup_type = bean.getPickup_type();
                        tvCanUseNum.setVisibility(View.GONE);
                        tvType.setText("" + data.getOrder_name()); //标题
                        tvOrderNum.setText("订单号：" + data.getOrder_number());

                        tvName.setText("购买人：" +data.getUser_name());

                    }
                }
                // Runs for every successful response, whatever its status, so the dialog never
                // stays open.
                stopProgressDialog();
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
                stopProgressDialog();

            }
        });
    }

    @Override
    protected void initData() {
        // The first load happens here; pull-to-refresh repeats the same call.
        getDataFromNet();
    }

    /**
     * One handler serves back, rescan, photo upload and refund; it dispatches on the view id.
     */
    @OnClick({R.id.ll_back, R.id.tvBack, R.id.btUpInfo, R.id.tvTuiKuan,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvBack:
                //重新验票，拍照跳转拍照页面
                AndPermission.with(this)
                        .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // The rescan opens the scan screen with "lvpai" and finishes this
                                // result screen, so it does not stay in the back stack.
                                ScanActivity.forward(ZuLinIndentResultActivity.this, "lvpai");
                                finish();
                            }
                        }).onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // If the camera or storage permission is denied, the system app-details
                        // settings page for this package opens so the user can grant it there.
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                        .start();
                break;
            case R.id.btUpInfo:

                // The upload runs only after the user confirms; submit starts asynchronous work,
                // so the dialog is dismissed right after it returns.
                new DialogUtils.Builder(ZuLinIndentResultActivity.this,false,false, "是否上传图片？",
                        "上传", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submit();
                        dialog.dismiss();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();


                break;
            case R.id.tvTuiKuan:
                tuikuan();
                break;
        }
    }

    /**
     * Starts one token-plus-upload chain per selected image; completion and the pickup post are
     * handled in the upload callbacks, not here.
     */
    private void submit() {
        ArrayList<LocalMedia> infoSelectListBottom = mAdapter.getData();
        // An empty grid is rejected with a toast before any dialog or network call.
        if (infoSelectListBottom.size() == 0) {
            ToastUtils.showToast(this, "请选择图片！");
            return;
        }
        showProgressDialog(false);
        // Cleared so that addresses from an earlier attempt do not count toward the completion
        // check in upLoadPicToQiNiu.
        pictureMap.clear();
        for (int i = 0; i < infoSelectListBottom.size(); i++) {
            Calendar calendar = Calendar.getInstance();
            long timeInMillis = calendar.getTimeInMillis();
            try {
                // The timestamp is read before sleeping at least 1 ms, so the next iteration reads
                // a later time and each key in the batch is different. Without the sleep, two
                // images handled in the same millisecond would both get pic_<t>.jpg.
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String key = "pic_" + timeInMillis + ".jpg";//商品图片上传到七牛的后缀
            // Calls run asynchronously and may finish in any order; the index ties each result
            // back to its grid position.
            upLoadPicToQiNiu(key, i, infoSelectListBottom);

        }
    }


    /**
     * Maps grid index to uploaded address. Upload callbacks write it, and the pickup post is built
     * from it once its size equals the number of selected images.
     */
    Map<Integer, String> pictureMap = new HashMap<>();

    /**
     * Gets a token for this key, uploads the file at the given index, and, after the last upload
     * finishes, posts all addresses to the pickup endpoint. A failed token or upload ends that
     * chain with a toast, and nothing is posted.
     */
    private void upLoadPicToQiNiu(String key, int index, ArrayList<LocalMedia> infoSelectListBottom) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Qiniu/tokennew", map, TokenBean.class, new RequestCallBack<TokenBean>() {
            @Override
            public void requestSuccess(TokenBean bean) {
                if (bean.getCode() == 200) {
                    String token = bean.getContent().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        File file;
                        // Prefers the compressed file. Without one, the sandbox copy is used above
                        // API 28 (Android 10 and later), and the real path is used on 28 and
                        // below. For example, an uncompressed image on API 29 is read from
                        // getSandboxPath().
                        if (TextUtils.isEmpty(infoSelectListBottom.get(index).getCompressPath())) {
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                file = new File(infoSelectListBottom.get(index).getSandboxPath());
                            } else {
                                file = new File(infoSelectListBottom.get(index).getRealPath());
                            }
                        } else {
                            file = new File(infoSelectListBottom.get(index).getCompressPath());
                        }
                        // The key returned in complete is the one used to build the stored
                        // address; the trailing null uses default upload options.
                        uploadManager.put(file, key, token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                if (info.isOK()) {
                                    pictureMap.put(index, "http://cdn.shop.example/" + key);
                                    Log.e("qiniu", "Upload Success" + key);
                                    // Each callback checks whether every image is now in. With
                                    // three images, only the callback that stores the third entry
                                    // sees 3 == 3 and sends the pickup.
                                    if (infoSelectListBottom.size() == pictureMap.size()) {
                                        Iterator<Integer> iterator = pictureMap.keySet().iterator();
                                        String img = "";
                                        while (iterator.hasNext()) {
                                            String value = pictureMap.get(iterator.next());
                                            img += value + ",";
                                        }
                                        // Every address was followed by a comma, so the last
                                        // character is dropped. For example, "a,b," becomes "a,b".
                                        // The map is never empty here, because submit rejects an
                                        // empty selection.
                                        img = img.substring(0, img.length() - 1);
                                        // Connectivity is checked once more before the final post;
                                        // without it, the dialog is closed and a toast is shown.
                                        if (AppUtils.IsHaveInternet(ZuLinIndentResultActivity.this)) {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("order_num", ""+getIntent().getStringExtra("menpiao_order_num"));
                                            map.put("img", ""+img);
                                            map.put("pickup_type", ""+pickup_type);
                                            stopProgressDialog();
                                            MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Leaseshop/pickup", map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                                                @Override
                                                public void requestSuccess(CommonSuccessBean bean) {
                                                    stopProgressDialog();
                                                    // Only status 200 closes the screen and posts the
                                                    // refresh event; the server message is shown as a
                                                    // toast in every case.
                                                    if (200 == bean.getStatus()){
                                                        finish();
                                                        EventBus.getDefault().post(new MyEvent("刷新旅拍数据"));
                                                    }
                                                    ToastUtils.showToast(ZuLinIndentResultActivity.this,""+bean.getMsg());
                                                }

                                                @Override
                                                public void requestError(String errorMsg, int errorCode) {
                                                    stopProgressDialog();
                                                }
                                            });
                                        } else {
                                            stopProgressDialog();
                                            ToastUtils.showToast(ZuLinIndentResultActivity.this, "请检查网络连接！！");
                                        }
                                    }
                                } else {
                                    // A failed upload leaves pictureMap short, so the completion
                                    // check never passes for this batch; submitting again clears
                                    // the map and restarts every upload.
                                    stopProgressDialog();
                                    Log.e("qiniu", "Upload 失败" + key + "response" + response);
                                    showToastShort("上传失败,请重新尝试!");
                                }
                            }
                        }, null);
                    } else {
                        // Calls the callback's own requestError, so an empty token or a non-200
                        // code gets the same dialog close, log line and toast as a network error.
                        requestError("no token", bean.getCode());
                    }
                } else {
                    requestError("no token", bean.getCode());
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
                stopProgressDialog();
                Log.e("qiniu", "errorMsg 失败" + key + "   errorMsg   " + errorMsg);
                showToastShort("上传失败,请重新尝试2!");

            }
        });
    }


    /**
     * Sends the typed deposit amount as a refund for this order after a network check, an
     * empty-input check and a confirmation dialog.
     */
    private void tuikuan() {
        if (AppUtils.IsHaveInternet(App.context)) {
            // Only an empty or whitespace-only amount is rejected here; otherwise the trimmed text
            // is sent as typed.
            if (TextUtils.isEmpty(etPrice.getText().toString().trim())) {
                ToastUtils.showToast(this, "请输入退还押金！");
                return;
            }
            new DialogUtils.Builder(ZuLinIndentResultActivity.this,false,false, "是否退还用户押金\u00a5",
                    "退还", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    Map<String, String> map = new HashMap<>();
                    map.put("order_number", getIntent().getStringExtra("menpiao_order_num"));
                    map.put("yj_price", "" + etPrice.getText().toString().trim());
                    showProgressDialog(false);
                    MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Refund/zlRefund", map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                        @Override
                        public void requestSuccess(CommonSuccessBean bean) {
                            // A 200 status dismisses the dialog and closes the screen; the server
                            // message is shown as a toast either way, and the progress dialog is
                            // then closed.
                            if (bean.getStatus() == 200) {
                                dialogInterface.dismiss();
                                finish();
                            }
                            ToastUtils.showToast(ZuLinIndentResultActivity.this, "" + bean.getMsg());
                            stopProgressDialog();
                        }

                        @Override
                        public void requestError(String errorMsg, int errorCode) {
                            stopProgressDialog();
                        }
                    });
                }
            }, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();


        } else {
            // Without a connection, no dialog opens and nothing is sent.
            ToastUtils.showToast(App.context, "请检查网络连接");
        }
    }

}
