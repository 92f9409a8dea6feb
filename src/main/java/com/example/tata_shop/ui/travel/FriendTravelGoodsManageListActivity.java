/*
 * Shows the products of the shop id stored under the "scenic_id" preference as a paged list, and
 * lets the user put each one on sale, take it off sale or delete it after a confirm dialog.
 * onResume and pull-to-refresh reset page to 1 and call getDataFromNet, which posts shop id, page
 * size 10 and page number, then replaces or appends adapter rows depending on page. Row button
 * taps pass through the adapter's item-child listener into chuli, whose dialog posts a delete or a
 * status change and reloads the list on status 200. The top image opens
 * FriendReleaseLinesActivity, and returning here refetches through onResume.
 */
package com.example.tata_shop.ui.travel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.OrientationHelper;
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
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.LXGoodsListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.CustomShapeImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Picasso;
import com.luck.picture.lib.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendTravelGoodsManageListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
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
    @BindView(R.id.ivTop)
    ImageView ivTop;

    /**
     * Created in initView; initListener attaches the row listener to it, so it must already exist
     * when initListener runs.
     */
    private MyAdapter myAdapter;
    /**
     * One-based page number sent as pageNumber; onResume and onRefresh set it to 1, onLoadMore
     * increments it, and getDataFromNet uses it to choose between replacing and appending rows.
     */
    private int page = 1;

    /**
     * Starts the screen with no extras.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, FriendTravelGoodsManageListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int initContentView() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields and wires the @OnClick handler; it must come before any use
        // of those fields below.
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(false)
                .init();

        // A staggered grid with one span in vertical orientation lays the rows out as a plain
        // vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL));
        ivTop.setImageResource(R.mipmap.icon_add_goods);


        myAdapter = new MyAdapter(R.layout.item_travel_friend_manage_layout);
        // Shown by the adapter while it holds no rows, for example before the first response
        // arrives.
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(myAdapter);

        // Only pull-to-refresh shows its indicator here; the load-more listener is still
        // registered in initListener but the footer is switched off.
        refreshLayout.setEnableLoadMore(false);
        // The shared layout's save button is hidden on this screen.
        tv_save.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's item is read back from the adapter by position, and its id is
                // turned into a string with + "".
                LXGoodsListBean.DataBean bean = (LXGoodsListBean.DataBean) adapter.getItem(position);
                // The type code passed on is "2" for the on-sale button and "3" for the off-sale
                // button; "0" makes chuli send a delete request instead of a status change.
                switch (view.getId()) {
                    case R.id.sLUpGoods:
                        chuli("2", "是否上架该产品？", "上架", bean.getId() + "");
                        break;
                    case R.id.sLDownGoods:
                        chuli("3", "是否下架该产品？", "下架", bean.getId() + "");
                        break;
                    case R.id.sLDeleteGoods:
                        chuli("0", "是否删除该产品？", "删除", bean.getId() + "");
                        break;
                }

            }
        });
    }

    /**
     * Shows a confirm/cancel dialog with the given prompt and confirm label; id is the row's
     * product id and type picks the request as shown in the listener above. Cancel only dismisses.
     */
    private void chuli(String type, String content, String leftTitle, String id) {
        DialogUtils.Builder dialogUtilsBuilder = new DialogUtils.Builder(FriendTravelGoodsManageListActivity.this, false, false,
                content,
                leftTitle,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With type "0" only the id is posted to the delete endpoint; any other
                        // type posts id plus status=type to the status endpoint, e.g. "3" sends
                        // status=3.
                        if ("0".equals(type)) {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("id", id + "");

                            MyHttpUtils.postHttpMessage("https://api.travelshop.example:99/api/Itineraryiness/lx_del", params, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                                @Override
                                public void requestSuccess(CommonSuccessBean result) {
                                    // The list reloads and the dialog closes only on status 200;
                                    // for other statuses the dialog stays open.
                                    if (200 == result.getStatus()) {
                                        // 成功申请
                                        getDataFromNet();
                                        dialog.dismiss();
                                    }
                                    // The server message is toasted for every reply, whether it
                                    // succeeded or not.
                                    ToastUtils.showToast(FriendTravelGoodsManageListActivity.this, result.getMsg() + "");
                                }

                                @Override
                                public void requestError(String errorMsg, int errorNo) {
                                    // On a network error only the check-net toast appears; the
                                    // dialog is not dismissed here.
                                    Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("id", id + "");
                            params.put("status", type + "");

                            MyHttpUtils.postHttpMessage("https://api.travelshop.example:99/api/Itineraryiness/lx_status", params, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                                @Override
                                public void requestSuccess(CommonSuccessBean result) {
                                    if (200 == result.getStatus()) {
                                        // 成功申请
                                        getDataFromNet();
                                        dialog.dismiss();
                                    }
                                    ToastUtils.showToast(FriendTravelGoodsManageListActivity.this, result.getMsg() + "");
                                }

                                @Override
                                public void requestError(String errorMsg, int errorNo) {
                                    Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // The builder is used once; the created dialog is not kept.
        dialogUtilsBuilder.create().show();
    }


    @Override
    protected void initData() {
        // Set after binding, since tvTitle is filled by ButterKnife in initView.
        tvTitle.setText("产品管理");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resetting to the first page on every resume makes the fetch replace the rows, for
        // example after returning from the release screen.
        page = 1;
        getDataFromNet();
    }

    class MyAdapter extends BaseQuickAdapter<LXGoodsListBean.DataBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, LXGoodsListBean.DataBean item) {
            CustomShapeImageView ivGoodsImg = helper.getView(R.id.ivGoodsImg);
            // Only the first of the comma-separated image URLs is shown, e.g. "a.jpg,b.jpg" loads
            // a.jpg; the same app image serves as placeholder and error image.
            Picasso.with(mContext).load(TextUtils.isEmpty(item.getImg()) ? null : item.getImg().split(",")[0]).placeholder(R.mipmap.tata_shop).error(R.mipmap.tata_shop).into(ivGoodsImg);
            helper.setText(R.id.tvGoodsName, item.getTitle() + "");
            // Registers the three row buttons so their taps reach the item-child listener.
            helper.addOnClickListener(R.id.sLDeleteGoods,R.id.sLUpGoods,R.id.sLDownGoods);
        }
    }


    private void getDataFromNet() {
        // When offline only a toast appears: no request and no progress dialog, so the current
        // rows stay as they are.
        if (AppUtils.IsHaveInternet(this)) {
            Map<String, String> params = new HashMap<String, String>();
            // The shop id comes from the "scenic_id" preference, with "" sent when it is not
            // stored.
            params.put("shop_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
            params.put("pageSize", "10");
            // Requests ten items per page, e.g. pageNumber=2 with pageSize=10.
            params.put("pageNumber", page + "");

            // Both callbacks below close this dialog, so it never stays up after a reply or error.
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("https://api.travelshop.example:99/api/Itineraryiness/shop_list", params, LXGoodsListBean.class, new RequestCallBack<LXGoodsListBean>() {
                @Override
                public void requestSuccess(LXGoodsListBean result) {
                    if (200 == result.getStatus()) {
                        // 成功申请
                        List<LXGoodsListBean.DataBean> datas = result.getData();

                        // Page 1 (resume or refresh) replaces the rows; any later page appends to
                        // them.
                        if (page == 1) {
                            myAdapter.setNewData(datas);
                        } else {
                            myAdapter.addData(datas);
                        }
                    }

                    // Also reached on a non-200 status, which leaves the rows unchanged and shows
                    // no message.
                    stopProgressDialog();
                }

                @Override
                public void requestError(String errorMsg, int errorNo) {
                    stopProgressDialog();
                    // Existing rows are kept on error, so the empty view appears only if the
                    // adapter is already empty.
                    myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view,null));
                }
            });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * tv_title is wired to this handler too but has no case below, so its taps do nothing.
     */
    @OnClick({R.id.ll_back, R.id.tv_title,R.id.ivTop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivTop:
                // Opens the release screen with an empty second argument; onResume refetches the
                // list when the user comes back.
                FriendReleaseLinesActivity.forward(FriendTravelGoodsManageListActivity.this,"");

                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before fetching so the response is appended; finishLoadMore runs right
        // after the request starts, not when it returns.
        page++;
        getDataFromNet();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same reset as onResume, so a pull replaces the rows with page 1.
        page = 1;
        getDataFromNet();
        refreshLayout.finishRefresh();
    }

}
