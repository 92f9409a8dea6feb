package com.example.tata_shop.ui.bashi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.bean.BsIndentContentBean;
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
 * 巴士订单详情
 */
public class BsIndentContentActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.tvBuyPrice)
    TextView tvBuyPrice;
    @BindView(R.id.tvPayType)
    TextView tvPayType;

    private String id;
    private String phone = "";

    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, BsIndentContentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_bs_indent_content;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        ivTop.setImageResource(R.mipmap.icon_call_phone);
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        getDataFromNet();
    }

    private void getDataFromNet() {
        if (AppUtils.IsHaveInternet(this)) {
            Map<String, String> map = new HashMap<>();
            map.put("order_num", "" + id);
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("http://api.shop-platform.example:99/api/business/orderinfo", map, BsIndentContentBean.class, new RequestCallBack<BsIndentContentBean>() {
                @Override
                public void requestSuccess(BsIndentContentBean bean) {
                    if (200 == bean.getStatus()) {
                        BsIndentContentBean.DataBean data = bean.getData();
                        if (data != null) {
                            tvName.setText("[" + data.getBus_name() + "]" + data.getSta_name() + "-->" + data.getEnd_name());
                            tvStartTime.setText("" + data.getDeparture());
                            tvUserName.setText("" + data.getBususerinfo());
                            tvNum.setText("" + data.getUser_num());
                            tvOrderNum.setText("" + data.getOrder_num());
                            tvOrderTime.setText("" + data.getAdd_time());
                            tvPayTime.setText("" + data.getPay_time());
                            tvBuyPrice.setText("¥" + data.getFare_ticket());
                            String t_status = data.getT_status();
                            if ("0".equals(t_status)) {
                                tvState.setText("待乘车");
                                tvTitle.setText("待乘车");
                                tvState.setTextColor(Color.parseColor("#0868D3"));
                            } else if ("1".equals(t_status)) {
                                tvState.setText("已乘车");
                                tvTitle.setText("已乘车");
                                tvState.setTextColor(Color.parseColor("#FF387E"));
                            } else if ("2".equals(t_status)) {
                                tvState.setText("已取消");
                                tvTitle.setText("已取消");
                                tvState.setTextColor(Color.parseColor("#868484"));
                            }
                            String gatewayType = data.getGatewayType();
                            if ("0".equals(gatewayType)) {
                                tvPayType.setText("余额支付");
                            } else if ("1".equals(gatewayType)) {
                                tvPayType.setText("支付宝支付");
                            } else if ("2".equals(gatewayType)) {
                                tvPayType.setText("微信支付");
                            } else if ("5".equals(gatewayType)) {
                                tvPayType.setText("工行支付");
                            } else {
                                tvPayType.setText("无支付方式");
                            }
                            phone = data.getUser_phone();
                        }
                    }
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

    @OnClick({R.id.ll_back, R.id.ivTop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ivTop:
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
        refreshLayout.finishRefresh();
    }
}
