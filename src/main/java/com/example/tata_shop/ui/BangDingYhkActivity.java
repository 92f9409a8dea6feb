/*
 * Lets the user view and save two payout accounts, a bank card and an Alipay account, plus which
 * one is the default. initData sets the title and calls getInfo, which posts the stored scenic_id
 * and copies the first returned record into the four inputs and into defaultCashType. The moren
 * and moren2 clicks change defaultCashType. addYhk and editYhk both read that field to decide
 * which pair of inputs must be filled, then post all four values together with it. A successful
 * save posts a MyEvent on the default EventBus.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.CashTypeInfoBean;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.bean.TataYhkListBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.PrefUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 绑定银行卡
public class BangDingYhkActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_moren)
    TextView tv_moren; // 工行卡
    @BindView(R.id.tv_moren2)
    TextView tv_moren2; // 支付宝
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_name_alipay)
    EditText et_name_alipay; // 支付宝姓名
    @BindView(R.id.et_alipay_number)
    EditText et_alipay_number; // 支付宝账号
    @BindView(R.id.iv_moren)
    ImageView iv_moren; // 工行卡
    @BindView(R.id.iv_moren2)
    ImageView iv_moren2; // 支付宝
    // 默认提现方式：0 未选择，1 工行卡，2 支付宝
    private String defaultCashType = "0";
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;
    private List<TataYhkListBean.DataBean> content;
    private ArrayList<String> yh_list = new ArrayList<>();

    @Override
	protected void initListener() {

	}

    @Override
    protected int initContentView() {
        return R.layout.qb_bangding_yhk_activity;
    }
    @Override
    protected void initView() {
	      // Binds the @BindView fields and the @OnClick handler; every other method here
	      // dereferences those fields, so this must run before them.
	      ButterKnife.bind(this);
	      // Pads rlTitle so the title bar sits below the status bar, and switches the status bar
	      // icons to a dark colour.
	      ImmersionBar.with(this)
	    		  .titleBar(rlTitle)
	    		  .statusBarDarkFont(true)
	              .init();
    }
 
    /**
     * Toggles all four inputs together; passing false stops them taking focus, so they cannot be
     * edited by touch.
     */
    private void setInput(boolean b) {
        etName.setFocusable(b);
        etName.setFocusableInTouchMode(b);

        etNumber.setFocusable(b);
        etNumber.setFocusableInTouchMode(b);
         
        et_name_alipay.setFocusable(b);
        et_name_alipay.setFocusableInTouchMode(b);
        
        et_alipay_number.setFocusable(b);
        et_alipay_number.setFocusableInTouchMode(b);
    }

    @Override
    protected void initData() {
        tvTitle.setText("提现方式绑定");
        getInfo();
    }
    
    /**
     * Loads the saved accounts for the current scenic_id; the response only fills views and
     * defaultCashType, and nothing is sent back.
     */
    private void getInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("scenic_id", PrefUtils.getParameter("scenic_id"));
        MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Scenicnew/myBankCardListnew", map, CashTypeInfoBean.class, new RequestCallBack<CashTypeInfoBean>() {
            @Override
            public void requestSuccess(CashTypeInfoBean bean) {
                // Only code 1 is handled; any other code, and requestError below, leave the inputs
                // exactly as the layout defined them.
                if (1 == bean.getCode()) {
                    List<CashTypeInfoBean.DataBean> data = bean.getData();
                    if (data.size() > 0) {
                        // Empty values are skipped so the field keeps its hint instead of showing
                        // blank text; only the first record of the list is ever read.
                        if (!TextUtils.isEmpty(data.get(0).getUser_name())) {
                            etName.setText("" + data.get(0).getUser_name());
                        }
                        if (!TextUtils.isEmpty(data.get(0).getCard_number())) {
                            etNumber.setText("" + data.get(0).getCard_number());
                        }
                            if (!TextUtils.isEmpty(data.get(0).getZfb_name())) {
                                et_name_alipay.setText(data.get(0).getZfb_name());
                            }
                            if (!TextUtils.isEmpty(data.get(0).getZfb_number())) {
                                et_alipay_number.setText(data.get(0).getZfb_number());
                            }
                        // For example, defaultX "2" selects iv_moren2, clears iv_moren and stores
                        // "2", so a later save validates the Alipay pair. A non-empty value other
                        // than "0", "1" or "2" leaves both indicators untouched but is still
                        // stored, and then matches no validation branch in editYhk or addYhk. Only
                        // the selected state changes here; the tv_moren texts keep their layout
                        // text until a click.
                        if (!TextUtils.isEmpty(data.get(0).getDefaultX())) {
                        	if("0".equals(data.get(0).getDefaultX())) {
	                    		iv_moren.setSelected(false);
	                            iv_moren2.setSelected(false);
                        	}
                        	else if ("1".equals(data.get(0).getDefaultX())) {
                        		iv_moren.setSelected(true);
                                iv_moren2.setSelected(false);
                        	}
                        	else if("2".equals(data.get(0).getDefaultX())){
                        		iv_moren.setSelected(false);
                                iv_moren2.setSelected(true);
                        	}
                        	defaultCashType = data.get(0).getDefaultX();
                        }
                        else {
                        	// With no default from the server, defaultCashType keeps its current
                        	// value, which is "0" on first load, so saving asks the user to pick
                        	// one.
                        	iv_moren.setSelected(false);
                            iv_moren2.setSelected(false);
                        }
                    }
                }
            }

            @Override
            public void requestError(String msg, int code) {
            }
        });
    }
    
    /**
     * Starts the screen with a plain intent; no extras are passed because getInfo fetches
     * everything itself.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, BangDingYhkActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.ll_back, R.id.moren, R.id.tv_Edit, R.id.tv_tijiao, R.id.moren2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_tijiao:
                addYhk();
                break;
            case R.id.tv_Edit:
            	editYhk();
                break;
            // Selecting one default always deselects the other, so at most one indicator is
            // selected after any click.
            case R.id.moren:
                iv_moren.setSelected(true);
                iv_moren2.setSelected(false);
                tv_moren.setText("已设置为默认");
                tv_moren2.setText("设置为默认");
                // The choice is written to preferences at once, before any save, so it persists
                // even if the user leaves without submitting.
                PrefUtils.putParameter("choose_cash_type","icbc");
                defaultCashType = "1";
                break;
            case R.id.moren2:
                iv_moren.setSelected(false);
                iv_moren2.setSelected(true);
                tv_moren.setText("设置为默认");
                tv_moren2.setText("已设置为默认");
                PrefUtils.putParameter("choose_cash_type","alipay");
                defaultCashType = "2";
                break;
        }
    }

	/**
	 * Validates only the pair of inputs that belongs to the chosen default; the other pair may be
	 * empty and is then sent as "".
	 */
	private void editYhk() {
		String name = etName.getText().toString();
        String number = etNumber.getText().toString();
        String nameAlipay = et_name_alipay.getText().toString();
        String numberAlipay = et_alipay_number.getText().toString();
        // Order of checks: with default "2" and an empty Alipay name, the name toast shows and
        // returns before the number is checked.
        if (defaultCashType.equals("2")) {
        	 if (TextUtils.isEmpty(nameAlipay)) {
                 ToastUtils.showToast(App.context, "请输入收款人姓名");
                 return;
             }
        	 if (TextUtils.isEmpty(numberAlipay)) {
                 ToastUtils.showToast(App.context, "请输入支付宝账号");
                 return;
             }
        } else if(defaultCashType.equals("1")) {
        	if (TextUtils.isEmpty(name)) {
                // The bank-card toasts reuse each input's hint text as the message.
                ToastUtils.showToast(App.context, etName.getHint().toString());
                return;
            }

            if (TextUtils.isEmpty(number)) {
                ToastUtils.showToast(App.context, etNumber.getHint().toString());
                return;
            }
        }
        else if(defaultCashType.equals("0")) {
        	ToastUtils.showToast(App.context, "请选择默认提现方式");
            return;
        }
        // Every callback path below stops this dialog again.
        showProgressDialog(false);
        Map<String, String> map = new HashMap<>();
        map.put("scenic_id", PrefUtils.getParameter("scenic_id"));
        
        // Both accounts are always posted in one request, whichever is the default.
        map.put("user_name", TextUtils.isEmpty(name) ? "" : name);
        // id and bank_name are fixed constants, not taken from any input.
        map.put("id", "1");
        map.put("bank_name", "工商银行");
        map.put("card_number", TextUtils.isEmpty(number) ? "" : number);
        map.put("zfb_name", TextUtils.isEmpty(nameAlipay) ? "" : nameAlipay);
        map.put("zfb_number", TextUtils.isEmpty(numberAlipay) ? "" : numberAlipay);
        map.put("default", defaultCashType);
        
        MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Scenicnew/selectwalletmoneynew", map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
            @Override
            public void requestSuccess(CommonSuccessBean bean) {
                // Only status 1 closes the screen and broadcasts the refresh event; the server
                // message is toasted for every status, and a null message shows as "null".
                if (1 == bean.getStatus()) {
                    finish();
                    EventBus.getDefault().post(new MyEvent("刷新银行卡"));
                }
                ToastUtils.showToast(App.context, "" + bean.getMsg());
                stopProgressDialog();
            }

            // Network errors only dismiss the dialog; no message is shown and the screen stays
            // open.
            @Override
            public void requestError(String msg, int code) {
                stopProgressDialog();
            }
        });
	}

	/**
	 * Same validation, payload and endpoint as editYhk; the difference is that success here does
	 * not call finish, so the screen stays open.
	 */
	private void addYhk() {
        String name = etName.getText().toString();
        String number = etNumber.getText().toString();
        String nameAlipay = et_name_alipay.getText().toString();
        String numberAlipay = et_alipay_number.getText().toString();
        if (defaultCashType.equals("2")) {
       	 if (TextUtils.isEmpty(nameAlipay)) {
                ToastUtils.showToast(App.context, "请输入收款人姓名");
                return;
            }
       	 if (TextUtils.isEmpty(numberAlipay)) {
                ToastUtils.showToast(App.context, "请输入支付宝账号");
                return;
            }
       } else if(defaultCashType.equals("1")) {
       	if (TextUtils.isEmpty(name)) {
               ToastUtils.showToast(App.context, etName.getHint().toString());
               return;
           }

           if (TextUtils.isEmpty(number)) {
               ToastUtils.showToast(App.context, etNumber.getHint().toString());
               return;
           }
       }
       else if(defaultCashType.equals("0")) {
       	ToastUtils.showToast(App.context, "请选择默认提现方式");
           return;
       }
        showProgressDialog(false);
        Map<String, String> map = new HashMap<>();
        map.put("scenic_id", PrefUtils.getParameter("scenic_id"));
        map.put("user_name", TextUtils.isEmpty(name) ? "" : name);
        map.put("id", "1");
        map.put("bank_name", "工商银行");
        map.put("card_number", TextUtils.isEmpty(number) ? "" : number);
        map.put("zfb_name", TextUtils.isEmpty(nameAlipay) ? "" : nameAlipay);
        map.put("zfb_number", TextUtils.isEmpty(numberAlipay) ? "" : numberAlipay);
        map.put("default", defaultCashType);
        
        MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Scenicnew/selectwalletmoneynew", map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
            @Override
            public void requestSuccess(CommonSuccessBean bean) {
                // On status 1 only the refresh event is posted.
                if (1 == bean.getStatus()) {
                    EventBus.getDefault().post(new MyEvent("刷新银行卡"));
                }
                ToastUtils.showToast(App.context, "" + bean.getMsg());
                stopProgressDialog();
            }

            @Override
            public void requestError(String msg, int code) {
                stopProgressDialog();
            }
        });
    }

}
