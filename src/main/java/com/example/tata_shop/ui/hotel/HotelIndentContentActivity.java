/*
 * Shows the details of one hotel order. The order number arrives as the "id" extra, and initData
 * reads it and calls getDataFromNet. That method posts the number to the order-info endpoint and,
 * on a status-200 reply, fills the labels from the returned bean. The first load and
 * pull-to-refresh both use that method, so each refresh sends the request again and rewrites the
 * labels. The phone field is the only state carried from the reply to the click handler: a tap on
 * the call icon opens a dial prompt with it, or shows a toast while it is empty.
 */
package com.example.tata_shop.ui.hotel;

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
import com.example.tata_shop.bean.HotelIndentContentBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.BigDecimalUtils;
import com.example.tata_shop.view.CustomShapeImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class HotelIndentContentActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.ivCover)
    CustomShapeImageView ivCover;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvPeopleNum)
    TextView tvPeopleNum;
    @BindView(R.id.tvChildNum)
    TextView tvChildNum;
    @BindView(R.id.tvPiaoHao)
    TextView tvPiaoHao;
    @BindView(R.id.tvBuyDays)
    TextView tvBuyDays;
    @BindView(R.id.tvBuyPrice)
    TextView tvBuyPrice;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvUserIDCard)
    TextView tvUserIDCard;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvTotalDays)
    TextView tvTotalDays;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ivTop)
    ImageView ivTop;
    /**
     * Starts this screen for one order. contentid is stored under the "id" extra, the same key
     * initData reads back, so the two keys must stay in step.
     */
    public static void forward(Context context,String contentid) {
        Intent intent = new Intent(context, HotelIndentContentActivity.class);
        intent.putExtra("id",contentid);
        context.startActivity(intent);
    }

    /**
     * Order number from the launching intent, sent as order_num on every request, including each
     * refresh.
     */
    private String id;
    /**
     * Contact number from the latest successful reply. It starts empty, so tapping the call icon
     * before data loads shows the no-number toast instead of a dial prompt.
     */
    private String phone = "";
    private String b_id = "";
    @Override
    protected void initView() {
        // The annotated fields stay null until this runs, and initListener and the reply handler
        // both use them.
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
    }

    @Override
    protected void initListener() {
        // Pull-down refresh calls onRefresh on this activity, and pull-up loading is switched off
        // because there is nothing further to load.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        ivTop.setImageResource(R.mipmap.icon_call_phone);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra leaves id null, and the string concatenation in the request then sends
        // the text "null" as the order number.
        id = intent.getStringExtra("id");
        getDataFromNet();
    }
    private void getDataFromNet() {
        // Without connectivity no request is made and only a toast appears, so the labels keep
        // whatever they showed before.
        if (AppUtils.IsHaveInternet(this)){
            Map map = new HashMap();
            map.put("order_num",""+id);
            // Both callbacks close this dialog, so any new exit path from the request must also
            // call stopProgressDialog.
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Hotelshopapp/orderinfo",map, HotelIndentContentBean.class, new RequestCallBack<HotelIndentContentBean>() {
                @Override
                public void requestSuccess(HotelIndentContentBean indentContentBean) {
                    // A status other than 200, or a null data block, leaves every label unchanged
                    // and only closes the dialog.
                    if (200 == indentContentBean.getStatus()){
                        HotelIndentContentBean.DataBean data = indentContentBean.getData();
                        if (data != null){
                            HotelIndentContentBean.DataBean.TicketInfoBean ticket_info = data.getTicket_info();
                            if (ticket_info != null){
                                // The cover is loaded only for a non-empty image address, and the
                                // same placeholder shows while loading and on failure.
                                if (!TextUtils.isEmpty(ticket_info.getImg_info())){
                                    Picasso.with(HotelIndentContentActivity.this).load(ticket_info.getImg_info()).placeholder(R.mipmap.tata_shop).error(R.mipmap.tata_shop).into(ivCover);
                                }
                                tvName.setText(""+ticket_info.getTitle());
                                tvType.setText(""+ticket_info.getRoom_content());
                            }
                            tvStartTime.setText(""+data.getReserve_time());
                            tvEndTime.setText(""+data.getReserve_end_time());
                            tvTotalDays.setText("共 "+data.getHotel_num()+" 晚");
                            tvUserName.setText(""+data.getUser_name());
                            tvBuyDays.setText(""+data.getBuy_num());
                            // The label named tvUserIDCard is filled with the user's phone number.
                            tvUserIDCard.setText(""+data.getUser_phone());
                            // An empty or null adult count, child count or bed preference shows a
                            // fixed default: "0" for the counts and the none text for the bed
                            // preference.
                            if (!TextUtils.isEmpty(data.getAdult_in_num())){
                                tvPeopleNum.setText(data.getAdult_in_num());
                            }else {
                                tvPeopleNum.setText("0");
                            }
                            if (!TextUtils.isEmpty(data.getChild_in_num())){
                                tvChildNum.setText(data.getChild_in_num());
                            }else {
                                tvChildNum.setText("0");
                            }
                            if (!TextUtils.isEmpty(data.getBed_preference())){
                                tvPiaoHao.setText(data.getBed_preference());
                            }else {
                                tvPiaoHao.setText("无");
                            }
                            tvOrderNum.setText(""+data.getOrder_num());
                            tvOrderTime.setText(""+data.getAdd_time());
                            // The unit fare is shown as returned. The total is only computed,
                            // through BigDecimalUtils.cheng, when both fare and buy count are
                            // non-empty; otherwise tvTotalPrice keeps its previous text.
                            tvBuyPrice.setText("¥"+data.getFare_ticket());
                            if (!TextUtils.isEmpty(data.getFare_ticket()) && !TextUtils.isEmpty(data.getBuy_num())){
                                String total = BigDecimalUtils.cheng(data.getFare_ticket(), data.getBuy_num());
                                tvTotalPrice.setText("¥"+total);
                            }
                            // The same status text goes to both the badge and the title bar. For
                            // "0" and "1" the call icon stays visible. "2" and any other value
                            // hide it, including null, because equals is called on the literal, so
                            // a null status falls to the completed branch.
                            String t_status = data.getT_status();
                            if ("0".equals(t_status)){
                                tvState.setText("待使用");
                                tvTitle.setText("待使用");
                                ivTop.setVisibility(View.VISIBLE);
                                tvState.setTextColor(Color.parseColor("#0868D3"));
                            }else if ("1".equals(t_status)){
                                tvState.setText("已使用");
                                tvTitle.setText("已使用");
                                ivTop.setVisibility(View.VISIBLE);
                                tvState.setTextColor(Color.parseColor("#0868D3"));
                            }else if ("2".equals(t_status)){
                                tvState.setText("已取消");
                                tvTitle.setText("已取消");
                                ivTop.setVisibility(View.GONE);
                                tvState.setTextColor(Color.parseColor("#FF387E"));
                            }else {
                                tvState.setText("已完成");
                                tvTitle.setText("已完成");
                                ivTop.setVisibility(View.GONE);
                                tvState.setTextColor(Color.parseColor("#868484"));
                            }
                            // Gateway codes 0, 1, 2 and 5 map to fixed payment labels. An empty,
                            // null or unlisted code shows the no-payment-method label.
                            String gatewayType = data.getGatewayType();
                            if (!TextUtils.isEmpty(gatewayType)){
                                if ("0".equals(gatewayType)){
                                    tvPayType.setText("余额支付");
                                }else if ("1".equals(gatewayType)){
                                    tvPayType.setText("支付宝支付");
                                }else if ("2".equals(gatewayType)){
                                    tvPayType.setText("微信支付");
                                }else if ("5".equals(gatewayType)){
                                    tvPayType.setText("工行支付");
                                }else {
                                    tvPayType.setText("无支付方式");
                                }
                            }else {
                                tvPayType.setText("无支付方式");
                            }
                            // Stored for the call icon. If the reply has a null phone, isEmpty is
                            // true, so a tap shows the toast rather than the dial prompt.
                            phone = data.getUser_phone();
                        }
                    }
                    // Reached for every success reply, including non-200 statuses, so the dialog
                    // never stays open.
                    stopProgressDialog();
                }
                @Override
                public void requestError(String errorMessage, int code) {
                    stopProgressDialog();
                }
            });
        } else {
            Toast.makeText(App.context, BaseText.check_net,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both click sources arrive here and are told apart by view id. Back closes the screen, and
     * the call icon asks before dialing the stored number.
     */
    @OnClick({R.id.ll_back, R.id.ivTop})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ivTop:
                if (!TextUtils.isEmpty(phone)){
                    AppUtils.CallPhone(this,"是否拨打电话？",phone,"拨打","取消");
                }else {
                    ToastUtils.showToast(this,"无联系电话");
                }
                break;
        }
    }

    /**
     * finishRefresh runs right after the request is sent, not when it returns. The pull indicator
     * closes at once and the progress dialog covers the wait.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getDataFromNet();
        refreshLayout.finishRefresh();
    }

    /**
     * Every id bound to a field must exist in this layout, or binding fails when the screen
     * starts.
     */
    @Override
    protected int initContentView() {
        return R.layout.activity_indent_content_hotel;
    }
}
