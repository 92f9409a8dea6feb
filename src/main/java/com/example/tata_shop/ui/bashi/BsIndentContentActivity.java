/*
 * Shows the details of one bus order. The base receives the layout, "order_num", the order-info
 * endpoint and the bean class, and it passes the parsed response to showData. showData fills the
 * bound text views, sets the state label and colour from t_status, and stores the contact phone in
 * the inherited phone field.
 */
package com.example.tata_shop.ui.bashi;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.example.tata_shop.R;
import com.example.tata_shop.bean.BsIndentContentBean;
import com.example.tata_shop.ui.IndentContentBaseActivity;

/**
 * 巴士订单详情
 */
public class BsIndentContentActivity extends IndentContentBaseActivity<BsIndentContentBean> {

    @BindView(R.id.tvName)
    TextView tvName;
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

    public BsIndentContentActivity() {
        super(R.layout.activity_bs_indent_content, "order_num", "https://api.shop-platform.example:99/api/business/orderinfo", BsIndentContentBean.class);
    }

    /**
     * The order id travels under the "id" extra.
     */
    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, BsIndentContentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void showData(BsIndentContentBean bean) {
        if (200 == bean.getStatus()) {
            BsIndentContentBean.DataBean data = bean.getData();
            if (data != null) {
                tvName.setText("[" + data.getBus_name() + "]" + data.getSta_name() + "-->" + data.getEnd_name());
                // "" + turns each value into a string, so a null value shows as the text "null".
                tvStartTime.setText("" + data.getDeparture());
                tvUserName.setText("" + data.getBususerinfo());
                tvNum.setText("" + data.getUser_num());
                tvOrderNum.setText("" + data.getOrder_num());
                tvOrderTime.setText("" + data.getAdd_time());
                tvPayTime.setText("" + data.getPay_time());
                tvBuyPrice.setText("¥" + data.getFare_ticket());
                String t_status = data.getT_status();
                // t_status "0" shows awaiting boarding in blue, "1" shows boarded in pink and "2"
                // shows cancelled in grey. Any other value leaves the state display unchanged.
                if ("0".equals(t_status)) {
                    showState("待乘车", "#0868D3");
                } else if ("1".equals(t_status)) {
                    showState("已乘车", "#FF387E");
                } else if ("2".equals(t_status)) {
                    showState("已取消", "#868484");
                }
                // payType, defined in the base, turns the gateway type into display text.
                tvPayType.setText(payType(data.getGatewayType()));
                phone = data.getUser_phone();
            }
        }
    }
}
