/*
 * Home dashboard for a rental shop account. `initView` binds the views, registers with EventBus,
 * shows the agreement dialog until it has been accepted once, and checks for an app update.
 * `initData` attaches the grid adapter, chooses a header row from the stored role, and loads
 * counters and menu icons from the server; pull-to-refresh and a "刷新主页数据" event reload them. A tap
 * on a grid icon is routed by the icon's id to another screen, the QR scanner, or a manual
 * order-number dialog. Order numbers, whether typed in or delivered by an EventBus event, are
 * posted to a validation endpoint by `checkInfo`, and the server's message is shown in a dialog.
 */
package com.example.tata_shop.ui.rentcar;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.example.tata_shop.bean.LXCheckIndentBean;
import com.example.tata_shop.bean.MainBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.AccountManageActivity;
import com.example.tata_shop.ui.IndentActivity;
import com.example.tata_shop.ui.SettingActivity;
import com.example.tata_shop.ui.ZhangHUManagerActivity;
import com.example.tata_shop.ui.lvpai.LvPaiYanDanRecordActivity;
import com.example.tata_shop.ui.travel.TouristShopInfoActivity;
import com.example.tata_shop.utils.AppUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.utils.XieYiDialogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.permissionx.guolindev.PermissionX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xuexiang.xupdate.XUpdate;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements `OnRefreshListener` so that pulling `refreshLayout` calls `onRefresh` on this
 * activity.
 */
public class RentMainActivity extends BaseActivity implements OnRefreshListener {

    /**
     * These view fields are filled by `ButterKnife.bind` in `initView` through
     * `RentMainActivity_ViewBinding`, so they are null before that call and after unbinding.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_login_back)
    ImageView iv_login_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.tvMondayOrder)
    TextView tvMondayOrder;
    @BindView(R.id.tvTodayOrder)
    TextView tvTodayOrder;
    @BindView(R.id.tvTodayNum)
    TextView tvTodayNum;
    @BindView(R.id.tvMondayYD)
    TextView tvMondayYD;
    @BindView(R.id.tvTodayYD)
    TextView tvTodayYD;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.llFirstTop)
    LinearLayout llFirstTop;
    @BindView(R.id.llSecondTop)
    LinearLayout llSecondTop;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    private MainAdapter mainAdapter;
    private int REQUEST_CODE_SCAN = 11111;
    private List<String> listName = new ArrayList<>();
    private List<String> list_show = new ArrayList<>();

    /**
     * Static handle to the running instance; `initView` sets it and `onDestroy` sets it back to
     * null.
     */
    public static RentMainActivity mainActivity;

    @Override
    protected void initView() {
        // Binding must come first, because the next line and every later view access read the
        // bound fields.
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        mainActivity = this;
        // The guard matters because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tvOne.setText("本月营业额");
        tvTwo.setText("今日营业额");

        // `initListener` sets a click listener on this adapter and `initData` attaches it to the
        // list, so `initView` has to run before both of them.
        mainAdapter = new MainAdapter(R.layout.item_main_layout);
        iv_login_back.setVisibility(View.INVISIBLE);
        // Shows the menu icons in three columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The flag defaults to "no", so the agreement dialog appears on every launch until the
        // user accepts it and the flag is stored as "yes".
        if ("no".equals(PrefUtils.getString(App.context, "init_finish", "no"))) {
            initDialogXieYi();
        }
        XUpdate.newBuild(this)
                .updateUrl("https://api.shashaapp.example:99/api/Scenic/version").update();
    }


    public static void forward(Context context) {
        context.startActivity(new Intent(context, RentMainActivity.class));
    }

    /**
     * For the back key, super is skipped so the default back handling does not run; `exit()`
     * decides whether the app closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time in milliseconds of the last back press that showed the toast. It starts at 0, so the
     * first press always shows the toast.
     */
    private long exitTime;

