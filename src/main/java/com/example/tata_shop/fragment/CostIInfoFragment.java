/*
 * Fetches one itinerary by id and shows a single text taken from it. The id is stored in the
 * arguments by withId, read in onCreate and sent by getDataFromNet, which setInitView starts once
 * the views are bound. text() chooses which field of the answer is shown, so subclasses change
 * only that choice.
 */
package com.example.tata_shop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.tata_shop.R;
import com.example.tata_shop.base.BaseFragment;
import com.example.tata_shop.bean.LvXingNewContentBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 费用说明; its subclass shows the purchase notes
 */
public class CostIInfoFragment extends BaseFragment {
    /**
     * Argument key under which the itinerary id is stored and read back.
     */
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private String mParam2;

    public static CostIInfoFragment newInstance(String param2) {
        return withId(new CostIInfoFragment(), param2);
    }

    /**
     * Generic so each subclass can reuse the same argument setup and get its own type back.
     */
    static <T extends CostIInfoFragment> T withId(T fragment, String param2) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The only hook for subclasses: it picks the field shown from the loaded data.
     */
    protected String text(LvXingNewContentBean.DataBean data) {
        return data.getCost();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam2 stays null, and mParam2 + "" then sends the text "null" as the
        // id.
        if (getArguments() != null) {
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View setInitView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_lvxing_text, null);
        ButterKnife.bind(this, view);
        // Starts only after ButterKnife.bind, so tvTitle is already set when the answer arrives.
        getDataFromNet();
        return view;
    }

    private void getDataFromNet() {
        Map<String, String> params = new HashMap<>();
        params.put("id", mParam2 + "");
        MyHttpUtils.postHttpMessage("https://api.travelshop.example:99/api/Itinerary/info", params, LvXingNewContentBean.class, new RequestCallBack<LvXingNewContentBean>() {
            @Override
            public void requestSuccess(LvXingNewContentBean data) {
                // When data is missing the text view keeps its inflated content.
                if (data.getData() != null) {
                    tvTitle.setText(text(data.getData()));
                }
            }

            @Override
            public void requestError(String msg, int errorCode) {

            }
        });
    }
}
