/*
 * Home screen of the merchant app. It loads a dashboard of counters and a grid of function icons
 * from a server endpoint chosen by the stored shop_type, and routes each icon tap by its id to
 * another screen or action. initView binds views and registers with EventBus, initListener wires
 * refresh and item clicks, and initData attaches the adapter, picks the header block by the stored
 * role and makes the first fetch. Manual order entry posts the typed number to a validation
 * endpoint and branches on the returned status. A successful check posts an event that this same
 * activity receives, which reloads the dashboard.
 */
package com.example.tata_shop.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.SpeedDialog.dialog.SpeedDialog;
import com.example.tata_shop.R;
import com.example.tata_shop.adapter.MainAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.BaseText;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.base.ScanActivity;
import com.example.tata_shop.bean.CheckIndentBean;
import com.example.tata_shop.bean.MainBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.hotel.HotelIndentResultActivity;
import com.example.tata_shop.ui.hotel.HotelYanDanRecordActivity;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.utils.XieYiDialogUtils;
import com.example.tata_shop.utils.YanPiaoActionUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xuexiang.xupdate.XUpdate;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnRefreshListener so that a pull on refreshLayout calls onRefresh, which fetches the
 * dashboard again.
 */
public class MainActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.tvTodayNum)
    TextView tvTodayNum;
    @BindView(R.id.tvTodayOrder)
    TextView tvTodayOrder;
    @BindView(R.id.tvMondayYD)
    TextView tvMondayYD;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.iv_login_back)
    ImageView iv_login_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvMondayOrder)
    TextView tvMondayOrder;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvTodayYD)
    TextView tvTodayYD;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.llSecondTop)
    LinearLayout llSecondTop;
    @BindView(R.id.llFirstTop)
    LinearLayout llFirstTop;
    /**
     * Shows the icon list from MainBean; it is created in initView, so initListener and initData
     * must run after initView or they would find it null.
     */
    private MainAdapter mainAdapter;
    /**
     * Static handle to the current instance, set in initView and cleared to null in onDestroy, so
     * any code reading it must check for null first.
     */
    public static MainActivity mainActivity;


    @Override
    protected void initView() {
        ButterKnife.bind(MainActivity.this);
        ImmersionBar.with(MainActivity.this)
                .titleBar(rlTitle)
                .statusBarDarkFont(false)
                .init();
        mainActivity = MainActivity.this;
        // The registration is guarded because greenrobot EventBus throws when the same subscriber
        // is registered twice.
        if (!EventBus.getDefault().isRegistered(MainActivity.this)) {
            EventBus.getDefault().register(MainActivity.this);
        }
        mainAdapter = new MainAdapter(R.layout.item_main_layout);
        iv_login_back.setVisibility(View.INVISIBLE);
        // Three columns in a vertical staggered grid lay out the icons.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // A missing key defaults to no, so a fresh install sees the agreement dialog; it keeps
        // appearing until its accept button stores init_finish as yes.
        if ("no".equals(PrefUtils.getString(App.context, "init_finish", "no"))) {
            initDialogXieYi();
        }
        String url = "https://api.shop-service.example:99/api/Scenic/version";
        // Asks the XUpdate library to check the version endpoint for a newer build each time this
        // screen's views are set up.
        XUpdate.newBuild(MainActivity.this)
                .updateUrl(url)
                .update();

    }

    /**
     * Entry point that other screens use to open the home screen.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses skip super.onKeyDown, so the default back handling is replaced by the
        // double-press check in exit().
        if (keyCode == KeyEvent.KEYCODE_BACK) { //点击的是返回键
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    private long exitTime;

    private void exit() {
        // A second press within 2000 ms of the hint exits the app: with the hint at t=10000, a
        // press at t=11500 gives 1500, which is not over 2000, so AppExit runs, while a press at
        // t=12500 shows the hint again and resets the timestamp.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再点击一次退出沓沓商家端", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            AppUtils.AppExit(MainActivity.this);
        }
    }

    private int REQUEST_CODE_SCAN = 11111;

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        // Each icon carries a string id from the server; the switch maps ids 1 to 10 to actions,
        // and any other id, or a null item, does nothing.
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MainBean.DataBean.IconListBean iconListBean = (MainBean.DataBean.IconListBean) adapter.getItem(position);
                // shop_type is read on each click, so the branches below follow the stored value:
                // 0, 3 and 6 select different account and record screens, and 6 also changes the
                // order list argument.
                String shop_type = PrefUtils.getParameter("shop_type");
                if (iconListBean != null) {
                    switch (iconListBean.getId()) {
                        case "1"://扫码验票
                            // Camera and storage are requested together. The scanner opens only
                            // when all of them are granted; the reason is explained before the
                            // request, and the settings dialog is offered after a denial that
                            // cannot be asked again.
                            PermissionX.init(MainActivity.this)
                                    .permissions(Manifest.permission.CAMERA,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .explainReasonBeforeRequest()
                                    .onExplainRequestReason((ExplainScope scope, List<String> deniedList) -> {
                                        String message = "扫码验票功能需要向您索取（相机、存储）等权限才能正常使用";
                                        scope.showRequestReasonDialog(deniedList, message, "允许", "拒绝");
                                    })
                                    .onForwardToSettings((ForwardScope scope, List<String> deniedList) -> {
                                        String message = "去设置中获取使用权限";
                                        scope.showForwardToSettingsDialog(deniedList, message, "允许", "拒绝");
                                    })
                                    .request((allGranted, grantedList, deniedList) -> {
                                        if (allGranted) {
                                            ScanActivity.forward(MainActivity.this, "main");
                                        } else {
                                            showToastShort("未授权无法录像");
                                        }
                                    });
                            break;
                        case "2"://手动输入
                            shuru();
                            break;
                        case "3"://订单
                            // Shop type 6 opens the order list with argument 7; every other type
                            // opens it with 0.
                            if ("6".equals(shop_type)) {
                                IndentActivity.forward(MainActivity.this, "7");
                            } else {
                                IndentActivity.forward(MainActivity.this, "0");
                            }
                            break;
                        case "4"://设置接单类型
                            OrderSettingActivity.forward(MainActivity.this);
                            break;
                        case "5"://推荐
                            RecommendListActivity.forward(MainActivity.this);
                            break;
                        case "6"://设置
                            SettingActivity.forward(MainActivity.this);
                            break;
                        case "7"://账户管理
                            // The three checks are separate ifs on distinct values, so at most one
                            // runs, and any other shop_type opens nothing.
                            if ("0".equals(shop_type)) {
                                AccountManageActivity.forward(MainActivity.this, "https://admin.partner-service.example:99/api/business/financemanageindex");
                            }
                            if ("3".equals(shop_type)) {
                                AccountManageActivity.forward(MainActivity.this, "https://api.shop-service.example:99/api/Channel/financemanageindex");
                            }
                            if ("6".equals(shop_type)) {
                                AccountManageActivity.forward(MainActivity.this, "https://api.shop-service.example:99/api/Hotelshopapp/financemanageindex");
                            }
                            break;
                        case "8"://游客记录
                            YouKeRecordActivity.forward(MainActivity.this);
                            break;
                        case "9"://账号管理
                            ZhangHUManagerActivity.forward(MainActivity.this);
                            break;
                        case "10"://验票记录
                            // Types 0 and 3 both open VIPOrderRecordActivity, type 6 opens
                            // HotelYanDanRecordActivity, and any other type opens nothing.
                            if ("0".equals(shop_type)) {
                                VIPOrderRecordActivity.forward(MainActivity.this);
                            }
                            if ("3".equals(shop_type)) {//渠道的时候
                                VIPOrderRecordActivity.forward(MainActivity.this);
                            }

                            if ("6".equals(shop_type)) {//酒店的时候
                                HotelYanDanRecordActivity.forward(MainActivity.this);
                            }

                            break;
                    }
                }
            }
        });
    }

    /**
     * Accepting stores init_finish=yes so initView skips this dialog next time; refusing closes
     * the dialog, finishes this activity and exits the app.
     */
    private void initDialogXieYi() {
        new XieYiDialogUtils.Builder(this, false, false, "", "同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PrefUtils.putString(App.context, "init_finish", "yes");
                dialog.dismiss();
            }
        }, "拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MainActivity.this.finish();
                AppUtils.AppExit(MainActivity.this);
            }
        }).create().show();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static handle and unregistering here stop EventBus from delivering onEvent
        // to a destroyed activity.
        mainActivity = null;
        if (EventBus.getDefault().isRegistered(MainActivity.this)) {
            EventBus.getDefault().unregister(MainActivity.this);
        }
    }

    /**
     * EventBus 2 delivers each posted MyEvent to this method by its onEvent name, on the posting
     * thread. Only the refresh-home message, which checkInfo posts after a successful validation,
     * triggers a reload.
     */
    public void onEvent(MyEvent myEvent) {
        if (TextUtils.equals("刷新主页数据", myEvent.getMsg())) {
            getDataFromNet();
        }
    }


    /**
     * Validates an order number typed into the manual-entry dialog; dialog01 is dismissed only on
     * status 200, so the number can be corrected after any other outcome.
     */
    private void checkInfo(String menpiao_order_num, AlertDialog dialog01) {
        HashMap<String, String> map = new HashMap<>();
        Log.e("menpiao_order_num", "" + menpiao_order_num);
        map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        // Empty input is sent as an empty string rather than null, although shuru never calls with
        // empty text.
        map.put("order_id", TextUtils.isEmpty(menpiao_order_num) ? "" : menpiao_order_num);
        map.put("id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        map.put("buy_ydnum", "0");
        showProgressDialog(false);
        String type = PrefUtils.getParameter("shop_type");
        // Shop type 6 validates against the hotel endpoint; any other type validates against the
        // business endpoint.
        String baseUrl = "6".equals(type) ? "https://api.shop-service.example:99/api/Hotelshopapp/validateorderusernew" : "https://admin.partner-service.example:99/api/business/validateorderusernew";
        MyHttpUtils.postHttpMessage(baseUrl, map,
                CheckIndentBean.class, new RequestCallBack<CheckIndentBean>() {
                    @Override
                    public void requestSuccess(CheckIndentBean checkIndentBean) {
                        // Status 200 opens a result screen (the hotel variant for type 6) and then
                        // posts the refresh event so the counters reload. Status 300 opens the
                        // YanPiaoActionUtils flow with the returned buy_num, and 400 shows the
                        // server message in a non-cancelable dialog. Any other status only stops
                        // the progress dialog.
                        if (200 == checkIndentBean.getStatus()) {
                            if ("6".equals(type)) {//酒店的时候
                                HotelIndentResultActivity.forward(MainActivity.this, "" + menpiao_order_num, checkIndentBean.getData().getTt_status());
                            } else {
                                IndentResultActivity.forward(MainActivity.this, "" + menpiao_order_num, checkIndentBean.getData().getTt_status());
                            }
                            EventBus.getDefault().post(new MyEvent("刷新主页数据"));
                            if (dialog01 != null) {
                                dialog01.dismiss();
                            }
                        } else if (300 == checkIndentBean.getStatus()) {
                            YanPiaoActionUtils.show(MainActivity.this, menpiao_order_num, checkIndentBean.getData().getBuy_num(), "main");
                        } else if (400 == checkIndentBean.getStatus()) {
                            SpeedDialog dialog = new SpeedDialog(MainActivity.this, 3);
                            dialog.setCancelable(false);
                            dialog.setTitle("温馨提示").setMessage(checkIndentBean.getMsg() + "").show();
                        }
                        // The progress dialog is stopped after every status, and in requestError
                        // as well, so it never stays up once a response or error arrives.
                        stopProgressDialog();
                    }

                    @Override
                    public void requestError(String errorMsg, int code) {
                        stopProgressDialog();
                    }
                });
    }

    @Override
    protected void initData() {
        recyclerView.setAdapter(mainAdapter);
        // role defaults to 1 when unset, so without a stored role the first header is shown; 0
        // shows the second header instead. An empty stored role leaves both blocks as the layout
        // defines them.
        String role = PrefUtils.getString(App.context, "role", "1");
        if (!TextUtils.isEmpty(role)) {
            if ("0".equals(role)) {
                llFirstTop.setVisibility(View.GONE);
                llSecondTop.setVisibility(View.VISIBLE);
            } else {
                llFirstTop.setVisibility(View.VISIBLE);
                llSecondTop.setVisibility(View.GONE);
            }
        }
        // First dashboard fetch; later fetches come from pull-to-refresh and from the refresh
        // event.
        getDataFromNet();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getDataFromNet();
        // The indicator is finished right after the request is issued, not when the response
        // arrives.
        refreshLayout.finishRefresh();
    }


    private void getDataFromNet() {
        // With no connection, only a toast is shown and the data already on screen stays.
        boolean isNetTrue = AppUtils.IsHaveInternet(MainActivity.this);
        if (isNetTrue) {
            Map<String, String> map_list = new HashMap<>();
            String shop_type = PrefUtils.getParameter("shop_type");
            // The business endpoint is the default, so a shop_type that no case matches falls back
            // to it.
            String baseUrl = "https://admin.partner-service.example:99/api/business/indexnew";
            switch (shop_type) {
                case "0":
                    baseUrl = "https://admin.partner-service.example:99/api/business/indexnew";
                    break;
                case "3"://渠道
                    baseUrl = "https://api.shop-service.example:99/api/Channel/index";
                    break;
                case "6"://酒店
                    baseUrl = "https://api.shop-service.example:99/api/Hotelshopapp/index";
                    break;
            }
            map_list.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", ""));
            map_list.put("user_id", PrefUtils.getString(App.context, "shop_id", ""));
            MyHttpUtils.postHttpMessage(baseUrl, map_list, MainBean.class, new RequestCallBack<MainBean>() {
                @Override
                public void requestSuccess(MainBean mainBean) {
                    // Only status 200 with non-null data updates the views, and other statuses
                    // change nothing; setNewData replaces the adapter's previous icons rather than
                    // appending.
                    if (200 == mainBean.getStatus()) {
                        MainBean.DataBean dataBean = mainBean.getData();
                        if (dataBean != null) {
                            mainAdapter.setNewData(dataBean.getIcon_list());
                            // Values are concatenated into strings, so a price of 12.5 shows as
                            // ¥12.5, and the counts show as plain numbers.
                            tvTotalMoney.setText("¥" + dataBean.getToday_count_price());
                            tvMondayOrder.setText("" + dataBean.getMonth_count_all());
                            tvTodayOrder.setText("" + dataBean.getToday_count());
                            tvTotalNum.setText("" + dataBean.getMonth_count_all_num());
                            tvTodayNum.setText("" + dataBean.getToday_count_num());
                            tvMondayYD.setText("" + dataBean.getMonth_count_all_yd());
                            tvTodayYD.setText("" + dataBean.getToday_count_yd());
                            tv_title.setText("" + dataBean.getScenic_name());
                        }
                    }

                }

                @Override
                public void requestError(String errorMsg, int code) {
                    showToastShort("服务器内部错误");
                }
            });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the manual order-number dialog. Cancel hides the keyboard and closes it; confirm
     * rejects empty input with a toast and otherwise calls checkInfo, which closes the dialog on
     * success.
     */
    private void shuru() {
        View view = LayoutInflater.from(App.context).inflate(R.layout.dialog_shuru_layout, null);
        EditText et_tt_number = view.findViewById(R.id.et_tt_number);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_define = view.findViewById(R.id.tv_define);
        AlertDialog dialog01 = new AlertDialog.Builder(MainActivity.this, R.style.MyDialog)
                .setView(view).show();
        DisplayMetrics dm = new DisplayMetrics();
        MainActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The width is the screen width minus 300 px and the height is half the screen, so a
        // 1080x1920 display gives a 780x960 dialog.
        WindowManager.LayoutParams p = dialog01.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = width - 300;
        p.height = height / 2;
        dialog01.getWindow().setAttributes(p);     //设置生效
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideInput(MainActivity.this, et_tt_number);
                dialog01.dismiss();
            }
        });
        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so text made only of whitespace counts as empty.
                String tt_num = et_tt_number.getText().toString().trim();
                if (TextUtils.isEmpty(tt_num)) {
                    Toast.makeText(App.context, BaseText.input_order_number, Toast.LENGTH_SHORT).show();
                } else {
                    checkInfo(tt_num, dialog01);
                    AppUtils.hideInput(MainActivity.this, et_tt_number);
                }
            }
        });
        // The dialog is not cancelable, so only its two buttons or a successful check close it.
        dialog01.setCancelable(false);
        dialog01.show();
    }
}
