/*
 * Hosts a QR scanner view and routes each decoded text according to the "type" argument supplied
 * when the fragment is created. For the four order types, the order number is taken from the text
 * after the last "menpiao_" marker. It is then posted, together with the scenic and shop ids
 * stored in preferences, to a business-specific validation endpoint, and the response status
 * decides whether a result screen opens, a dialog appears or nothing happens. The "rent_main",
 * "ewcode" and "recommendmanage" types skip the server: they send the number or raw text back over
 * EventBus and close the host activity. onCreateView must build the scanner before onViewCreated
 * starts it.
 */
package com.example.tata_shop.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ailiwean.core.Result;
import com.ailiwean.core.view.style1.NBZxingView;
import com.example.SpeedDialog.dialog.SpeedDialog;
import com.example.tata_shop.bean.BSCheckIndentBean;
import com.example.tata_shop.bean.CheckIndentBean;
import com.example.tata_shop.bean.LXCheckIndentBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.IndentResultActivity;
import com.example.tata_shop.ui.bashi.BSIndentResultActivity;
import com.example.tata_shop.ui.hotel.HotelIndentResultActivity;
import com.example.tata_shop.ui.lvpai.LPIndentResultActivity;
import com.example.tata_shop.ui.lvpai.ZuLinIndentResultActivity;
import com.example.tata_shop.ui.travel.LXIndentResultActivity;
import com.example.tata_shop.utils.PrefUtils;
import com.example.tata_shop.utils.YanPiaoActionUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ZxingFragment extends Fragment {
    /**
     * Bundle key read in onCreateView; resultBack compares its value against the type strings
     * "main", "bs_main", "lx_main", "lvpai", "rent_main", "ewcode" and "recommendmanage".
     */
    private static final String ARG_PARAM1 = "type";
    /**
     * Replaced by the argument value in onCreateView. The comparisons are written as
     * "literal".equals(type), so a missing or unknown value matches no branch and scans are
     * silently dropped.
     */
    private String type = "";
    /**
     * Built only when arguments are present; it is the view that onCreateView returns.
     */
    private NBZxingView zxingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments zxingView stays null and onCreateView returns no view, so
        // onViewCreated is not called and scanning never starts.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            // The scanner is subclassed inline so every decode arrives in resultBack, which reads
            // the fragment's type field at the time of the scan.
            zxingView = new NBZxingView(container.getContext()) {
                @Override
                public void resultBack(Result result) {
                    // Blank decodes are ignored here, so the emptiness checks repeated inside each
                    // branch below always pass.
                    if (!TextUtils.isEmpty(result.getText())) {
                        if ("main".equals(type)) {
                            String menpiao_order_num = "";
                            if (!TextUtils.isEmpty(result.getText())) {
                                //2 解析订单号
                                if (result.getText().contains("ercode_jiahaoyou")) {
                                    String friendCode = result.getText().split("ercode_jiahaoyou")[1];
                                } else if (result.getText().contains("huiyuan_")) {
                                    String memberCode = result.getText().replace("\n", "").split("huiyuan_")[1];
                                } else if (result.getText().contains("menpiao_")) {
                                    // Keeps only the text after the last marker:
                                    // "shop/menpiao_A12" splits into ["shop/", "A12"], and the
                                    // final element "A12" becomes the order number.
                                    menpiao_order_num = result.getText().split("menpiao_")[result.getText().split("menpiao_").length - 1];
                                }
                                //3 查询订单信息
                                checkInfo(menpiao_order_num);
                            }

                        } else if ("bs_main".equals(type)) {
                            String menpiao_order_num = "";
                            if (!TextUtils.isEmpty(result.getText())) {
                                //2 解析订单号
                                if (result.getText().contains("ercode_jiahaoyou")) {
                                    String friendCode = result.getText().split("ercode_jiahaoyou")[1];
                                } else if (result.getText().contains("huiyuan_")) {
                                    String memberCode = result.getText().replace("\n", "").split("huiyuan_")[1];
                                } else if (result.getText().contains("menpiao_")) {
                                    menpiao_order_num = result.getText().split("menpiao_")[result.getText().split("menpiao_").length - 1];
                                }
                                //3 查询订单信息
                                checkInfoBS(menpiao_order_num);
                            }
                        } else if ("lx_main".equals(type)) {
                            String menpiao_order_num = "";
                            if (!TextUtils.isEmpty(result.getText())) {
                                //2 解析订单号
                                if (result.getText().contains("ercode_jiahaoyou")) {
                                    String friendCode = result.getText().split("ercode_jiahaoyou")[1];
                                } else if (result.getText().contains("huiyuan_")) {
                                    String memberCode = result.getText().replace("\n", "").split("huiyuan_")[1];
                                } else if (result.getText().contains("menpiao_")) {
                                    menpiao_order_num = result.getText().split("menpiao_")[result.getText().split("menpiao_").length - 1];
                                }
                                //3 查询订单信息
                                checkInfoLX(menpiao_order_num);
                            }
                        } else if ("lvpai".equals(type)) {
                            String menpiao_order_num = "";
                            if (!TextUtils.isEmpty(result.getText())) {
                                //2 解析订单号
                                if (result.getText().contains("ercode_jiahaoyou")) {
                                    String friendCode = result.getText().split("ercode_jiahaoyou")[1];
                                } else if (result.getText().contains("huiyuan_")) {
                                    String memberCode = result.getText().replace("\n", "").split("huiyuan_")[1];
                                } else if (result.getText().contains("menpiao_")) {
                                    menpiao_order_num = result.getText().split("menpiao_")[result.getText().split("menpiao_").length - 1];
                                }
                                //3 查询订单信息
                                checkInfoLP(menpiao_order_num);
                            }
                        } else if ("rent_main".equals(type)) {

                            // Parsed the same way, but no request is made: the number is handed
                            // back to a listening screen and the scanner closes at once.
                            String order_num = "";
                            if (!TextUtils.isEmpty(result.getText())) {
                                //2 解析订单号
                                if (result.getText().contains("ercode_jiahaoyou")) {
                                    String friendCode = result.getText().split("ercode_jiahaoyou")[1];
                                } else if (result.getText().contains("huiyuan_")) {
                                    String memberCode = result.getText().replace("\n", "").split("huiyuan_")[1];
                                } else if (result.getText().contains("menpiao_")) {
                                    order_num = result.getText().split("menpiao_")[result.getText().split("menpiao_").length - 1];
                                }
                                // Subscribers recognise this event only by its exact tag string,
                                // so the text must stay identical on both sides.
                                EventBus.getDefault().post(new MyEvent("获取到租车订单号", order_num));
                                getActivity().finish();
                            }
                        } else if ("ewcode".equals(type)) {
                            // The raw decoded text is forwarded without marker parsing.
                            EventBus.getDefault().post(new MyEvent("刷新EWCodeActivity", result.getText()));
                            getActivity().finish();
                        } else if ("recommendmanage".equals(type)) {
                            EventBus.getDefault().post(new MyEvent("刷新RecommendManageActivityActivity", result.getText()));
                            getActivity().finish();
                        }
                    }


                }


            };
        }
        return zxingView;
    }

    /**
     * Validates a scanned order for the current shop and reacts to the status code in the
     * response. The preference-stored ids are read on each call, so a shop switch takes effect on
     * the next scan.
     */
    private void checkInfo(String menpiao_order_num) {
        Map<String, String> map = new HashMap<>();
        Log.e("menpiao_order_num", "" + menpiao_order_num);
        // Missing preference values fall back to empty strings, so the request is still sent
        // without them.
        map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        map.put("order_id", TextUtils.isEmpty(menpiao_order_num) ? "" : menpiao_order_num);
        map.put("id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        // Only this variant sends buy_ydnum, fixed at "0".
        map.put("buy_ydnum", "0");
        // This local shadows the fragment's type field; the callback below captures this shop
        // type, not the scan type.
        String type = PrefUtils.getParameter("shop_type");
        // Shop type "6" selects the hotel endpoint; every other value, including a missing one,
        // uses the business endpoint.
        String url = "6".equals(type) ? "https://api.shop-backend.example:99/api/Hotelshopapp/validateorderusernew" : "https://mgmt.shop-admin.example:99/api/business/validateorderusernew";
        MyHttpUtils.postHttpMessage(url, map, CheckIndentBean.class, new RequestCallBack<CheckIndentBean>() {
            @Override
            public void requestSuccess(final CheckIndentBean bean) {
                // The response can arrive after the fragment has detached, and in that case every
                // UI step is skipped.
                if (getActivity() == null) return;
                // On 200 the result screen opens with the order number and tt_status, a
                // home-refresh event is posted, and then the scanner activity finishes, in that
                // order.
                if (200 == bean.getStatus()) {
                    // Uses the same captured shop type that chose the URL, so a hotel response
                    // always opens the hotel result screen.
                    if ("6".equals(type)) {
                        HotelIndentResultActivity.forward(getActivity(), "" + menpiao_order_num, bean.getData().getTt_status());
                    } else {
                        IndentResultActivity.forward(getActivity(), "" + menpiao_order_num, bean.getData().getTt_status());
                    }
                    EventBus.getDefault().post(new MyEvent("刷新主页数据"));
                    getActivity().finish();
                } else if (300 == bean.getStatus()) {
                    // On 300 the scanner stays open and a follow-up action receives the order's
                    // buy_num with the "scan" source tag.
                    YanPiaoActionUtils.show(getActivity(), "" + menpiao_order_num, bean.getData().getBuy_num(), "scan");
                } else if (400 == bean.getStatus()) {
                    // On 400 the server message is shown. Any other status, like a failed request,
                    // leaves the screen unchanged.
                    SpeedDialog bottomMenuDialog = new SpeedDialog(getActivity(), 3);
                    // Back presses and outside taps cannot dismiss the dialog. The cancel listener
                    // finishes the activity only if the dialog is cancelled in some other way.
                    bottomMenuDialog.setCancelable(false);
                    bottomMenuDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            getActivity().finish();
                        }
                    });
                    bottomMenuDialog
                            .setTitle("温馨提示")
                            .setMessage("" + bean.getMsg())
                            .show();
                }
            }

            // Network or parse failures produce no UI response, so the user stays on the scanner.
            @Override
            public void requestError(String errorMsg, int errorCode) {

            }
        });
    }

    /**
     * Same request as checkInfo minus buy_ydnum, with a fixed endpoint. It handles only statuses
     * 200 and 400; there is no 300 follow-up.
     */
    private void checkInfoBS(String menpiao_order_num) {
        Map<String, String> map = new HashMap<>();
        Log.e("menpiao_order_num", "" + menpiao_order_num);
        map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        map.put("order_id", TextUtils.isEmpty(menpiao_order_num) ? "" : menpiao_order_num);
        map.put("id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        String url = "https://api.shop-backend.example:99/api/business/validateorderusernew";
        MyHttpUtils.postHttpMessage(url, map, BSCheckIndentBean.class, new RequestCallBack<BSCheckIndentBean>() {
            @Override
            public void requestSuccess(final BSCheckIndentBean bean) {
                if (getActivity() == null) return;
                if (200 == bean.getStatus()) {
                    // Opens the BS result screen, posts the refresh event and closes the scanner,
                    // mirroring the 200 path in checkInfo.
                    BSIndentResultActivity.forward(getActivity(), "" + menpiao_order_num, bean.getData().getTt_status());
                    EventBus.getDefault().post(new MyEvent("刷新主页数据"));
                    getActivity().finish();
                } else if (400 == bean.getStatus()) {
                    SpeedDialog bottomMenuDialog = new SpeedDialog(getActivity(), 3);
                    bottomMenuDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            getActivity().finish();
                        }
                    });
                    // Here cancelability is turned off after the listener is attached; the
                    // resulting state is the same as in checkInfo.
                    bottomMenuDialog.setCancelable(false);
                    bottomMenuDialog
                            .setTitle("温馨提示")
                            .setMessage("" + bean.getMsg())
                            .show();
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {

            }
        });
    }

    /**
     * LX variant: a fixed itinerary endpoint and LXCheckIndentBean as the response type, with only
     * the 200 and 400 branches.
     */
    private void checkInfoLX(String menpiao_order_num) {
        Map<String, String> map = new HashMap<>();
        Log.e("menpiao_order_num", "" + menpiao_order_num);
        map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        map.put("order_id", TextUtils.isEmpty(menpiao_order_num) ? "" : menpiao_order_num);
        map.put("id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        String url = "https://api.shop-backend.example:99/api/Itineraryiness/validateorderusernew";
        MyHttpUtils.postHttpMessage(url, map, LXCheckIndentBean.class, new RequestCallBack<LXCheckIndentBean>() {
            @Override
            public void requestSuccess(final LXCheckIndentBean bean) {
                if (getActivity() == null) return;
                if (200 == bean.getStatus()) {
                    // tt_status from the response is passed on to the LX result screen together
                    // with the scanned number.
                    LXIndentResultActivity.forward(getActivity(), "" + menpiao_order_num, bean.getData().getTt_status());
                    EventBus.getDefault().post(new MyEvent("刷新主页数据"));
                    getActivity().finish();
                } else if (400 == bean.getStatus()) {
                    SpeedDialog bottomMenuDialog = new SpeedDialog(getActivity(), 3);
                    bottomMenuDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            getActivity().finish();
                        }
                    });
                    bottomMenuDialog.setCancelable(false);
                    bottomMenuDialog
                            .setTitle("温馨提示")
                            .setMessage("" + bean.getMsg())
                            .show();
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {

            }
        });
    }

    /**
     * LP variant, sharing the LX response bean. Unlike the other variants it writes no log line
     * for the order number.
     */
    private void checkInfoLP(String menpiao_order_num) {
        Map<String, String> map = new HashMap<>();
        map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        map.put("order_id", TextUtils.isEmpty(menpiao_order_num) ? "" : menpiao_order_num);
        map.put("id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        String url = "https://api.shop-backend.example:99/api/Travelshop/validateorderusernew";
        MyHttpUtils.postHttpMessage(url, map, LXCheckIndentBean.class, new RequestCallBack<LXCheckIndentBean>() {
            @Override
            public void requestSuccess(final LXCheckIndentBean bean) {
                if (getActivity() == null) return;
                if (200 == bean.getStatus()) {
                    // 200 opens the LP result screen.
                    LPIndentResultActivity.forward(getActivity(), "" + menpiao_order_num, bean.getData().getTt_status());
                    EventBus.getDefault().post(new MyEvent("刷新主页数据"));
                    getActivity().finish();
                } else if (201 == bean.getStatus()) {
                    ZuLinIndentResultActivity.forward(getActivity(), "" + menpiao_order_num, bean.getData().getTt_status());
                    EventBus.getDefault().post(new MyEvent("刷新主页数据"));
                    getActivity().finish();
                } else if (400 == bean.getStatus()) {
                    // 400 shows the server message in a non-cancelable dialog.
                    SpeedDialog bottomMenuDialog = new SpeedDialog(getActivity(), 3);
                    bottomMenuDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            getActivity().finish();
                        }
                    });
                    bottomMenuDialog.setCancelable(false);
                    bottomMenuDialog
                            .setTitle("温馨提示")
                            .setMessage("" + bean.getMsg())
                            .show();
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {

            }
        });
    }


    /**
     * Sends the rent validation request and, whatever status comes back, shows the server message
     * in a non-cancelable dialog without finishing the activity.
     */
    private void checkInfoRent(String order_num) {
        Map<String, String> map = new HashMap<>();
        map.put("scenic_id", "" + PrefUtils.getString(App.context, "scenic_id", ""));
        map.put("order_id", TextUtils.isEmpty(order_num) ? "" : order_num);
        map.put("id", "" + PrefUtils.getString(App.context, "shop_id", ""));
        String url = "https://api.shop-backend.example:99/api/Carrentalshop/validateorderusernew";
        MyHttpUtils.postHttpMessage(url, map, LXCheckIndentBean.class, new RequestCallBack<LXCheckIndentBean>() {
            @Override
            public void requestSuccess(final LXCheckIndentBean bean) {
                if (getActivity() == null) return;
                // No status check is made here, so success and rejection messages look the same.
                SpeedDialog bottomMenuDialog = new SpeedDialog(getActivity(), 3);
                bottomMenuDialog.setCancelable(false);
                bottomMenuDialog
                        .setTitle("温馨提示")
                        .setMessage("" + bean.getMsg())
                        .show();
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {

            }
        });
    }

    /**
     * Reached only when onCreateView returned a view, which guarantees zxingView is non-null here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands this fragment to the scanner view once the view exists.
        zxingView.synchLifeStart(this);
    }
}
