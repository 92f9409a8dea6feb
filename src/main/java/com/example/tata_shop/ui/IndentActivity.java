/*
 * Builds a ViewPager with one order-list fragment per status. The type extra chooses both the
 * fragment class and the tab set. Month pickers store the chosen start and end months in
 * preferences and post a "根据时间查询订单" event; the range is cleared each time the screen opens.
 */
package com.example.tata_shop.ui;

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

import com.bigkoo.pickerview.TimePickerView;
import com.example.tata_shop.R;
import com.example.tata_shop.adapter.MyPagerAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.fragment.HotelOrderListFragment;
import com.example.tata_shop.fragment.MyOrderListFragment;
import com.example.tata_shop.fragment.MyRentOrderListFragment;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The orders of one business ("0" ticket and channel, "7" hotel, "5" rent): a tab per status, filtered by month.
 */
public class IndentActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static void forward(Context context, String type) {
        Intent intent = new Intent(context, IndentActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_indent;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvTitle.setText("订单");
        // Clears the previous range so an old filter does not carry into this screen.
        PrefUtils.remove(App.context, "start_time_order");
        PrefUtils.remove(App.context, "end_time_order");
        String type = getIntent().getStringExtra("type");
        // titles and states must stay the same length and aligned by index: tab i shows state i,
        // where "" means all. Type "5" has five tabs; every other type has four.
        List<String> titles = "5".equals(type)
                ? Arrays.asList("全部", "待取车", "待还车", "已完成", "已取消")
                : Arrays.asList("全部", "待使用", "已使用", "已取消");
        List<String> states = "5".equals(type) ? Arrays.asList("", "0", "1", "2", "3") : Arrays.asList("", "0", "1", "2");
        List<Fragment> fragments = new ArrayList<>();
        for (String state : states) {
            // "7" uses hotel lists and "5" rent lists; any other type, including null, uses
            // MyOrderListFragment with the four-status set.
            if ("7".equals(type)) {
                fragments.add(HotelOrderListFragment.newInstance(state, ""));
            } else if ("5".equals(type)) {
                fragments.add(MyRentOrderListFragment.newInstance(state, ""));
            } else {
                fragments.add(MyOrderListFragment.newInstance(state, ""));
            }
        }
        // Keeps every page alive, so no tab is recreated when switching.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, titles));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.ll_back, R.id.tvStartTime, R.id.tvEndTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvStartTime:
                chooseMonth(tvStartTime, "start_time_order");
                break;
            case R.id.tvEndTime:
                chooseMonth(tvEndTime, "end_time_order");
                break;
        }
    }

    /**
     * The flags show only year and month; the chosen value is saved as a four-digit year, a dash
     * and a two-digit month.
     */
    private void chooseMonth(TextView textView, String key) {
        new TimePickerView.Builder(this, (date, v) -> {
            String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
            textView.setText(month);
            // Start and end are saved separately under their own keys; each pick posts the event
            // again.
            PrefUtils.putString(App.context, key, month);
            EventBus.getDefault().post(new MyEvent("根据时间查询订单"));
        }).setType(new boolean[]{true, true, false, false, false, false}).setTitleText("选择月份").build().show(textView);
    }
}
