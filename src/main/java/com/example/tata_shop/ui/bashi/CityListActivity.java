/*
 * Lets the user pick a city from a list fetched from the city-list endpoint. The list is fetched
 * on initData and on pull-to-refresh. Each load stores cityList and builds a parallel sections
 * array, which holds a pinyin letter only at the first city of each letter group. The quick index
 * bar uses that array to jump to the group, and CityAdapter applies the same rule to show letter
 * headers. Tapping a row asks for confirmation, then saves the name under "choose_city", posts a
 * MyEvent and returns result code 100 with area_name and area_id. The back key and the back button
 * return code 111 with empty extras.
 */
package com.example.tata_shop.ui.bashi;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.OpenCity2Bean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.QuickIndexBar;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityListActivity extends BaseActivity implements View.OnClickListener {

    private ListView listview_all_city;
    private LinearLayout ll_common_back;
    private TextView tv_title;
    /**
     * Replaced on each successful load; the item click handler indexes it by list position, so it
     * must be the same list the adapter shows.
     */
    private List<OpenCity2Bean.DataBean.CityListBean> cityList;
    private RelativeLayout rl_title;
    private Button tvFaBu;
    private RefreshLayout refreshLayout;
    private QuickIndexBar quickIndexBar;
    private CityAdapter cityAdapter;
    /**
     * Same length as cityList; entry i holds the pinyin only when it differs from the previous
     * row's pinyin, otherwise "". Example: pinyin A, A, B gives "A", "", "B".
     */
    private String [] sections;

    @Override
    protected void initView() {
        ll_common_back = view.findViewById(R.id.title_include).findViewById(R.id.ll_back);
        tv_title = view.findViewById(R.id.title_include).findViewById(R.id.tv_title);
        listview_all_city = view.findViewById(R.id.listview_all_city);
        rl_title = view.findViewById(R.id.rl_title);
        tvFaBu = view.findViewById(R.id.tvFaBu);
        quickIndexBar = findViewById(R.id.quickIndexBar);
        listview_all_city.setVerticalScrollBarEnabled(false);//隐藏滚动条
        listview_all_city.setFastScrollEnabled(false);//隐藏拖动条
        listview_all_city.setFocusable(false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ll_common_back.setOnClickListener(this);
        tvFaBu.setOnClickListener(this);
        ImmersionBar.with(this)
                .titleBar(rl_title)
                .statusBarDarkFont(false).init();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_homepager_location;
    }

    @Override
    protected void initListener() {
        quickIndexBar.setOnLetterChangedListener(new QuickIndexBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // sections 在城市列表加载完成前为空
                for (int i = 0; sections != null && i < sections.length; i++) {
                    // Because only the first row of each group holds its letter, the first match
                    // is the group's top row; with the sections above, tapping B selects row 2. A
                    // letter with no cities leaves the list where it was.
                    if (letter.equals(sections[i])) {
                        listview_all_city.setSelection(i);
                        break;
                    }
                }
                // 单独处理#的情况会显示到顶部
                if (letter.equals("#")) {
                    listview_all_city.setSelection(0);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Posting with a zero delay runs the fetch on the next pass of the UI message
                // loop. finishRefresh runs as soon as the request is started, not when it answers.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDataFromNet();
                        refreshLayout.finishRefresh();
                    }
                }, 0);
            }

        });

        listview_all_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards taps made before any load. The position indexes cityList directly because
                // the adapter was built from the same list.
                if (null!=cityList && cityList.size()>0){
                    final OpenCity2Bean.DataBean.CityListBean cityListBean = cityList.get(position);
                    if (null!=cityListBean){
                        final String name_city = cityListBean.getNAME_CITY();
                        final String code_city = cityListBean.getCODE_CITY();
                        AlertDialog.Builder builder=new AlertDialog.Builder(CityListActivity.this);
                        //设置Title的图标
                        builder.setIcon(R.mipmap.logo);
                        //设置Title的内容
                        builder.setTitle("是否选择"+name_city);
                        // The dialog cannot be dismissed by the back key or an outside tap; the
                        // user must choose a button.
                        builder.setCancelable(false);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                // Only the city name is saved in preferences; the code reaches the
                                // caller through the result intent alone.
                                PrefUtils.putString(App.context,"choose_city",name_city);
                                intent.putExtra("area_name", name_city);
                                intent.putExtra("area_id", code_city);
                                // The event is posted on the default EventBus before the result is
                                // set and the screen finishes, so subscribers and the caller both
                                // learn of the choice.
                                EventBus.getDefault().post(new MyEvent("刷新地理位置"));
                                setResult(100, intent);
                                finish();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.show();
                    }
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here without calling super, so it gives the same code-111 result
        // with empty extras as the title-bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("area_name", "");
            intent.putExtra("area_id", "");
            setResult(111, intent);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void initData() {
        tv_title.setText("城市选择");
        getDataFromNet();
    }

    public void getDataFromNet() {
        if (AppUtils.IsHaveInternet(this)){
            Map<String, String> map = new HashMap<>();
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("https://city.shop.example:99/api/tatapublic/getCityList", map, OpenCity2Bean.class,new RequestCallBack<OpenCity2Bean>() {
                @Override
                public void requestSuccess(OpenCity2Bean response) {
                    stopProgressDialog();
                    if (response.getStatus() == 200) {
                        cityList = response.getData().getCityList();
                        // sections is rebuilt from scratch on each load so it always stays aligned
                        // with the new cityList.
                        int size = cityList.size();
                        sections = new String[size];
                        for (int i = 0; i < size; i++) {
                            String pinyin = cityList.get(i).getPinyin();
                            String prePinYin = "";
                            // The first row is compared with "", so it gets its own pinyin unless
                            // that pinyin is itself empty.
                            if (i >= 1)
                                prePinYin = cityList.get(i - 1).getPinyin();
                            if (TextUtils.equals(pinyin, prePinYin))
                                sections[i] = "";
                            else
                                sections[i] = pinyin;
                        }
                        // Each load builds a new adapter rather than updating the old one, and it
                        // shares the same list instance.
                        cityAdapter = new CityAdapter(cityList);
                        listview_all_city.setAdapter(cityAdapter);
                    }
                }

                @Override
                public void requestError(String errorMessage, int flag) {
                    // A failed request only closes the progress dialog; the list and sections keep
                    // their previous contents.
                    stopProgressDialog();
                }
            });
        } else   refreshLayout.finishRefresh();
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_back:
                intent.putExtra("area_name", "");
                intent.putExtra("area_id", "");
                setResult(111, intent);
                finish();

                break;
        }
    }

    /**
     * Renders one row per city and shows the letter header only on the first row of each pinyin
     * group.
     */
    public class CityAdapter extends BaseAdapter {
        private List<OpenCity2Bean.DataBean.CityListBean> cityList;

        public CityAdapter(List<OpenCity2Bean.DataBean.CityListBean> cityList) {
            this.cityList = cityList;
        }

        @Override
        public int getCount() {
            return cityList.size();
        }

        @Override
        public Object getItem(int position) {
            return cityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A recycled row keeps its ViewHolder in the tag, which saves a findViewById for each
            // row bound.
            if (convertView == null) {
                //定义Item的控件
                convertView = View.inflate(App.context, R.layout.city_listview_yiji_item, null);
                viewHolder = new ViewHolder();
                //初始化Item的各个控件
                viewHolder.tv_item_city = convertView.findViewById(R.id.tv_item_city);
                viewHolder.tv_item_city_listview_letter = convertView.findViewById(R.id.tv_item_city_listview_letter);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if (null != cityList && cityList.size() > 0) {
                final OpenCity2Bean.DataBean.CityListBean cityListBean = cityList.get(position);
                if (null != cityListBean) {
                    String name = cityListBean.getNAME_CITY();
                    // 获得拼音首字母
                    String pinyin = cityListBean.getPinyin();
                    String exist_pinyin = "";
                    if (position >= 1) {
                        exist_pinyin = cityList.get(position - 1).getPinyin();
                    }
                    // 判断首字母是否存在, 如果当前position的字母于上一个position的字母相同
                    // 就不显示当前position的首字母
                    boolean isNewLetter = !TextUtils.equals(pinyin, exist_pinyin);
                    // Visibility is set in both branches because a recycled row keeps the
                    // visibility of the row it showed before.
                    if (isNewLetter) {
                        viewHolder.tv_item_city_listview_letter.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tv_item_city_listview_letter.setVisibility(View.GONE);
                    }
                    viewHolder.tv_item_city_listview_letter.setText(pinyin);
                    // An empty or null name is written as "" so a recycled row does not keep the
                    // previous city's name.
                    if (!TextUtils.isEmpty(name)) {
                        viewHolder.tv_item_city.setText(name);
                    } else {
                        viewHolder.tv_item_city.setText("");
                    }
                }
            }
            return convertView;
        }

        /**
         * Holds a row's two TextViews so getView can find them without a new lookup.
         */
        public class ViewHolder {
            TextView tv_item_city_listview_letter;
            TextView tv_item_city;

        }
    }
}
