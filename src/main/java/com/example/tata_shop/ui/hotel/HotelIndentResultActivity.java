/*
 * Shows the outcome of checking a hotel order. The launcher passes an order number and a result
 * code, and initData posts the number to the order-info endpoint. The reply fills in the order
 * details, while the code alone chooses between the success and failure look. Pull-to-refresh
 * repeats the same request. The bottom button reopens the scanner once camera and storage
 * permissions are granted, closing this screen, or sends the user to the app's system settings
 * when they are refused.
 */
package com.example.tata_shop.ui.hotel;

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
import com.example.tata_shop.bean.HotelResultBean;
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

public class HotelIndentResultActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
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
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCanUseNum)
    TextView tvCanUseNum;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvName)
    TextView tvName;
    @Override
    protected void initView() {
        // The annotated fields stay null until this runs, and the listener setup and the reply
        // handler both use them.
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
    }

    /**
     * tt_s is read back with a default of 0, so only an explicit 200 shows the success state. Both
     * extra keys must match the reads in getDataFromNet.
     */
    public static void forward(Context context,String menpiao_order_num, int tt_s) {
        Intent intent = new Intent(context, HotelIndentResultActivity.class);
        intent.putExtra("menpiao_order_num",menpiao_order_num);
        intent.putExtra("tt_s",tt_s);
        context.startActivity(intent);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs as soon as the request is sent. The progress dialog, not the
                // pull indicator, covers the wait.
                getDataFromNet();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void getDataFromNet() {
        // There is no connectivity check here, so the request is always sent. A missing extra puts
        // a null value under order_id.
        Map<String,String> map = new HashMap<>();
        map.put("order_id",getIntent().getStringExtra("menpiao_order_num"));
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Hotelshopapp/orderinfonew",map,HotelResultBean.class, new RequestCallBack<HotelResultBean>() {
            @Override
            public void requestSuccess(HotelResultBean resultBean) {
                // A non-200 status or null data leaves the screen unchanged apart from closing the
                // dialog.
                if (resultBean.getStatus() == 200){
                    HotelResultBean.DataBean data = resultBean.getData();
                    if (data != null){
                        // The verdict comes from the launching intent, not the reply. The reply
                        // only supplies the text: the status time on success, the dec field on
                        // failure.
                        if (200 == getIntent().getIntExtra("tt_s",0)){
                            tvState.setText("验证通过");
                            tv_title.setText("验证通过");
                            tvContent.setText(""+data.getT_status_time());
                            llTopBg.setBackgroundResource(R.drawable.success_shape);
                            ivLogo.setImageResource(R.mipmap.ok);
                        }else {
                            tvState.setText("验证失败");
                            tv_title.setText("验证失败");
                            tvContent.setText(data.getDec()+"");
                            llTopBg.setBackgroundResource(R.drawable.default_shape);
                            ivLogo.setImageResource(R.mipmap.cuowu);
                        }

                        // The detail lines are filled the same way whichever verdict was shown.
                        tvType.setText("房型："+data.getOrder_name());
                        tvOrderNum.setText("订单号："+data.getOrder_number());
                        // The label named tvCanUseNum carries two lines: the check-in and the
                        // check-out time.
                        tvCanUseNum.setText("入住时间："+data.getReserve_time()+"\n离店时间："+data.getReserve_end_time());
                        tvName.setText("联系人："+data.getUser_name());

                    }
                }
                // Reached for every success reply, including non-200 statuses, so the dialog never
                // stays open.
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

    /**
     * Back only closes the screen, while tvBack goes through the permission request before
     * scanning again.
     */
    @OnClick({R.id.ll_back, R.id.tvBack})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvBack:
                // Both permissions must be granted. On grant the scanner opens with "main" and
                // this screen finishes, so leaving the scanner does not return here.
                AndPermission.with(this).permission(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE).onGranted(new Action() {@Override public void onAction(List<String> permissions) {
                        ScanActivity.forward(HotelIndentResultActivity.this,"main");
                        finish();
                    }
                }).onDenied(new Action() {@Override public void onAction(List<String> permissions) {
                        // On refusal, the system details page for this app's package opens so the
                        // permissions can be changed there. The new-task flag starts it as its own
                        // task.
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).start();
                break;
        }
    }

    /**
     * Supplies the layout whose ids the fields above are bound to.
     */
    @Override
    protected int initContentView() {
        return R.layout.activity_indent_result;
    }
}
