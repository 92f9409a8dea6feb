/*
 * Shows a bottom dialog that walks through address levels in one list. The caller gets the
 * Selector, sets a listener and calls setProvinces. Picking a province calls onProvinceSelected,
 * and the caller answers with setCities. Picking a city calls onCitySelected, and the caller's
 * later setCountries or setStreets ends the flow with onAddressSelected(province, city, null,
 * null). The Selector keeps the current level, the items shown and the picks so far, and shows the
 * picked path above the list.
 */
package com.example.tata_shop.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tata_shop.R;
import com.example.tata_shop.bean.City;
import com.example.tata_shop.bean.County;
import com.example.tata_shop.bean.Province;
import com.example.tata_shop.bean.Street;
import com.example.tata_shop.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部地址选择弹窗：省、市逐级选择，下一级由监听者加载后传入；县/区、街道不再下选，直接完成
 */
public class BottomSelectorDialog extends Dialog {
    private final Selector selector;

    public BottomSelectorDialog(Context context) {
        super(context);
        selector = new Selector(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(selector.view);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        // Full width and half the screen height, anchored to the bottom with the AnimUp window
        // animation.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDisplayMetrics().heightPixels / 2);
        window.setWindowAnimations(R.style.AnimUp);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        // The Selector calls the listener without a null check, so it must be set before the user
        // picks anything or setCountries/setStreets is called.
        selector.listener = listener;
    }

    public Selector getSelector() {
        return selector;
    }

    public static class Selector {
        private final LinearLayout view;
        private final TextView tvPath;
        private final ArrayAdapter<String> adapter;
        private OnAddressSelectedListener listener;
        /**
         * Holds the objects behind the adapter's names at the same indexes, so a tapped row
         * position maps straight to its Province or City.
         */
        private List<?> items = new ArrayList<>();
        /**
         * 0 while provinces are listed and 1 while cities are listed; onPick uses it to decide
         * what the tapped item is.
         */
        private int level;
        private Province province;
        private City city;

        Selector(Context context) {
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            tvPath = new TextView(context);
            int padding = ScreenUtils.dip2px(context, 15);
            tvPath.setPadding(padding, padding, padding, padding);
            tvPath.setTextColor(context.getResources().getColor(R.color.color_pink));
            tvPath.setText("请选择");
            ListView listView = new ListView(context);
            adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, v, position, id) -> onPick(items.get(position)));
            view.addView(tvPath);
            view.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        public void setProvinces(List<Province> provinces) {
            List<String> names = new ArrayList<>();
            for (Province item : provinces) {
                names.add(item.name);
            }
            show(0, provinces, names);
        }

        public void setCities(List<City> cities) {
            List<String> names = new ArrayList<>();
            for (City item : cities) {
                names.add(item.name);
            }
            show(1, cities, names);
        }

        public void setCountries(List<County> countries) {
            // The county list is not displayed. It ends the selection with the province and city
            // picked so far, and nulls for county and street.
            listener.onAddressSelected(province, city, null, null);
        }

        public void setStreets(List<Street> streets) {
            // Ends the selection the same way as setCountries, without showing the streets.
            listener.onAddressSelected(province, city, null, null);
        }

        private void show(int level, List<?> items, List<String> names) {
            this.level = level;
            this.items = items;
            adapter.clear();
            // clear followed by addAll replaces the rows in place and keeps them in the same order
            // as items.
            adapter.addAll(names);
        }

        private void onPick(Object item) {
            switch (level) {
                case 0:
                    // A new province clears any earlier city, so the path line no longer shows it.
                    province = (Province) item;
                    city = null;
                    listener.onProvinceSelected(province);
                    break;
                case 1:
                    city = (City) item;
                    listener.onCitySelected(city);
                    break;
            }
            // The path reads as the province name, followed by the city name when one is picked.
            // For example, province "A" then city "B" gives "A B". Until setCities arrives the
            // list still shows provinces, and another tap simply picks a different province.
            StringBuilder path = new StringBuilder(province.name);
            if (city != null) {
                path.append(" ").append(city.name);
            }
            tvPath.setText(path);
        }
    }
}
