/*
 * Lists the shop's business accounts and lets the user add, edit or delete them. getDataFromNet
 * posts the shop and scenic ids and replaces the whole list on status 200. There is no paging, so
 * load-more is switched off and pull to refresh simply reloads. Adding and editing open other
 * screens with request code 1, and onActivityResult reloads when they return result code 2.
 * Deleting asks for confirmation in a dialog, posts the account id, and on status 200 closes the
 * dialog and reloads.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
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
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.BaseBean;
import com.example.tata_shop.bean.BusinessAccountListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号管理
 */
public class ZhangHUManagerActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The layout's top image, used here as the add-account button.
     */
    @BindView(R.id.ivTop)
    ImageView ivTop;

    /**
     * Its rows are the accounts last loaded; row clicks read them by position.
     */
    private MyAdapter myAdapter;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, ZhangHUManagerActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turns the shared layout's top image into the add button; its taps reach onClick.
        ivTop.setImageResource(R.mipmap.icon_add_goods);
        myAdapter = new MyAdapter(R.layout.item_zhang_hao_layout);
        // Shown when the list is empty, both before loading and when the shop has no accounts.
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(myAdapter);
        // The account list arrives in one piece, so there is nothing more to load.
        refreshLayout.setEnableLoadMore(false);
        tv_save.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        // Rows register tvEdit and tvDelete as child clicks in convert. Any child click that is
        // not tvEdit is treated as delete, so another registered child view would also trigger
        // deletion.
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BusinessAccountListBean.DataBean bean = myAdapter.getData().get(position);
                if (view.getId() == R.id.tvEdit) {
                    Intent intent = new Intent(ZhangHUManagerActivity.this, UpdateZhangHaoActivity.class);
                    // The edit screen receives the account's current values as extras under these
                    // keys.
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("account_name", bean.getAccount_name());
                    intent.putExtra("rolename", bean.getRolename());
                    intent.putExtra("lp_id", bean.getLp_id());
                    // Request code 1 is the same as for adding, and onActivityResult does not
                    // check it.
                    startActivityForResult(intent, 1);
                } else {
                    delete(bean.getId());
                }
            }
        });
    }

    @Override
    protected void initData() {
        tvTitle.setText("账号管理");
        getDataFromNet();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 reloads, whether it comes from the add screen or the edit screen;
        // RESULT_OK (-1) and RESULT_CANCELED (0) leave the list as it is.
        if (resultCode == 2) {
            getDataFromNet();
        }
    }

    private void getDataFromNet() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", PrefUtils.getString(App.context, "shop_id", ""));
        map.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", ""));
        showProgressDialog(false);
        // The answer's data is the account list itself and is not wrapped in a page, so it goes
        // straight to setNewData.
        MyHttpUtils.postHttpMessage("https://mag.merchant-portal.example:99/api/business/businessaccountlist", map, BusinessAccountListBean.class, new RequestCallBack<BusinessAccountListBean>() {
            @Override
            public void requestSuccess(BusinessAccountListBean bean) {
                if (bean.getStatus() == 200) {
                    // A non-200 answer leaves the shown accounts unchanged and shows no message.
                    myAdapter.setNewData(bean.getData());
                }
                stopProgressDialog();
            }

            @Override
            public void requestError(String msg, int code) {
                stopProgressDialog();
            }
        });
    }

    private void delete(String id) {
        // Confirming posts the deletion. The dialog closes and the list reloads only on status
        // 200; any other status just toasts the server's message, and a network error changes
        // nothing on screen.
        new DialogUtils.Builder(this, false, false, "是否删除该账号？", "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                // The account is identified by its id plus scenic_id; no user_id is sent.
                map.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", ""));
                MyHttpUtils.postHttpMessage("https://mag.merchant-portal.example:99/api/business/businessaccountdel", map, BaseBean.class, new RequestCallBack<BaseBean>() {
                    @Override
                    public void requestSuccess(BaseBean bean) {
                        if (bean.getStatus() == 200) {
                            dialog.dismiss();
                            getDataFromNet();
                        }
                        showToastShort(bean.getMsg());
                    }

                    @Override
                    public void requestError(String msg, int code) {
                    }
                });
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only closes the dialog, and no request is made.
                dialog.dismiss();
            }
        }).create().show();
    }

    @OnClick({R.id.ll_back, R.id.ivTop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ivTop:
                // The add screen uses the same request code as editing, so a result code of 2 from
                // either one triggers a reload.
                startActivityForResult(new Intent(this, AddNewZhangHaoActivity.class), 1);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getDataFromNet();
        // The header closes right away; the progress dialog covers the reload.
        refreshLayout.finishRefresh();
    }

    /**
     * Binds one account per row, showing its name and role with the 角色： prefix.
     */
    class MyAdapter extends BaseQuickAdapter<BusinessAccountListBean.DataBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, BusinessAccountListBean.DataBean bean) {
            helper.setText(R.id.tvName, bean.getAccount_name());
            helper.setText(R.id.tvRole, "角色：" + bean.getRolename());
            // Makes both buttons child clicks for the listener set in initListener, which tells
            // them apart by id.
            helper.addOnClickListener(R.id.tvEdit, R.id.tvDelete);
        }
    }
}
