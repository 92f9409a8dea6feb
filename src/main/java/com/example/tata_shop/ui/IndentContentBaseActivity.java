/*
 * Base for order detail screens that load one order by id and show its state. A subclass passes
 * the layout, the request key for the id, a default URL and the reply type. initData reads the
 * "id" extra and getDataFromNet posts it, and pull-to-refresh repeats the same request. Each
 * successful reply goes to the subclass's showData, which fills its own views and may call
 * showState and set phone. The optional ivTop button dials phone, and the back area closes the
 * screen.
 */
package com.example.tata_shop.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情（门票、巴士、旅拍、行程）
 */
public abstract class IndentContentBaseActivity<T> extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Nullable
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvState)
    TextView tvState;

    /**
     * The constructor values stay fixed for the life of the activity, while id and phone change as
     * data is read.
     */
    private final int layout;
    private final String idKey;
    private final String url;
    private final Class<T> beanClass;
    private String id;
    /**
     * Starts empty, so tapping the call button before a reply arrives shows the no-phone toast.
     */
    protected String phone = "";

    protected IndentContentBaseActivity(int layout, String idKey, String url, Class<T> beanClass) {
        this.layout = layout;
        this.idKey = idKey;
        this.url = url;
        this.beanClass = beanClass;
    }

    @Override
    protected int initContentView() {
        return layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
    }

    @Override
    protected void initListener() {
        // Relies on initView having bound refreshLayout. Only pull-down refresh is used, and
        // loading more is turned off.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        // ivTop is optional, since a detail layout may not contain it.
        if (ivTop != null) {
            ivTop.setImageResource(R.mipmap.icon_call_phone);
        }
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        getDataFromNet();
    }

    protected String url() {
        return url;
    }

    /**
     * Without a connection, only a toast appears and no request is made.
     */
    private void getDataFromNet() {
        if (AppUtils.IsHaveInternet(this)) {
            Map<String, String> map = new HashMap<>();
            map.put(idKey, "" + id);
            showProgressDialog(false);
            // Calls url() rather than reading the field, so a subclass can choose the endpoint on
            // each request.
            MyHttpUtils.postHttpMessage(url(), map, beanClass, new RequestCallBack<T>() {
                @Override
                public void requestSuccess(T bean) {
                    showData(bean);
                    // The progress dialog is closed on success after showData, and also on error.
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

    protected abstract void showData(T bean);

    /**
     * color is a hex string for Color.parseColor, such as "#868484". The same text goes to both
     * the state label and the title.
     */
    protected void showState(String state, String color) {
        tvState.setText(state);
        tvTitle.setText(state);
        tvState.setTextColor(Color.parseColor(color));
    }

    /**
     * Maps gateway codes "0", "1", "2" and "5" to payment labels. Any other code, such as "3" or
     * null, gives "无支付方式".
     */
    protected String payType(String gatewayType) {
        if ("0".equals(gatewayType)) {
            return "余额支付";
        } else if ("1".equals(gatewayType)) {
            return "支付宝支付";
        } else if ("2".equals(gatewayType)) {
            return "微信支付";
        } else if ("5".equals(gatewayType)) {
            return "工行支付";
        }
        return "无支付方式";
    }

    @Optional
    @OnClick({R.id.ll_back, R.id.ivTop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ivTop:
                // phone is set by the subclass's showData. AppUtils.CallPhone receives the prompt,
                // the number and the two button labels.
                if (!TextUtils.isEmpty(phone)) {
                    AppUtils.CallPhone(this, "是否拨打电话？", phone, "拨打", "取消");
                } else {
                    ToastUtils.showToast(this, "无联系电话");
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getDataFromNet();
        // The refresh indicator ends at once, while the progress dialog covers the running
        // request.
        refreshLayout.finishRefresh();
    }
}
