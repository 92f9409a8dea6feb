/*
 * Shows the detail of one order. forward starts the screen with the order id, and the base class
 * posts that id under the key "id" to the endpoint that url() picks. showData then fills the
 * labels and the state banner from the reply. The endpoint depends on the saved shop_type
 * preference at the time of each request. showData also records the customer phone, so the base
 * class's call button can dial it.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.tata_shop.R;
import com.example.tata_shop.bean.IndentContentBean;
import com.example.tata_shop.utils.PrefUtils;

public class IndentContentActivity extends IndentContentBaseActivity<IndentContentBean> {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvType)
    TextView tvType;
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

    public IndentContentActivity() {
        // Passes null as the base URL because url() is overridden below, and the base class reads
        // the address only through url().
        super(R.layout.activity_indent_content, "id", null, IndentContentBean.class);
    }

    /**
     * The extra key must be "id", which is the key the base class reads in initData.
     */
    public static void forward(Context context, String id) {
        Intent intent = new Intent(context, IndentContentActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected String url() {
        // Evaluated on every load and every refresh. shop_type "0" selects the first endpoint, and
        // any other value selects the second.
        return "0".equals(PrefUtils.getParameter("shop_type"))
                ? "https://mag.merchant-portal.example:99/api/business/orderdetails"
                : "https://api.shop-platform.example:99/api/Channel/orderinfo";
    }

    @Override
    protected void showData(IndentContentBean bean) {
        // A reply with any status other than 200, or one without data, leaves the screen
        // unchanged.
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
                // t_status "0" gives a blue banner and "1" a pink one, both with the call button
                // shown. Anything else, such as "2" or null, gives a grey banner with the call
                // button hidden.
                if ("0".equals(t_status)) {
                    showState("待使用", "#0868D3");
                    ivTop.setVisibility(View.VISIBLE);
                } else if ("1".equals(t_status)) {
                    showState("已使用", "#FF387E");
                    ivTop.setVisibility(View.VISIBLE);
                } else {
                    showState("已取消", "#868484");
                    ivTop.setVisibility(View.GONE);
                }
                // Stored for the base class's ivTop click handler, which shows a toast instead of
                // dialing when this value is empty.
                phone = data.getUser_phone();
            }
        }
    }
}
