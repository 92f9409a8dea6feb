/*
 * Shows and edits the cost part of a trip line being published: a text description plus an adult
 * price and a child price. setInitView inflates and binds the layout. It then fills the fields
 * from the server when the second argument holds an id, or from drafts saved in preferences when
 * it does not, and finally calls initData. initData adds watchers that copy every edit into the
 * gsonBean of the host ReleaseLinesActivity, which is the state this fragment shares with its
 * host. The host must be a ReleaseLinesActivity, because every write casts getActivity() to that
 * class.
 */
package com.example.tata_shop.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.example.tata_shop.view.EditInputFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * 费用说明
 */
public class ReleaseLinesCostFragment extends BaseFragment {

    /**
     * Bundle keys under which newInstance stores the two string arguments and onCreate reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in onCreate. mParam2 is sent as the line id and decides between
     * loading from the server and restoring the draft.
     */
    private String mParam1;
    private String mParam2;


    public ReleaseLinesCostFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ReleaseLinesCostFragment.
     */
    public static ReleaseLinesCostFragment newInstance(String param1, String param2) {
        // The values go through a Bundle rather than the constructor, so they survive when the
        // system recreates the fragment through the empty constructor.
        ReleaseLinesCostFragment fragment = new ReleaseLinesCostFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, which setInitView treats as the draft case.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * These are filled by ButterKnife.bind and nulled by the binding's unbind, so they are null
     * before setInitView binds them.
     */
    @BindView(R.id.tvTripContent)
    EditText tvTripContent;
    @BindView(R.id.tvTripMoney)
    EditText tvTripMoney;
    @BindView(R.id.tvTripChildMoney)
    EditText tvTripChildMoney;

    @Override
    protected View setInitView() {
        // The layout is inflated with a null parent, so its root layout parameters are not
        // resolved against a container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_release_lines_cost, null);
        ButterKnife.bind(this, view);

        // One filter instance is shared by both money fields, and the content field gets no
        // filter.
        InputFilter[] filters = {new EditInputFilter()};
        tvTripMoney.setFilters(filters);
        tvTripChildMoney.setFilters(filters);

        // TextUtils.isEmpty is true for both null and "", so a missing or blank id falls back to
        // the saved draft. For example, an mParam2 of "15" sends id=15 to the info endpoint.
        if (!TextUtils.isEmpty(mParam2)) {
            Map<String, String> params = new HashMap<>();
            params.put("id", mParam2 + "");
            MyHttpUtils.postHttpMessage("https://api.shop.example:99/api/Itinerary/info", params, LvXingNewContentBean.class, new RequestCallBack<LvXingNewContentBean>() {
                @Override
                public void requestSuccess(LvXingNewContentBean requestBean) {
                    // The page was left before the answer came, or no line came: nothing to fill.
                    if (getActivity() == null || requestBean.getData() == null) {
                        return;
                    }
                    LvXingNewContentBean.DataBean dataBean = requestBean.getData();

                    // Only the content field is filled from the response. Both money fields stay
                    // as the user typed them. No cost text leaves the field and gsonBean empty.
                    String cost = dataBean.getCost() == null ? "" : dataBean.getCost();
                    tvTripContent.setText(cost);
                    ((ReleaseLinesActivity) getActivity()).gsonBean.setCostContent(cost);
                }

                // On a failed request nothing is shown, and the fields keep whatever they already
                // held.
                @Override
                public void requestError(String msg, int flag) {

                }
            });
        } else {
            // Draft values are read under these preference keys. Each one is applied only if it is
            // non-empty, so an empty saved price leaves both the field and gsonBean untouched.
            String content = PrefUtils.getParameter("travel_cost_content");
            String money = PrefUtils.getParameter("travel_cost");
            String childMoney = PrefUtils.getParameter("travel_cost_child");
            if (!TextUtils.isEmpty(content)) {
                // The watchers are added later in initData, so these setText calls do not reach
                // gsonBean. Each draft is copied into it here by hand.
                tvTripContent.setText(content);
                ((ReleaseLinesActivity) getActivity()).gsonBean.setCostContent(content + "");
            }
            if (!TextUtils.isEmpty(money)) {
                tvTripMoney.setText(money);
                ((ReleaseLinesActivity) getActivity()).gsonBean.setCostMoney(money);
            }
            if (!TextUtils.isEmpty(childMoney)) {
                tvTripChildMoney.setText(childMoney);
                ((ReleaseLinesActivity) getActivity()).gsonBean.setCostChildMoney(childMoney);
            }
        }

        // This must run after bind, since it adds listeners to the bound fields. Calling it a
        // second time would attach a second set of watchers.
        initData();

        return view;
    }

    /**
     * 监听输入，同步到发布数据
     */
    private void initData() {
        // Each watcher copies the field's whole current text on every change rather than only the
        // changed part, so gsonBean always mirrors the box. Clearing the box stores "" rather than
        // null. For example, typing 1, 2, 0 stores "1", then "12", then "120".
        tvTripContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Only onTextChanged does any work; the before and after callbacks are empty.
            // getActivity() is null once the fragment is detached, so this cast and call expect
            // edits to happen while the fragment is attached.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((ReleaseLinesActivity) getActivity()).gsonBean.setCostContent(tvTripContent.getText().toString() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvTripMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The adult price is stored as raw text and is not parsed here, so any limit on its
            // format comes only from EditInputFilter.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((ReleaseLinesActivity) getActivity()).gsonBean.setCostMoney(tvTripMoney.getText().toString() + "");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvTripChildMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The child price follows the same pattern and is stored through setCostChildMoney.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((ReleaseLinesActivity) getActivity()).gsonBean.setCostChildMoney(tvTripChildMoney.getText().toString() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
