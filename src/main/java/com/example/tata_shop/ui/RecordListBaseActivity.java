/*
 * Runs a paged list screen for subclasses, which supply a title, a URL, a response class and two
 * hooks. getDataFromNet builds the post from putParams plus scenic_id, page and a limit of 10, and
 * the answer, parsed as B, goes through records. A non-null list replaces the rows when page is 1
 * and is appended otherwise, while null leaves the rows unchanged. Pull to refresh resets page to
 * 1 and loading more increments it before the request, so page always names the page last asked
 * for. The adapter hands each bind to the subclass's convert.
 */
package com.example.tata_shop.ui;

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
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A record list of the shop under the title bar: posts scenic_id, page and limit to its URL, answered by bean B
 * holding the page's records T; pulls refresh, the bottom loads more, no records show the empty view.
 */
public abstract class RecordListBaseActivity<B, T> extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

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
     * title, url and beanClass are fixed per subclass through the constructor; title fills the
     * title bar in initData.
     */
    private final String title;
    private final String url;
    private final Class<B> beanClass;
    private BaseQuickAdapter<T, BaseViewHolder> myAdapter;
    /**
     * Counts from 1; page 1 is the case where the answer replaces the list instead of extending
     * it.
     */
    private int page = 1;

    /**
     * Subclasses call this from their no-argument constructors. beanClass tells MyHttpUtils which
     * type to parse the answer into.
     */
    protected RecordListBaseActivity(String title, String url, Class<B> beanClass) {
        this.title = title;
        this.url = url;
        this.beanClass = beanClass;
    }

    /** The page's records, or null when the answer's status is not 200. */
    protected abstract List<T> records(B bean);

    /** Shows one record in an item_account_manage_layout row. */
    protected abstract void convert(BaseViewHolder helper, T item);

    /** What the list posts besides scenic_id, page and limit. */
    protected void putParams(Map<String, String> map) {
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
        // An anonymous adapter is used because only the subclass knows T; each bind is delegated
        // to the abstract convert.
        myAdapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_account_manage_layout) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                RecordListBaseActivity.this.convert(helper, item);
            }
        };
        // Shown whenever the adapter holds no rows, both before the first answer arrives and after
        // an empty first page.
        myAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setAdapter(myAdapter);
        // The title bar's save button has no use on a list, so it is hidden.
        tv_save.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(title);
        getDataFromNet();
    }

    private void getDataFromNet() {
        Map<String, String> map = new HashMap<>();
        // putParams runs first, so a subclass key named scenic_id, page or limit would be
        // overwritten by the lines below.
        putParams(map);
        map.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", ""));
        // Sent as text; for example, after two load-mores page is 3 and the post carries page=3
        // with limit=10.
        map.put("page", page + "");
        map.put("limit", "10");
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage(url, map, beanClass, new RequestCallBack<B>() {
            @Override
            public void requestSuccess(B bean) {
                List<T> list = records(bean);
                // A null list, meaning a non-200 status, and a network error both leave the
                // current rows untouched.
                if (list != null) {
                    if (page == 1) {
                        myAdapter.setNewData(list);
                    } else {
                        myAdapter.addData(list);
                    }
                }
                stopProgressDialog();
            }

            @Override
            public void requestError(String msg, int code) {
                stopProgressDialog();
            }
        });
    }

    @OnClick({R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getDataFromNet();
        // The refresh header is closed as soon as the request starts; the progress dialog covers
        // the wait instead.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is incremented before the request, so the first load-more asks for page 2.
        page++;
        getDataFromNet();
        refreshLayout.finishLoadMore();
    }
}
