package com.example.tata_shop.ui.lvpai;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.ScanActivity;
import com.example.tata_shop.bean.LPResultBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 旅拍验单结果
 */
public class LPIndentResultActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.llTopBg)
    LinearLayout llTopBg;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvCanUseNum)
    TextView tvCanUseNum;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvName)
    TextView tvName;

    public static void forward(Context context, String menpiao_order_num, int tt_s) {
        Intent intent = new Intent(context, LPIndentResultActivity.class);
        intent.putExtra("menpiao_order_num", menpiao_order_num);
        intent.putExtra("tt_s", tt_s);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_indent_result;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDataFromNet();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void getDataFromNet() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", getIntent().getStringExtra("menpiao_order_num"));
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage("http://api.travelshop.example:99/api/Travelshop/orderinfonew", map, LPResultBean.class, new RequestCallBack<LPResultBean>() {
            @Override
            public void requestSuccess(LPResultBean resultBean) {
                if (resultBean.getStatus() == 200) {
                    LPResultBean.DataBean data = resultBean.getData();
                    if (data != null) {
                        if (200 == getIntent().getIntExtra("tt_s", 0)) {
                            tvState.setText("验证通过");
                            tv_title.setText("验证通过");
                            tvContent.setText("" + data.getT_status_time());
                            llTopBg.setBackgroundResource(R.drawable.success_shape);
                            ivLogo.setImageResource(R.mipmap.ok);
                        } else {
                            tvState.setText("验证失败");
                            tv_title.setText("验证失败");
                            tvContent.setText(data.getDec() + "");
                            llTopBg.setBackgroundResource(R.drawable.default_shape);
                            ivLogo.setImageResource(R.mipmap.cuowu);
                        }
                        tvType.setText("套餐：" + data.getSuitability());
                        tvOrderNum.setText("订单号：" + data.getOrder_number());
                        tvName.setText("联系人：" + data.getUser_name());
                        tvTime.setText("预约时间：" + data.getYp_time());
                        tvCanUseNum.setText("数量：" + data.getBuy_num());
                    }
                }
                stopProgressDialog();
            }

            @Override
            public void requestError(String errorMessage, int code) {
                stopProgressDialog();
            }
        });
    }

    @Override
    protected void initData() {
        getDataFromNet();
    }

    @OnClick({R.id.ll_back, R.id.tvBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvBack:
                AndPermission.with(this).permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ScanActivity.forward(LPIndentResultActivity.this, "lvpai");
                        finish();
                    }
                }).onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).start();
                break;
        }
    }
}
