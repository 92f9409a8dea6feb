package com.example.tata_shop.ui;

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
import com.example.tata_shop.bean.IndentContentBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class IndentContentActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvBuyNum)
    TextView tvBuyNum;
    @BindView(R.id.tvSurplus)
    TextView tvSurplus;
    @BindView(R.id.tvPiaoHao)
    TextView tvPiaoHao;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvUseTime)
    TextView tvUseTime;
    @BindView(R.id.tvBuyPrice)
    TextView tvBuyPrice;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;

    private String id;
    private String phone = "";

    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, IndentContentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_indent_content;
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
            map.put("id", "" + id);
            showProgressDialog(false);
            String url = "0".equals(PrefUtils.getParameter("shop_type"))
                    ? "http://mag.merchant-portal.example:99/api/business/orderdetails"
                    : "http://api.shop-platform.example:99/api/Channel/orderinfo";
            MyHttpUtils.postHttpMessage(url, map, IndentContentBean.class, new RequestCallBack<IndentContentBean>() {
                @Override
                public void requestSuccess(IndentContentBean bean) {
                    if (200 == bean.getStatus()) {
                        IndentContentBean.DataBean data = bean.getData();
                        if (data != null) {
                            tvName.setText("" + data.getOrder_name());
                            tvType.setText("" + data.getXs_name());
                            tvStartTime.setText("" + data.getReserve_time());
                            tvUserName.setText("" + data.getUser_name());
                            tvPhone.setText("" + data.getUser_phone());
                            tvBuyNum.setText("" + data.getBuy_num());
                            tvSurplus.setText("" + data.getBuy_num_sy());
                            tvPiaoHao.setText("" + data.getTt_number());
                            tvOrderNum.setText("" + data.getOrder_num());
                            tvOrderTime.setText("" + data.getAdd_time());
                            tvUseTime.setText("" + data.getT_status_time());
                            tvBuyPrice.setText("¥" + data.getBuy_price());
                            tvTotalPrice.setText("¥" + data.getTotal_pricenew());
                            String t_status = data.getT_status();
                            if ("0".equals(t_status)) {
                                tvState.setText("待使用");
                                tvTitle.setText("待使用");
                                ivTop.setVisibility(View.VISIBLE);
                                tvState.setTextColor(Color.parseColor("#0868D3"));
                            } else if ("1".equals(t_status)) {
                                tvState.setText("已使用");
                                tvTitle.setText("已使用");
                                ivTop.setVisibility(View.VISIBLE);
                                tvState.setTextColor(Color.parseColor("#FF387E"));
                            } else {
                                tvState.setText("已取消");
                                tvTitle.setText("已取消");
                                ivTop.setVisibility(View.GONE);
                                tvState.setTextColor(Color.parseColor("#868484"));
                            }
                            phone = data.getUser_phone();
                        }
                    }
                    stopProgressDialog();
                }

                @Override
                public void requestError(String msg, int code) {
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
