package com.example.tata_shop.ui.travel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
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
import com.example.tata_shop.bean.LXResultBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 行程订单详情
 */
public class LXIndentContentActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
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
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvUserIDCard)
    TextView tvUserIDCard;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvBuyPrice)
    TextView tvBuyPrice;
    @BindView(R.id.tvPayType)
    TextView tvPayType;

    private String id;

    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, LXIndentContentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_lx_indent_content;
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
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        getDataFromNet();
    }

    private void getDataFromNet() {
        if (AppUtils.IsHaveInternet(this)) {
            Map<String, String> map = new HashMap<>();
            map.put("order_id", "" + id);
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("http://api.shop-backend.example:99/api/Itineraryiness/orderinfonew", map, LXResultBean.class, new RequestCallBack<LXResultBean>() {
                @Override
                public void requestSuccess(LXResultBean bean) {
                    if (200 == bean.getStatus()) {
                        LXResultBean.DataBean data = bean.getData();
                        if (data != null) {
                            tvName.setText("" + data.getOrder_name());
                            tvType.setText("" + data.getSuitability());
                            tvStartTime.setText("" + data.getReserve_time());
                            tvUserName.setText("" + data.getUser_name());
                            tvUserIDCard.setText("" + data.getUser_card());
                            tvNum.setText("" + data.getBuy_num());
                            tvOrderNum.setText("" + data.getOrder_number());
                            tvOrderTime.setText("" + data.getSys_time());
                            tvBuyPrice.setText("¥" + data.getFare_ticket());
                            tvTotalPrice.setText("¥" + data.getTotal_price());
                            String t_status = data.getT_status();
                            if ("0".equals(t_status)) {
                                tvState.setText("待使用");
                                tvTitle.setText("待使用");
                                tvState.setTextColor(Color.parseColor("#0868D3"));
                            } else if ("1".equals(t_status)) {
                                tvState.setText("已使用");
                                tvTitle.setText("已使用");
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

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getDataFromNet();
        refreshLayout.finishRefresh();
    }
}
