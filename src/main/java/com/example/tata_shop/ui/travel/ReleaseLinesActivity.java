package com.example.tata_shop.ui.travel;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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
    public GsonBean gsonBean = new GsonBean();
    private String id;
    private UploadManager uploadManager = new UploadManager();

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
        id = getIntent().getStringExtra("id");
        ((TextView) view.findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(id) ? "新增产品" : "修改产品");
        List<Fragment> fragments = Arrays.asList(ReleaseLinesInfoFragment.newInstance(getIntent().getStringExtra("type")),
                ReleaseLinesCostFragment.newInstance("", id), ReleaseLinesBuyFragment.newInstance("", id));
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("线路信息", "费用说明", "购买须知")));
    }

    @Override
    protected void initListener() {
        view.findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        view.findViewById(R.id.tvSubmit).setOnClickListener(v -> new DialogUtils.Builder(this, false, false, "您是否发布产品？", "发布", (dialog, which) -> {
            dialog.dismiss();
            submit();
        }, "取消", (dialog, which) -> dialog.dismiss()).create().show());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        if (gsonBean.img.size() == 0) {
            showToastShort("请选择图片");
            return;
        }
        if (gsonBean.dec_img.size() == 0) {
            showToastShort("请选择介绍图片");
            return;
        }
        showProgressDialog(false, "正在发布...");
        upload(gsonBean.img, img -> upload(gsonBean.dec_img, decImg -> publish(img, decImg)));
    }

    private void publish(String img, String decImg) {
        Map<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            maps.put("id", id);
        }
        maps.put("shop_id", PrefUtils.getString(App.context, "scenic_id", ""));
        maps.put("title", gsonBean.title);
        maps.put("attribute", gsonBean.attribute);
        maps.put("dec", gsonBean.dec);
        maps.put("img", img);
        maps.put("cost", gsonBean.costContent);
        maps.put("purchase", gsonBean.buyContent);
        maps.put("itinerary", "");
        maps.put("dec_img", decImg);
        maps.put("tg_zx_num", gsonBean.tg_zx_num);
        maps.put("tg_zd_num", gsonBean.tg_zd_num);
        maps.put("ticket_price", gsonBean.costMoney);
        maps.put("child_price", gsonBean.costChildMoney);
        MyHttpUtils.postHttpMessage("http://api.travelshop.example:99/api/Itineraryiness/shop_add", maps, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
            @Override
            public void requestSuccess(CommonSuccessBean bean) {
                stopProgressDialog();
                if (200 == bean.getStatus()) {
                    EventBus.getDefault().post(new MyEvent("刷新旅行数据"));
                    finish();
                }
                showToastShort("" + bean.getMsg());
            }

            @Override
            public void requestError(String errorMsg, int what) {
                stopProgressDialog();
            }
        });
    }

    private interface OnUploaded {
        void done(String urls);
    }

    /** Uploads each picture (a remote one keeps its URL), then hands on their URLs joined by commas, in order. */
    private void upload(ArrayList<LocalMedia> list, OnUploaded next) {
        Map<Integer, String> urls = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            long timeStamp = Calendar.getInstance().getTimeInMillis();
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            upLoadPicToQiNiu("pic_" + timeStamp + ".jpg", list, i, urls, next);
        }
    }

    private void upLoadPicToQiNiu(String key, ArrayList<LocalMedia> list, int i, Map<Integer, String> urls, OnUploaded next) {
        LocalMedia media = list.get(i);
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath()
                : Build.VERSION.SDK_INT > 28 ? media.getSandboxPath() : media.getRealPath();
        if ("net".equals(media.getMimeType())) {
            collect(urls, i, path, list.size(), next);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        MyHttpUtils.postHttpMessage("http://api.travelshop.example:99/api/Qiniu/tokennew", map, TokenBean.class, new RequestCallBack<TokenBean>() {
            @Override
            public void requestSuccess(TokenBean bean) {
                if (bean.getCode() != 200 || TextUtils.isEmpty(bean.getContent().getToken())) {
                    uploadFailed();
                    return;
                }
                uploadManager.put(new File(path), key, bean.getContent().getToken(), (s, info, json) -> {
                    if (info.isOK()) {
                        collect(urls, i, "http://cdn.travelshop.example/" + s, list.size(), next);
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

    private void uploadFailed() {
        stopProgressDialog();
        showToastShort("上传失败,请重新尝试!");
    }

    private void collect(Map<Integer, String> urls, int i, String url, int size, OnUploaded next) {
        urls.put(i, url);
        if (urls.size() == size) {
            StringBuilder joined = new StringBuilder();
            for (int j = 0; j < size; j++) {
                joined.append(j == 0 ? "" : ",").append(urls.get(j));
            }
            next.done(joined.toString());
        }
    }

    /** What the editors fill. */
    public static class GsonBean {
        private String title = "";
        private String attribute = "";
        private String dec = "";
        private String tg_zx_num = "";
        private String tg_zd_num = "";
        private String costContent = "";
        private String costMoney = "";
        private String costChildMoney = "";
        private String buyContent = "";
        private ArrayList<LocalMedia> img = new ArrayList<>();
        private ArrayList<LocalMedia> dec_img = new ArrayList<>();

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

        public void setImg(ArrayList<LocalMedia> img) {
            this.img = img;
        }

        public void setDec_img(ArrayList<LocalMedia> dec_img) {
            this.dec_img = dec_img;
        }
    }
}
