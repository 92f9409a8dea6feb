/*
 * Lets a shop operator create a sub-account. It loads the role list and the ticket-type list from
 * the server, then posts the entered account name, password and chosen role, plus a ticket-type id
 * for shops whose stored shop_type is "0". initListener registers a listener on the adapter that
 * initView creates, so it must run after initView; initData then fills the spinner and the adapter
 * through request callbacks. The fields selectedRole and piaoZhongId carry the user's picks from
 * those callbacks to the save branch of onClick. A successful save sets result code 2 before
 * closing the screen.
 */
package com.example.tata_shop.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.tata_shop.R;
import com.example.tata_shop.adapter.ChoosePiaoZhongAdapter;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.bean.BaseBean;
import com.example.tata_shop.bean.BusinessAccountRoleDesBean;
import com.example.tata_shop.bean.PiaoZhongListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddNewZhangHaoActivity extends BaseActivity {

    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.rlSwitch)
    LinearLayout rlSwitch;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.switch_button)
    Switch switch_button;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Spinner labels, built in the same order as role_list so that a spinner position maps back to
     * the same role's id and description.
     */
    private String[] roleNames;

    private ChoosePiaoZhongAdapter choosePiaoZhongAdapter;
    /**
     * Stays null until the role request returns status 200.
     */
    private List<BusinessAccountRoleDesBean.DataBean.RoleListBean> role_list;
    /**
     * Id of the chosen ticket type as text. An empty value means none is chosen, and it is reset
     * to empty whenever the switch is turned off.
     */
    private String piaoZhongId = "";

    @Override
    protected int initContentView() {


        return R.layout.activity_add_new_zhang_hao;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(false)//状态栏字体为亮色
                .init();

        ImmersionBar.with(this).titleBar(rlTitle).init();

        // The adapter is created here and not in initListener, because initListener attaches its
        // item-click listener to it.
        choosePiaoZhongAdapter = new ChoosePiaoZhongAdapter(R.layout.item_choose_piaozhong_layout);
        // Shown by the adapter while its ticket list holds no items, for example before the
        // request returns or when the server sends an empty list.
        View emptyView = LayoutInflater.from(App.context).inflate(R.layout.empty_view, null);
        choosePiaoZhongAdapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(choosePiaoZhongAdapter);
        tvTitle.setText("新增账号");
        // Only shops whose saved shop_type is "0" see the ticket-type switch. onClick repeats the
        // same check before it adds lp_id to the request.
        if ("0".equals(PrefUtils.getParameter("shop_type"))) {
            rlSwitch.setVisibility(View.VISIBLE);
        } else {
            rlSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    choosePiaoZhongAdapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.VISIBLE);

                } else {
                    choosePiaoZhongAdapter.notifyDataSetChanged();
                    // The selection and piaoZhongId are cleared together, so after the switch is
                    // turned off onClick sends an empty lp_id instead of a type the user can no
                    // longer see.
                    choosePiaoZhongAdapter.setSelection(-1);
                    recyclerView.setVisibility(View.GONE);
                    piaoZhongId = "";
                }
            }
        });

        choosePiaoZhongAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                choosePiaoZhongAdapter.setSelection(position);
                // Appending "" converts the item's id to the string form that the request map
                // needs.
                piaoZhongId = choosePiaoZhongAdapter.getItem(position).getId() + "";

            }
        });
 
    }

    /**
     * Id of the chosen role. It stays empty until the role request succeeds with at least one
     * role, and an empty value makes onClick refuse to save.
     */
    String selectedRole = "";

    @Override
    protected void initData() {
        // Ticket types load through getPiaoZhong, which owns the progress dialog; the role request
        // below neither opens nor closes it.
        getPiaoZhong();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("user_id", PrefUtils.getString(App.context, "shop_id", ""));
        stringStringMap.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        MyHttpUtils.postHttpMessage("https://merchant.example:99/api/business/businessaccountrole",
                stringStringMap, BusinessAccountRoleDesBean.class, new RequestCallBack<BusinessAccountRoleDesBean>() {
                    @Override
                    public void requestSuccess(BusinessAccountRoleDesBean bean) {
                        // Any other status shows the server message and closes the screen, so the
                        // form is never left without a role list.
                        if (bean.getStatus() == 200) {
                            role_list = bean.getData().getRole_list();

                            //新增一个数组
                            roleNames = new String[role_list.size()];
                            //循环获取对象值
                            for (int i = 0; i < role_list.size(); i++) {
                                roleNames[i] = role_list.get(i).getName();
                            }
                            ArrayAdapter adapter = new ArrayAdapter<String>(AddNewZhangHaoActivity.this, R.layout.item_select, roleNames);
                            spinner.setAdapter(adapter);
                            spinner.setSelection(0);//设置初始值
                            // The first role is picked in code, so saving works even if the user
                            // never touches the spinner. With an empty list, selectedRole stays
                            // empty.
                            if (!role_list.isEmpty()) {
                                selectedRole = role_list.get(0).getId();
                                tvDes.setText("角色权限：" + role_list.get(0).getRole_info());
                            }
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // The position indexes role_list directly, which works because
                                    // roleNames was filled in the same order. Picking index 2
                                    // shows role 2's info and stores role 2's id.
                                    tvDes.setText("角色权限：" + role_list.get(position).getRole_info());
                                    selectedRole = role_list.get(position).getId();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                        }else {
                            showToastShort(bean.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void requestError(String reason, int type) {
                        showToastShort("服务器内部错误");
                    }
                });


    }

    @OnClick({R.id.ll_common_back, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_save:
                // Both inputs are trimmed, so input made only of spaces counts as empty and is
                // rejected below.
                String account = etAccount.getText().toString().trim();
                String password = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    showToastShort("请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToastShort("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(selectedRole)) {
                    showToastShort("请选择角色");
                    return;
                }
                Map<String, String> stringStringMap = new HashMap<>();
                stringStringMap.put("type", "1");
                stringStringMap.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
                stringStringMap.put("account_name", account);
                stringStringMap.put("password", password);
                stringStringMap.put("role", selectedRole);
                // For shop_type "0", a checked switch with no chosen ticket type blocks the save.
                // With the switch off, lp_id is still sent, as "". Other shop types send no lp_id
                // at all.
                if ("0".equals(PrefUtils.getParameter("shop_type"))) {
                    if (switch_button.isChecked() && TextUtils.isEmpty(piaoZhongId)) {
                        showToastShort("请选择票种");
                        return;
                    }
                    stringStringMap.put("lp_id", TextUtils.isEmpty(piaoZhongId) ? "" : piaoZhongId);

                }
                stringStringMap.put("scenic_type", "" + PrefUtils.getString(App.context, "shop_type", ""));
                MyHttpUtils.postHttpMessage("https://merchant.example:99/api/business/businessaccountadd",
                        stringStringMap, BaseBean.class, new RequestCallBack<BaseBean>() {
                            @Override
                            public void requestSuccess(BaseBean bean) {
                                if (bean.getStatus() == 200) {
                                    // setResult must come before finish, or the calling screen
                                    // would not receive code 2.
                                    setResult(2);
                                    finish();
                                }
                                // The server message is shown for every status, both after a
                                // successful save and when the save is refused.
                                showToastShort((bean.getMsg()));
                            }

                            @Override
                            public void requestError(String reason, int type) {
                                showToastShort("服务器内部错误");
                            }
                        });
                break;

        }
    }

    /**
     * 新增账号获取票种列表
     */
    private void getPiaoZhong() {
        Map<String, String> stringStringMap = new HashMap<>();
        // The dialog opened here is closed in both callbacks, including when the response code is
        // not 1, so it cannot stay on screen.
        showProgressDialog(false);
        stringStringMap.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        MyHttpUtils.postHttpMessage("  https://tickets.example:99/api/Merchant/ticket_list",
                stringStringMap, PiaoZhongListBean.class, new RequestCallBack<PiaoZhongListBean>() {
                    @Override
                    public void requestSuccess(PiaoZhongListBean bean) {
                        // The ticket service signals success with code 1, unlike the role and save
                        // requests, which check for status 200.
                        if (bean.getCode() == 1) {

                            List<PiaoZhongListBean.DataBean> data = bean.getData();
                            // setNewData replaces the list completely. If the data is empty, the
                            // empty view set in initView appears.
                            choosePiaoZhongAdapter.setNewData(data);

                        }
                        stopProgressDialog();
                    }

                    @Override
                    public void requestError(String reason, int type) {
                        showToastShort("服务器内部错误");
                        stopProgressDialog();

                    }
                });

    }
}
