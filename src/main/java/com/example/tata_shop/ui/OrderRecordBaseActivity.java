package com.example.tata_shop.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 验票记录 / 验单记录: the shop's verified orders, in the order list of its business.
 */
public abstract class OrderRecordBaseActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private final String title;

    protected OrderRecordBaseActivity(String title) {
        this.title = title;
    }

    /** The business's order list, for the state that its verification writes. */
    protected abstract Fragment verifiedOrders();

    @Override
    protected int initContentView() {
        return R.layout.activity_order_record;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        // the lists also read the months picked on the order screen: none here
        PrefUtils.remove(App.context, "start_time_order");
        PrefUtils.remove(App.context, "end_time_order");
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, verifiedOrders()).commit();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        tvTitle.setText(title);
    }

    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
