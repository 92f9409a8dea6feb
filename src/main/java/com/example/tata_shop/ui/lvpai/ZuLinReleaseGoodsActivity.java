/*
 * Activity screen for creating or editing a rental product with a title, description, usage notes,
 * product type, a list of lease time entries and up to eight images. With an "id" extra it loads
 * the product from the server and later posts to an update endpoint. Without one it restores a
 * locally saved draft and posts to an add endpoint. Submitting validates the form, then for each
 * image fetches an upload token and either uploads the local file or reuses an existing server
 * URL, recording results in pictureMap by index; the callback that completes the map sends the
 * product. The image grid supports drag to reorder and drag onto a bottom label to delete,
 * coordinated through shared flags and a DragListener.
 */
package com.example.tata_shop.ui.lvpai;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.tata_shop.R;
import com.example.tata_shop.adapter.XdGridImageAdapter;
import com.example.tata_shop.adapter.ZuLinTimeListAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.CommonBean;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.LeaseInfoBean;
import com.example.tata_shop.bean.LeaseTypeListBean;
import com.example.tata_shop.bean.TokenBean;
import com.example.tata_shop.bean.ZuLinTimeListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.PopupInputCard;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.utils.ScreenUtils;
import com.example.tata_shop.adapter.picture.DragListener;
import com.example.tata_shop.view.FullyGridLayoutManager;
import com.example.tata_shop.view.GlideEngine;
import com.example.tata_shop.view.MeSandboxFileEngine;
import com.example.tata_shop.view.MyExternalPreviewEventListener;
import com.example.tata_shop.adapter.picture.OnItemClickListener;
import com.example.tata_shop.view.OptionsPickerView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lihang.ShadowLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The annotated views are filled by ButterKnife.bind in initView, so none of them may be used
 * before that call.
 */
public class ZuLinReleaseGoodsActivity extends BaseActivity {

