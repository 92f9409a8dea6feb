/*
 * Shows the details of one 旅拍 order. The constructor gives the base activity the layout, the key
 * "order_num", the order_info endpoint and the bean class. initData first sets the state label
 * from the "t_status" extra and then runs the base initData. showData overrides the base hook and
 * copies a LvPaiIndentContentBean's data block into the bound views.
 */
package com.example.tata_shop.ui.lvpai;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.example.tata_shop.R;
import com.example.tata_shop.bean.LvPaiIndentContentBean;
import com.example.tata_shop.ui.IndentContentBaseActivity;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.view.CustomShapeImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 旅拍订单详情
 */
public class LvPaiIndentContentActivity extends IndentContentBaseActivity<LvPaiIndentContentBean> {

    /**
     * Each view field below is set by LvPaiIndentContentActivity_ViewBinding from the view with
     * the matching id, and its unbind sets it back to null.
     */
    @BindView(R.id.ivCover)
    CustomShapeImageView ivCover;
    @BindView(R.id.tvName)
    TextView tvName;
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

    public LvPaiIndentContentActivity() {
        super(R.layout.activity_lvpai_indent_content, "order_num", "https://api.travelshop.example:99/api/Travelshop/order_info", LvPaiIndentContentBean.class);
    }

    /**
     * Starts this screen with two string extras; initData reads "t_status" back to pick the state
     * label.
     */
    public static void forward(Context context, String id, String t_status) {
        Intent intent = new Intent(context, LvPaiIndentContentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("t_status", t_status);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Calling equals on the literal means a missing extra gives false rather than an
        // exception. Only "0" shows 待拍摄 in #2F8C07; null, "1" or any other value shows 已拍摄 in
        // #8C8A8A.
        if ("0".equals(getIntent().getStringExtra("t_status"))) {
            showState("待拍摄", "#2F8C07");
        } else {
            showState("已拍摄", "#8C8A8A");
        }
        super.initData();
    }

    @Override
    protected void showData(LvPaiIndentContentBean bean) {
        // A status other than 200, or a null data block, leaves every view as it was.
        if (200 == bean.getStatus()) {
            LvPaiIndentContentBean.DataBean data = bean.getData();
            if (data != null) {
                // Only the first image of the parsed list is shown. The tata_shop mipmap stands in
                // while it loads and when loading fails, and an empty list leaves ivCover
                // untouched.
                List<String> imgs = AppUtils.parseStringToList(data.getPlan_lp_img());
                if (imgs.size() > 0) {
                    Picasso.with(this).load(imgs.get(0)).placeholder(R.mipmap.tata_shop).error(R.mipmap.tata_shop).into(ivCover);
                }
                // Joining with "" turns numbers into text, and a null value shows as the text
                // "null".
                tvName.setText("" + data.getPlan_lp_title());
                tvTime.setText("" + data.getYp_time());
                tvNum.setText("" + data.getBuy_num());
                // Prices get a yuan sign in front, so a pay_price of 88 shows as ¥88.
                tvBuyPrice.setText("¥" + data.getFare_ticket());
                tvPayPrice.setText("¥" + data.getPay_price());
                tvTotalPrice.setText("¥" + data.getTotal_price());
                tvOrderNum.setText("" + data.getOrder_number());
                tvOrderTime.setText("" + data.getSys_time());
                // TextUtils.isEmpty covers both null and "", so either one shows 暂无.
                tvCaptureName.setText(TextUtils.isEmpty(data.getCapture_name()) ? "暂无" : data.getCapture_name());
                tvRemark.setText(TextUtils.isEmpty(data.getDec()) ? "暂无" : data.getDec());
                tvPayType.setText(payType(data.getGatewayType()));
                // The user_phone value is not shown; it is stored in the inherited phone field.
                phone = data.getUser_phone();
            }
        }
    }
}
