/*
 * Shows one rental order's details, loaded from the server by order number, and lets the deposit
 * be refunded together with up to three photos of the returned clothes. getDataFromNet fills the
 * text fields, status label, payment label and three read-only image grids, and stores the contact
 * phone. It runs on first load, on pull-to-refresh and after a successful return. The refund runs
 * as a chain: tuikuan validates the input and confirms, then posts the refund. On success, submit
 * uploads each picked photo with a per-file token and gathers the URLs in pictureMap. When every
 * upload is in, userShoppingCartBackClothes posts them joined by commas, then reloads and posts an
 * EventBus event.
 */
package com.example.tata_shop.ui.lvpai;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.adapter.XdGridImageAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.TokenBean;
import com.example.tata_shop.bean.TuKuanBean;
import com.example.tata_shop.bean.ZuLinOrderContentBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.ScreenUtils;
import com.example.tata_shop.view.CustomShapeImageView;
import com.example.tata_shop.view.FullyGridLayoutManager;
import com.example.tata_shop.view.GlideEngine;
import com.example.tata_shop.view.MeSandboxFileEngine;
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
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 租赁订单详情页面
 */

public class ZuLinIndentContentActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivCover)
    CustomShapeImageView ivCover;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvBuyDays)
    TextView tvBuyDays;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvBuyPrice)
    TextView tvBuyPrice;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvYaJin)
    TextView tvYaJin;
    @BindView(R.id.tvYaJinRemark)
    TextView tvYaJinRemark;
    @BindView(R.id.tvTotalDays)
    TextView tvTotalDays;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvKeYaJin)
    TextView tvKeYaJin;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;


    /**
     * Contact number taken from user_phone on each successful load. It stays empty until the first
     * response arrives, so the call button shows the no-number toast until then.
     */
    private String phone = "";

    @BindView(R.id.recycler_banner)
    RecyclerView recyclerBanner;
    @BindView(R.id.tvYaJinEnd)
    TextView tvYaJinEnd;
    @BindView(R.id.etShuoMing)
    EditText etShuoMing;
    @BindView(R.id.etPrice)
    EditText etPrice;

    /**
     * Editable grid of photos picked for the refund. Its data is handed back to the picker as the
     * preselection, and tuikuan and submit read it to validate and upload.
     */
    private XdGridImageAdapter mAdapter;


    /**
     * Order number from the "id" extra. It is sent as order_num to the detail and pickup endpoints
     * and as order_number to the refund endpoint.
     */
    private String id;
    private String b_id = "";

    private PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
    /**
     * Opens the gallery for images only, with 1 to 3 picks, 4 columns and no camera tile. It
     * passes the grid's current data as already selected, so reopening keeps earlier picks. The
     * result arrives in onActivityResult under CHOOSE_REQUEST.
     */
    private XdGridImageAdapter.onAddPicClickListener onAddPicClickListener = new XdGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ZuLinIndentContentActivity.this)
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
     * Latest picker result. It is replaced wholesale on each pick.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * Trimmed refund amount shown in the confirmation message.
     */
    private String dia_tui = "0";
    /**
     * Created once in initView and shared by every photo upload.
     */
    private UploadManager uploadManager;
    /**
     * Read-only grids of server image URLs for the three image sections. getDataFromNet fills them
     * from comma-separated fields.
     */
    private ImageListAdapter imageListAdapterQu;
    private ImageListAdapter imageListAdapterHuan;
    private ImageListAdapter imageListAdapterTui;
    @BindView(R.id.recyclerViewQu)
    RecyclerView recyclerViewQu;
    @BindView(R.id.recyclerViewHuan)
    RecyclerView recyclerViewHuan;
    @BindView(R.id.recyclerViewTui)
    RecyclerView recyclerViewTui;
    @BindView(R.id.llQuYiImg)
    LinearLayout llQuYiImg;
    @BindView(R.id.llHuanYiImg)
    LinearLayout llHuanYiImg;
    @BindView(R.id.llTuiKuanImg)
    LinearLayout llTuiKuanImg;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a picker result with non-null data is handled. The grid's list is replaced rather
        // than appended to, so images deselected in the picker drop out of the grid.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainSelectorList(data);
                mAdapter.setList(selectList);

                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_zulin_order_content;
    }

    @Override
    protected void initView() {
        // Binding must come first, because every later step in this method uses the injected
        // views.
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        // The photo grid uses 4 columns, and the three server-image grids each use 3.
        FullyGridLayoutManager mLayoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerBanner.setLayoutManager(mLayoutManager);

        FullyGridLayoutManager mLayoutManagerQu = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerViewQu.setLayoutManager(mLayoutManagerQu);

        FullyGridLayoutManager mLayoutManagerHuan = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerViewHuan.setLayoutManager(mLayoutManagerHuan);

        FullyGridLayoutManager mLayoutManagerTui = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerViewTui.setLayoutManager(mLayoutManagerTui);

        // Each grid gets 8dp spacing between items through the picker library's decoration.
        recyclerBanner.addItemDecoration(new GridSpacingItemDecoration(3,
                ScreenUtils.dip2px(this, 8), false));
        recyclerViewQu.addItemDecoration(new GridSpacingItemDecoration(3,
                ScreenUtils.dip2px(this, 8), false));
        recyclerViewHuan.addItemDecoration(new GridSpacingItemDecoration(3,
                ScreenUtils.dip2px(this, 8), false));
        recyclerViewTui.addItemDecoration(new GridSpacingItemDecoration(3,
                ScreenUtils.dip2px(this, 8), false));

        mAdapter = new XdGridImageAdapter(this, onAddPicClickListener);

        imageListAdapterQu = new ImageListAdapter(R.layout.item_image_88_layout);
        imageListAdapterHuan = new ImageListAdapter(R.layout.item_image_88_layout);
        imageListAdapterTui = new ImageListAdapter(R.layout.item_image_88_layout);
        recyclerViewQu.setAdapter(imageListAdapterQu);
        recyclerViewHuan.setAdapter(imageListAdapterHuan);
        recyclerViewTui.setAdapter(imageListAdapterTui);

        recyclerBanner.setAdapter(mAdapter);
        // Caps the grid at 3 photos, matching the picker's maximum, so the add tile is shown only
        // while fewer than 3 are picked.
        mAdapter.setSelectMax(3);

        uploadManager = new UploadManager();
    }

    /**
     * Callers pass the order number. initData reads it back from the "id" extra.
     */
    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, ZuLinIndentContentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        // Load-more is switched off because the screen shows a single record. Only pull-to-refresh
        // is used.
        refreshLayout.setEnableLoadMore(false);
        // The top-right icon becomes a phone icon, and clicking it dials the stored contact
        // number.
        ivTop.setImageResource(R.mipmap.icon_call_phone);
    }

    /**
     * Binds one image URL string per cell into ivPic with Picasso. Empty strings are not loaded.
     */
    class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView ivPic = helper.getView(R.id.ivPic);
            if (!TextUtils.isEmpty(item)) {
                Picasso.with(ZuLinIndentContentActivity.this).load(item).into(ivPic);
            }
        }
    }

    @Override
    protected void initData() {
        // The order number must be set before the first request, since getDataFromNet sends it.
        id = getIntent().getStringExtra("id");
        getDataFromNet();
    }

    private void getDataFromNet() {
        // Without a network connection only a toast is shown and no request is made. The progress
        // dialog opened below is closed in both the success and the error callback.
        if (AppUtils.IsHaveInternet(this)) {
            Map map = new HashMap();
            map.put("order_num", "" + id);
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("https://api.lease-app.example:99/api/Leaseshop/orderinfo", map, ZuLinOrderContentBean.class, new RequestCallBack<ZuLinOrderContentBean>() {
                @Override
                public void requestSuccess(ZuLinOrderContentBean zuLinOrderContentBean) {
                    // Any status other than 200, or a null data object, leaves the views as they
                    // were. The dialog is still closed at the end.
                    if (200 == (zuLinOrderContentBean.getStatus())) {
                        ZuLinOrderContentBean.DataBean data = zuLinOrderContentBean.getData();
                        if (data != null) {
                            if (!TextUtils.isEmpty(data.getImg())) {
                                // img holds comma-separated URLs, and only the first becomes the
                                // cover. For example, "a.jpg,b.jpg" loads a.jpg, with the app icon
                                // as placeholder and error image.
                                List<String> infoList = Arrays.asList(data.getImg().split(","));
                                if (infoList.size() > 0) {
                                    Picasso.with(ZuLinIndentContentActivity.this)
                                            .load(infoList.get(0))
                                            .placeholder(R.mipmap.tata_shop)
                                            .error(R.mipmap.tata_shop)
                                            .into(ivCover);
                                }
                            }
                            tvName.setText("" + data.getOrder_name());
                            // Blank pickup or return times keep whatever text the view already
                            // shows.
                            if (!TextUtils.isEmpty(data.getQyf_time())) {
                                tvStartTime.setText("" + data.getQyf_time());
                            }
                            if (!TextUtils.isEmpty(data.getHyf_time())) {
                                tvEndTime.setText("" + data.getHyf_time());
                            }
                            tvOrderNum.setText("" + data.getOrder_num());
                            tvBuyDays.setText("" + data.getType_name());
                            tvOrderTime.setText("" + data.getAdd_time());
                            tvBuyPrice.setText("¥" + data.getFare_ticket());

                            tvYaJin.setText("¥" + data.getDeposit());
                            String qyf_img = data.getQyf_img();
                            String hyf_img = data.getHyf_img();
                            String deposit_tk_img = data.getDeposit_tk_img();
                            // Each of the three image sections follows the same rule. A non-empty
                            // field is parsed into a list, shown, and made tappable to preview
                            // from the tapped position. An empty field hides the whole section.
                            if (!TextUtils.isEmpty(qyf_img)) {
                                final List<String> list = AppUtils.parseStringToList(qyf_img);

                                imageListAdapterQu.setNewData(list);
                                llQuYiImg.setVisibility(View.VISIBLE);
                                // The listener captures the list from this response, so after a
                                // refresh the preview matches what the adapter shows.
                                imageListAdapterQu.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        ImagePreview
                                                .getInstance()
                                                .setContext(ZuLinIndentContentActivity.this)
                                                .setIndex(position)
                                                .setImageList(list)
                                                .start();
                                    }
                                });
                            } else {
                                llQuYiImg.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(hyf_img)) {
                                final List<String> list1 = AppUtils.parseStringToList(hyf_img);

                                imageListAdapterHuan.setNewData(list1);
                                llHuanYiImg.setVisibility(View.VISIBLE);
                                imageListAdapterHuan.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        ImagePreview
                                                .getInstance()
                                                .setContext(ZuLinIndentContentActivity.this)
                                                .setIndex(position)
                                                .setImageList(list1)
                                                .start();
                                    }
                                });
                            } else {
                                llHuanYiImg.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(deposit_tk_img)) {
                                final List<String> list3 = AppUtils.parseStringToList(deposit_tk_img);

                                imageListAdapterTui.setNewData(list3);
                                llTuiKuanImg.setVisibility(View.VISIBLE);
                                imageListAdapterTui.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        ImagePreview
                                                .getInstance()
                                                .setContext(ZuLinIndentContentActivity.this)
                                                .setIndex(position)
                                                .setImageList(list3)
                                                .start();
                                    }
                                });
                            } else {
                                llTuiKuanImg.setVisibility(View.GONE);
                            }


                            // A missing refunded-deposit amount shows ¥0, and a missing deposit
                            // note shows a placeholder text.
                            if (!TextUtils.isEmpty(data.getDeposit_tk())) {
                                tvYaJinEnd.setText("¥" + data.getDeposit_tk());
                            } else {
                                tvYaJinEnd.setText("¥0");
                            }
                            if (!TextUtils.isEmpty(data.getDeposit_dec())) {
                                tvYaJinRemark.setText("" + data.getDeposit_dec());
                            } else {
                                tvYaJinRemark.setText("暂无");
                            }

                            tvYaJin.setText("¥" + data.getDeposit());
                            // The full deposit is shown as the refundable amount. The entered
                            // amount is not checked against it.
                            tvKeYaJin.setText("可退押金：¥" + data.getDeposit());
                            tvTotalPrice.setText("¥" + data.getTotal());

                            // A deposit_dis of "0" hides the price input block, and any other
                            // non-empty value shows it. A null or empty value leaves the
                            // visibility unchanged.
                            String deposit_dis = data.getDeposit_dis();
                            if (!TextUtils.isEmpty(deposit_dis)) {
                                if ("0".equals(deposit_dis)) {
                                    llPrice.setVisibility(View.GONE);
                                } else {
                                    llPrice.setVisibility(View.VISIBLE);
                                }
                            }
                            String t_status = data.getT_status();
                            // Statuses 0, 1, 2 and 4 each get their own label in both the state
                            // and title views and keep the call icon visible. Any other value,
                            // including 3 or null, is labelled as cancelled and hides the call
                            // icon.
                            if ("0".equals(t_status)) {
                                tvState.setText("未使用");
                                tvTitle.setText("未使用");
                                ivTop.setVisibility(View.VISIBLE);
                                tvState.setTextColor(Color.parseColor("#0868D3"));
                            } else if ("1".equals(t_status)) {
                                tvState.setText("已取衣服");
                                tvTitle.setText("已取衣服");
                                ivTop.setVisibility(View.VISIBLE);
                                tvState.setTextColor(Color.parseColor("#0868D3"));
                            } else if ("2".equals(t_status)) {
                                tvState.setText("已还衣服");
                                tvTitle.setText("已还衣服");
                                ivTop.setVisibility(View.VISIBLE);
                                tvState.setTextColor(Color.parseColor("#FF387E"));
                            } else if ("4".equals(t_status)) {
                                tvState.setText("已退押金");
                                tvTitle.setText("已退押金");
                                ivTop.setVisibility(View.VISIBLE);
                                tvState.setTextColor(Color.parseColor("#FF387E"));
                            } else {
                                tvState.setText("已取消");
                                tvTitle.setText("已取消");
                                ivTop.setVisibility(View.GONE);
                                tvState.setTextColor(Color.parseColor("#868484"));
                            }

                            // Codes 0, 1, 2 and 5 map to fixed payment-method labels, and any
                            // other non-empty code gets a no-method label. An empty code leaves
                            // the text unchanged.
                            String gatewayType = data.getGatewayType();
                            if (!TextUtils.isEmpty(gatewayType)) {
                                if ("0".equals(gatewayType)) {
                                    tvPayType.setText("余额支付");
                                } else if ("1".equals(gatewayType)) {
                                    tvPayType.setText("支付宝支付");
                                } else if ("2".equals(gatewayType)) {
                                    tvPayType.setText("微信支付");
                                } else if ("5".equals(gatewayType)) {
                                    tvPayType.setText("工行支付");
                                } else {
                                    tvPayType.setText("无支付方式");
                                }
                            }
                            phone = data.getUser_phone();
                        }

                    }
                    stopProgressDialog();
                }

                @Override
                public void requestError(String errorMsg, int errorType) {
                    stopProgressDialog();
                }
            });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.tvTuiKuan, R.id.ll_back, R.id.ivTop})
    public void onClick(View view) {
        switch (view.getId()) {
            // Asks for confirmation through AppUtils.CallPhone before dialling, and only when a
            // number was loaded.
            case R.id.ivTop:
                //联系用户
                if (!TextUtils.isEmpty(phone)) {
                    AppUtils.CallPhone(this, "是否拨打电话？", phone, "拨打", "取消");
                } else {
                    ToastUtils.showToast(this, "无联系电话");
                }
                break;
            // Starts the refund flow: validate, confirm, refund, upload the photos, then submit
            // the return.
            case R.id.tvTuiKuan:
                tuikuan();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void submit(final DialogInterface dialogInterface) {
        final ArrayList<LocalMedia> infoSelectListBottom = mAdapter.getData();
        // The map is cleared so results from an earlier attempt do not count toward this round's
        // completion check.
        pictureMap.clear();
        if (infoSelectListBottom.size() > 0) {
            for (int i = 0; i < infoSelectListBottom.size(); i++) {

                // Each key is built from the current millisecond. The 1 ms sleep keeps two photos
                // from getting the same name, such as two pic_<t>.jpg files overwriting each other
                // in storage.
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // 等待1毫秒，保证每张图片的文件名不同
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Uploads start one per photo and finish in any order. The index i keeps each
                // result in its own slot of pictureMap.
                upLoadPicToQiNiu("pic_" + timeInMillis + ".jpg", i, infoSelectListBottom, dialogInterface);

            }
        }
    }


    /**
     * Maps a photo's index to its uploaded URL. When its size reaches the photo count, every
     * upload has finished.
     */
    Map<Integer, String> pictureMap = new HashMap<>();

    /**
     * Works in two steps: first fetch an upload token for this key from the server, then send the
     * file with the shared UploadManager. The completion callback records the URL and starts the
     * final submission once the last photo is in.
     */
    private void upLoadPicToQiNiu(final String key, final int i, final ArrayList<LocalMedia> infoSelectListBottomList, final DialogInterface dialogInterface) {
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        RequestCallBack<TokenBean> tokenCallBack = new RequestCallBack<TokenBean>() {
            @Override
            public void requestSuccess(TokenBean tokenBean) {
                // A non-200 code or an empty token is sent to requestError, so it gets the same
                // handling as a failed token request.
                if (tokenBean.getCode() == 200) {
                    String token = tokenBean.getContent().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        File file;
                        // A compressed copy is preferred. Without one, devices above API 28 upload
                        // the picker's sandbox copy, because scoped storage from Android 10 on can
                        // block reading the real path directly.
                        String compressPath = infoSelectListBottomList.get(i).getCompressPath();

                        if (TextUtils.isEmpty(compressPath)) {

                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                file = new File(infoSelectListBottomList.get(i).getSandboxPath());
                            } else {
                                file = new File(infoSelectListBottomList.get(i).getRealPath());
                            }

                        } else {
                            file = new File(infoSelectListBottomList.get(i).getCompressPath());
                        }

                        uploadManager.put(file, key, token,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                        if (info.isOK()) {
                                            // The public URL is the fixed CDN prefix plus the key,
                                            // so its file name matches the key sent for the token.
                                            pictureMap.put(i, "http://cdn.photo-store.example/" + key);
                                            Log.e("qiniu", "Upload Success" + key);
                                            // 全部图片上传完成后提交
                                            if (infoSelectListBottomList.size() == pictureMap.size()) {

                                                // The URLs are joined with commas in the map's
                                                // key-set iteration order. The trailing comma is
                                                // then cut, for example "u0,u1," becomes "u0,u1".
                                                String img = "";
                                                Set<Integer> keySet = pictureMap.keySet();
                                                for (Integer index : keySet) {
                                                    String valueImg = pictureMap.get(index);
                                                    img = img + valueImg + ",";
                                                }
                                                img = img.substring(0, img.length() - 1);
                                                userShoppingCartBackClothes(img, dialogInterface);
                                            }
                                        } else {
                                            // On a failed upload this photo never reaches the map,
                                            // so the count check never passes and nothing is
                                            // submitted for this round.
                                            stopProgressDialog();
                                            Log.e("qiniu", "Upload 失败" + key + "response" + res);
                                            showToastShort("上传失败,请重新尝试!");
                                        }
                                    }
                                }, null);
                    } else {
                        requestError("no token", tokenBean.getCode());
                    }
                } else {
                    requestError("no token", tokenBean.getCode());
                }
            }

            @Override
            public void requestError(String errorMsg, int errorType) {
                stopProgressDialog();
                Log.e("qiniu", "errorMsg 失败" + key + "   errorMsg   " + errorMsg);
                showToastShort("上传失败,请重新尝试2!");
            }
        };
        MyHttpUtils.postHttpMessage("https://api.lease-app.example:99/api/Qiniu/tokennew", map, TokenBean.class, tokenCallBack);
    }

    /**
     * Posts the order number, the joined photo URLs and pickup_type "5" to the pickup endpoint.
     * The confirmation dialog stays open until this call returns status 200.
     */
    private void userShoppingCartBackClothes(final String bottomImg, final DialogInterface dialogInterface) {
        if (AppUtils.IsHaveInternet(ZuLinIndentContentActivity.this)) {

            Map map = new HashMap();
            map.put("order_num", "" + id);
            map.put("img", "" + bottomImg);
            map.put("pickup_type", "5");
            stopProgressDialog();

            MyHttpUtils.postHttpMessage("https://api.lease-app.example:99/api/Leaseshop/pickup", map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                @Override
                public void requestSuccess(CommonSuccessBean bean) {
                    stopProgressDialog();
                    // On status 200 the details reload to show the new state, the dialog is
                    // dismissed, and a MyEvent is broadcast for listening screens. The server
                    // message is shown whatever the status.
                    if (200 == (bean.getStatus())) {
                        getDataFromNet();
                        dialogInterface.dismiss();
                        EventBus.getDefault().post(new MyEvent("刷新旅拍数据"));
                    }
                    ToastUtils.showToast(ZuLinIndentContentActivity.this, "" + bean.getMsg());
                }

                @Override
                public void requestError(String errorMsg, int errorType) {
                    stopProgressDialog();
                }
            });
        } else {
            ToastUtils.showToast(ZuLinIndentContentActivity.this, "请检查网络连接！！");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getDataFromNet();
        refreshLayout.finishRefresh();
    }

    private void tuikuan() {
        if (AppUtils.IsHaveInternet(App.context)) {

            // The amount is required and the note is optional. An empty note is replaced with a
            // default damage text when the request is built.
            String price = etPrice.getText().toString().trim();
            final String content = etShuoMing.getText().toString().trim();

            final ArrayList<LocalMedia> infoSelectListBottom = mAdapter.getData();

            if (TextUtils.isEmpty(price)) {
                ToastUtils.showToast(ZuLinIndentContentActivity.this, "请输入退还押金！");

                return;
            }

            // At least one photo must be picked. Without one, the return submission after the
            // refund would have no images to send.
            if (infoSelectListBottom.size() == 0) {
                ToastUtils.showToast(ZuLinIndentContentActivity.this, "请选择衣服图片！");
                return;
            }
            dia_tui = price;

            // The confirmation message shows the entered amount. On confirm, the refund is
            // requested before any photo is uploaded.
            new DialogUtils.Builder(this, false, false, "是否退还用户押金" + "¥" + dia_tui, "退还", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, int i) {
                    Map map = new HashMap();
                    map.put("order_number", id);
                    // The amount is read again from the field at the moment of confirmation.
                    map.put("yj_price", "" + etPrice.getText().toString().trim());
                    map.put("deposit_dec", TextUtils.isEmpty(content) ? "暂无破损" : content);
                    showProgressDialog(false);
                    MyHttpUtils.postHttpMessage("https://api.lease-app.example:99/api/Refund/zlRefund", map, TuKuanBean.class, new RequestCallBack<TuKuanBean>() {
                        @Override
                        public void requestSuccess(TuKuanBean tuKuanBean) {
                            // This endpoint reports success as code 1, not 200. Only then does
                            // submit start the uploads, and the dialog handle is passed along so
                            // the pickup step can dismiss it.
                            if (tuKuanBean.getCode() == 1) {
                                submit(dialogInterface);
                            }
                            stopProgressDialog();
                        }

                        @Override
                        public void requestError(String errorMsg, int errorType) {
                            stopProgressDialog();
                        }
                    });
                }
            }, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).create().show();
        } else {
            ToastUtils.showToast(App.context, "请检查网络连接");
        }
    }
}
