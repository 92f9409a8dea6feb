/*
 * Base for ticket check result screens. A subclass supplies the endpoint, the reply type and the
 * scan type. initData and pull-to-refresh both post the "menpiao_order_num" extra as order_id, and
 * each successful reply goes to the subclass's showData. showState picks the pass or fail banner
 * from the caller's "tt_s" extra, not from the reply, and shows either the time or the description
 * it is given. The back arrow closes the screen, and tvBack asks for camera and storage permission
 * before returning to the scanner.
 */
package com.example.tata_shop.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.ScanActivity;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 验票结果（门票、旅拍、行程、巴士）
 */
public abstract class IndentResultBaseActivity<T> extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.llTopBg)
    LinearLayout llTopBg;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvContent)
    TextView tvContent;
    /**
     * The detail labels are protected so subclasses can fill them in showData.
     */
    @BindView(R.id.tvTime)
    protected TextView tvTime;
    @BindView(R.id.tvCanUseNum)
    protected TextView tvCanUseNum;
    @BindView(R.id.tvType)
    protected TextView tvType;
    @BindView(R.id.tvOrderNum)
    protected TextView tvOrderNum;
    @BindView(R.id.tvName)
    protected TextView tvName;
    @BindView(R.id.tvIdCard)
    protected TextView tvIdCard;
    @BindView(R.id.tvPhone)
    protected TextView tvPhone;

    private final String url;
    private final Class<T> beanClass;
    /**
     * Handed to ScanActivity.forward when the user scans again.
     */
    private final String scanType;

    protected IndentResultBaseActivity(String url, Class<T> beanClass, String scanType) {
        this.url = url;
        this.beanClass = beanClass;
        this.scanType = scanType;
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_indent_result;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
    }

    @Override
    protected void initListener() {
        // The refresh indicator ends at once, while the progress dialog covers the request itself.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDataFromNet();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void getDataFromNet() {
        Map<String, String> map = new HashMap<>();
        // The extra key differs from the request key: the caller's menpiao_order_num is sent as
        // order_id.
        map.put("order_id", getIntent().getStringExtra("menpiao_order_num"));
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(url, map, beanClass, new RequestCallBack<T>() {
            @Override
            public void requestSuccess(T resultBean) {
                showData(resultBean);
                // The dialog is dismissed after showData, and also in requestError.
                stopProgressDialog();
            }

            @Override
            public void requestError(String errorMessage, int code) {
                stopProgressDialog();
            }
        });
    }

    protected abstract void showData(T resultBean);

    protected void showState(String time, String dec) {
        // tt_s defaults to 0 when absent, so only an explicit 200 counts as passed. For example,
        // tt_s 200 shows the time with the success background and the ok icon. A value of 0 or 404
        // shows dec with the default background and the error icon.
        if (200 == getIntent().getIntExtra("tt_s", 0)) {
            tvState.setText("验证通过");
            tv_title.setText("验证通过");
            tvContent.setText(time);
            llTopBg.setBackgroundResource(R.drawable.success_shape);
            ivLogo.setImageResource(R.mipmap.ok);
        } else {
            tvState.setText("验证失败");
            tv_title.setText("验证失败");
            tvContent.setText(dec);
            llTopBg.setBackgroundResource(R.drawable.default_shape);
            ivLogo.setImageResource(R.mipmap.cuowu);
        }
    }

    @Override
    protected void initData() {
        getDataFromNet();
    }

    @OnClick({R.id.ll_back, R.id.tvBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvBack:
                // Both permissions must be granted for the scanner to open. The grant action also
                // finishes this screen, so the scanner replaces the result screen.
                AndPermission.with(this).permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ScanActivity.forward(IndentResultBaseActivity.this, scanType);
                        finish();
                    }
                }).onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // On denial, the app's system settings page is opened from a package URI,
                        // so the user can grant the permissions by hand.
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).start();
                break;
        }
    }
}
