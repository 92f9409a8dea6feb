/*
 * Shows the details of one itinerary order. The constructor passes the layout, the request
 * parameter name "order_id", the order-info endpoint and LXResultBean as the response type to the
 * base class. showData receives an LXResultBean and writes the order's fields into the bound text
 * views, then sets the state badge and payment label through the base class's showState and
 * payType.
 */
package com.example.tata_shop.ui.travel;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.example.tata_shop.R;
import com.example.tata_shop.bean.LXResultBean;
import com.example.tata_shop.ui.IndentContentBaseActivity;

/**
 * 行程订单详情
 */
public class LXIndentContentActivity extends IndentContentBaseActivity<LXResultBean> {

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

    public LXIndentContentActivity() {
        super(R.layout.activity_lx_indent_content, "order_id", "https://api.shop-backend.example:99/api/Itineraryiness/orderinfonew", LXResultBean.class);
    }

    /**
     * Starts this screen with the order id stored under the "id" extra.
     */
    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, LXIndentContentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void showData(LXResultBean bean) {
        // Only a status of 200 with non-null data changes the screen; any other response leaves
        // the views as laid out.
        if (200 == bean.getStatus()) {
            LXResultBean.DataBean data = bean.getData();
            if (data != null) {
                // Prefixing with "" turns each value into text, so a null getter result shows as
                // "null" instead of throwing.
                tvName.setText("" + data.getOrder_name());
                tvType.setText("" + data.getSuitability());
                tvStartTime.setText("" + data.getReserve_time());
                tvUserName.setText("" + data.getUser_name());
                tvUserIDCard.setText("" + data.getUser_card());
                tvNum.setText("" + data.getBuy_num());
                tvOrderNum.setText("" + data.getOrder_number());
                tvOrderTime.setText("" + data.getSys_time());
                // Both prices get a yuan sign in front; a total price of 120 becomes "¥120".
                tvBuyPrice.setText("¥" + data.getFare_ticket());
                tvTotalPrice.setText("¥" + data.getTotal_price());
                // t_status "0", "1" and "2" map to 待使用, 已使用 and 已取消, each with its own colour; any
                // other value leaves the state untouched.
                String t_status = data.getT_status();
                if ("0".equals(t_status)) {
                    showState("待使用", "#0868D3");
                } else if ("1".equals(t_status)) {
                    showState("已使用", "#FF387E");
                } else if ("2".equals(t_status)) {
                    showState("已取消", "#868484");
                }
                // payType, from the base class, turns the gateway type into the text shown as the
                // payment method.
                tvPayType.setText(payType(data.getGatewayType()));
            }
        }
    }
}
