/*
 * Shows a form for creating or editing a rental car. When an "id" extra is present, it loads that
 * car's details and its existing image URLs from the server into the fields and the image grid;
 * otherwise the form starts blank. The grid, backed by GridImageAdapter, lets the user pick up to
 * 12 images, preview and delete them, reorder them by long-press drag, and delete them by dropping
 * them on a bar at the bottom. Publishing checks that every field is filled in. It then fetches an
 * upload token for each image and uploads local files to Qiniu, while already-hosted URLs are kept
 * as they are. The results are collected by index in pictureMap, and once every index is filled
 * the form is posted to the add or the update endpoint.
 */
package com.example.tata_shop.ui.rentcar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.adapter.GridImageAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.bean.CommonBean;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.RentCarInfoBean;
import com.example.tata_shop.bean.RentCarTypeListBean;
import com.example.tata_shop.bean.TokenBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.utils.ScreenUtils;
import com.example.tata_shop.adapter.picture.DragListener;
import com.example.tata_shop.view.FullyGridLayoutManager;
import com.example.tata_shop.view.GlideEngine;
import com.example.tata_shop.view.MeSandboxFileEngine;
import com.example.tata_shop.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * All inputs are bound through ButterKnife in initView. The EditText fields whose names begin with
 * tv still take typed text, and save sends each one as its own form parameter.
 */
