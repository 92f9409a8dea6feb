/*
 * Shows the shop's friends as a tickable list. The friends chosen earlier arrive in the
 * "chooseList" extra, and getDataFromNet posts the shop id to friend_list. It builds one
 * ChooseFriendBean per friend, ticked when the friend's nickname matches the id of a bean handed
 * in. A tap flips that item's flag in the adapter's own data, and tv_save collects the ticked
 * items from that data.
 */
package com.example.tata_shop.ui.travel;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.example.tata_shop.bean.ChooseFriendBean;
import com.example.tata_shop.bean.FriendListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择好友: the shop's friends, those it is handed ticked, each tapped in or out; "确定" answers 101 with the chosen ones
 */
public class ChooseFriendsListActivity extends BaseActivity {
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView and used by initListener and onClick, so initView must run before either
     * of them.
     */
    private MyAdapter myAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvTitle.setText("选择好友");
        tvSave.setText("确定");
        // Pull-to-refresh is off; the list is loaded once, through initData.
        refreshLayout.setEnableRefresh(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter(R.layout.item_friend_choose_layout);
        // Shown whenever the adapter holds no items, as before the request returns or after it
        // fails.
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initListener() {
        // The toggle writes into the adapter's item, so the state survives scrolling and is what
        // tv_save reads. "1" becomes "0", and any other value becomes "1".
        myAdapter.setOnItemClickListener((adapter, v, position) -> {
            ChooseFriendBean bean = myAdapter.getItem(position);
            bean.setIsChoose("1".equals(bean.getIsChoose()) ? "0" : "1");
            myAdapter.notifyItemChanged(position);
        });
    }

    @Override
    protected void initData() {
        getDataFromNet();
    }

    private void getDataFromNet() {
        // handed holds the ids of the beans passed in. A missing extra leaves it empty, so no
        // friend starts ticked.
        List<String> handed = new ArrayList<>();
        ArrayList<ChooseFriendBean> chooseList = getIntent().getParcelableArrayListExtra("chooseList");
        if (chooseList != null) {
            for (ChooseFriendBean bean : chooseList) {
                handed.add(bean.getId());
            }
        }
        Map<String, String> map = new HashMap<>();
        // The shop id comes from the "scenic_id" preference, or "" when that preference is unset.
        map.put("shop_id", PrefUtils.getString(App.context, "scenic_id", ""));
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage("https://api.travelshop.example:99/api/Itinerary/friend_list", map, FriendListBean.class, new RequestCallBack<FriendListBean>() {
            @Override
            public void requestSuccess(FriendListBean bean) {
                if (bean.getStatus() == 200) {
                    List<ChooseFriendBean> friends = new ArrayList<>();
                    for (FriendListBean.DataBean friend : bean.getData()) {
                        // The nickname is used as the bean's id, which is what convert displays
                        // and what handed is matched against. If "chooseList" held a bean with id
                        // "x", the friend nicknamed "x" starts as "1"; two friends sharing a
                        // nickname are both ticked.
                        friends.add(new ChooseFriendBean(friend.getNickname(), handed.contains(friend.getNickname()) ? "1" : "0"));
                    }
                    // Replaces the whole list; a status other than 200 leaves the list as it was.
                    myAdapter.setNewData(friends);
                }
                // The progress dialog is closed on both the success path and the error path.
                stopProgressDialog();
            }

            @Override
            public void requestError(String msg, int code) {
                stopProgressDialog();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back finishes without setResult, so the caller gets the default cancelled result.
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:
                // Collects ticked items in list order. With none ticked, an empty list is still
                // returned with code 101.
                ArrayList<ChooseFriendBean> chosen = new ArrayList<>();
                for (ChooseFriendBean bean : myAdapter.getData()) {
                    if ("1".equals(bean.getIsChoose())) {
                        chosen.add(bean);
                    }
                }
                setResult(101, new Intent().putParcelableArrayListExtra("chooseList", chosen));
                finish();
                break;
        }
    }

    class MyAdapter extends BaseQuickAdapter<ChooseFriendBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChooseFriendBean item) {
            View llAll = helper.getView(R.id.llAll);
            // Ticked rows get the pink background and other rows the app_color_f6 colour. The
            // background is worked out again each time a row is bound, which is why the tap
            // handler only needs notifyItemChanged.
            llAll.setBackgroundResource("1".equals(item.getIsChoose()) ? R.drawable.bg_7_pink_shape : R.color.app_color_f6);
            helper.setText(R.id.tvPeopleName, item.getId());
        }
    }
}
