/*
 * Shows one rental order's details, found by the order number that forward passes as the "id"
 * extra. initData reads that extra and calls getDataFromNet, which posts it as order_num. On
 * status 200 the method fills every detail view, derives the title and the status label from
 * t_status, and derives the payment label from gatewayType. It also stores the renter's phone
 * number. The phone icon in the title bar dials that stored number after a confirmation, and
 * pull-to-refresh fetches the order again.
 */
package com.example.tata_shop.ui.rentcar;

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
import com.example.tata_shop.bean.RentCarOrderContentBean;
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements only OnRefreshListener, because this screen shows a single record and load-more is
 * disabled.
 */
public class RentIndentContentActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    @BindView(R.id.ivCover)
    CustomShapeImageView ivCover;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvTotalDays)
    TextView tvTotalDays;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvBuyDays)
    TextView tvBuyDays;
    @BindView(R.id.tvUserIDCard)
    TextView tvUserIDCard;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvBuyPrice)
    TextView tvBuyPrice;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;

    /**
     * The order number taken from the intent. It is sent as order_num, not as a row id.
     */
    private String id;
    /**
     * Stays "" until a successful load, and the phone icon checks it before dialing.
     */
    private String phone = "";
    private String b_id = "";


    @Override
    protected int initContentView() {
        return R.layout.activity_indent_content_rent;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
    }

    /**
     * The "id" extra must hold the order number that the orderinfo request expects.
     */
    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, RentIndentContentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);

        // Only the icon is set here. Whether it is visible is decided from the order status after
        // loading.
        ivTop.setImageResource(R.mipmap.icon_call_phone);
    }

    @Override
    protected void initData() {
        // A missing extra leaves id null, and "" + id then sends the literal text "null" as
        // order_num.
        id = getIntent().getStringExtra("id");
        getDataFromNet();
    }

    private void getDataFromNet() {
        if (AppUtils.IsHaveInternet(this)) {
            Map<String, String> paramsUser = new HashMap<>();
            paramsUser.put("order_num", "" + id);

            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("https://api.rentshop.example:99/api/Carrentalshop/orderinfo",
                    paramsUser,
                    RentCarOrderContentBean.class,
                    new RequestCallBack<RentCarOrderContentBean>() {
                        @Override
                        public void requestSuccess(RentCarOrderContentBean message) {
                            if (200 == message.getStatus()) {
                                RentCarOrderContentBean.DataBean data = message.getData();
                                // When data is null, no field is filled, but the progress dialog
                                // is still closed below.
                                if (data!=null){
                                    // The same comma-separated image convention as the car list
                                    // applies, and only the first URL is shown.
                                    List<String> img = Arrays.asList(TextUtils.isEmpty(data.getImg()) ? new String[0] : data.getImg().split(","));
                                    if (img.size()>0){
                                        Picasso.with(RentIndentContentActivity.this).load(img.get(0)).placeholder(R.mipmap.tata_shop).error(R.mipmap.tata_shop).into(ivCover);
                                    }
                                    tvName.setText(data.getTitle()+"");
                                    tvType.setText(data.getCar_info()+"");
                                    tvStartTime.setText(data.getQc_time()+"");
                                    tvEndTime.setText(data.getHc_time()+"");
                                    // user_num fills both the total-days text and tvBuyDays. For
                                    // example, 3 shows "共 3 天" and "3".
                                    tvTotalDays.setText("共 "+data.getUser_num()+" 天");

                                    tvUserName.setText(data.getUser_name()+"");
                                    tvBuyDays.setText(data.getUser_num()+"");
                                    tvUserIDCard.setText(data.getUser_card()+"");//联系人身份证
                                    tvOrderNum.setText(data.getOrder_num()+"");
                                    tvOrderTime.setText(data.getAdd_time()+"");//下单时间
                                    tvBuyPrice.setText("¥"+data.getPay_price());
                                    tvTotalPrice.setText("¥"+data.getTotal_price());

                                    String t_status = data.getT_status();
                                    // "0" (awaiting pickup) and "1" (awaiting return) show the
                                    // call icon. "2" (completed) hides it, and any other value,
                                    // including null, is shown as cancelled with the icon hidden.
                                    if ("0".equals(t_status)){
                                        tvState.setText("待取车");
                                        tvTitle.setText("待取车");
                                        ivTop.setVisibility(View.VISIBLE);
                                        tvState.setTextColor(Color.parseColor("#0868D3"));
                                    }else  if ("1".equals(t_status)){
                                        tvState.setText("待还车");
                                        tvTitle.setText("待还车");
                                        ivTop.setVisibility(View.VISIBLE);
                                        tvState.setTextColor(Color.parseColor("#0868D3"));
                                    }else  if ("2".equals(t_status)){
                                        tvState.setText("已完成");
                                        tvTitle.setText("已完成");
                                        ivTop.setVisibility(View.GONE);
                                        tvState.setTextColor(Color.parseColor("#FF387E"));
                                    }else {
                                        tvState.setText("已取消");
                                        tvTitle.setText("已取消");
                                        ivTop.setVisibility(View.GONE);
                                        tvState.setTextColor(Color.parseColor("#868484"));
                                    }
                                    String gatewayType = data.getGatewayType();
                                    // An empty or null gatewayType leaves tvPayType as it was. A
                                    // non-empty code outside the four listed shows the
                                    // no-payment-method text.
                                    if (!TextUtils.isEmpty(gatewayType)){
                                        //    0余额 1支付宝 2微信 5 工行支付
                                        if ("0".equals(gatewayType)){
                                            tvPayType.setText("余额支付");
                                        }else if ("1".equals(gatewayType)){
                                            tvPayType.setText("支付宝支付");
                                        }else if ("2".equals(gatewayType)){
                                            tvPayType.setText("微信支付");
                                        }else if ("5".equals(gatewayType)){
                                            tvPayType.setText("工行支付");
                                        } else{
                                            tvPayType.setText("无支付方式");
                                        }
                                    }
                                    // May be null. TextUtils.isEmpty in onClick treats null the
                                    // same as "".
                                    phone = data.getUser_phone();
                                }
                            }
                            stopProgressDialog();
                        }

                        @Override
                        public void requestError(String msg, int code) {
                            // On failure the previously shown values stay and no message is
                            // displayed.
                            stopProgressDialog();
                        }
                    });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick({R.id.ll_back,R.id.ivTop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivTop:
                // The number is dialed only after AppUtils.CallPhone's confirmation with the given
                // prompt and button labels. Without a number a toast is shown instead.
                if (!TextUtils.isEmpty(phone)) {
                    AppUtils.CallPhone(this, "是否拨打电话？", phone, "拨打", "取消");
                }else {
                    ToastUtils.showToast(this,"无联系电话");
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Fetches the same order again and overwrites every field. The refresh indicator stops
        // immediately, not when the response arrives.
        getDataFromNet();
        refreshLayout.finishRefresh();
    }

}
