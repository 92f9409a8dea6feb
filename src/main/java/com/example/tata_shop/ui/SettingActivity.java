/*
 * Shows the installed version name and lets the user start an update check through XUpdate against
 * a fixed version address. Back closes the screen. When the check finds nothing newer, a short
 * toast says the app is already up to date.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.BuildConfig;
import com.example.tata_shop.R;
import com.example.tata_shop.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.xuexiang.xupdate.XUpdate;

/**
 * 设置：the app's version and the update check the homes run
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        tvTitle.setText("设置");
        // VERSION_NAME comes from the build configuration, so it matches the installed package.
        tvVersion.setText(BuildConfig.VERSION_NAME);
    }

    @OnClick({R.id.ll_back, R.id.tvCheckUpdate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvCheckUpdate:
                // A fresh builder is made on each tap. The prompt and download for a newer version
                // are left to XUpdate; only the no-new-version case is handled here.
                XUpdate.newBuild(this)
                        .updateUrl("https://api.shop-service.example:99/api/Scenic/version")
                        .noNewVersionListener(() -> showToastShort("已是最新版本"))
                        .update();
                break;
        }
    }
}