    @BindView(R.id.recycler_banner)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_delete_text)
    TextView tvDeleteText;
    @BindView(R.id.slAddTimeType)
    ShadowLayout slAddTimeType;
    @BindView(R.id.recycler_content)
    RecyclerView recycler_content;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tvGoodsType)
    TextView tvGoodsType;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvTripContent)
    EditText tvTripContent;
    @BindView(R.id.tvTripTitle)
    EditText tvTripTitle;
    @BindView(R.id.tvUseContent)
    EditText tvUseContent;

    /**
     * Grid adapter for the images; its data list is what submit, save, the picker and the drag
     * handler all treat as the current image selection.
     */
    private XdGridImageAdapter mAdapter;
    /**
     * Holds the lease time entries, edited through PopupInputCard and serialized to JSON with Gson
     * on submit and save.
     */
    private ZuLinTimeListAdapter zuLinTimeListAdapter;
    /**
     * Server id of the product being edited, empty or null in add mode; its emptiness decides
     * between the update and add endpoints when the product is posted.
     */
    private String id = "";
    /**
     * Only its id is used here: the chosen product type id, set by the type picker, by loaded
     * details or by the draft, and sent as the "type" parameter.
     */
    private CommonBean commonBean = new CommonBean();

    @Override
    protected void initView() {
        // Binding has to run first, since every following step touches annotated views.
        ButterKnife.bind(this);
        recycler_content.setLayoutManager(new LinearLayoutManager(this));
        zuLinTimeListAdapter = new ZuLinTimeListAdapter(R.layout.item_zulin_time_layout);
        // Shown while there are no time entries.
        zuLinTimeListAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_view,null));
        recycler_content.setAdapter(zuLinTimeListAdapter);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(true).init();
        initRecycler();
        id = getIntent().getStringExtra("id");

        // Add mode shows the draft save button; edit mode hides it, because drafts are only
        // restored when no id is passed (see getData).
        if (TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            tvTitle.setText("新增产品");
            tvSave.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("修改产品");
            tvSave.setVisibility(View.GONE);
        }
        // One UploadManager is reused for every image upload of a submit.
        uploadManager = new UploadManager();
    }

    /**
     * Opens this screen; a null or empty id opens it in add mode, any other id loads that product
     * for editing.
     */
    public static void forward(Context context,String id){
        Intent intent = new Intent(App.context, ZuLinReleaseGoodsActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected void initListener() {
        // Tapping the change button of a time row opens PopupInputCard anchored to the add button,
        // with that row's item and position so the popup can edit the entry in the adapter.
        zuLinTimeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ZuLinTimeListBean item = zuLinTimeListAdapter.getItem(position);
                if(view.getId() == R.id.tvChange){
                    PopupInputCard popupCard = new PopupInputCard(ZuLinReleaseGoodsActivity.this,zuLinTimeListAdapter,item,position);
                    popupCard.show(slAddTimeType, Gravity.BOTTOM);
                }
            }
        });

        // A long press asks for confirmation first; the position captured at press time is the row
        // removed when the user confirms.
        zuLinTimeListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                DialogUtils.Builder builder = new DialogUtils.Builder(ZuLinReleaseGoodsActivity.this, false, false, "是否删除该时间？", "删除", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        zuLinTimeListAdapter.remove(position);
                        dialog.dismiss();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                // The long press is reported as not consumed.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Loading runs once: server details in edit mode, the local draft otherwise.
        getData();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_zulin_release_goods;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns null data and leaves the grid unchanged.
        if (data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainSelectorList(data);
                // The picker's returned list replaces both selectList and the grid contents.
                mAdapter.setList(selectList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取产品类型
     */
    private void getType() {
        // Posts an empty parameter map; the success callback builds a one-column picker from the
        // returned types.
        Map<String, String> map = new HashMap<>();
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Leaseshop/lease_type", map, LeaseTypeListBean.class, new RequestCallBack<LeaseTypeListBean>() {
            @Override
            public void requestSuccess(LeaseTypeListBean leaseTypeListBean) {
                if (1 == leaseTypeListBean.getCode()) {
                    List<LeaseTypeListBean.DataBean> data = leaseTypeListBean.getData();
                    // An empty type list shows no picker; only the progress dialog is closed.
                    if(data.size() > 0){
                        // The two lists are parallel: index n holds the name and the id of the
                        // same type.
                        List options1Items = new ArrayList();
                        List options2Items = new ArrayList();
                        for (LeaseTypeListBean.DataBean dataBean : data) {
                            options1Items.add(dataBean.getName());
                            options2Items.add(dataBean.getId()+"");
                        }
                        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(ZuLinReleaseGoodsActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                // Example: data [{name "A", id 3}, {name "B", id 7}]; picking row
                                // 1 shows "B" and stores "7" in commonBean.
                                String s = (String) options1Items.get(options1);
                                commonBean.setId((String) options2Items.get(options1));
                                tvGoodsType.setText(s);
                            }
                        }).setTitleText("选择产品类型")
                                .setDividerColor(getResources().getColor(R.color.gray))
                                .setCancelColor(getResources().getColor(R.color._888888))
                                .setSubmitColor(getResources().getColor(R.color.red))
                                .setTextColorCenter(getResources().getColor(R.color.red)) //设置选中项文字颜色
                                .setContentTextSize(20)
                                .build();
                        optionsPickerView.setPicker(options1Items);//一级选择器
                        optionsPickerView.setSelectOptions();
                        optionsPickerView.show();
                    }
                }
                // Closed on every success response, including codes other than 1.
                stopProgressDialog();
            }

            @Override
            public void requestError(String errorMsg, int responseCode) {
                stopProgressDialog();
            }
        });
    }

    /**
     * One handler for the bound buttons; submit and save both go through the chuli confirmation
     * dialog, with "2" meaning submit and "1" meaning save.
     */
    @OnClick({R.id.tvGoodsType, R.id.tvSubmit, R.id.tvSave, R.id.slAddTimeType, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvGoodsType:
                getType();
                break;
            case R.id.slAddTimeType:
                // Adding a time entry passes a null item and position 1000 instead of an existing
                // row.
                PopupInputCard popupCard = new PopupInputCard(this,zuLinTimeListAdapter,null,1000);
                popupCard.show(slAddTimeType, Gravity.BOTTOM);
                break;
            case R.id.tvSubmit:
                chuli("2", "您是否发布产品？", "发布");
                break;
            case R.id.tvSave:
                chuli("1", "您是否保存产品？", "保存");
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Endpoint chosen right before each final post: update when id is set, add otherwise.
     */
    private String postUrl = "";

    /**
     * 获取详情
     */
    private void getData() {
        // In edit mode the details come from the server; in add mode getHuanCun restores the saved
        // draft instead.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            Map<String, String> map = new HashMap<>();
            map.put("id", "" + getIntent().getStringExtra("id"));
            MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Leaseshop/leaseinfo", map, LeaseInfoBean.class, new RequestCallBack<LeaseInfoBean>() {
                @Override
                public void requestSuccess(LeaseInfoBean bean) {

                    LeaseInfoBean.InfoBean info = bean.getInfo();

                    tvTripContent.setText("" + info.getDec());
                    tvTripTitle.setText("" + info.getTitle());
                    tvUseContent.setText("" + info.getExplanation());
                    tvGoodsType.setText(""+info.getType_name());
                    // Restores the type id so a resubmit sends the same type without reopening the
                    // picker.
                    commonBean.setId(""+info.getType_id());
                    String lease_time_info = info.getLease_time_info();
                    if(!TextUtils.isEmpty(lease_time_info)){
                        // Stored time entries are a JSON array string parsed back into beans, the
                        // same format submit produces.
                        List<ZuLinTimeListBean> objectList = AppUtils.getObjectList(lease_time_info, ZuLinTimeListBean.class);
                        zuLinTimeListAdapter.setNewData(objectList);
                    }

                    if (!TextUtils.isEmpty(info.getImg())) {
                        String imgStr = info.getImg();
                        // The image field is a comma-separated list; "a.jpg,b.jpg" yields two
                        // entries.
                        List<String> imgList = Arrays.asList(imgStr.split(","));
                        for (int i = 0; i < imgList.size(); i++) {
                            LocalMedia localMedia = new LocalMedia();
                            //对图片路径进行赋值
                            localMedia.setPath(imgList.get(i));
                            localMedia.setSandboxPath(imgList.get(i));
                            localMedia.setRealPath(imgList.get(i));
                            localMedia.setCompressPath(imgList.get(i));
                            // The "net" marker tells upLoadPicToQiNiu to reuse this value instead
                            // of uploading a file; every path field is set to the same string so
                            // whichever path branch runs picks it up.
                            localMedia.setMimeType("net");
                            // Appended to the selectList field, which is then handed to the grid.
                            selectList.add(localMedia);
                        }
                        mAdapter.setList(selectList);
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void requestError(String errorMsg, int responseCode) {

                }
            });
        } else {
            getHuanCun();
        }
    }

    /**
     * Shows a confirmation dialog with message s and confirm label s2; confirming runs save for
     * type "1" or submit for type "2", and any other type only closes the dialog.
     */
    private void chuli(String type, String s, String s2) {
        DialogUtils.Builder builder = new DialogUtils.Builder(this, false, false, s, s2, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if ("1".equals(type)) {
                    save();
                } else if ("2".equals(type)) {
                    submit();
                }
                dialog.dismiss();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private UploadManager uploadManager;
    /**
     * Image list held by the activity, filled from loaded details or from the picker result.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * Maps an index in the submitted image list to its final URL or reused path; cleared at the
     * start of each submit, and the product is posted once it holds one entry per image.
     */
    Map<Integer, String> pictureMap = new HashMap<>();

    /**
     * Handles one image of a submit: fetches an upload token for key, then reuses a server URL or
     * uploads the local file, records the result under index i, and once every index is present
     * builds the request from the passed form values and posts it. submit calls it once per image,
     * so these callbacks run independently and the last one to fill pictureMap sends the product.
     */
    private void upLoadPicToQiNiu(String key, int i, String title, String type, String content, String explain, String timeJson, ArrayList<LocalMedia> infoSelectListBottom) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        RequestCallBack<TokenBean> requestCallBack = new RequestCallBack<TokenBean>() {
            @Override
            public void requestSuccess(TokenBean tokenBean) {
                // A token code other than 200, or an empty token, falls through to this callback's
                // own requestError, which closes the dialog and shows the retry toast.
                if (tokenBean.getCode() == 200) {
                    //上传token
                    String token = tokenBean.getContent().getToken();

                    if (!TextUtils.isEmpty(token)) {
                        //如果是网络图片则不进行七牛云的上传
                        if (infoSelectListBottom.get(i).getMimeType().equals("net")) {
                            // Path rule, shared with the upload branch: compress path if set,
                            // otherwise the sandbox path above Android 9 (P) and the real path on
                            // 9 and below.
                            if (TextUtils.isEmpty(infoSelectListBottom.get(i).getCompressPath())) {
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                    pictureMap.put(i, infoSelectListBottom.get(i).getSandboxPath());
                                } else {
                                    pictureMap.put(i, infoSelectListBottom.get(i).getRealPath());
                                }
                            } else {
                                pictureMap.put(i, infoSelectListBottom.get(i).getCompressPath());
                            }
                            // Completion check: with 3 images, the post happens in whichever
                            // callback stores the third index.
                            if (infoSelectListBottom.size() == pictureMap.size()) {
                                Iterator<Integer> it = pictureMap.keySet().iterator();
                                String pictureString = "";
                                while (it.hasNext()) {
                                    pictureString += pictureMap.get(it.next()) + ",";
                                }
                                // Joins the values with commas and drops the trailing one: {0:"a",
                                // 1:"b"} becomes "a,b," and then "a,b".
                                pictureString = pictureString.substring(0, pictureString.length() - 1);
                                // Without a connection nothing is posted and the user gets a
                                // network toast.
                                if (AppUtils.IsHaveInternet(ZuLinReleaseGoodsActivity.this)) {
                                    Map<String, String> map = new HashMap<>();
                                    //判断是添加还是修改
                                    if (!TextUtils.isEmpty(id)) {
                                        postUrl = "https://api.shop.example:99/api/Leaseshop/leaseup";
                                        map.put("id", "" + id);
                                    } else {
                                        postUrl = "https://api.shop.example:99/api/Leaseshop/leaseadd";
                                    }
                                    // scenic_id comes from preferences and defaults to empty.
                                    map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
                                    map.put("title", "" + title);
                                    map.put("dec", "" + content);
                                    map.put("type", "" + commonBean.getId());
                                    map.put("img", "" + pictureString);
                                    map.put("lease_info",""+timeJson);
                                    map.put("explanation", "" + explain);
                                    stopProgressDialog();
                                    MyHttpUtils.postHttpMessage(postUrl, map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {

                                        @Override
                                        public void requestSuccess(CommonSuccessBean assetBean) {
                                            stopProgressDialog();
                                            // On status 200 listeners are told through EventBus to
                                            // refresh, the draft is cleared and the screen closes;
                                            // the server message is shown in every case.
                                            if (200 == assetBean.getStatus()) {
                                                EventBus.getDefault().post(new MyEvent("刷新租赁数据"));
                                                clearDataTemp();
                                                finish();
                                            }
                                            ToastUtils.showToast(ZuLinReleaseGoodsActivity.this, "" + assetBean.getMsg());
                                        }

                                        @Override
                                        public void requestError(String errorMsg, int responseCode) {
                                            stopProgressDialog();
                                            showToastShort("服务器内部错误");
                                        }
                                    });
                                } else {
                                    stopProgressDialog();
                                    ToastUtils.showToast(ZuLinReleaseGoodsActivity.this, "请检查网络连接！！");
                                }
                            }
                        } else {
                            // Local image: the chosen file is uploaded under key with the fetched
                            // token.
                            File f = null;
                            if (TextUtils.isEmpty(infoSelectListBottom.get(i).getCompressPath())) {
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                    f = new File(infoSelectListBottom.get(i).getSandboxPath());
                                } else {
                                    f = new File(infoSelectListBottom.get(i).getRealPath());
                                }
                            } else {
                                f = new File(infoSelectListBottom.get(i).getCompressPath());
                            }
                            uploadManager.put(f, key, token, new UpCompletionHandler() {
                                @Override
                                public void complete(String s, ResponseInfo info, JSONObject response) {
                                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                                    if (info.isOK()) {
                                        // The stored URL is the CDN prefix plus the key reported
                                        // by the upload.
                                        pictureMap.put(i, "http://cdn.shop.example/" + s);
                                        Log.e("qiniu", "Upload Success" + s);
                                        if (infoSelectListBottom.size() == pictureMap.size()) {
                                            Iterator<Integer> it = pictureMap.keySet().iterator();
                                            String pictureString = "";
                                            while (it.hasNext()) {
                                                pictureString += pictureMap.get(it.next()) + ",";
                                            }
                                            pictureString = pictureString.substring(0, pictureString.length() - 1);
                                            if (AppUtils.IsHaveInternet(ZuLinReleaseGoodsActivity.this)) {
                                                Map<String, String> map = new HashMap<>();
                                                //判断是添加还是修改
                                                if (!TextUtils.isEmpty(id)) {
                                                    postUrl = "https://api.shop.example:99/api/Leaseshop/leaseup";
                                                    map.put("id", "" + id);
                                                } else {
                                                    postUrl = "https://api.shop.example:99/api/Leaseshop/leaseadd";
                                                }
                                                map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
                                                map.put("title", "" + title);
                                                map.put("dec", "" + content);
                                                map.put("img", "" + pictureString);
                                                map.put("lease_info",""+timeJson);
                                                map.put("type", "" + commonBean.getId());
                                                map.put("explanation", "" + explain);
                                                stopProgressDialog();
                                                MyHttpUtils.postHttpMessage(postUrl, map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {

                                                    @Override
                                                    public void requestSuccess(CommonSuccessBean assetBean) {
                                                        stopProgressDialog();
                                                        if (200 == assetBean.getStatus()) {
                                                            finish();
                                                            clearDataTemp();
                                                            EventBus.getDefault().post(new MyEvent("刷新租赁数据"));
                                                        }
                                                        ToastUtils.showToast(ZuLinReleaseGoodsActivity.this, "" + assetBean.getMsg());
                                                    }

                                                    @Override
                                                    public void requestError(String errorMsg, int responseCode) {
                                                        stopProgressDialog();
                                                        showToastShort("服务器内部错误");
                                                    }
                                                });
                                            } else {
                                                stopProgressDialog();
                                                ToastUtils.showToast(ZuLinReleaseGoodsActivity.this, "请检查网络连接！！");
                                            }
                                        }
                                    } else {
                                        // A failed upload ends the flow for this image, so
                                        // pictureMap never fills and no post is sent; the user has
                                        // to submit again.
                                        stopProgressDialog();
                                        Log.e("qiniu", "Upload 失败" + s + "response" + response);
                                        showToastShort("上传失败,请重新尝试!");
                                    }
                                }
                            }, null);
                        }
                    } else {
                        // Calls this same callback's requestError to report the missing token.
                        requestError("no token", tokenBean.getCode());
                    }
                } else {
                    // Same path for a non-200 token response.
                    requestError("no token", tokenBean.getCode());
                }
            }

            @Override
            public void requestError(String errorMsg, int responseCode) {
                stopProgressDialog();
                Log.e("qiniu", "errorMsg 失败" + key + "   errorMsg   " + errorMsg);
                showToastShort("上传失败,请重新尝试2!");
            }
        };
        // The token request carries the image key.
        MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Qiniu/tokennew", map, TokenBean.class, requestCallBack);
    }

    /**
     * Validates in order type, images, time entries, description, usage notes and title, showing a
     * toast for the first one missing; only a complete form starts the uploads.
     */
    private void submit() {
        String goodType = tvGoodsType.getText().toString();
        ArrayList<LocalMedia> infoSelectList = mAdapter.getData();
        String tripContent = tvTripContent.getText().toString();
        String useContent = tvUseContent.getText().toString();
        String goodsTitle = tvTripTitle.getText().toString();
        List<ZuLinTimeListBean> timeData = zuLinTimeListAdapter.getData();
        if (TextUtils.isEmpty(goodType)) {
            ToastUtils.showToast(App.context, "请选择产品类型");
        } else if (infoSelectList.size() == 0) {
            ToastUtils.showToast(App.context, "请选择图片");
        } else if (timeData.size() == 0) {
            ToastUtils.showToast(App.context, "请添加时间分类");
        } else if (TextUtils.isEmpty(tripContent)) {
            ToastUtils.showToast(App.context, "请填写产品简介");
        } else if (TextUtils.isEmpty(useContent)) {
            ToastUtils.showToast(App.context, "请填写使用说明");
        } else if (TextUtils.isEmpty(goodsTitle)) {
            ToastUtils.showToast(App.context, "请填写商品标题");
        } else {
            // Time entries are sent as a Gson JSON array string, the format getData parses back.
            String timeJson = ""+new Gson().toJson(timeData);
            showProgressDialog(false);
            // Clearing here keeps results of an earlier attempt from counting toward this submit's
            // completion check.
            pictureMap.clear();
            for (int i = 0; i < infoSelectList.size(); i++) {
                //获取现在时间
                Calendar now = Calendar.getInstance();
                // The key is built from the current time in milliseconds.
                String key = "pic_" + now.getTimeInMillis() + ".jpg";  //key
                try {
                    // Sleeping 1 ms between iterations makes each image's millisecond timestamp,
                    // and so its key, differ from the previous one.
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Title, description, usage text and time JSON are passed along because the final
                // post is sent from inside the upload callbacks.
                upLoadPicToQiNiu(key, i, goodsTitle, "", tripContent, useContent,timeJson, infoSelectList);
            }
        }
    }

    /**
     * Stores the form as a local draft in preferences, read back by getHuanCun when the screen
     * opens in add mode.
     */
    private void save() {
        String goodType = tvGoodsType.getText().toString();
        String goodsTitle = tvTripTitle.getText().toString();
        String goodsTypeID = commonBean.getId();
        ArrayList<LocalMedia> infoSelectList = mAdapter.getData();
        String useContent = tvUseContent.getText().toString();
        String tripContent = tvTripContent.getText().toString();
        List<ZuLinTimeListBean> data = zuLinTimeListAdapter.getData();
        Gson gson = new Gson();
        //做数据暂存，方便下次进来
        if (!TextUtils.isEmpty(goodType)) {
            PrefUtils.putParameter("zulin_goodType", goodType);
        }

        if (!TextUtils.isEmpty(goodsTypeID)) {
            PrefUtils.putParameter("zulin_goodTypeID", goodsTypeID);
        }
        if (!TextUtils.isEmpty(goodsTitle)) {
            PrefUtils.putParameter("zulin_goodTitle", goodsTitle);
        }
        if (infoSelectList.size() > 0) {
            PrefUtils.putListData("zulin_travel_top_img", infoSelectList);
        }

        if (!TextUtils.isEmpty(useContent)) {
            PrefUtils.putParameter("zulin_useContent", useContent);
        }

        if (!TextUtils.isEmpty(tripContent)) {
            PrefUtils.putParameter("zulin_tripContent", tripContent);
        }

        // The time list is always written, as JSON or as an empty string, so removing every entry
        // also clears the stored list.
        if (data.size() > 0) {
            PrefUtils.putParameter("zulin_TimeList", gson.toJson(data));
        }else {
            PrefUtils.putParameter("zulin_TimeList", "");
        }

        ToastUtils.showToast(this, "保存成功");
    }

    /**
     * Prepares restored draft images for the grid: drops entries whose file no longer exists,
     * fills in missing width and height, then swaps the adapter contents on the UI thread.
     */
    private void analyticalSelectResults(ArrayList<LocalMedia> result, XdGridImageAdapter mAdapter, int maxSize) {
        // Removing through the iterator avoids a ConcurrentModificationException while filtering.
        for (Iterator<LocalMedia> iterator = result.iterator(); iterator.hasNext(); ) {
            LocalMedia media = iterator.next();
            File file = null;
            // Same version rule as the upload: sandbox path above Android 9, real path otherwise.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                file = new File(media.getSandboxPath());
            } else {
                file = new File(media.getRealPath());
            }

            if (!file.exists()) {
                iterator.remove();
            }


        }
        for (LocalMedia media : result) {
            // Sizes are probed only when a dimension is zero; images and videos have separate
            // probes, and other types are left unchanged.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(App.context, media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(App.context, media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
        }
        mAdapter.setSelectMax(maxSize);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the result is already at the limit, one extra row is included in the
                // removal range; e.g. old size 3, result 8, limit 8 removes 4 rows and then
                // inserts 8.
                boolean isAddSize = result.size() == mAdapter.getSelectMax();
                // 先刷新删除的条目，再刷新增加的，这样会有一些动画效果
                int oldSize = mAdapter.getData().size();
                int changeCount = isAddSize ? oldSize + 1 : oldSize;
                mAdapter.notifyItemRangeRemoved(0, changeCount);
                mAdapter.getData().clear();
                mAdapter.getData().addAll(result);
                mAdapter.notifyItemRangeInserted(0, result.size());
            }
        });
    }


    /**
     * Draft restore for add mode; each value is applied only when present, and images pass through
     * analyticalSelectResults with the limit of 8.
     */
    private void getHuanCun() {
        ArrayList<LocalMedia> selectList = PrefUtils.getListData("zulin_travel_top_img", LocalMedia.class);
        if (selectList != null && selectList.size() > 0) {
            analyticalSelectResults(selectList, mAdapter, 8);
        }

        String goodType = PrefUtils.getParameter("zulin_goodType");
        String goodTypeID = PrefUtils.getParameter("zulin_goodTypeID");
        String goodsTitle = PrefUtils.getParameter("zulin_goodTitle");
        String goodsLocation = PrefUtils.getParameter("zulin_goodLocation");
        String useContent = PrefUtils.getParameter("zulin_useContent");
        String tripContent = PrefUtils.getParameter("zulin_tripContent");
        String timeList = PrefUtils.getParameter("zulin_TimeList");


        if (!TextUtils.isEmpty(goodType)) {
            tvGoodsType.setText(goodType);
        }
        if (!TextUtils.isEmpty(goodsTitle)) {
            tvTripTitle.setText(goodsTitle);
        }
        if (!TextUtils.isEmpty(useContent)) {
            tvUseContent.setText(useContent);
        }
        if (!TextUtils.isEmpty(goodTypeID)) {
            commonBean.setId(goodTypeID);
        }
        if(!TextUtils.isEmpty(timeList)){
            List<ZuLinTimeListBean> timeListBeans = AppUtils.getObjectList(timeList, ZuLinTimeListBean.class);
            zuLinTimeListAdapter.setNewData(timeListBeans);
        }
        if (!TextUtils.isEmpty(tripContent)) {
            tvTripContent.setText(tripContent);
        }


    }


    /**
     * Runs after a successful post: the image list is overwritten with an empty list and the other
     * draft keys are removed, so the next add starts blank.
     */
    private void clearDataTemp() {
        List<LocalMedia> list = new ArrayList<>();
        PrefUtils.putListData("zulin_travel_top_img", list);
        PrefUtils.remove(App.context, "zulin_goodType");
        PrefUtils.remove(App.context, "zulin_goodTypeID");
        PrefUtils.remove(App.context, "zulin_goodTitle");
        PrefUtils.remove(App.context, "zulin_goodLocation");
        PrefUtils.remove(App.context, "zulin_useContent");
        PrefUtils.remove(App.context, "zulin_tripContent");
        PrefUtils.remove(App.context, "zulin_TimeList");

    }

    /**
     * Shared style for the gallery and the preview screens.
     */
    private PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
    /**
     * Add-cell handler: opens the gallery for images only, one to eight, with the current grid
     * list preselected; the result returns through onActivityResult with CHOOSE_REQUEST.
     */
    private XdGridImageAdapter.onAddPicClickListener onAddPicClickListener = new XdGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(ZuLinReleaseGoodsActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectorUIStyle(selectorStyle)
                    .setMaxSelectNum(8)// 最大图片选择数量
                    .setMinSelectNum(1)// 最小选择数量
                    .setImageSpanCount(3)// 每行显示个数
                    .isPreviewImage(true)// 是否可预览图片
                    .isPreviewVideo(true)// 是否可预览视频
                    .isDisplayCamera(false)
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .setSelectedData(mAdapter.getData())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    /**
     * init
     */
    private void initRecycler() {
        mRecyclerView = findViewById(R.id.recycler_banner);// 获取RecyclerView控件
        // Three columns with 8 dp spacing and a limit of 8 images.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3,
                RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        int spacingInPixels = ScreenUtils.dip2px(this, 8);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false));
        mAdapter = new XdGridImageAdapter(this, onAddPicClickListener);
        mAdapter.setSelectMax(8);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //点击图片预览，如果图片为一张或空时，则删除和点击都刷新列表，处理通知刷新问题
                if (mAdapter.getData().size() > 0) {
                    PictureSelector.create(ZuLinReleaseGoodsActivity.this)
                            .openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectorUIStyle(selectorStyle)
                            .isPreviewFullScreenMode(true)
                            .setExternalPreviewEventListener(
                                    new MyExternalPreviewEventListener(null,mAdapter))
                            .startActivityPreview(position, true, mAdapter.getData());
                }
            }
        });
        // A long press re-arms both scale flags before a drag starts, so onChildDraw scales the
        // item up once.
        mAdapter.setItemLongClickListener((holder, position, v) -> {
            //如果item不是最后一个，则执行拖拽
            needScaleBig = true;
            needScaleSmall = true;
            int size = mAdapter.getData().size();
            // With exactly 9 entries the last position does not start a drag; for any other size
            // every position can.
            if (size != 9) {
                mItemTouchHelper.startDrag(holder);
                return;
            }
            if (holder.getLayoutPosition() != size - 1) {
                mItemTouchHelper.startDrag(holder);
            }
        });

        // Drives the delete label under the grid: deleteState swaps its text and icon, dragState
        // fades it in or out.
        mDragListener = new DragListener() {
            @Override
            public void deleteState(boolean isDelete) {
                if (isDelete) {
                    tvDeleteText.setText(getString(R.string.app_let_go_drag_delete));
                    tvDeleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_let_go_delete, 0, 0);
                } else {
                    tvDeleteText.setText(getString(R.string.app_drag_delete));
                    tvDeleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.picture_icon_delete, 0, 0);
                }
            }

            @Override
            public void dragState(boolean isStart) {
                int visibility = tvDeleteText.getVisibility();
                if (isStart) {
                    // Only a hidden label is faded in, so repeated start calls do nothing.
                    if (visibility == View.GONE) {
                        tvDeleteText.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
                        tvDeleteText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Only a visible label is faded out, so repeated stop calls do nothing.
                    if (visibility == View.VISIBLE) {
                        tvDeleteText.animate().alpha(0).setDuration(300).setInterpolator(new AccelerateInterpolator());
                        tvDeleteText.setVisibility(View.GONE);
                    }
                }
            }
        };
        // item view type 1 is the "add picture" cell
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            /**
             * 设置滑动类型标记
             */
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Items other than the add cell are dimmed when a drag begins; clearView restores
                // full opacity.
                if (viewHolder.getItemViewType() != 1) {
                    viewHolder.itemView.setAlpha(0.7f);
                }
                int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT
                        | ItemTouchHelper.DOWN;
                // Dragging is allowed in all four directions and swiping is disabled.
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                try {

                    // The move is done by adjacent swaps: from 1 to 4 swaps 1-2, 2-3 and 3-4, so
                    // the dragged item lands at 4 and the items between shift back by one.
                    int from = source.getAdapterPosition();
                    int to = target.getAdapterPosition();
                    // 不是相同类型的不做交换
                    if (target.getItemViewType() != 1) {
                        if (from < to) {
                            for (int i = from; i < to; i++) {
                                Collections.swap(mAdapter.getData(), i, i + 1);
                            }
                        } else {
                            for (int i = from; i > to; i--) {
                                Collections.swap(mAdapter.getData(), i, i - 1);
                            }
                        }
                        mAdapter.notifyItemMoved(from, to);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            // Deletion by drag happens here, not in onSwiped.
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                //先判断拖拽的item是否停留在删除区域
                if (viewHolder.getItemViewType() != 1) {
                    if (mDragListener == null) {
                        return;
                    }
                    // Scales the item up by 10% once per drag; clearing needScaleSmall skips the
                    // shrink until a release sets it again.
                    if (needScaleBig) {
                        viewHolder.itemView.animate().scaleXBy(0.1f).scaleYBy(0.1f).setDuration(100);
                        needScaleBig = false;
                        //往上移动时 不需要执行松手动画
                        needScaleSmall = false;
                    }
                    // The drag counts as over the label when the vertical offset reaches the
                    // label's bottom minus the sum of recycler height and label height.
                    int bottom = recyclerView.getHeight() + tvDeleteText.getHeight();
                    if (dY >= tvDeleteText.getBottom() - bottom) {
                        mDragListener.deleteState(true);
                        // isUpward is set only in getAnimationDuration, which runs when the finger
                        // is lifted, so the item is deleted only when released inside the zone.
                        if (isUpward) {
                            viewHolder.itemView.setVisibility(View.INVISIBLE);
                            mAdapter.delete(viewHolder.getAdapterPosition());
                            resetState();
                            return;
                        }
                    } else {
                        //不在删除区域
                        if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
                            //拖动的view隐藏了
                            mDragListener.dragState(false);
                        }
                        if (needScaleSmall) {
                            viewHolder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(100);
                        }
                        mDragListener.deleteState(false);
                    }
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // A null holder, as on release, is treated as the add-cell type so super is
                // skipped; dragState(true) is reported only when a real item starts dragging.
                int itemViewType = viewHolder != null ? viewHolder.getItemViewType() : 1;
                if (itemViewType != 1) {
                    if (ItemTouchHelper.ACTION_STATE_DRAG == actionState && mDragListener != null) {
                        mDragListener.dragState(true);
                    }
                    super.onSelectedChanged(viewHolder, actionState);
                }
            }

            /**
             * 松手后的动画时长
             */
            @Override
            public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                // Arms the shrink animation and the release-delete check used by onChildDraw.
                needScaleSmall = true;
                isUpward = true;
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // After a drag the item regains full opacity, the whole grid refreshes so
                // positions match the reordered data, and the label is reset and hidden.
                if (viewHolder.getItemViewType() != 1) {
                    viewHolder.itemView.setAlpha(1.0f);
                    super.clearView(recyclerView, viewHolder);
                    mAdapter.notifyDataSetChanged();
                    resetState();
                }
            }
        });
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * whether open drag scale
     */
    private boolean needScaleBig = true;
    /**
     * needScaleBig says the dragged item still has to be scaled up; needScaleSmall says it should
     * animate back to normal size while outside the delete zone.
     */
    private boolean needScaleSmall = true;
    private ItemTouchHelper mItemTouchHelper;

    /**
     * True only between a release and resetState; tells onChildDraw to delete an item released
     * over the label.
     */
    private boolean isUpward;
    private DragListener mDragListener;

    /**
     * Returns the label to its normal text, hides it and disarms the release-delete check; runs
     * after a drag delete and in clearView.
     */
    private void resetState() {
        if (mDragListener != null) {
            mDragListener.deleteState(false);
            mDragListener.dragState(false);
        }
        isUpward = false;
    }

    /**
     * Returns the activity itself as its context.
     */
    public Context getContext() {
        return ZuLinReleaseGoodsActivity.this;
    }
}
