package com.example.tata_shop.ui.travel;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.ChooseFriendBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 选择好友: the friends it is handed, each tapped in or out; "确定" answers 101 with the chosen ones
 */
public class ChooseFriendsListActivity extends BaseActivity {
    private MyAdapter myAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    protected void initView() {
        ((TextView) view.findViewById(R.id.tv_title)).setText("选择好友");
        ((TextView) view.findViewById(R.id.tv_save)).setText("确定");
        ((SmartRefreshLayout) view.findViewById(R.id.refreshLayout)).setEnableRefresh(false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter(R.layout.item_friend_choose_layout);
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        myAdapter.setNewData(getIntent().getParcelableArrayListExtra("chooseList"));
        recyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void initListener() {
        view.findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        myAdapter.setOnItemClickListener((adapter, v, position) -> {
            ChooseFriendBean bean = myAdapter.getItem(position);
            bean.setIsChoose("1".equals(bean.getIsChoose()) ? "0" : "1");
            myAdapter.notifyItemChanged(position);
        });
        view.findViewById(R.id.tv_save).setOnClickListener(v -> {
            ArrayList<ChooseFriendBean> chosen = new ArrayList<>();
            for (ChooseFriendBean bean : myAdapter.getData()) {
                if ("1".equals(bean.getIsChoose())) {
                    chosen.add(bean);
                }
            }
            setResult(101, new Intent().putParcelableArrayListExtra("chooseList", chosen));
            finish();
        });
    }

    @Override
    protected void initData() {
    }

    class MyAdapter extends BaseQuickAdapter<ChooseFriendBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChooseFriendBean item) {
            View llAll = helper.getView(R.id.llAll);
            llAll.setBackgroundResource("1".equals(item.getIsChoose()) ? R.drawable.bg_7_pink_shape : R.color.app_color_f6);
            helper.setText(R.id.tvPeopleName, item.getId());
        }
    }
}
