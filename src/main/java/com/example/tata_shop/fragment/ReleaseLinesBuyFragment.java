/*
 * Fills an editable field with an itinerary's purchase notes and keeps the host activity's
 * gsonBean buy content equal to what the field shows. When param2 holds an id, the notes come from
 * a server request; otherwise the stored travel_buy_rule parameter is used if it is non-empty. A
 * text watcher added after that copies every edit into gsonBean. The fragment must therefore sit
 * inside a ReleaseLinesActivity, or the casts fail.
 */
package com.example.tata_shop.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.tata_shop.R;
import com.example.tata_shop.base.BaseFragment;
import com.example.tata_shop.bean.LvXingNewContentBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.ui.travel.ReleaseLinesActivity;
import com.example.tata_shop.utils.PrefUtils;

import java.util.HashMap;
import java.util.Map;

public class ReleaseLinesBuyFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.tvTripContent)
    EditText tvTripContent;

    public ReleaseLinesBuyFragment() {

    }

    /**
     * param1 is only stored. param2 is the itinerary id, and a null or empty value skips the
     * server lookup in favour of the stored rule.
     */
    public static ReleaseLinesBuyFragment newInstance(String param1, String param2) {
        ReleaseLinesBuyFragment fragment = new ReleaseLinesBuyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View setInitView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_release_lines_buy, null);
        // Binds tvTripContent, which initData reads and writes, so it has to come before initData.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        if (!TextUtils.isEmpty(mParam2)) {
            Map<String, String> params = new HashMap<>();
            // The id goes to the server unchanged; the answer fills the field and gsonBean.
            params.put("id", mParam2 + "");
            MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Itinerary/info", params, LvXingNewContentBean.class,
                    new RequestCallBack<LvXingNewContentBean>() {
                        @Override
                        public void requestSuccess(LvXingNewContentBean beanResult) {
                            // The page was left before the answer came, or no line came: nothing to fill.
                            if (getActivity() == null || beanResult.getData() == null) {
                                return;
                            }
                            LvXingNewContentBean.DataBean bean = beanResult.getData();
                            // An itinerary without purchase notes leaves the field and gsonBean empty.
                            String purchase = bean.getPurchase() == null ? "" : bean.getPurchase();
                            tvTripContent.setText(purchase);
                            ((ReleaseLinesActivity) getActivity()).gsonBean.setBuyContent(purchase);
                        }

                        // A failed request leaves the field and gsonBean as they were.
                        @Override
                        public void requestError(String errorMsg, int errorCode) {

                        }
                    });
        } else {
            // When the stored rule is missing or empty, the field keeps its inflated content and
            // gsonBean is not touched.
            String travel_buy_rule = PrefUtils.getParameter("travel_buy_rule");
            if (!TextUtils.isEmpty(travel_buy_rule)) {
                tvTripContent.setText(travel_buy_rule);
                ((ReleaseLinesActivity) getActivity()).gsonBean.setBuyContent(travel_buy_rule + "");
            }
        }
        //编辑文字改变实时监听
        tvTripContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Copies the whole current text on each change, not only the changed part, so gsonBean
            // always matches the field. The watcher also runs for any setText made after it is
            // added, such as a server answer that arrives later.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((ReleaseLinesActivity) getActivity()).gsonBean.setBuyContent(tvTripContent.getText().toString() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

}