public class RentAddAndEditCarActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvCommonTitle;
    @BindView(R.id.etCarName)
    EditText etCarName;
    @BindView(R.id.tvCarPaiLiang)
    EditText tvCarPaiLiang;
    @BindView(R.id.tvSeatNum)
    EditText tvSeatNum;
    @BindView(R.id.tvCarType)
    EditText tvCarType;
    @BindView(R.id.tvOilType)
    EditText tvOilType;
    @BindView(R.id.tvQuDongType)
    EditText tvQuDongType;
    @BindView(R.id.etCarNum)
    EditText etCarNum;
    @BindView(R.id.etBiaoPrice)
    EditText etBiaoPrice;
    @BindView(R.id.etNomalPrice)
    EditText etNomalPrice;
    @BindView(R.id.etVIPPrice)
    EditText etVIPPrice;
    @BindView(R.id.etShopPrice)
    EditText etShopPrice;
    @BindView(R.id.tvType)
    TextView tvType;

    /**
     * Qiniu upload client, created once in initView and reused for every image that
     * upLoadPicToQiNiu sends.
     */
    private UploadManager uploadManager;
    /**
     * Holds only the chosen car type id, which save sends as car_type. It is set from the loaded
     * car in getInfo or from the type picker, while tvType just displays the matching name.
     */
    private CommonBean commonBean = new CommonBean();


    /**
     * Nothing is loaded here; edit-mode loading is started from initView through getInfo.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Binding comes first because the ImmersionBar setup and initRecycler both use bound views
        // such as rlTitle and tvDeleteText.
        ButterKnife.bind(this);
        // Pads the bound title bar clear of the status bar and switches the status bar to dark
        // icons.
        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(true)
                .init();
        uploadManager = new UploadManager();
        // The adapter has to exist before getInfo runs, because getInfo's callback fills mAdapter
        // with the loaded images.
        initRecycler();

        // A non-empty id extra means edit mode. A null or empty id, which is what forward passes
        // for a new car, means add mode; the same test picks the endpoint in save.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            tvCommonTitle.setText("修改车辆");
            getInfo();
        } else {
            tvCommonTitle.setText("新增车辆");
        }

    }

    /**
     * Fetches one car by the id extra and copies each field of the response into its matching
     * input, then turns the comma-separated image list into grid entries. Without a network
     * connection it only shows a toast.
     */
    private void getInfo() {
        if (AppUtils.IsHaveInternet(this)) {
            Map<String, String> listMap = new HashMap<>();
            listMap.put("id", "" + getIntent().getStringExtra("id"));
            // The dialog is closed in both callbacks, including the case where status is not 200
            // or info is null.
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("https://api.rentshop.example:99/api/Carrentalshop/carinfo", listMap, RentCarInfoBean.class,
                    new RequestCallBack<RentCarInfoBean>() {
                        @Override
                        public void requestSuccess(RentCarInfoBean bean) {
                            // Only status 200 with a non-null info fills the form; any other
                            // response just closes the dialog and leaves the form empty.
                            if (200 == bean.getStatus()) {
                                RentCarInfoBean.InfoBean info = bean.getInfo();
                                if (info != null) {
                                    tvType.setText("" + info.getCar_type_name());
                                    // The type name is only shown; the id kept in commonBean is
                                    // what save sends back to the server.
                                    commonBean.setId("" + info.getCar_type());
                                    tvSeatNum.setText("" + info.getSeat());
                                    etCarName.setText("" + info.getTitle());
                                    tvCarPaiLiang.setText("" + info.getDisplacement());
                                    tvQuDongType.setText("" + info.getDrive());
                                    etCarNum.setText("" + info.getNum());

                                    etBiaoPrice.setText("" + info.getBiao_price());
                                    etNomalPrice.setText("" + info.getTicket_price());
                                    etVIPPrice.setText("" + info.getMember_ticket_price());
                                    etShopPrice.setText("" + info.getFare_ticket());

                                    tvOilType.setText("" + info.getPower());
                                    tvCarType.setText("" + info.getTransmission());

                                    // img holds the image URLs separated by commas, so "u1,u2"
                                    // gives two grid cells. An empty string still yields one empty
                                    // entry from split.
                                    List<String> list = Arrays.asList(info.getImg().split(","));

                                    for (int i = 0; i < list.size(); i++) {
                                        // Every path field is set to the URL and the MIME type is
                                        // marked "net". This gives upLoadPicToQiNiu a non-empty
                                        // compress path, and when the URL contains the CDN prefix
                                        // the image is reused instead of uploaded again.
                                        LocalMedia localMedia = new LocalMedia();
                                        localMedia.setPath(list.get(i));
                                        localMedia.setSandboxPath(list.get(i));
                                        localMedia.setRealPath(list.get(i));
                                        localMedia.setCompressPath(list.get(i));
                                        localMedia.setMimeType("net");
                                        // Appended to selectList, the list that the upload step
                                        // indexes into, and the same list is then handed to the
                                        // adapter.
                                        selectList.add(localMedia);
                                    }
                                    mAdapter.setList(selectList);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            stopProgressDialog();
                        }

                        @Override
                        public void requestError(String errorMsg, int responseCode) {
                            stopProgressDialog();
                        }
                    });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_add_and_edit_rent_car;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Starts this screen. Passing a null or empty carID opens add mode; any other value edits that
     * car. The intent is built with the application context but started from the given context.
     */
    public static void forward(Context context, String carID) {
        Intent intent = new Intent(App.context, RentAddAndEditCarActivity.class);
        intent.putExtra("id", carID);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The back button closes the screen without saving, tvType opens the type picker, and tvFaBu
     * validates the form and publishes it.
     */
    @OnClick({R.id.tvType, R.id.tvFaBu, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvType:
                getCarType();
                break;
            case R.id.tvFaBu:
                fabuPost();
                break;
        }
    }

    /**
     * Loads all car types each time the type field is tapped and shows them in a single-level
     * wheel picker. The picker only writes the result into commonBean and tvType.
     */
    private void getCarType() {
        HashMap<String, String> params = new HashMap<>();
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage("https://api.rentshop.example:99/api/Carrental/type_list", params, RentCarTypeListBean.class,
                new RequestCallBack<RentCarTypeListBean>() {
                    @Override
                    public void requestSuccess(RentCarTypeListBean bean) {
                        // This endpoint reports success with code 1, unlike the status 200 checked
                        // by the other calls. An empty type list shows no picker.
                        if (1 == bean.getCode()) {
                            List<RentCarTypeListBean.DataBean> typeList = bean.getData();
                            if (typeList.size() > 0) {
                                List<String> data = new ArrayList<>();
                                List<String> dataID = new ArrayList<>();
                                for (RentCarTypeListBean.DataBean dataBean : typeList) {
                                    data.add(dataBean.getName());
                                    dataID.add("" + dataBean.getId());
                                }


                                OptionsPickerView pvOptions = new OptionsPickerView.Builder(RentAddAndEditCarActivity.this,
                                        (position, option2, options3, v) -> {
                                            //返回的分别是三个级别的选中位置
                                            String s = data.get(position);
                                            // data and dataID are parallel lists, so one position
                                            // gives both the name shown and the id saved; picking
                                            // position 2, for example, stores the third type's id.
                                            commonBean.setId(dataID.get(position));
                                            tvType.setText(s);
                                        })
                                        .setTitleText("选择车辆类型")//标题
                                        .setDividerColor(getResources().getColor(R.color.gray))//设置分割线的颜色
                                        .setCancelColor(getResources().getColor(R.color._888888))
                                        .setSubmitColor(getResources().getColor(R.color.red))
                                        .setTextColorCenter(getResources().getColor(R.color.red))
                                        .setContentTextSize(20)//滚轮文字大小
                                        .build();
                                pvOptions.setPicker(data);//一级选择器
                                pvOptions.setSelectOptions();
                                pvOptions.show();
                            }

                        }
                        // The dialog closes whether or not a picker was shown.
                        stopProgressDialog();
                    }

                    @Override
                    public void requestError(String errorMsg, int responseCode) {
                        stopProgressDialog();
                    }
                });
    }

    /**
     * Validates the form and, only if every check passes, starts the image upload chain, which
     * ends in save. Values are trimmed here only for the emptiness checks; save reads the raw
     * field text again.
     */
    private void fabuPost() {
        String tvType1 = tvType.getText().toString().trim();
        String etCarName1 = etCarName.getText().toString().trim();
        String tvCarPaiLiang1 = tvCarPaiLiang.getText().toString().trim();
        String tvSeatNum1 = tvSeatNum.getText().toString().trim();
        String tvCarType1 = tvCarType.getText().toString().trim();
        String tvOilType1 = tvOilType.getText().toString().trim();
        String tvQuDongType1 = tvQuDongType.getText().toString().trim();
        String etCarNum1 = etCarNum.getText().toString().trim();
        String etBiaoPrice1 = etBiaoPrice.getText().toString().trim();
        String etNomalPrice1 = etNomalPrice.getText().toString().trim();
        String etVIPPrice1 = etVIPPrice.getText().toString().trim();
        String etShopPrice1 = etShopPrice.getText().toString().trim();

        // Fields are checked in a fixed order and only the first empty one is reported. Apart from
        // the type, each toast reuses that field's hint as its message.
        if (TextUtils.isEmpty(tvType1)) {
            Toast.makeText(App.context, "请选择车辆类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etCarName1)) {
            Toast.makeText(App.context, etCarName.getHint().toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tvCarPaiLiang1)) {
            Toast.makeText(App.context, tvCarPaiLiang.getHint().toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tvSeatNum1)) {
            Toast.makeText(App.context, tvSeatNum.getHint().toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tvCarType1)) {
            Toast.makeText(App.context, tvCarType.getHint().toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tvOilType1)) {
            Toast.makeText(App.context, tvOilType.getHint().toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etCarNum1)) {
            Toast.makeText(App.context, etCarNum.getHint().toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tvQuDongType1)) {
            Toast.makeText(App.context, tvQuDongType.getHint().toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etBiaoPrice1)) {
            Toast.makeText(App.context, etBiaoPrice.getHint().toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etNomalPrice1)) {
            Toast.makeText(App.context, etNomalPrice.getHint().toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etVIPPrice1)) {
            Toast.makeText(App.context, etVIPPrice.getHint().toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etShopPrice1)) {
            Toast.makeText(App.context, etShopPrice.getHint().toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        // At least one image must be in the grid before any upload is started.
        if (mAdapter.getData().size() == 0) {
            Toast.makeText(App.context, "请至少添加一张图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        // From here each image is uploaded and save runs once every image has a URL.
        getTokenFromService();
    }

    /**
     * The images to publish, in upload-index order. It is filled by getInfo with hosted URLs and
     * replaced as a whole by the picker result in onActivityResult.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {   //回显
                // The gallery is opened with the current grid as its preselected data, so the
                // result is the full new selection and replaces selectList rather than adding to
                // it.
                selectList = PictureSelector.obtainSelectorList(data);
                mAdapter.setList(selectList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Maps each selectList index to its final image URL. Save is triggered when its size reaches
     * selectList's size, so getTokenFromService clears it before every publish.
     */
    Map<Integer, String> pictureMap = new HashMap<>();

    /**
     * Uploads the image at index under the given key. It first requests a token for that key from
     * the server, then either uploads the local file or records the existing hosted URL, and the
     * completion handler checks whether all images are done.
     */
    private void upLoadPicToQiNiu(final String key, final int index) {
        // The progress dialog is opened once per image, and it is closed by save's callbacks or by
        // any failure path.
        showProgressDialog(false, "正在发布...");
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        MyHttpUtils.postHttpMessage("https://api.rentshop.example:99/api/Qiniu/tokennew", params, TokenBean.class,
                new RequestCallBack<TokenBean>() {
                    @Override
                    public void requestSuccess(TokenBean bean) {
                        // A token is fetched even for images that end up not being uploaded. A
                        // code other than 200, or an empty token, goes to requestError, which
                        // closes the dialog and shows a retry toast.
                        if (bean.getCode() == 200) {
                            String token = bean.getContent().getToken();
                            if (!TextUtils.isEmpty(token)) {
                                File file2upload = null;
                                if (TextUtils.isEmpty(selectList.get(index).getCompressPath())) {
                                    // With no compressed copy, API levels above 28 use the sandbox
                                    // copy and older levels use the real file path.
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                        // The test for an already-hosted image always looks at the
                                        // sandbox path. Such an image is put into pictureMap at
                                        // once and file2upload stays null.
                                        if (!selectList.get(index).getSandboxPath().contains("http://cdn.rentshop.example")) {
                                            file2upload = new File(selectList.get(index).getSandboxPath());
                                        } else {
                                            pictureMap.put(index, selectList.get(index).getSandboxPath());
                                        }
                                    } else {
                                        if (!selectList.get(index).getSandboxPath().contains("http://cdn.rentshop.example")) {
                                            file2upload = new File(selectList.get(index).getRealPath());
                                        } else {
                                            pictureMap.put(index, selectList.get(index).getRealPath());
                                        }
                                    }
                                } else {
                                    // With a compressed copy, that copy is uploaded, or recorded
                                    // as-is when the image is already hosted.
                                    if (!selectList.get(index).getSandboxPath().contains("http://cdn.rentshop.example")) {
                                        file2upload = new File(selectList.get(index).getCompressPath());
                                    } else {
                                        pictureMap.put(index, selectList.get(index).getCompressPath());
                                    }
                                }
                                UpCompletionHandler done = new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                        // info is null only in the direct call below, where
                                        // nothing was uploaded and the URL is already stored. So
                                        // only real uploads write the CDN URL built from the key.
                                        if (info == null || info.isOK()) {
                                            if (info != null) pictureMap.put(index, "http://cdn.rentshop.example/" + key);
                                            Log.e("qiniu", "Upload Success" + key);
                                            // Each completion checks whether every index now has a
                                            // URL, and only the one that fills the last slot
                                            // builds the list and calls save. With three images,
                                            // for example, the third result finds three entries,
                                            // and "a,b,c," is trimmed to "a,b,c".
                                            if (selectList.size() == pictureMap.size()) {
                                                String picString = "";
                                                // Entries are joined in the map's key iteration
                                                // order, and that order is the image order sent to
                                                // the server.
                                                for (Integer integer : pictureMap.keySet()) {
                                                    picString = picString + pictureMap.get(integer) + ',';
                                                }
                                                String picturePaths = picString.substring(0, picString.length() - 1);
                                                save(picturePaths);
                                            }
                                        } else {
                                            // A failed Qiniu upload stops the chain: save is not
                                            // reached, and the user has to publish again, which
                                            // starts over for every image.
                                            stopProgressDialog();
                                            showToastShort("上传失败,请重新尝试!");
                                        }
                                    }
                                };
                                // Local files go to Qiniu with the token for this key. Hosted
                                // images skip the network and complete at once with a null info.
                                if (file2upload != null) uploadManager.put(file2upload, key, token, done, null); else done.complete(key, null, null);
                            } else {
                                // Calls this callback's own requestError, so a missing token is
                                // handled like a failed request.
                                requestError("no token", bean.getCode());
                            }
                        } else {
                            requestError("no token", bean.getCode());
                        }
                    }

                    @Override
                    public void requestError(String errorMsg, int responseCode) {
                        stopProgressDialog();
                        Log.e("qiniu", "errorMsg 失败" + key + "   errorMsg   " + errorMsg);
                        showToastShort("上传失败,请重新尝试2!");
                    }
                });
    }

    /**
     * Posts every form field plus the joined image URLs. It does not open its own progress dialog;
     * it closes the one opened by upLoadPicToQiNiu.
     */
    private void save(String picturePaths) {
        Map<String, String> params = new HashMap<>();
        // car_type comes from commonBean, not from the displayed type text.
        params.put("car_type", "" + commonBean.getId());
        params.put("img", "" + picturePaths);
        params.put("title", "" + etCarName.getText().toString());
        params.put("displacement", "" + tvCarPaiLiang.getText().toString());
        params.put("seat", "" + tvSeatNum.getText().toString());
        params.put("transmission", "" + tvCarType.getText().toString());
        params.put("power", "" + tvOilType.getText().toString());
        params.put("drive", "" + tvQuDongType.getText().toString());
        params.put("num", "" + etCarNum.getText().toString());
        params.put("biao_price", "" + etBiaoPrice.getText().toString());
        params.put("ticket_price", "" + etNomalPrice.getText().toString());
        params.put("member_ticket_price", "" + etVIPPrice.getText().toString());
        params.put("fare_ticket", "" + etShopPrice.getText().toString());
        // ticket_id comes from a stored preference rather than from the form, and an unset
        // preference is sent as an empty string.
        params.put("ticket_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));


        // The edit/add decision is the same as in initView: with an id the existing car is
        // updated, otherwise a new car is added.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            params.put("id", getIntent().getStringExtra("id"));
            MyHttpUtils.postHttpMessage("https://api.rentshop.example:99/api/Carrentalshop/carup", params, CommonSuccessBean.class,
                    new RequestCallBack<CommonSuccessBean>() {
                        @Override
                        public void requestSuccess(CommonSuccessBean bean) {
                            stopProgressDialog();
                            // Only status 200 closes the screen, but the server message is shown
                            // either way, so a rejection is visible to the user.
                            if (200 == bean.getStatus()) {
                                finish();
                            }
                            ToastUtils.showToast(RentAddAndEditCarActivity.this, "" + bean.getMsg());
                        }

                        @Override
                        public void requestError(String errorMsg, int responseCode) {
                            stopProgressDialog();
                            showToastShort("服务器内部错误");
                        }
                    });
        } else {
            MyHttpUtils.postHttpMessage("https://api.rentshop.example:99/api/Carrentalshop/caradd", params, CommonSuccessBean.class,
                    new RequestCallBack<CommonSuccessBean>() {
                        @Override
                        public void requestSuccess(CommonSuccessBean bean) {
                            stopProgressDialog();
                            // Same handling as the update branch: close on status 200 and always
                            // show the server message.
                            if (200 == bean.getStatus()) {
                                finish();
                            }
                            ToastUtils.showToast(RentAddAndEditCarActivity.this, "" + bean.getMsg());
                        }

                        @Override
                        public void requestError(String errorMsg, int responseCode) {
                            stopProgressDialog();
                            showToastShort("服务器内部错误");
                        }
                    });
        }
    }

    /**
     * Starts one token request and upload per image in selectList. Each image gets a key built
     * from the current time in milliseconds, such as "car_pic_1700000000000.jpg" for one image.
     */
    private void getTokenFromService() {
        // Clearing comes first because upload completions compare pictureMap's size with
        // selectList's size; leftovers from an earlier attempt would trigger save too early.
        pictureMap.clear();
        for (int i = 0; i < selectList.size(); i++) {
            final long timeInMillis = Calendar.getInstance().getTimeInMillis();
            try {
                // keeps the millisecond-based file keys distinct
                Thread.sleep(1L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Each index starts its own token request, so the uploads run at the same time and can
            // finish in any order.
            upLoadPicToQiNiu("car_pic_" + timeInMillis + ".jpg", i);
        }
    }


    private GridImageAdapter mAdapter;
    /**
     * needScaleBig lets onChildDraw enlarge a dragged cell only on its first frame. needScaleSmall
     * allows it to shrink back and is set again when the release animation starts.
     */
    private boolean needScaleBig = true;
    private boolean needScaleSmall = true;
    /**
     * Drives reordering and drag-to-delete for the grid. It is attached at the end of
     * initRecycler, and the long-click listener starts drags through it.
     */
    private ItemTouchHelper mItemTouchHelper;
    private DragListener mDragListener;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_delete_text)
    TextView tvDeleteText;
    /**
     * The first list given to the adapter. getInfo and onActivityResult later give the adapter
     * selectList in its place.
     */
    private final List<LocalMedia> mData = new ArrayList<>();

    private void initRecycler() {
        mRecyclerView = findViewById(R.id.recycler);
        // Three columns with 8dp gaps, matching setImageSpanCount(3) in the picker. The adapter
        // caps the grid at 12 images, the same limit the picker enforces.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        int spacingInPixels = ScreenUtils.dip2px(this, 8);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false));
        mAdapter = new GridImageAdapter(this, mData);
        mAdapter.setSelectMax(12);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens a full-screen preview of the grid images starting at the tapped position.
                // Deleting there goes through MyExternalPreviewEventListener, which removes the
                // image from the adapter.
                PictureSelector.create(RentAddAndEditCarActivity.this)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectorUIStyle(selectorStyle)
                        .isPreviewFullScreenMode(true)
                        .setExternalPreviewEventListener(new MyExternalPreviewEventListener(mAdapter))
                        .startActivityPreview(position, true, mAdapter.getData());
            }

            @Override
            public void openPicture() {
                // The add cell asks for camera, storage and audio permissions, first showing an
                // explanation dialog, and offers a settings dialog for permissions that were
                // denied permanently.
                PermissionX.init(RentAddAndEditCarActivity.this)
                        .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "拍摄和选择图片过程中需要获取相机、存储权限才能正常使用", "允许", "拒绝"))
                        .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "去设置中获取使用权限", "允许", "拒绝"))
                        .request((allGranted, grantedList, deniedList) -> {
                            // The gallery opens only when every requested permission was granted;
                            // any denial shows a toast instead.
                            if (allGranted) {
                                PictureSelector.create(RentAddAndEditCarActivity.this)
                                        .openGallery(SelectMimeType.ofImage())
                                        .setImageEngine(GlideEngine.createGlideEngine())
                                        .setSelectorUIStyle(selectorStyle)
                                        .setMaxSelectNum(12)
                                        .setMinSelectNum(1)
                                        .setImageSpanCount(3)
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
        });


        // 长按开始拖拽
        mAdapter.setItemLongClickListener((holder, position, v) -> {
            // Each drag starts with both scale flags set, so the new drag can enlarge and later
            // shrink its cell.
            needScaleBig = true;
            needScaleSmall = true;
            int size = mAdapter.getData().size();
            // With exactly 9 items the cell at the last position cannot start a drag; with any
            // other count, for example 5, any long-pressed cell can.
            if (size != 9) {
                mItemTouchHelper.startDrag(holder);
            } else {
                if (holder.getLayoutPosition() != size - 1) {
                    mItemTouchHelper.startDrag(holder);
                }
            }
        });

        // 拖拽
        mDragListener = new DragListener() {
            // Switches the bottom bar between its "release to delete" text and icon and its normal
            // drag-to-delete text and icon.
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
                // Visibility is read first so the fade and the toggle run only on a real change,
                // not on every frame onChildDraw reports.
                int visibility = tvDeleteText.getVisibility();
                if (isStart) {
                    if (visibility == View.GONE) {
                        tvDeleteText.animate()
                                .alpha(1)
                                .setDuration(300)
                                .setInterpolator(new AccelerateInterpolator());
                        tvDeleteText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (visibility == View.VISIBLE) {
                        tvDeleteText.animate()
                                .alpha(0)
                                .setDuration(300)
                                .setInterpolator(new AccelerateInterpolator());
                        tvDeleteText.setVisibility(View.GONE);
                    }
                }
            }
        };

        // view type 1 is the "add picture" cell, which is never dragged
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            // Dims every cell except the add cell (view type 1) and allows dragging in all four
            // directions. Swiping is disabled because the swipe flags are 0.
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                if (viewHolder.getItemViewType() != 1) {
                    viewHolder.itemView.setAlpha(0.7f);
                }
                int dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.UP |
                        ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                return makeMovementFlags(dragFlag, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                try {
                    // Moves the item by swapping it with each neighbour in turn, so the other
                    // items keep their order. Moving from 0 to 2 in [a,b,c] swaps (0,1) and then
                    // (1,2), giving [b,c,a].
                    int fromPosition = source.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();
                    // A move onto the add cell is ignored, so that cell stays in place.
                    if (target.getItemViewType() != 1) {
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
                    e.printStackTrace();
                }
                // Returning true even when nothing moved, or when an exception was caught, tells
                // ItemTouchHelper the move is finished.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int i) {


            }


            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }


            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // Draws drag feedback for image cells only. A cell over the delete bar is removed
                // only after release, otherwise it is scaled back; the add cell gets no drawing at
                // all.
                if (viewHolder.getItemViewType() != 1) {
                    if (mDragListener == null) {
                        return;
                    }
                    // Enlarges the cell by 10% once per drag; clearing both flags stops the shrink
                    // until the release animation begins.
                    if (needScaleBig) {
                        viewHolder.itemView.animate()
                                .scaleXBy(0.1f).scaleYBy(0.1f)
                                .setDuration(100);
                        needScaleBig = false;
                        needScaleSmall = false;
                    }

                    // The cell counts as over the bar once its downward offset dY reaches the
                    // bar's bottom minus (grid height plus bar height). For example, a bottom of
                    // 1000, a grid of 600 and a bar of 100 give a threshold of 300 px.
                    int tvDeleteTextHeight = parent.getHeight() + tvDeleteText.getHeight();
                    if (dY >= tvDeleteText.getBottom() - tvDeleteTextHeight) {
                        mDragListener.deleteState(true);
                        // isUpward becomes true when the release animation is set up in
                        // getAnimationDuration, so the item is deleted only when it is dropped
                        // inside the zone, not just dragged over it.
                        if (isUpward) {
                            viewHolder.itemView.setVisibility(View.INVISIBLE);
                            // The view is hidden first so it does not show during the delete, and
                            // resetState then hides the bar and clears isUpward for the next drag.
                            mAdapter.delete(viewHolder.getAdapterPosition());
                            resetState();
                            return;
                        }
                    } else {
                        // An invisible cell outside the zone hides the delete bar.
                        if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
                            mDragListener.dragState(false);
                        }
                        if (needScaleSmall) {
                            viewHolder.itemView.animate()
                                    .scaleX(1f).scaleY(1f)
                                    .setDuration(100);
                        }
                        mDragListener.deleteState(false);
                    }
                    // super applies dX and dY to the view; skipping it for the add cell keeps that
                    // cell from moving.
                    super.onChildDraw(c, parent, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                // A null holder, which ItemTouchHelper passes when the selection ends, is treated
                // like the add cell, so neither dragState nor super runs for it.
                if ((viewHolder != null ? viewHolder.getItemViewType() : 1) != 1) {
                    // Only the start of a real drag shows the delete bar.
                    if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
                        if (mDragListener != null) {
                            mDragListener.dragState(true);
                        }
                    }
                    super.onSelectedChanged(viewHolder, actionState);
                }
            }

            @Override
            public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                // ItemTouchHelper asks for this duration when the drop or return animation starts.
                // Setting the flags here marks that the finger has lifted, which lets onChildDraw
                // delete the item or shrink the cell.
                needScaleSmall = true;
                isUpward = true;
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // After a drag on an image cell, its full opacity is restored, the grid is redrawn
                // from the adapter data, and the delete-bar state is cleared.
                if (viewHolder.getItemViewType() != 1) {
                    viewHolder.itemView.setAlpha(1F);
                    super.clearView(recyclerView, viewHolder);
                    mAdapter.notifyDataSetChanged();
                    resetState();
                }
            }
        });
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }


    /**
     * Returns the delete bar to its normal, hidden state and clears the released flag. It runs
     * after a drop-delete and in clearView.
     */
    private void resetState() {
        if (mDragListener != null) {
            mDragListener.deleteState(false);
            mDragListener.dragState(false);
        }
        isUpward = false;
    }

    /**
     * True from the start of the release animation until resetState; onChildDraw reads it to
     * decide whether to delete.
     */
    private boolean isUpward;

    /**
     * One default style shared by the preview and gallery screens.
     */
    private PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

    public Context getContext() {
        return this;
    }

    /**
     * Static, and it holds only the adapter, so the preview screen keeps no reference to the
     * activity.
     */
    private static class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {
        private final GridImageAdapter adapter;

        public MyExternalPreviewEventListener(GridImageAdapter adapter) {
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