    private void exit() {
        // A second press within 2000 ms exits. For example, presses at t=10000 and t=11500 exit
        // the app, while a press at t=12500 only shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再点击一次退出沙沙商家端", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            AppUtils.AppExit(this);
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(this);
        // The action is chosen by the id string of the tapped icon. A null item, or an id with no
        // case below (such as "6"), does nothing.
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MainBean.DataBean.IconListBean item = (MainBean.DataBean.IconListBean) adapter.getItem(position);
                if (item != null) {
                    switch (item.getId()) {
                        case "1":
                            IndentActivity.forward(RentMainActivity.this, "5");
                            break;
                        case "2":
                            ZhangHUManagerActivity.forward(RentMainActivity.this);
                            break;
                        case "3":
                            AccountManageActivity.forward(RentMainActivity.this, "https://api.shashaapp.example:99/api/Carrentalshop/financemanageindex");
                            break;
                        case "4":
                            RentCarsManageListActivity.forward(RentMainActivity.this);
                            break;
                        case "5":
                            TouristShopInfoActivity.forward(RentMainActivity.this);
                            break;
                        case "7":
                            // Asks for camera and storage permissions, first showing an
                            // explanation dialog, and offers a settings dialog for permissions
                            // that were permanently denied. The scanner opens, tagged "rent_main",
                            // only when every permission is granted; otherwise a toast is shown.
                            PermissionX.init(RentMainActivity.this)
                                    .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .explainReasonBeforeRequest()
                                    .onExplainRequestReason((scope, deniedList) -> {
                                        scope.showRequestReasonDialog(deniedList, "扫码验票功能需要向您索取（相机、存储）等权限才能正常使用", "允许", "拒绝");
                                    })
                                    .onForwardToSettings((scope, deniedList) -> {
                                        scope.showForwardToSettingsDialog(deniedList, "去设置中获取使用权限", "允许", "拒绝");
                                    })
                                    .request((allGranted, grantedList, deniedList) -> {
                                        if (allGranted) {
                                            ScanActivity.forward(RentMainActivity.this, "rent_main");
                                        } else {
                                            showToastShort("未授权无法录像");
                                        }
                                    });
                            break;
                        case "8":
                            // Opens the dialog for typing an order number by hand.
                            shuru();
                            break;
                        case "9":
                            SettingActivity.forward(RentMainActivity.this);
                            break;
                        case "10":
                            LvPaiYanDanRecordActivity.forward(RentMainActivity.this);
                            break;
                    }
                }
            }
        });
    }


    /**
     * Accepting stores the "yes" flag so later launches skip this dialog. Refusing leaves the flag
     * at "no" and exits the app, so the dialog comes back on the next launch.
     */
    private void initDialogXieYi() {
        new XieYiDialogUtils.Builder(this, false, false, "", "同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PrefUtils.putString(App.context, "init_finish", "yes");
                dialogInterface.dismiss();
            }
        }, "拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
                AppUtils.AppExit(RentMainActivity.this);

            }
        }).create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle and unregisters, pairing the steps done in `initView`.
        mainActivity = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus delivers `MyEvent` posts here by method name. Only the two messages tested below
     * have any effect; any other message is ignored.
     */
    public void onEvent(MyEvent event) {
        String msg = event.getMsg();
        if (TextUtils.equals("刷新主页数据", msg)) {
            getDataFromNet();
        } else if (TextUtils.equals("获取到租车订单号", msg)) {
            // No input dialog is passed, because this order number did not come from the manual
            // entry dialog.
            checkInfo(event.getData(), null);
        }
    }

    /**
     * Posts the scenic id, the order number (sent as "" when null or empty) and the shop id under
     * the key "id". On success the server's message is always shown, whatever the status. The
     * input dialog is closed only on status 200, so after a failure the user can correct the
     * number and retry. On error the progress dialog is simply hidden.
     */
    private void checkInfo(String orderNum, AlertDialog dialog) {
        Map<String, String> map = new HashMap<>();
        map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        map.put("order_id", TextUtils.isEmpty(orderNum) ? "" : orderNum);
        map.put("id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        showProgressDialog(false);
        MyHttpUtils.postHttpMessage("https://api.shashaapp.example:99/api/Carrentalshop/validateorderusernew", map, LXCheckIndentBean.class, new RequestCallBack<LXCheckIndentBean>() {
            @Override
            public void requestSuccess(LXCheckIndentBean bean) {
                SpeedDialog speedDialog = new SpeedDialog(RentMainActivity.this, 3);
                // Not cancelable, so the message stays until the user acts inside the dialog.
                speedDialog.setCancelable(false);
                speedDialog.setTitle("温馨提示")
                        .setMessage(bean.getMsg() + "")
                        .show();
                stopProgressDialog();
                // `dialog` is null when the call comes from `onEvent`, so this step is skipped in
                // that case.
                if (200 == bean.getStatus() && dialog != null) {
                    dialog.dismiss();
                }

                stopProgressDialog();
            }

            @Override
            public void requestError(String s, int code) {
                stopProgressDialog();
            }
        });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    /**
     * The role defaults to "1". Only "0" shows the second header row; any other non-empty value
     * shows the first. An empty role leaves both rows as the layout inflated them.
     */
    @Override
    protected void initData() {
        recyclerView.setAdapter(mainAdapter);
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
        getDataFromNet();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // `finishRefresh` runs right after the request is sent, without waiting for the reply, so
        // the spinner stops before the new data arrives.
        getDataFromNet();
        refreshLayout.finishRefresh();
    }

    /**
     * Runs only when a network connection is present; otherwise it shows a toast. The stored shop
     * id is sent as "user_id". The counters and icons change only on status 200 with non-null
     * data; errors are ignored, so the previous values stay on screen.
     */
    private void getDataFromNet() {
        if (AppUtils.IsHaveInternet(this)) {
            Map<String, String> map = new HashMap<>();
            map.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", ""));
            map.put("user_id", PrefUtils.getString(App.context, "shop_id", ""));
            MyHttpUtils.postHttpMessage("https://api.shashaapp.example:99/api/Carrentalshop/index", map, MainBean.class, new RequestCallBack<MainBean>() {
                @Override
                public void requestSuccess(MainBean bean) {
                    if (200 == bean.getStatus()) {
                        MainBean.DataBean data = bean.getData();
                        if (data != null) {
                            // Replaces the whole icon list, which is what drives the routing in
                            // the item click listener.
                            mainAdapter.setNewData(data.getIcon_list());
                            // String concatenation turns numeric or null fields into text. For
                            // example, a price of 35.5 is shown as "¥35.5".
                            tvTotalMoney.setText("¥" + data.getToday_count_price());
                            tvMondayOrder.setText(data.getMonth_count_all() + "");
                            tvTodayOrder.setText(data.getToday_count() + "");
                            tvTotalNum.setText(data.getMonth_count_all_num() + "");
                            tvTodayNum.setText(data.getToday_count_num() + "");
                            tvMondayYD.setText(data.getMonth_count_all_yd() + "");
                            tvTodayYD.setText(data.getToday_count_yd() + "");
                            tv_title.setText(data.getScenic_name() + "");
                        }
                    }
                }

                @Override
                public void requestError(String s, int code) {

                }
            });
        } else {
            Toast.makeText(App.context, BaseText.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the manual order-number dialog. "Define" rejects a trimmed empty input with a toast
     * and keeps the dialog open; otherwise it passes the dialog to `checkInfo`, which closes it on
     * status 200. "Cancel" hides the keyboard and closes the dialog.
     */
    private void shuru() {
        View inflate = LayoutInflater.from(App.context).inflate(R.layout.dialog_shuru_layout, null);
        EditText et_tt_number = inflate.findViewById(R.id.et_tt_number);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        TextView tvDefine = inflate.findViewById(R.id.tv_define);
        // The dialog is shown right away so that its window exists before its size is changed
        // below.
        AlertDialog dialog = new AlertDialog.Builder(RentMainActivity.this, R.style.MyDialog).setView(inflate).show();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Sizes the dialog in pixels. For example, a 1080×1920 screen gives 780×960.
        params.width = width - 300;
        params.height = height / 2;
        dialog.getWindow().setAttributes(params);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideInput(RentMainActivity.this, et_tt_number);
                dialog.dismiss();
            }
        });
        tvDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = et_tt_number.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    Toast.makeText(App.context, BaseText.input_order_number, Toast.LENGTH_SHORT).show();
                    return;
                }
                checkInfo(trim, dialog);
                AppUtils.hideInput(RentMainActivity.this, et_tt_number);

            }
        });
        // With cancel disabled, only the two buttons can close the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

}
