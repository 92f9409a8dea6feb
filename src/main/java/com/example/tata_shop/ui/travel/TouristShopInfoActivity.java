/*
 * Shows a travel shop in two tabs, its profile and its custom offers. Both tabs get the shop id
 * stored in preferences under "shop_id", so forward passes no extras. initListener and initData do
 * nothing; the back area closes the screen.
 */
package com.example.tata_shop.ui.travel;

import android.content.Context;
import android.content.Intent;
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
import com.example.tata_shop.fragment.TouristGuideInfoFreedomDingzhiFragment;
import com.example.tata_shop.fragment.TouristShopInfoTaInfoFragment;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Arrays;
import java.util.List;

/**
 * 店铺信息: the signed-in travel shop's profile and its products, in tabs
 */
public class TouristShopInfoActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    public static void forward(Context context) {
        Intent intent = new Intent(context, TouristShopInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // ImmersionBar keeps rlTitle clear of the status bar and uses light status-bar icons.
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvTitle.setText("店铺信息");
        // An empty string is passed on when no shop id is stored.
        String shopId = PrefUtils.getString(App.context, "shop_id", "");
        // Both fragments get an empty first argument before the id; the list order must match the
        // tab titles.
        List<Fragment> fragments = Arrays.asList(TouristShopInfoTaInfoFragment.newInstance("", shopId),
                TouristGuideInfoFreedomDingzhiFragment.newInstance("", shopId));
        // No offscreen limit is set, so the pager's default of 1 applies, which with two pages
        // keeps both alive.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("TA的信息", "自由定制")));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    /**
     * ll_back is the only id handled; the view binding attaches the listener.
     */
    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
