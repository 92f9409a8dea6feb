/*
 * Creates or edits a travel line. An id in the intent means an edit and is sent back with the
 * post; without one no id is sent. After the user confirms, submit checks both image lists and
 * starts an upload to Qiniu storage for each top image, collecting URLs by index in pictureMap1.
 * When that map is full, uploaded starts the bottom images into pictureMap, and when that one is
 * full publish posts every field from gsonBean with the joined URLs. A failed token request or
 * upload stops the progress dialog, leaving the user to submit again.
 */
package com.example.tata_shop.ui.travel;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.adapter.MyPagerAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.TokenBean;
import com.example.tata_shop.fragment.ReleaseLinesBuyFragment;
import com.example.tata_shop.fragment.ReleaseLinesCostFragment;
import com.example.tata_shop.fragment.ReleaseLinesInfoFragment;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.storage.UploadManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增产品/修改产品 of a travel line (type "1": a group tour): its three editors fill gsonBean, "发布" uploads the
 * pictures and posts the line
 */
public class ReleaseLinesActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Public so code outside this activity can fill it through its setters.
     */
    public GsonBean gsonBean = new GsonBean();
    private String id;
    /**
     * One upload manager serves every picture of every submission.
     */
    private UploadManager uploadManager = new UploadManager();
    /**
     * Both maps are keyed by list index; uploaded compares their sizes with gsonBean's lists to
     * tell when a batch is done.
     */
    Map<Integer, String> pictureMap = new HashMap<>(); //底部图片上传结果
    Map<Integer, String> pictureMap1 = new HashMap<>();  //顶部图片上传结果

    /**
     * type goes to the info editor; id may be null or empty for a new product.
     */
    public static void forward(Context context, String id, String type) {
        Intent intent = new Intent(context, ReleaseLinesActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_release_lines;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        id = getIntent().getStringExtra("id");
        // isEmpty covers both a missing and an empty id.
        tvTitle.setText(TextUtils.isEmpty(id) ? "新增产品" : "修改产品");
        // The info editor gets the type, while the cost and buy editors get the id after an empty
        // first argument; the order must match the three tab titles.
        List<Fragment> fragments = Arrays.asList(ReleaseLinesInfoFragment.newInstance(getIntent().getStringExtra("type")),
                ReleaseLinesCostFragment.newInstance("", id), ReleaseLinesBuyFragment.newInstance("", id));
        // A limit of 2 keeps all three editors alive, so none is destroyed while paging.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("线路信息", "费用说明", "购买须知")));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.ll_back, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvSubmit:   //发布
                // Publishing starts only from the confirm button; both buttons close the dialog
                // first.
                new DialogUtils.Builder(this, false, false, "您是否发布产品？", "发布", (dialog, which) -> {
                    dialog.dismiss();
                    submit();
                }, "取消", (dialog, which) -> dialog.dismiss()).create().show();
                break;
        }
    }

    private void submit() {
        // Both image lists must be non-empty before anything is uploaded; otherwise a toast names
        // the missing kind and nothing else happens.
        if (gsonBean.img.size() == 0) {
            showToastShort("请选择图片");
            return;
        }
        if (gsonBean.dec_img.size() == 0) {
            showToastShort("请选择介绍图片");
            return;
        }
        // The dialog stays up until publish gets an answer or an upload fails.
        showProgressDialog(false, "正在发布...");
        // Clearing drops the results of an earlier failed attempt, so they can't count toward
        // completion.
        pictureMap1.clear();
        pictureMap.clear();
        // Only the top images start here; the bottom ones start from uploaded once these are all
        // in.
        upload(gsonBean.img, pictureMap1);
    }

    //上传图片：每张的地址按序号放进 pictures（网络图片沿用原地址）
    private void upload(ArrayList<LocalMedia> list, Map<Integer, String> pictures) {
        // Each picture gets the key "pic_" plus the current millisecond, so a timestamp of
        // 1234567890123 gives "pic_1234567890123.jpg".
        for (int i = 0; i < list.size(); i++) {
            long timeStamp = Calendar.getInstance().getTimeInMillis();
            try {
                // The 1 ms pause makes the next picture's timestamp, and so its key, differ from
                // this one.
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // This only starts the uploads; results come back later through uploaded, in any
            // order.
            upLoadPicToQiNiu("pic_" + timeStamp + ".jpg", list.get(i), i, pictures);
        }
    }

    private void upLoadPicToQiNiu(String key, LocalMedia media, int i, Map<Integer, String> pictures) {
        // Prefers the compressed file; otherwise uses the sandbox copy above Android 9 (API 28)
        // and the real path on 9 or lower.
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath()
                : Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? media.getSandboxPath() : media.getRealPath();
        // Pictures marked "net" are not uploaded; the chosen path is recorded directly for their
        // index.
        if ("net".equals(media.getMimeType())) {
            uploaded(pictures, i, path);
            return;
        }
        // A storage token for this key is requested before the file can be put.
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        MyHttpUtils.postHttpMessage("https://api.travelshop.example:99/api/Qiniu/tokennew", map, TokenBean.class, new RequestCallBack<TokenBean>() {
            @Override
            public void requestSuccess(TokenBean bean) {
                // A non-200 code or an empty token counts as a failed upload.
                if (bean.getCode() != 200 || TextUtils.isEmpty(bean.getContent().getToken())) {
                    uploadFailed();
                    return;
                }
                // On success the returned key s is appended to the image host's base address to
                // form the stored URL.
                uploadManager.put(new File(path), key, bean.getContent().getToken(), (s, info, json) -> {
                    if (info.isOK()) {
                        uploaded(pictures, i, "http://cdn.travelshop.example/" + s);
                    } else {
                        uploadFailed();
                    }
                }, null);
            }

            @Override
            public void requestError(String s, int code) {
                uploadFailed();
            }
        });
    }

    /**
     * Stops the dialog and asks the user to retry; collected URLs stay in the maps until the next
     * submit clears them.
     */
    private void uploadFailed() {
        stopProgressDialog();
        showToastShort("上传失败,请重新尝试!");
    }

    /**
     * Records url at index i, then checks whether its batch is complete. With 2 top and 3 bottom
     * images, the second top result brings pictureMap1 to size 2 and starts the bottom uploads;
     * the third bottom result brings pictureMap to size 3 and calls publish.
     */
    private void uploaded(Map<Integer, String> pictures, int i, String url) {
        pictures.put(i, url);
        // == compares references, which is how the two batches are told apart.
        if (pictures == pictureMap1 && pictureMap1.size() == gsonBean.img.size()) {
            upload(gsonBean.dec_img, pictureMap);   //顶部图片齐全后上传底部图片
        } else if (pictures == pictureMap && pictureMap.size() == gsonBean.dec_img.size()) {
            publish();
        }
    }

    private void publish() {
        Map<String, String> maps = new HashMap<>();
        // id is sent only when editing; for a new product the key is left out.
        if (!TextUtils.isEmpty(id)) {
            maps.put("id", id);
        }
        // The shop comes from preferences under "scenic_id", empty when nothing is stored.
        maps.put("shop_id", PrefUtils.getString(App.context, "scenic_id", ""));
        maps.put("title", gsonBean.title);
        maps.put("attribute", gsonBean.attribute);
        maps.put("dec", gsonBean.dec);
        // URLs are joined with commas in the order the map yields its values.
        maps.put("img", TextUtils.join(",", pictureMap1.values()));
        maps.put("cost", gsonBean.costContent);
        maps.put("purchase", gsonBean.buyContent);
        // itinerary is always sent empty.
        maps.put("itinerary", "");
        maps.put("dec_img", TextUtils.join(",", pictureMap.values()));
        maps.put("tg_zx_num", gsonBean.tg_zx_num);
        maps.put("tg_zd_num", gsonBean.tg_zd_num);
        maps.put("ticket_price", gsonBean.costMoney);
        maps.put("child_price", gsonBean.costChildMoney);
        MyHttpUtils.postHttpMessage("https://api.travelshop.example:99/api/Itineraryiness/shop_add", maps, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
            @Override
            public void requestSuccess(CommonSuccessBean bean) {
                stopProgressDialog();
                // Only status 200 notifies listeners through EventBus and closes the screen; the
                // server's message is shown as a toast in both cases.
                if (200 == bean.getStatus()) {
                    EventBus.getDefault().post(new MyEvent("刷新旅行数据"));
                    finish();
                }
                showToastShort("" + bean.getMsg());
            }

            @Override
            public void requestError(String errorMsg, int what) {
                // A request error shows a fixed message and keeps the screen open for another try.
                stopProgressDialog();
                showToastShort("服务器内部错误");
            }
        });
    }

    /** What the editors fill. */
    public static class GsonBean {
        /**
         * Text fields start empty rather than null, so a field that was never set is sent as an
         * empty string.
         */
        private String title = "";
        private String attribute = "";
        private String dec = "";
        private String tg_zx_num = "";
        private String tg_zd_num = "";
        private String costContent = "";
        private String costMoney = "";
        private String costChildMoney = "";
        private String buyContent = "";
        /**
         * Both lists start empty, which submit rejects.
         */
        private ArrayList<LocalMedia> img = new ArrayList<>();
        private ArrayList<LocalMedia> dec_img = new ArrayList<>();

        /**
         * Setters are the way to change these fields from outside; the activity reads the private
         * fields directly, which Java allows for a nested class.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }

        public void setTg_zx_num(String tg_zx_num) {
            this.tg_zx_num = tg_zx_num;
        }

        public void setTg_zd_num(String tg_zd_num) {
            this.tg_zd_num = tg_zd_num;
        }

        public void setCostContent(String costContent) {
            this.costContent = costContent;
        }

        public void setCostMoney(String costMoney) {
            this.costMoney = costMoney;
        }

        public void setCostChildMoney(String costChildMoney) {
            this.costChildMoney = costChildMoney;
        }

        public void setBuyContent(String buyContent) {
            this.buyContent = buyContent;
        }

        /**
         * Stores the given list itself, not a copy.
         */
        public void setImg(ArrayList<LocalMedia> img) {
            this.img = img;
        }

        public void setDec_img(ArrayList<LocalMedia> dec_img) {
            this.dec_img = dec_img;
        }
    }
}
