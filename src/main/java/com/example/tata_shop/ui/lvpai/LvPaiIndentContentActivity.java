package com.example.tata_shop.ui.lvpai;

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
import com.example.tata_shop.bean.LvPaiIndentContentBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.view.CustomShapeImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 旅拍订单详情
 */
public class LvPaiIndentContentActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivCover)
    CustomShapeImageView ivCover;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvBuyPrice)
    TextView tvBuyPrice;
    @BindView(R.id.tvPayPrice)
    TextView tvPayPrice;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvCaptureName)
    TextView tvCaptureName;
    @BindView(R.id.tvRemark)
    TextView tvRemark;

    private String id;
    private String phone = "";

    public static void forward(Context context, String id, String t_status) {
        Intent intent = new Intent(context, LvPaiIndentContentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("t_status", t_status);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_lvpai_indent_content;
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
        if ("0".equals(getIntent().getStringExtra("t_status"))) {
            tvState.setText("待拍摄");
            tvTitle.setText("待拍摄");
            tvState.setTextColor(Color.parseColor("#2F8C07"));
        } else {
            tvState.setText("已拍摄");
            tvTitle.setText("已拍摄");
            tvState.setTextColor(Color.parseColor("#8C8A8A"));
        }
        getDataFromNet();
    }

    private void getDataFromNet() {
        if (AppUtils.IsHaveInternet(this)) {
            Map<String, String> map = new HashMap<>();
            map.put("order_num", "" + id);
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("http://api.travelshop.example:99/api/Travelshop/order_info", map, LvPaiIndentContentBean.class, new RequestCallBack<LvPaiIndentContentBean>() {
                @Override
                public void requestSuccess(LvPaiIndentContentBean bean) {
                    if (200 == bean.getStatus()) {
                        LvPaiIndentContentBean.DataBean data = bean.getData();
                        if (data != null) {
                            List<String> imgs = AppUtils.parseStringToList(data.getPlan_lp_img());
                            if (imgs.size() > 0) {
                                Picasso.with(LvPaiIndentContentActivity.this).load(imgs.get(0)).placeholder(R.mipmap.tata_shop).error(R.mipmap.tata_shop).into(ivCover);
                            }
                            tvName.setText("" + data.getPlan_lp_title());
                            tvTime.setText("" + data.getYp_time());
                            tvNum.setText("" + data.getBuy_num());
                            tvBuyPrice.setText("¥" + data.getFare_ticket());
                            tvPayPrice.setText("¥" + data.getPay_price());
                            tvTotalPrice.setText("¥" + data.getTotal_price());
                            tvOrderNum.setText("" + data.getOrder_number());
                            tvOrderTime.setText("" + data.getSys_time());
                            tvCaptureName.setText(TextUtils.isEmpty(data.getCapture_name()) ? "暂无" : data.getCapture_name());
                            tvRemark.setText(TextUtils.isEmpty(data.getDec()) ? "暂无" : data.getDec());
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
