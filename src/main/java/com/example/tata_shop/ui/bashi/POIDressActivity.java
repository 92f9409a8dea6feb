/*
 * Turns a typed place name into candidate locations and returns the one the user taps. search puts
 * the "city" intent extra in front of the text and asks the Geocoder for up to ten matches. It
 * does this asynchronously on API 33 and later, or on a worker thread before that, and both paths
 * pass the list to show on the UI thread. show keeps the list in addressList in the same order as
 * the rows, so a tapped row's position indexes straight into it.
 */
package com.example.tata_shop.ui.bashi;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.tata_shop.R;
import com.example.tata_shop.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择地点：输入地名，在所选城市内查出候选地点，选中后返回 200 及 address、latitude、longitude
 */
public class POIDressActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Built with the China locale and used for every search.
     */
    private Geocoder geocoder;
    /**
     * Matches the order of the visible rows and is replaced by each search result.
     */
    private List<Address> addressList = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.activity_poi_dress;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(rlTitle).statusBarDarkFont(false).init();
        tvTitle.setText("选择地点");
        geocoder = new Geocoder(this, Locale.CHINA);
    }

    @Override
    protected void initListener() {
        // All extras are strings, including latitude and longitude. The result code is 200 rather
        // than RESULT_OK, so the caller has to check for 200.
        listView.setOnItemClickListener((parent, v, position, id) -> {
            Address address = addressList.get(position);
            Intent intent = new Intent();
            intent.putExtra("address", name(address));
            intent.putExtra("latitude", "" + address.getLatitude());
            intent.putExtra("longitude", "" + address.getLongitude());
            setResult(200, intent);
            finish();
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.ll_back, R.id.tvSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tvSearch:
                search();
                break;
        }
    }

    private void search() {
        String place = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(place)) {
            showToastShort("请输入地点");
            return;
        }
        // The query is the city followed by the place; for example, city 杭州 and place 西湖 give
        // 杭州西湖.
        String query = getIntent().getStringExtra("city") + place;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The listener form of the lookup is used here; its callbacks post to the UI thread
            // before touching the ListView.
            geocoder.getFromLocationName(query, 10, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> list) {
                    runOnUiThread(() -> show(list));
                }

                @Override
                public void onError(String message) {
                    // An error is shown as an empty result, so the user sees the not-found toast.
                    runOnUiThread(() -> show(new ArrayList<>()));
                }
            });
            return;
        }
        // Older devices run the blocking lookup on a new thread so the UI thread is not stalled.
        // An IOException or a null result becomes an empty list.
        new Thread(() -> {
            List<Address> list = null;
            try {
                list = geocoder.getFromLocationName(query, 10);
            } catch (IOException ignored) {
            }
            // found is a separate variable because the lambda cannot capture list, which is
            // reassigned.
            List<Address> found = list == null ? new ArrayList<>() : list;
            runOnUiThread(() -> show(found));
        }).start();
    }

    private void show(List<Address> list) {
        addressList = list;
        // An empty result still replaces the adapter, which clears the previous rows.
        if (list.isEmpty()) {
            showToastShort("未找到该地点");
        }
        List<String> names = new ArrayList<>();
        for (Address address : list) {
            names.add(name(address));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private static String name(Address address) {
        // Uses the first address line when the address has any lines (the max index is -1 when it
        // has none), otherwise the feature name.
        return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName();
    }
}
