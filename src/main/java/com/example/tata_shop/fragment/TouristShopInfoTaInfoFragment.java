/*
 * Shows the profile of one guide shop, whose id is the second newInstance argument. setInitView
 * binds the views and calls initData, which makes a single request through getDataFromNet. On a
 * response code of 1, the data fills the language, company name, join time and location lines and
 * the expandable description. It also makes tapping tvInfoZhiZhao open the shop's travel image in
 * a full-screen preview. Other codes, request errors and having no network leave the views as the
 * layout defines them.
 */
package com.example.tata_shop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.example.tata_shop.R;
import com.example.tata_shop.base.BaseFragment;
import com.example.tata_shop.bean.TouristShopInfoBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.example.tata_shop.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//导游信息区域的他的信息的fragment
public class TouristShopInfoTaInfoFragment extends BaseFragment {
    @BindView(R.id.textView33)
    TextView textView33;
    @BindView(R.id.guideline7)
    Guideline guideline7;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvInfoZhiZhao)
    TextView tvInfoZhiZhao;
    @BindView(R.id.yuyan)
    TextView yuyan;
    @BindView(R.id.shopname)
    TextView shopname;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.textView40)
    TextView textView40;
    @BindView(R.id.zhudi)
    TextView zhudi;
    @BindView(R.id.etv_shanchang)
    ExpandableTextView etvShanchang;
    public static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * The last successful response data, kept so that the click listener set later can read the
     * travel image.
     */
    private TouristShopInfoBean.DataBean data;

    public TouristShopInfoTaInfoFragment() {
        // Required empty public constructor
    }

    public static TouristShopInfoTaInfoFragment newInstance(String param1, String param2) {
        TouristShopInfoTaInfoFragment fragment = new TouristShopInfoTaInfoFragment();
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
        // The layout is inflated without a parent, and the views are bound before initData so that
        // the callback can write to them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_tourist_shop_info, null);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    //请求数据
    private void initData() {
        getDataFromNet();
    }

    //请求数据的方法
    private void getDataFromNet() {
        boolean haveInternet = AppUtils.IsHaveInternet(getContext());
        if (haveInternet) {
            Map<String, String> map = new HashMap<>();
            // String concatenation turns a null argument into the text "null" rather than an empty
            // id.
            map.put("id", "" + mParam2);
            MyHttpUtils.postHttpMessage("https://api.travel-shop.example:99/api/Itinerary/shop_info", map, TouristShopInfoBean.class, new RequestCallBack<TouristShopInfoBean>() {
                @Override
                public void requestSuccess(TouristShopInfoBean result) {
                    int code = result.getCode();
                    if (1 == code) {
                        // Each line below prefixes its label to the raw field value, with no check
                        // for null.
                        data = result.getData();
                        //服务语言
                        yuyan.setText("服务语言：" + data.getLanguages());
                        //企业名称
                        shopname.setText("企业名称：" + data.getInstitution());
                        //入驻时间
                        time.setText("入驻时间：" + data.getAdd_time());
                        //企业驻地
                        zhudi.setText("企业驻地：" + data.getArea_name());
                        // The description is set only when it is non-empty; otherwise the
                        // expandable view keeps its layout content.
                        if (!TextUtils.isEmpty(data.getDec())) {
                            etvShanchang.setContent("" + data.getDec());
                        }
                        //点击查看照片的监听事件
                        List<String> imgList = new ArrayList<>();
                        tvInfoZhiZhao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(data.getTravel_img())) {
                                    // The list is cleared before the image is added, so repeated
                                    // taps still preview a single image.
                                    imgList.clear();
                                    imgList.add(data.getTravel_img());
                                    // With one image in the list, the preview starts at index 0.
                                    // If the shop has no travel image, the tap does nothing.
                                    ImagePreview.getInstance()
                                            // 上下文，必须是activity
                                            .setContext(getActivity())
                                            // 从第几张图片开始，区间为 0 到 数组长度
                                            .setIndex(0)
                                            // 加载网络图片，只需要ArrayList中是图片地址的String（地址为网络地址）
                                            .setImageList(imgList)
                                            // 开启预览
                                            .start();

                                }
                            }
                        });
                    }

                }

                @Override
                public void requestError(String error, int code) {
                    //如果请求失败

                }
            });

        }
    }

}
