/*
 * Runs the withdrawal screen: initData starts three independent requests, for the withdrawable
 * balance (getData), the explanatory text (getDataDes) and the default payout account
 * (getDataBank), and getDataBank runs again on every onResume so the account line refreshes after
 * returning from the card-binding screen. The balance from getData is kept in current_balance,
 * which gates both the submit and the fill-all click, so those do nothing until the first balance
 * reply has arrived. Submitting posts the typed amount; a status 200 reply re-reads the balance,
 * clears the input and posts a MyEvent, while status 300 offers to open the card-binding screen.
 */
package com.example.tata_shop.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.base.BaseActivity;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.CashDesBean;
import com.example.tata_shop.bean.CashListBean;
import com.example.tata_shop.bean.CashTypeInfoBean;
import com.example.tata_shop.bean.CommonSuccessBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.DialogUtils;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.view.MClearEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/******************************
 * 类用途：提现
 ******************************/
public class WdTiXianActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.edittext)
    MClearEditText edittext;



    @BindView(R.id.tv_zhanghu)
    TextView tv_right_btn;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.tvTop)
    TextView tvTop;

    @BindView(R.id.tvBottom)
    TextView tvBottom;

    @BindView(R.id.tvBankName)
    TextView tvBankName;


    /**
     * Holds carry_money from the last successful getData reply, as the server's string; it stays
     * null until then, and onClick ignores submit and fill-all while it is empty.
     */
    private String current_balance;

    public static void forward(Context cxt) {
        Intent toIntent = new Intent(cxt, WdTiXianActivity.class);
        cxt.startActivity(toIntent);
    }

    @Override
    protected void initData() {
        tvTitle.setText("提现");
        tv_right_btn.setText("提现记录");
        getData();
        getDataDes();
        getDataBank();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDataBank();
    }

    /**
     * Only the first entry of the returned list is shown, and its defaultX picks the line: "0"
     * prefers the card and falls back to the zfb account, "1" forces the card, "2" forces zfb. A
     * reply code other than 1, an empty or null list, or a request error all show the bind prompt
     * instead.
     */
    private void getDataBank() {
        Map<String, String> map = new HashMap<>();
        map.put("scenic_id", PrefUtils.getParameter("scenic_id"));
        MyHttpUtils.postHttpMessage("https://service-a.example:99/api/Scenicnew/myBankCardListnew", map, CashTypeInfoBean.class, new RequestCallBack<CashTypeInfoBean>() {
            @Override
            public void requestSuccess(CashTypeInfoBean data) {
                if(data.getCode() == 1){
                    if(data.getData() != null && data.getData().size() > 0){
                        if(data.getData()!= null){

                            // 0: bank card if present, otherwise Alipay; 1: bank card; 2: Alipay
                            if(data.getData().get(0).getDefaultX().equals("0")){
                                if(!TextUtils.isEmpty(data.getData().get(0).getCard_number())){
                                    String cardNo = data.getData().get(0).getCard_number();
                                    tvBankName.setText(data.getData().get(0).getBank_name() + "(" + cardNo.substring(cardNo.length() - 4,cardNo.length()) + ")");
                                }else{
                                    String cardNo = data.getData().get(0).getZfb_number();
                                    tvBankName.setText("支付宝账号：" + data.getData().get(0).getZfb_name() + "(" + cardNo + ")");
                                }
                            }else if(data.getData().get(0).getDefaultX().equals("1")){
                                String cardNo = data.getData().get(0).getCard_number();
                                tvBankName.setText(data.getData().get(0).getBank_name() + "(" + cardNo.substring(cardNo.length() - 4,cardNo.length()) + ")");
                            }else if(data.getData().get(0).getDefaultX().equals("2")){
                                String cardNo = data.getData().get(0).getZfb_number();
                                tvBankName.setText("支付宝账号：" + data.getData().get(0).getZfb_name() + "(" + cardNo + ")");
                            }

                            // This is the same endpoint getDataDes calls, but here only
                            // withdrawal_date is used, and it replaces tvTop only after the list
                            // branch has been taken. If this request fails or returns another
                            // code, tvTop keeps its previous text.
                            MyHttpUtils.postHttpMessage("https://service-a.example:99/api/Agent/withdrawal_dec", new HashMap<>(), CashDesBean.class, new RequestCallBack<CashDesBean>() {
                                @Override
                                public void requestSuccess(CashDesBean data) {
                                    if (1 == data.getCode()) {
                                        tvTop.setText(data.getData().getWithdrawal_date());
                                    }
                                }

                                @Override
                                public void requestError(String msg, int errorNo) {

                                }
                            });
                        }else{
                            tvBankName.setText("请先绑定到账银行卡");
                            tvTop.setText("仅支持中国工商银行");
                        }
                    }else{
                        tvBankName.setText("请先绑定到账银行卡");
                        tvTop.setText("仅支持中国工商银行");
                    }
                }else{
                    tvBankName.setText("请先绑定到账银行卡");
                    tvTop.setText("仅支持中国工商银行");
                }


            }

            @Override
            public void requestError(String msg, int errorNo) {
                // A network failure gets the same prompt as an account list that is empty or
                // rejected, so the screen cannot tell the two apart.
                tvBankName.setText("请先绑定到账银行卡");
                tvTop.setText("仅支持中国工商银行");
            }
        });
    }

    /**
     * The scenic_id is read with PrefUtils.getString, defaulting to an empty string, whereas
     * getDataBank uses PrefUtils.getParameter. The progress dialog is closed on both the success
     * and the error path, so a reply that is not status 200 still dismisses it.
     */
    private void getData() {
        Map map = new HashMap<>();
        map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));

        showProgressDialog(false);
        MyHttpUtils.postHttpMessage("https://service-b.example:99/api/business/withdrawalindex", map, CashListBean.class, new RequestCallBack<CashListBean>() {
            @Override
            public void requestSuccess(CashListBean data) {
                if (200 == data.getStatus()) {
                    CashListBean.DataBean list = data.getData();
                    if (list != null) {
                        CashListBean.DataBean.ListBean listBean = list.getList();

                        if (listBean != null) {
                            // The balance is kept as the raw string and never parsed, so the
                            // fill-all click copies exactly what the server sent, for example
                            // "123.50".
                            current_balance = listBean.getCarry_money();
                            tvNum.setText("" + listBean.getCarry_money());
                        }
                    }
                }
                stopProgressDialog();
            }

            @Override
            public void requestError(String msg, int errorNo) {
                stopProgressDialog();
            }
        });
    }

    /**
     * Fills only the lower text with withdrawal_info. Errors are ignored, so tvBottom keeps its
     * layout text when the request fails.
     */
    private void getDataDes() {
        MyHttpUtils.postHttpMessage("https://service-a.example:99/api/Agent/withdrawal_dec", new HashMap<>(), CashDesBean.class, new RequestCallBack<CashDesBean>() {
            @Override
            public void requestSuccess(CashDesBean data) {
                if (1 == data.getCode()) {
                    tvBottom.setText(data.getData().getWithdrawal_info());
                }
            }

            @Override
            public void requestError(String msg, int errorNo) {

            }
        });
    }


    /**
     * Every listed view is also wired to this method by the ButterKnife binding, so one switch on
     * the view id handles all five clicks.
     */
    @OnClick({R.id.ll_back, R.id.tvAllMoney, R.id.tv_tijiao, R.id.tv_zhanghu,R.id.llBangKa})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.tv_tijiao://提交
                // If no balance has loaded yet, the submit click ends silently, with no toast.
                if (!TextUtils.isEmpty(current_balance)) {
                    String edit = edittext.getText().toString();
                    // Only emptiness is checked: the amount is sent exactly as typed, with no
                    // local comparison against current_balance.
                    if (TextUtils.isEmpty(edit)) {
                        showToastShort("请输入提现金额");
                        return;
                    }
                    Map map = new HashMap<>();
                    map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
                    map.put("carry_money", edit);

                    showProgressDialog(false);
                    MyHttpUtils.postHttpMessage("https://service-b.example:99/api/business/withdrawalsave", map, CommonSuccessBean.class, new RequestCallBack<CommonSuccessBean>() {
                        @Override
                        public void requestSuccess(CommonSuccessBean data) {
                            // On success the balance is fetched again, so tvNum and
                            // current_balance reflect the withdrawal. The MyEvent is posted so
                            // that EventBus subscribers listening for it can refresh as well.
                            if (200 == data.getStatus()) {
                                getData();
                                edittext.setText("");

                                ToastUtils.showToast(App.context, data.getMsg());
                                EventBus.getDefault().post(new MyEvent("我的钱包"));

                                
                            }else if(300 == data.getStatus()){
                                new DialogUtils.Builder(WdTiXianActivity.this, false, false
                                        , "您未绑定银行卡，是否绑定?", "绑定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        BangDingYhkActivity.forward(WdTiXianActivity.this);
                                        dialogInterface.dismiss();
                                    }
                                }, "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).create().show();
                            }
                            else {
                                ToastUtils.showToast(App.context, data.getMsg());
                            }
                            // Runs after every status branch, so the dialog closes whether the
                            // withdrawal succeeded, needed a card, or was rejected with a message.
                            stopProgressDialog();
                        }

                        @Override
                        public void requestError(String msg, int errorNo) {
                            stopProgressDialog();
                        }
                    });
                }
                break;
            case R.id.tv_zhanghu:
                CashActivity.forward(this);
                break;
            case R.id.tvAllMoney:
                // Copies the loaded balance into the input; before the first getData reply it
                // leaves the field as it is.
                if (!TextUtils.isEmpty(current_balance)) edittext.setText(current_balance);
                break;
            case R.id.llBangKa:
                BangDingYhkActivity.forward(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.wd_tixian_activity;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Binding must happen before the ImmersionBar call, because titleBar needs rlTitle to be
        // non-null.
        ButterKnife.bind(this);
        // titleBar adjusts rlTitle for the status bar height, and statusBarDarkFont switches the
        // status bar icons to dark for a light title area.
        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(true)
                .init();
    }

}
