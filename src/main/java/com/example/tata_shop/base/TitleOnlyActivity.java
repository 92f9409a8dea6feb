package com.example.tata_shop.base;

import android.widget.TextView;

import com.example.tata_shop.R;
import com.gyf.immersionbar.ImmersionBar;

/**
 * A screen known only by its name: the title bar with back and its title.
 */
public abstract class TitleOnlyActivity extends BaseActivity {

    protected abstract String title();

    @Override
    protected int initContentView() {
        return R.layout.activity_title_only;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(findViewById(R.id.rl_title)).statusBarDarkFont(false).init();
        ((TextView) findViewById(R.id.tv_title)).setText(title());
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
