/*
 * Loads stations from the server for the stored location and an optional search text, lists them
 * grouped by a first-letter key with a side letter index, and returns the picked station to the
 * caller. The intent extra "type" picks the result code: 111 for "add", 222 for "start", 333 for
 * "end". Selecting a row returns the station name and id; leaving by back returns both as empty
 * strings. getDataFromNet fills cityList and sections together, and the index bar, the row headers
 * and item clicks all read them. A bottom popup adds a new station, taking its city and location
 * through one shared result launcher whose callback fills the popup's views and the
 * choose_lat/choose_lon fields that checkInfo sends.
 */
package com.example.tata_shop.ui.bashi;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.example.SpeedDialog.dialog.SpeedDialog;
import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaiduLocation;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.CommonBean;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.ZhanDianListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.QuickIndexBar;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhanDianListActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_common_back;
    private TextView tv_title;
    private QuickIndexBar quickIndexBar;
    private ListView listview_all_city;
    /**
     * Latest station list from a successful load, replaced on each one. The adapter and the item
     * click both index into this same list, so row positions match list indexes.
     */
    private List<ZhanDianListBean.DataBean> cityList;
    private CityAdapter cityAdapter;
    private EditText etSearch;
    private RelativeLayout rl_title;
    private Button tvFaBu;
    /**
     * One entry per list row: the row's first-letter key where a new key starts, otherwise an
     * empty string. For keys A, A, B it holds "A", "", "B". It is null until the first successful
     * load.
     */
    private String[] sections;
    private RefreshLayout refreshLayout;
    /**
     * Read from the launching intent. Only "add", "start" and "end" set a result code; any other
     * value, including null, finishes without setting one.
     */
    private String type = "";
    /**
     * Only its title is used here: the current trimmed search text, shared by the search watcher,
     * pull-to-refresh and the reload after a station is added.
     */
    private CommonBean commonBean = new CommonBean();
    /**
     * Shared by the city picker and the location picker; the callback tells their results apart by
     * result code (100 or 200).
     */
    private ActivityResultLauncher<Intent> mPOIActivityResultLauncher;
    private TextView tvCity;//城市
    private TextView tvZDLocation;//位置
    /**
     * Coordinates of the picked location, set by the launcher callback and sent by checkInfo;
     * cleared after a successful add so the next station starts empty.
     */
    private String choose_lat = "";
    private String choose_lon = "";

    @Override
    protected void initView() {
        // The back button and title live inside the included title layout, so they are looked up
        // through it.
        ll_common_back = view.findViewById(R.id.title_include).findViewById(R.id.ll_back);
        tv_title = view.findViewById(R.id.title_include).findViewById(R.id.tv_title);
        listview_all_city = view.findViewById(R.id.listview_all_city);
        rl_title = view.findViewById(R.id.rl_title);
        tvFaBu = view.findViewById(R.id.tvFaBu);
        etSearch = view.findViewById(R.id.etSearch);
        quickIndexBar = findViewById(R.id.quickIndexBar);
        listview_all_city.setVerticalScrollBarEnabled(false);
        listview_all_city.setFastScrollEnabled(false);
        listview_all_city.setFocusable(false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        ll_common_back.setOnClickListener(this);
        tvFaBu.setOnClickListener(this);
        // Read here, before any listener that sets a result can run.
        type = getIntent().getStringExtra("type");
        // An empty title makes the first load unfiltered.
        commonBean.setTitle("");
        // Registered during setup because the AndroidX result API only accepts registration before
        // the activity is started.
        mPOIActivityResultLauncher = createPOIActivityResultLauncher();
        ImmersionBar.with(this).titleBar(rl_title).
                statusBarDarkFont(false).
                init();
        // Asks for location permission. The result callback is empty, so the list loads either
        // way, using whatever coordinates are already stored.
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((scope, deniedList) -> {
                    scope.showRequestReasonDialog(deniedList, "为了获取当前位置等服务,需要申请示例商家APP访问位置信息。您可以通过系统\"设置\"进行权限管理。", "允许", "拒绝");
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, "去设置中获取使用权限", "允许", "拒绝");
                })
                .request((allGranted, grantedList, deniedList) -> {
                });

    }

    @Override
    protected void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //此处开启搜索
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    commonBean.setTitle(etSearch.getText().toString().trim());
                } else {
                    commonBean.setTitle("");
                }
                getDataFromNet(commonBean.getTitle());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        quickIndexBar.setOnLetterChangedListener(new QuickIndexBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // No letters can be matched before the first successful load has built sections.
                if (sections == null) {
                    return;
                }
                // Only the first row of each key run holds the letter, so the jump lands on that
                // run's header row. A letter with no stations leaves the scroll position
                // unchanged.
                for (int i = 0; i < sections.length; i++) {
                    if (letter.equals(sections[i])) {
                        listview_all_city.setSelection(i);
                        break;
                    }
                }
                // "#" always jumps to the top. It is checked after the loop, so it overrides any
                // row match.
                if (letter.equals("#")) {
                    listview_all_city.setSelection(0);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reload is posted to the layout's message queue with zero delay.
                // finishRefresh runs right after the request is sent, not when the response
                // arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDataFromNet(commonBean.getTitle());
                        refreshLayout.finishRefresh();
                    }
                }, 0);
            }
        });
        listview_all_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes cityList directly, because the adapter was built on this same
                // list.
                if (cityList != null && cityList.size() > 0) {
                    ZhanDianListBean.DataBean cityListBean = cityList.get(position);
                    if (cityListBean != null) {
                        String name_city = cityListBean.getCity_name();
                        AlertDialog.Builder builder = new AlertDialog.Builder(ZhanDianListActivity.this);
                        builder.setIcon(R.mipmap.logo);
                        builder.setTitle("是否选择" + name_city + "的" + cityListBean.getSite_name() + "站点");
                        builder.setCancelable(false);
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                // The chosen city is saved in preferences under "choose_city", and
                                // an EventBus event is posted so subscribers refresh location data
                                // before this screen closes.
                                PrefUtils.putString(App.context, "choose_city", name_city);
                                intent.putExtra("area_name", cityListBean.getSite_name());
                                // The numeric id is sent as a string. The back path sends an empty
                                // string instead.
                                intent.putExtra("zhandian_id", "" + cityListBean.getId());
                                EventBus.getDefault().post(new MyEvent("刷新地理位置"));
                                // The caller tells which field was picked by the result code, so
                                // type must match what the caller sent.
                                if ("add".equals(type)) {
                                    setResult(111, intent);
                                } else if ("start".equals(type)) {
                                    setResult(222, intent);
                                } else if ("end".equals(type)) {
                                    setResult(333, intent);
                                }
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

        // The back key returns the same empty result as the title back button. It returns false
        // after finish, so the key is not handled further.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("area_name", "");
            intent.putExtra("zhandian_id", "");
            if ("add".equals(type)) {
                setResult(111, intent);
            } else if ("start".equals(type)) {
                setResult(222, intent);
            } else if ("end".equals(type)) {
                setResult(333, intent);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        tv_title.setText("站点选择");
        getDataFromNet(commonBean.getTitle());
    }

    public void getDataFromNet(String query) {
        // Without network, only the refresh animation is stopped, and the current list stays.
        if (AppUtils.IsHaveInternet(ZhanDianListActivity.this)) {
            Map<String, String> map = new HashMap<>();
            BaiduLocation baiduLocation = new BaiduLocation();
            // A location request is started. The coordinates sent are read from preferences:
            // latitude from "y" and longitude from "x".
            baiduLocation.baiduLocation();
            String latitude = PrefUtils.getString(App.context, "y", "");
            String longitude = PrefUtils.getString(App.context, "x", "");
            map.put("query", "" + query);
            map.put("user_id", "" + PrefUtils.getString(App.context, "shop_id", ""));
            map.put("longitude", "" + longitude);
            map.put("latitude", "" + latitude);
            // Both callbacks stop this progress dialog.
            showProgressDialog(false);
            MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/business/site_list", map, ZhanDianListBean.class, new RequestCallBack<ZhanDianListBean>() {
                @Override
                public void requestSuccess(ZhanDianListBean bean) {
                    stopProgressDialog();
                    // Only code 1 replaces the list; any other code keeps the previous list and
                    // sections.
                    if (bean.getCode() == 1) {
                        cityList = bean.getData();
                        int length = cityList.size();
                        sections = new String[length];
                        // Uses the same header rule as the adapter. City keys B, B, C give
                        // sections "B", "", "C", so the index bar jumps only to header rows.
                        for (int i = 0; i < length; i++) {
                            String currentLetter = cityList.get(i).getCity_szm();
                            String previousLetter = i >= 1 ? cityList.get(i - 1).getCity_szm() : "";
                            if (TextUtils.equals(currentLetter, previousLetter)) {
                                sections[i] = "";
                            } else {
                                sections[i] = currentLetter;
                            }
                        }
                        // A new adapter is built on each successful load rather than refreshing
                        // the old one.
                        cityAdapter = new CityAdapter(cityList);
                        listview_all_city.setAdapter(cityAdapter);
                    }
                }

                @Override
                public void requestError(String error, int code) {
                    stopProgressDialog();
                }
            });
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back branch uses this intent.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_back:
                intent.putExtra("area_name", "");
                intent.putExtra("zhandian_id", "");
                if ("add".equals(type)) {
                    setResult(111, intent);
                } else if ("start".equals(type)) {
                    setResult(222, intent);
                } else if ("end".equals(type)) {
                    setResult(333, intent);
                }
                finish();
                break;
            // Opens the add-station popup.
            case R.id.tvFaBu:
                show();
                break;
        }
    }

    /**
     * Builds a new popup on each call. tvCity and tvZDLocation are reassigned to this popup's
     * views, so the launcher callback writes into the latest popup.
     */
    public void show() {
        PopupWindow mPopupWindow = new PopupWindow(ZhanDianListActivity.this);
        View mPopupView = getLayoutInflater().inflate(R.layout.layout_add_zhandian_dialog, null);//窗口布局文件
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable so the name field can take keyboard input. Touches outside do not dismiss it;
        // the close icon or a successful add does.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setContentView(mPopupView);//设置主体布局
        //解决弹窗被软件盘挡住的问题
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setClippingEnabled(true);
        //设置弹入弹出动画
        mPopupWindow.setAnimationStyle(R.style.BottomAnimation);
        //设置popwindow弹出窗体的背景颜色透明度改变
        mPopupWindow.showAtLocation(ZhanDianListActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Dims the activity window to half opacity while the popup is shown; the dismiss listener
        // restores full opacity.
        backgroundAlpha(ZhanDianListActivity.this, 0.5f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(ZhanDianListActivity.this, 1.0f);
            }
        });
        ImageView ivClose = mPopupView.findViewById(R.id.ivClose);
        tvCity = mPopupView.findViewById(R.id.tvCity);
        EditText etZDName = mPopupView.findViewById(R.id.etZDName);
        tvZDLocation = mPopupView.findViewById(R.id.tvZDLocation);
        TextView tvChooseLocation = mPopupView.findViewById(R.id.tvChooseLocation);
        TextView tvAll = mPopupView.findViewById(R.id.tvAll);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city picker's result arrives in the shared launcher with code 100.
                Intent intent=new Intent(ZhanDianListActivity.this,CityListActivity.class);
                mPOIActivityResultLauncher.launch(intent);
            }
        });
        tvChooseLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZhanDianListActivity.this, POIDressActivity.class);
                intent.putExtra("type", "zhandian");
                // The current city text, which may be empty, is passed to the location picker. Its
                // result comes back with code 200.
                intent.putExtra("city", "" + tvCity.getText().toString().trim());
                mPOIActivityResultLauncher.launch(intent);
            }
        });
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etZDName.getText().toString().trim();
                String city = tvCity.getText().toString().trim();
                String address = tvZDLocation.getText().toString().trim();
                // The checks run in order (name, city, then location), and the first empty one
                // shows a toast and stops. The coordinates are not checked on their own, because
                // the callback sets them together with the location text.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(ZhanDianListActivity.this, "请输入站点名称");
                    return;
                }
                if (TextUtils.isEmpty(city)) {
                    ToastUtils.showToast(ZhanDianListActivity.this, "请选择城市");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast(ZhanDianListActivity.this, "请选择定位地点");
                    return;
                }
                checkInfo(ZhanDianListActivity.this, city, name, mPopupWindow, choose_lat, choose_lon);
            }
        });
    }

    /**
     * Posts the new station. Status 200 clears the saved coordinates, reloads the list with the
     * current search and closes the popup. Status 400 shows the server's message in a dialog that
     * cannot be cancelled, and other statuses do nothing. On failure the popup stays open so the
     * input can be corrected.
     */
    public void checkInfo(Activity activity, String city, String name, PopupWindow mPopupWindow, String latitude, String longitude) {
        Map<String, String> params = new HashMap<>();
        params.put("city_name", "" + city);
        params.put("site_name", name);
        params.put("user_id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        params.put("latitude", "" + latitude);
        params.put("longitude", "" + longitude);
        MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/business/bus_site_add", params, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
            @Override
            public void requestSuccess(CommonSuccessBean bean) {
                // This response uses status 200 for success, while the list response uses code 1.
                if (200 == bean.getStatus()) {
                    choose_lat = "";
                    choose_lon = "";
                    getDataFromNet(commonBean.getTitle());
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                } else if (400 == bean.getStatus()) {
                    SpeedDialog dialog = new SpeedDialog(activity, 3);
                    dialog.setCancelable(false);
                    dialog.setTitle("温馨提示").setMessage("" + bean.getMsg()).show();
                }
            }

            @Override
            public void requestError(String error, int code) {
                // A request error only shows a short toast, and the popup and its input are kept.
                showToastShort("服务器内部错误");
            }
        });
    }

    /**
     * Sets the opacity of the whole activity window, from 0.0 (transparent) to 1.0 (opaque).
     */
    public void backgroundAlpha(Activity mContext, float bgAlpha) {
        WindowManager.LayoutParams layoutParams = mContext.getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        mContext.getWindow().setAttributes(layoutParams);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_zhandian_choosr_layout;
    }

    /**
     * Shows the station rows. It holds the list reference it is given and does not copy it.
     */
    public class CityAdapter extends BaseAdapter {
        private List<ZhanDianListBean.DataBean> cityList;

        public CityAdapter(List<ZhanDianListBean.DataBean> citys) {
            this.cityList = citys;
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
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CityAdapter.ViewHolder holder = null;
            // Recycled rows reuse their ViewHolder from the tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                convertView = View.inflate(App.context, R.layout.item_zhandian_layout, null);
                holder = new CityAdapter.ViewHolder();

                holder.tv_item_city = convertView.findViewById(R.id.tv_item_city);
                holder.tv_item_city_listview_letter = convertView.findViewById(R.id.tv_item_city_listview_letter);
                holder.tv_item_distance = convertView.findViewById(R.id.tv_item_distance);
                holder.tv_item_name = convertView.findViewById(R.id.tv_item_name);
                holder.ivDelete = convertView.findViewById(R.id.ivDelete);

                convertView.setTag(holder);
            } else {
                holder = (CityAdapter.ViewHolder) convertView.getTag();
            }
            if (cityList != null && cityList.size() > 0) {
                ZhanDianListBean.DataBean cityListBean = cityList.get(position);
                if (cityListBean != null) {
                    String name = cityListBean.getCity_name();
                    String letter = cityListBean.getCity_szm();
                    String site_name = cityListBean.getSite_name();
                    String distance = cityListBean.getDistance();

                    // The letter header is shown only on the first row of a run of equal keys; the
                    // first row compares against "" and so always shows it. Visibility is set in
                    // both branches because recycled rows keep their old state.
                    String currentLetter = cityList.get(position).getCity_szm();
                    String previousLetter = position >= 1 ? cityList.get(position - 1).getCity_szm() : "";
                    if (!TextUtils.equals(currentLetter, previousLetter)) {
                        holder.tv_item_city_listview_letter.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_item_city_listview_letter.setVisibility(View.GONE);
                    }
                    // The text is set on every row, but visibility alone decides whether it
                    // appears.
                    holder.tv_item_city_listview_letter.setText(letter);
                    // Hidden on every row, so no delete action is offered here.
                    holder.ivDelete.setVisibility(View.GONE);
                    // Empty values set "" explicitly so a recycled row does not keep the previous
                    // item's text.
                    if (!TextUtils.isEmpty(name)) {
                        holder.tv_item_city.setText(name);
                    } else {
                        holder.tv_item_city.setText("");
                    }
                    if (!TextUtils.isEmpty(site_name))
                        holder.tv_item_name.setText("" + site_name);
                    else
                        holder.tv_item_name.setText("");
                    if (!TextUtils.isEmpty(distance))
                        holder.tv_item_distance.setText("" + distance);
                    else
                        holder.tv_item_distance.setText("");
                }
            }
            return convertView;
        }

        public class ViewHolder {
            TextView tv_item_city_listview_letter, tv_item_city, tv_item_name, tv_item_distance;
            ImageView ivDelete;
        }
    }

    /**
     * Handles both pickers opened from the popup.
     */
    private ActivityResultLauncher<Intent> createPOIActivityResultLauncher() {
        return registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        int resultCode = result.getResultCode();
                        // Code 100 comes from the city picker; the city text changes only when a
                        // non-empty name is returned.
                        if (resultCode == 100) {
                            String name_city = result.getData().getStringExtra("area_name");
                            String area_id = result.getData().getStringExtra("area_id");
                            if (!TextUtils.isEmpty(name_city)) {
                                tvCity.setText(name_city);
                            }
                        } else if (resultCode == 200) {
                            String address = result.getData().getStringExtra("address");
                            String latitude = result.getData().getStringExtra("latitude");
                            String longitude = result.getData().getStringExtra("longitude");
                            if (!TextUtils.isEmpty(address)) {
                                choose_lat = "" + latitude;
                                choose_lon = "" + longitude;
                                tvZDLocation.setText(address);
                            }
                        }

                    }
                });
    }
}
