/*
 * Shows one travel product in a four-tab pager: introduction, route, costs and purchase notes. The
 * product id comes from the "id" extra set by forward and is handed to each tab's fragment.
 * initListener and initData do nothing; the back area closes the screen.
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
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.fragment.CostIInfoFragment;
import com.example.tata_shop.fragment.JourneyIntroductionFragment;
import com.example.tata_shop.fragment.JourneyRouteFragment;
import com.example.tata_shop.fragment.PurchaseInstructionsFragment;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Arrays;
import java.util.List;

/**
 * 产品详情: one travel product in four tabs
 */
public class LvXingContentActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, LvXingContentActivity.class);
        intent.putExtra("id", id);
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
        tvTitle.setText("产品详情");
        String id = getIntent().getStringExtra("id");
        // The first two fragments take an empty string before the id; the list order must match
        // the tab titles below.
        List<Fragment> fragments = Arrays.asList(JourneyIntroductionFragment.newInstance("", id), JourneyRouteFragment.newInstance("", id),
                CostIInfoFragment.newInstance(id), PurchaseInstructionsFragment.newInstance(id));
        // A limit of 3 keeps all four pages alive, so switching tabs never recreates a fragment.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("行程介绍", "行程路线", "费用说明", "购买须知")));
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
