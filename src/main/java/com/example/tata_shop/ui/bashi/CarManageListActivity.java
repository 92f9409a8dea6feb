/*
 * Shows the vehicles for the scenic id saved in preferences, and lets the user delete a vehicle,
 * pause or start its operation, or open the add/edit screen. getDataFromNet posts the scenic id to
 * the bus list endpoint and replaces every row in MyAdapter. It is called from initData, from
 * every onResume and from pull-to-refresh. Row buttons reach the child-click listener, which calls
 * chuli with a type code. chuli confirms in a dialog, posts the delete or state request and, on
 * status 200, reloads the whole list. View fields are filled by ButterKnife in initView, so
 * initView must run before anything touches them.
 */
package com.example.tata_shop.ui.bashi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.bean.BSCarListBean;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarManageListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyAdapter myAdapter;
    /**
     * Reset to 1 by onRefresh and incremented by onLoadMore.
     */
    private int page =1;

    /**
     * Starts the screen with no extras; the screen fetches its own list once it is shown.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, CarManageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected void initView() {
        // Must run before any bound field is used: it fills tvTitle, rlTitle, recyclerView and
        // refreshLayout and attaches the onClick handler for the title-bar views.
        ButterKnife.bind(this);
        // Pads rlTitle below the status bar; statusBarDarkFont(false) keeps the status-bar icons
        // light.
        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(false).init();
        // A staggered grid with a single span behaves as a plain one-column vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        myAdapter = new MyAdapter(R.layout.item_car_manage_layout);
        // The empty view shows whenever the adapter has no rows, including before the first
        // response arrives.
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(myAdapter);
        // Only pull-to-refresh stays active; the layout does not offer load-more while this is
        // false.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The item is read from the adapter's current data at the tapped position, so it
                // always matches the row that was drawn.
                final BSCarListBean.DataBean.ListBean listBean = (BSCarListBean.DataBean.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ivDelete:  // 删除
                        // chuli type codes: "0" deletes, "1" pauses, "2" starts; the numeric id is
                        // turned into a string by concatenation.
                        chuli("0","是否删除该车辆？","删除",listBean.getId()+"");
                        break;
                    case R.id.tv_update: // 编辑
                        AddAndEditCarActivity.forward(CarManageListActivity.this, listBean.getId()+"");
                        break;
                    case R.id.tvStart:
                        // Type "0" means the vehicle is operating, so the button offers to pause;
                        // any other type, including null, offers to start.
                        if ("0".equals(listBean.getType())) {
                            chuli("1","是否暂停运营？","暂停",listBean.getId()+"");
                        }else { // 启动
                            chuli("2","是否启动运营？","启动",listBean.getId()+"");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Binds one vehicle record to item_car_manage_layout: state label and colour, plate, first
     * photo, seat count and vehicle type.
     */
    class MyAdapter extends BaseQuickAdapter<BSCarListBean.DataBean.ListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, BSCarListBean.DataBean.ListBean item) {
            TextView tvState = helper.getView(R.id.tvState); //运营状态  0 运营中 1暂停运营
            TextView tvStart = helper.getView(R.id.tvStart);
            ImageView ivCarImg = helper.getView(R.id.ivCarImg);
            String type = item.getType();
            // State code "0" is shown as operating, with a pause button on the gray background;
            // "1" is shown as paused, with a start button on the green background.
            if ("0".equals(type)) {
                tvState.setText("运营中");
                tvStart.setText("暂停运营");
                tvStart.setBackgroundResource(R.drawable.gray_login_shape);
                tvState.setTextColor(Color.parseColor("#08A100"));
            }else if ("1".equals(type)) {
                tvState.setText("暂停运营");
                tvStart.setText("启动运营");
                tvStart.setBackgroundResource(R.drawable.green_login_shape);
                tvState.setTextColor(Color.parseColor("#E60707"));
            }
            helper.setText(R.id.tvCarNum, item.getBus() + "");
            // img holds comma-separated URLs and only the first is shown; for "a.jpg,b.jpg" the
            // row loads a.jpg, with the default car image as placeholder and on error.
            String img = item.getImg();
            if (!TextUtils.isEmpty(img)) {
                String[] split = img.split(",");
                List<String> strings = Arrays.asList(split);
                // This check matters: a value such as "," splits into an empty array, so no load
                // is started.
                if (strings.size() > 0) {
                    Picasso.with(CarManageListActivity.this).load(strings.get(0))
                            .error(R.mipmap.xiaoche).placeholder(R.mipmap.xiaoche).into(ivCarImg);
                }
            } else {
                // The ImageView is recycled, so a pending load for an earlier row is cancelled
                // first; otherwise it could overwrite the default image set next.
                Picasso.with(CarManageListActivity.this).cancelRequest(ivCarImg);
                ivCarImg.setImageResource(R.mipmap.xiaoche);
            }
            helper.setText(R.id.tvSeatNum, "乘坐数 " + item.getNumber() + "位");
            helper.setText(R.id.tvCarType, item.getBus_type() + "");
            // Registering these ids makes taps on them go to the OnItemChildClickListener set in
            // initListener.
            helper.addOnClickListener(R.id.ivDelete, R.id.tv_update,R.id.tvStart);
        }
    }

    /**
     * Shows a confirm dialog built from text and positiveText. On confirm it posts the delete
     * request when type is "0", otherwise it posts the state-change request, both keyed by
     * businfo_id.
     */
    private void chuli(final String type,String text,String positiveText,final String id) {
        new DialogUtils.Builder(this, false, false, text, positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {

                if ("0".equals(type)){
                    Map<String, String> map = new HashMap<>();
                    map.put("businfo_id",id+"");
                    MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/business/busdel", map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                        @Override
                        public void requestSuccess(CommonSuccessBean response) {
                            // Only on status 200 is the list reloaded and the dialog dismissed.
                            // The server message is shown as a toast for any status.
                            if (200 == response.getStatus()){
                                getDataFromNet();
                                dialog.dismiss();
                            }
                            ToastUtils.showToast(CarManageListActivity.this,response.getMsg()+"");
                        }

                        @Override
                        public void requestError(String errorMessage, int flag) {
                            // The server's errorMessage is not shown; a generic internal-error
                            // toast appears and the dialog is not dismissed here.
                            ToastUtils.showToast(CarManageListActivity.this, "服务器内部错误");
                        }
                    });
                }else {
                    Map<String, String> map = new HashMap<>();
                    map.put("businfo_id",id+"");
                    // Maps the code to the state being set: "1" sends "1" (paused) and "2" sends
                    // "0" (operating), the same codes convert reads.
                    map.put("type",""+(type.equals("1")?"1":"0"));
                    MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/business/bustypeup", map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                        @Override
                        public void requestSuccess(CommonSuccessBean response) {
                            if (200 == response.getStatus()){
                                getDataFromNet();
                                dialog.dismiss();
                            }
                            ToastUtils.showToast(CarManageListActivity.this,response.getMsg()+"");
                        }

                        @Override
                        public void requestError(String errorMessage, int flag) {
                            ToastUtils.showToast(CarManageListActivity.this, "服务器内部错误");
                        }
                    });
                }

            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    protected void initData() {
        // Sets the title and starts the first load; onResume also loads, so the list is requested
        // again when the screen comes to the front.
        tvTitle.setText("车辆管理");
        getDataFromNet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made in AddAndEditCarActivity appear once it
        // closes, without a result callback.
        getDataFromNet();
    }

    private void getDataFromNet() {
        // Without a connection no request is made and only a toast is shown.
        if (AppUtils.IsHaveInternet(this)){
            Map<String, String> map = new HashMap<>();
            // scenic_id comes from preferences and falls back to an empty string if it was never
            // stored.
            map.put("scenic_id", PrefUtils.getString(App.context,"scenic_id","") + "");
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/business/buslist", map, BSCarListBean.class, new RequestCallBack<BSCarListBean>() {
                @Override
                public void requestSuccess(BSCarListBean response) {
                    // On a non-200 status or null data the current rows stay as they are, and the
                    // progress dialog is still stopped.
                    if (200 == response.getStatus()){
                        BSCarListBean.DataBean data = response.getData();
                        if (null!=data){
                            List<BSCarListBean.DataBean.ListBean> list = data.getList();
                            // setNewData replaces every row, so each reload shows the server's
                            // full list rather than appending to it.
                            myAdapter.setNewData(list);
                        }
                    }
                    stopProgressDialog();
                }

                @Override
                public void requestError(String errorMessage, int flag) {
                    stopProgressDialog();
                    // On a network error the rows are left unchanged and the empty view is set
                    // again; it only shows if there are no rows.
                    myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
                }
            });
        }else   Toast.makeText(App.context, BaseText.check_net,Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.ll_back, R.id.tv_title,R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:
                // Opens the add/edit screen with an empty id, unlike the row's edit button, which
                // passes the vehicle's id.
                AddAndEditCarActivity.forward(this,"");
                break;
        }
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page ++;
        getDataFromNet();
        // The load-more indicator is closed at once, without waiting for the async request to
        // return.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page=1;
        getDataFromNet();
        // The refresh spinner is closed at once, before the list request has answered.
        refreshLayout.finishRefresh();
    }
}
