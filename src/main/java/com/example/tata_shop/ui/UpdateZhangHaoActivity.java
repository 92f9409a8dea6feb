/*
 * Lets a shop edit an existing sub-account. It reads the account name, role name, ticket-type id
 * (lp_id) and account id from the launching intent, loads the ticket-type list and the role list
 * from the server, and posts the changes back. initData starts both requests, and their callbacks
 * fill the ChoosePiaoZhongAdapter list and the role spinner and preselect the entries that match
 * the intent values. The fields selectedRole, piaoZhongId and pwd carry the user's choices from
 * the listeners and dialogs to the save branch of onClick. A save that returns status 200 sets
 * result code 2 and finishes the screen.
 */
package com.example.tata_shop.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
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
import com.example.SpeedDialog.dialog.SpeedDialog;
import com.example.SpeedDialog.listener.OnSelectClickListener;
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

public class UpdateZhangHaoActivity extends BaseActivity {

    @BindView(R.id.et_account)
    TextView etAccount;
    @BindView(R.id.et_pwd)
    TextView etPwd;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.ll_common_back)
    LinearLayout llCommonBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_chushihua)
    TextView tv_chushihua;
    /**
     * Display names built in the same order as role_list, so a spinner position indexes role_list
     * directly.
     */
    private String[] roleNames;
    private List<BusinessAccountRoleDesBean.DataBean.RoleListBean> role_list;
    private String id;
    /**
     * Id of the chosen role. It stays empty until the role response matches the intent's role name
     * or the user picks a spinner item, and save refuses to send while it is empty.
     */
    String selectedRole="";
    /**
     * Password to send on save. It stays empty unless the reset dialog is confirmed, and only a
     * non-empty value is added to the request.
     */
    String pwd="";
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.switch_button)
    Switch switch_button;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linearLayout2)
    LinearLayout  linearLayout2;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.rlSwitch)
    LinearLayout rlSwitch;

    private ChoosePiaoZhongAdapter choosePiaoZhongAdapter;
    /**
     * Id of the chosen ticket type as a string, where empty means none. initData overwrites it
     * with the intent's lp_id, which can be null.
     */
    private String piaoZhongId="";
    @Override
    protected void initView() {
        // Binding comes first because every following line uses bound views.
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvTitle.setText("修改账号");

        choosePiaoZhongAdapter = new ChoosePiaoZhongAdapter(R.layout.item_choose_piaozhong_layout);

        // The empty view is shown while the adapter holds no rows, which includes the time before
        // the ticket list arrives.
        choosePiaoZhongAdapter.setEmptyView(LayoutInflater.from(App.context).inflate(R.layout.empty_view, null));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(choosePiaoZhongAdapter);
    }

    @Override
    protected void initListener() {

        switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on only reveals the list, and any row selected earlier stays
                // selected.
                if (isChecked) {
                    choosePiaoZhongAdapter.notifyDataSetChanged();
                  recyclerView.setVisibility(View.VISIBLE);
                } else {
                    // Turning it off clears both the highlighted row and piaoZhongId, so a later
                    // save sends lp_id as an empty string instead of the old id.
                    choosePiaoZhongAdapter.notifyDataSetChanged();
                    choosePiaoZhongAdapter.setSelection(-1);
                    recyclerView.setVisibility(View.GONE);
                    piaoZhongId="";
                }
            }
        });


        choosePiaoZhongAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position doubles as the adapter's selection index. The id is turned into
                // a string so it matches the form of the intent's lp_id.
                choosePiaoZhongAdapter.setSelection(position);
                piaoZhongId = choosePiaoZhongAdapter.getItem(position).getId() + "";
            }
        });
    }

    @Override
    protected void initData() {
        // The callback of getPiaoZhong preselects the row whose id equals piaoZhongId as it stands
        // when the response is handled, not as it is at this line.
        getPiaoZhong();

        String rolename = getIntent().getStringExtra("rolename");
        String account_name = getIntent().getStringExtra("account_name");
         piaoZhongId = getIntent().getStringExtra("lp_id");
        id = getIntent().getStringExtra("id");
        // Ticket type selection is only offered when shop_type is "0"
        if ("0".equals(PrefUtils.getParameter("shop_type"))) {
            // Without an lp_id extra the switch keeps its layout state. An lp_id of "0" turns the
            // switch off, and any other value turns it on and shows the list. setChecked notifies
            // a registered listener only when the state actually changes, so whether piaoZhongId
            // is cleared here depends on the switch's prior state.
            if (!TextUtils.isEmpty(piaoZhongId)) {
                if ("0".equals(piaoZhongId)) {
                    recyclerView.setVisibility(View.GONE);
                    switch_button.setChecked(false);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    switch_button.setChecked(true);
                }
            }
            rlSwitch.setVisibility(View.VISIBLE);
        } else {
            rlSwitch.setVisibility(View.GONE);
        }


        etAccount.setText(account_name);
        // Role request for this shop and scenic, whose answer fills the spinner.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", PrefUtils.getString(App.context, "shop_id", ""));
        map.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
        MyHttpUtils.postHttpMessage("https://backend.example:99/api/business/businessaccountrole", map, BusinessAccountRoleDesBean.class, new RequestCallBack<BusinessAccountRoleDesBean>() {
            @Override
            public void requestSuccess(BusinessAccountRoleDesBean bean) {
                if (bean.getStatus() == 200) {
                    role_list = bean.getData().getRole_list();


                    // For example, with roles [A, B, C] and rolename equal to B, index ends at 1
                    // and selectedRole takes B's id. The loop does not stop at a match, so if a
                    // name occurs twice the later one wins.
                    roleNames = new String[role_list.size()];
                    int index = -1;
                    for (int i = 0; i < role_list.size(); i++) {
                        roleNames[i] = role_list.get(i).getName();
                        if (rolename.equals(role_list.get(i).getName())) {

                            selectedRole = role_list.get(i).getId();
                            index = i;
                        }

                    }

                    ArrayAdapter adapter = new ArrayAdapter(UpdateZhangHaoActivity.this, R.layout.item_select, roleNames);
                    spinner.setAdapter(adapter);
                    // If no name matched, index stays -1 and neither the spinner position nor the
                    // description is set here.
                    if (index >= 0) {
                        spinner.setSelection(index);
                        tvDes.setText("角色权限：" + role_list.get(index).getRole_info());
                    }
                    // Keeps tvDes and selectedRole in step with the spinner, using the position as
                    // an index into role_list.
                    spinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
                        /**
                         * <p>Callback method to be invoked when an item in this view has been
                         * selected. This callback is invoked only when the newly selected
                         * position is different from the previously selected position or if
                         * there was no selected item.</p>
                         * <p>
                         * Impelmenters can call getItemAtPosition(position) if they need to access the
                         * data associated with the selected item.
                         *
                         * @param parent   The AdapterView where the selection happened
                         * @param view     The view within the AdapterView that was clicked
                         * @param position The position of the view in the adapter
                         * @param id       The row id of the item that is selected
                         */
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            tvDes.setText("角色权限：" + role_list.get(position).getRole_info());
                            selectedRole = role_list.get(position).getId();
                        }

                        /**
                         * Callback method to be invoked when the selection disappears from this
                         * view. The selection can disappear for instance when touch is activated
                         * or when the adapter becomes empty.
                         *
                         * @param parent The AdapterView that now contains no selected item.
                         */
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    // A non-200 status shows the server message and closes the screen.
                    showToastShort(bean.getMsg());
                    finish();
                }

            }

            @Override
            public void requestError(String msg, int code) {
                // On a request error the screen stays open with an empty spinner. Save then stops
                // at the role check, because selectedRole is still empty.
                showToastShort("服务器内部错误");
            }
        });


    }

    @OnClick({R.id.ll_common_back, R.id.tv_save, R.id.tv_chushihua})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_common_back:
                finish();
                break;
            case R.id.tv_chushihua:

                SpeedDialog dialog1 = new SpeedDialog(this);
                dialog1.setCancelable(false);
                dialog1.setTitle("温馨提示")
                        .setSureText("重置")
                        .setMessage("是否重置该账户的密码？")
                        .setSureClickListener(new OnSelectClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // Confirming only stores the fixed reset value in pwd. Nothing
                                // reaches the server until the user saves, and save then sends it
                                // as password.
                                pwd="123456";
                                dialog.dismiss();
                                SpeedDialog dialog2 = new SpeedDialog(UpdateZhangHaoActivity.this, 3);
                                dialog2.setTitle("温馨提示")
                                        .setSureText("知道了")
                                        .setMessage("重置成功,保存后方可生效")
                                        .setSureClickListener(new OnSelectClickListener() {
                                            @Override
                                            public void onClick(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        })
                        .show();


                break;
            case R.id.tv_save:
                // Save is blocked until a role id is known, whether it came from the intent match
                // or from the spinner.
                if (TextUtils.isEmpty(selectedRole)) {
                    showToastShort("请选择角色");
                    return;
                }

                //type 类型，account_id:账号id，role:角色code  password 密码可选

                Map<String, String> map = new HashMap<>();
                map.put("type", "2");
                // id is the account id taken from the intent's id extra.
                map.put("account_id", id);
                map.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", "") + "");
                // Without a confirmed reset the request carries no password key at all.
                if(!TextUtils.isEmpty(pwd)){
                    map.put("password",pwd);
                }

                // For shop_type "0", a checked switch requires a ticket type. lp_id is sent in
                // both cases and falls back to an empty string when piaoZhongId is null or empty.
                // Other shop types omit lp_id.
                if("0".equals(PrefUtils.getParameter("shop_type"))){
                    if(switch_button.isChecked()) {
                        if(TextUtils.isEmpty(piaoZhongId)){
                            showToastShort("请选择票种");
                            return;
                        }
                    }
                    map.put("lp_id", TextUtils.isEmpty(piaoZhongId)?"":piaoZhongId);
                }

                map.put("role", selectedRole);
                // scenic_type reads the stored shop_type through PrefUtils.getString, while the
                // shop_type checks above use PrefUtils.getParameter.
                map.put("scenic_type", PrefUtils.getString(App.context, "shop_type", "") + "");
                MyHttpUtils.postHttpMessage("https://backend.example:99/api/business/businessaccountadd", map, BaseBean.class, new RequestCallBack<BaseBean>() {
                    @Override
                    public void requestSuccess(BaseBean bean) {

                        // The server message is shown on every response, after finish when the
                        // status is 200.
                        if (bean.getStatus() == 200) {

                            setResult(2);
                            finish();

                        }
                        showToastShort(bean.getMsg());
                    }

                    @Override
                    public void requestError(String msg, int code) {
                        showToastShort("服务器内部错误");
                    }
                });
                break;
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_update_zhang_hao;
    }


    /**
     * 获取当前场景下的票种
     */
    private void getPiaoZhong() {
        Map<String, String> map = new HashMap<>();
        // The progress dialog opened here is closed on the error path and on every success
        // response, including one whose code is not 1.
        showProgressDialog(false);
        map.put("scenic_id", PrefUtils.getString(App.context, "scenic_id", "") + "");

        MyHttpUtils.postHttpMessage("  https://api.example:99/api/Merchant/ticket_list", map, PiaoZhongListBean.class, new RequestCallBack<PiaoZhongListBean>() {
            @Override
            public void requestSuccess(PiaoZhongListBean bean) {
                if (bean.getCode() ==1) {
                    List<PiaoZhongListBean.DataBean> allData = bean.getData();
                    // setNewData replaces the rows, so a null or empty list leaves the empty view
                    // showing.
                    choosePiaoZhongAdapter.setNewData(allData);
                    if(allData!=null&&allData.size()>0){
                        for (int i = 0; i <allData.size() ; i++) {

                              // Ids are compared as strings. Each match calls setSelection in
                              // turn, so the last matching row is the one left selected.
                              if(!TextUtils.isEmpty(piaoZhongId)&&piaoZhongId.equals(allData.get(i).getId()+"")){
                                  choosePiaoZhongAdapter.setSelection(i);
                              }
                        }

                    }

                }
                stopProgressDialog();
            }

            @Override
            public void requestError(String msg, int code) {
                showToastShort("服务器内部错误");
                stopProgressDialog();
            }
        });
    }
}
