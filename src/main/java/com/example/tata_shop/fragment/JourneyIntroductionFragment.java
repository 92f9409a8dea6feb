/*
 * Shows one itinerary's description as a vertical list of images and a text title, both loaded
 * from the itinerary info endpoint. The itinerary id comes from the second factory argument:
 * onCreate stores it and getDataFromNet sends it as "id". getDataFromNet runs once when the view
 * is built and again whenever a MyEvent with the matching refresh text arrives. The fragment
 * registers with EventBus in setInitView and unregisters in onDestroy.
 */
package com.example.tata_shop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.tata_shop.R;
import com.example.tata_shop.adapter.JourneyIntroductionAdapter;
import com.example.tata_shop.base.BaseFragment;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.LvXingNewContentBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JourneyIntroductionFragment extends BaseFragment {
    public static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.recycler_view)
    RecyclerView recycler;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private String mParam1;
    /**
     * Used as the itinerary id in every request. If it is null, the request sends the text "null",
     * since it is appended to an empty string.
     */
    private String mParam2;


    private JourneyIntroductionAdapter journeyIntroductionAdapter;

    public JourneyIntroductionFragment() {
        // Required empty public constructor
    }

    /**
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment JourneyIntroductionFragment.
     */
    public static JourneyIntroductionFragment newInstance(String param1, String param2) {
        JourneyIntroductionFragment fragment = new JourneyIntroductionFragment();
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


    /*
     * 刷新列表接收事件
     * */
    public void onEvent(MyEvent event) {
        // Only an exact match of this message reloads. Even then, the list is replaced only when
        // the reply carries images.
        if (TextUtils.equals("刷新旅行数据", event.getMsg())) {
            getDataFromNet();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected View setInitView() {
        // getDataFromNet's callback writes to the bound views, so binding must happen before the
        // first fetch.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_journey_introducation, null);
        ButterKnife.bind(this, view);
        journeyIntroductionAdapter = new JourneyIntroductionAdapter(R.layout.item_img_214_layout);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(journeyIntroductionAdapter);
        // Registration happens after the adapter is set, so an event arriving right away finds the
        // list ready.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getDataFromNet();
        return view;
    }

    private void getDataFromNet() {
        Map<String, String> params = new HashMap<>();
        params.put("id", mParam2 + "");
        MyHttpUtils.postHttpMessage("https://api.shop-backend.example:99/api/Itinerary/info", params, LvXingNewContentBean.class, new RequestCallBack<LvXingNewContentBean>() {
            @Override
            public void requestSuccess(LvXingNewContentBean data) {

                LvXingNewContentBean.DataBean dataBean = data.getData();
                // When dec_img is null or empty, the previous images stay in place rather than
                // being cleared.
                if (!TextUtils.isEmpty(dataBean.getDec_img())) {
                    // Each comma-separated piece becomes one adapter item, so "a.jpg,b.jpg" gives
                    // two rows.
                    List<String> dec_imgList = Arrays.asList(dataBean.getDec_img().split(","));
                    journeyIntroductionAdapter.setNewData(dec_imgList);
                }
                // Appending "" makes a null description show as the text "null".
                tvTitle.setText(dataBean.getDec() + "");
            }

            // Failures are ignored, leaving the list and title as they were.
            @Override
            public void requestError(String msg, int errorCode) {

            }
        });
    }
}
