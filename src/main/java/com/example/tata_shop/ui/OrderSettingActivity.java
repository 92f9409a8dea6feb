/*
 * Lets the shop pick one order-taking type from a list the server sends, then posts that choice
 * back. initData posts the shop and scenic ids read from preferences. On status 200 it stores the
 * server's current subscribe_status in the adapter's selected field before handing over the list,
 * so the row whose id matches is drawn as chosen. Tapping a row replaces selected with that row's
 * id and redraws the list. The save button sends selected and closes the screen only when the
 * answer's status is 200, so selected is the state the screen, the row listener and save all
 * share.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.AppUrl;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.BaseBean;
import com.example.tata_shop.bean.OrderSettingBean;
import com.example.tata_shop.bean.RentCarTypeListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置接单类型：the choices the backend offers, the shop's current one selected; 保存 posts the chosen one
 */
public class OrderSettingActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds both the rows and the current choice; initListener and initData both dereference it,
     * so initView must have created it before either runs.
     */
    private MyAdapter myAdapter;

    /**
     * Opens this screen with a plain explicit intent that carries no extras.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, OrderSettingActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_order_setting;
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields and wires the @OnClick handler; until this runs the view
        // fields are null, so it has to come before the lines below.
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row uses the choice layout with a name text and a point marker; convert fills both.
        myAdapter = new MyAdapter(R.layout.item_choose_piaozhong_layout);
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initListener() {
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The choice is kept as an id rather than a position, so a later setNewData does
                // not shift it. The whole list is redrawn because the previously chosen row must
                // lose its marker as well.
                myAdapter.selected = myAdapter.getData().get(position).getId();
                myAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        tvTitle.setText("设置接单类型");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", PrefUtils.getString(App.context, "shop_id", ""));
        map.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", ""));
        // The dialog is closed in both callbacks, including when the status is not 200, so it
        // cannot stay up after any answer.
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(AppUrl.subscribestatus, map, OrderSettingBean.class, new RequestCallBack<OrderSettingBean>() {
            @Override
            public void requestSuccess(OrderSettingBean bean) {
                if (bean.getStatus() == 200) {
                    // selected is set before setNewData so that the first draw already marks the
                    // current type. For example, subscribe_status "2" marks the row whose id is
                    // "2", and no row is marked if no id matches.
                    myAdapter.selected = bean.getData().getSubscribe_status();
                    myAdapter.setNewData(bean.getData().getList());
                } else {
                    // On a non-200 status the server's message is shown and the list stays as it
                    // was.
                    showToastShort(bean.getMsg());
                }
                stopProgressDialog();
            }

            @Override
            public void requestError(String msg, int code) {
                stopProgressDialog();
            }
        });
    }

    /**
     * Posts the chosen type. Nothing is sent while selected is null, for example when the status
     * never loaded, or when it is empty; TextUtils.isEmpty covers both cases.
     */
    private void save() {
        if (TextUtils.isEmpty(myAdapter.selected)) {
            showToastShort("请选择接单类型");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_id", PrefUtils.getString(App.context, "shop_id", ""));
        map.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", ""));
        map.put("subscribe_status", myAdapter.selected);
        // On status 200 the screen closes. The server's message is toasted either way, and a
        // network error shows a fixed message instead.
        MyHttpUtils.postHttpMessage(AppUrl.subscribestatussave, map, BaseBean.class, new RequestCallBack<BaseBean>() {
            @Override
            public void requestSuccess(BaseBean bean) {
                if (bean.getStatus() == 200) {
                    finish();
                }
                showToastShort(bean.getMsg());
            }

            @Override
            public void requestError(String msg, int code) {
                showToastShort("服务器内部错误");
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    /**
     * Draws the choices and owns the chosen id. The server's list is set into it directly as
     * RentCarTypeListBean.DataBean rows.
     */
    class MyAdapter extends BaseQuickAdapter<RentCarTypeListBean.DataBean, BaseViewHolder> {

        /** The id of the chosen row. */
        String selected;

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, RentCarTypeListBean.DataBean bean) {
            ImageView ivPoint = helper.getView(R.id.ivPoint);
            helper.setText(R.id.tvName, bean.getName());
            // Compares the row's id with selected; while selected is null, equals returns false
            // and no row is marked.
            boolean chosen = bean.getId().equals(selected);
            // The selected state and the point drawable are both set on every bind, because a
            // recycled row view would otherwise keep the previous row's look.
            helper.itemView.setSelected(chosen);
            ivPoint.setBackgroundResource(chosen ? R.drawable.all_cicle_shape : R.drawable.xian_cicle_shape);
        }
    }
}
