/*
 * Shows one itinerary's route stops in a vertical list. The second factory argument is posted as
 * the id to the itinerary endpoint. The response's itinerary field is a JSON array held as a
 * string, and getListData2 turns it into ReleaseLinesTripBean items that replace the adapter's
 * rows. setInitView builds the view, registers with EventBus and makes the first request; a
 * matching refresh message later repeats that request, and onDestroy unregisters.
 */
package com.example.tata_shop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.tata_shop.R;
import com.example.tata_shop.adapter.JourneyRouteAdapter;
import com.example.tata_shop.base.BaseFragment;
import com.example.tata_shop.base.MyEvent;
import com.example.tata_shop.bean.LvXingNewContentBean;
import com.example.tata_shop.bean.ReleaseLinesTripBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JourneyRouteFragment extends BaseFragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back; the
     * request uses only the value stored under the second key.
     */
    public  static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private JourneyRouteAdapter journeyRouteAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recycler;

    public JourneyRouteFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of this fragment.
     */
    public static JourneyRouteFragment newInstance(String param1, String param2) {
        JourneyRouteFragment fragment = new JourneyRouteFragment();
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
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus delivers each posted MyEvent here while the fragment is registered. Only the exact
     * refresh message text reloads the route; any other message is ignored.
     */
    public void onEvent(MyEvent myEvent) {
        if (TextUtils.equals("刷新旅行数据", myEvent.getMsg())) {
            getDataFromNet();
        }
    }

    @Override
    protected View setInitView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fragment_journey_route, null);
        ButterKnife.bind(this, inflate);
        journeyRouteAdapter = new JourneyRouteAdapter(R.layout.item_journey_route);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(journeyRouteAdapter);
        // The guard keeps a rebuilt view from registering the same instance twice; the unregister
        // in onDestroy is the matching step.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getDataFromNet();
        return inflate;
    }

    private void getDataFromNet() {
        Map<String, String> paramsMap = new HashMap<>();
        // The second factory argument is the itinerary id sent to the server.
        paramsMap.put("id", "" + mParam2);
        MyHttpUtils.postHttpMessage("https://api.travelshop.example:99/api/Itinerary/info", paramsMap, LvXingNewContentBean.class,
                new RequestCallBack<LvXingNewContentBean>() {

                    @Override
                    public void requestSuccess(LvXingNewContentBean lvXingNewContentBean) {
                        // getItinerary holds the stops as JSON array text, so they are parsed here
                        // rather than by the response mapping. setNewData replaces any rows from
                        // an earlier load.
                        List<ReleaseLinesTripBean> data = getListData2(lvXingNewContentBean.getData().getItinerary(), ReleaseLinesTripBean.class);
                        journeyRouteAdapter.setNewData(data);
                    }

                    // Errors are dropped, so the list keeps whatever it last showed.
                    @Override
                    public void requestError(String strErrorMessage, int errorCode) {

                    }


                });

    }

    /**
     * Parses JSON array text and maps each element to cls with Gson, keeping the array's order;
     * for example, an array of two objects gives a list of two beans. An empty string returns an
     * empty list without parsing. A JSON value that is not an array makes getAsJsonArray throw.
     */
    public static <T> List<T> getListData2(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (!json.equals("") && json.length() > 0) {
            Gson gson = new Gson();
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (final JsonElement elem : array) {
                list.add(gson.fromJson(elem, cls));
            }
        }
        return list;
    }
}
