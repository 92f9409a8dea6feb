/*
 * Tests the station list screen in its pick and add modes. Before each test, location permissions
 * are granted, the device gets a last known GPS fix through the LocationManager shadow, and the
 * user signs in, so the list can show nearby sites. The pick test filters by search text and
 * returns the chosen site to the caller. The add test walks the add popup's checks and drives the
 * city list and place search screens by hand, passing their results back through receiveResult. It
 * ends by checking the stored site and the backend's refusal of a duplicate.
 */
package com.example.tata_shop.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.tata_shop.R;
import com.example.tata_shop.base.App;
import com.example.tata_shop.ui.bashi.CityListActivity;
import com.example.tata_shop.ui.bashi.POIDressActivity;
import com.example.tata_shop.ui.bashi.ZhanDianListActivity;
import com.example.tata_shop.utils.PrefUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.Store;

@Config(qualifiers = "w400dp-h1400dp")
public class StationsTest extends GoodsTestBase {

    @Before
    public void deviceAtTheLake() {
        // Without these grants the screen could not read the fix set up below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2600);
        here.setLongitude(120.1400);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The fix's latitude of 30.2600 is later expected in the y preference as 30.26.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        signIn("0", "101", "11", "0");
    }

    private static ZhanDianListActivity open(String type) {
        // The type extra picks the screen's mode; these tests use start and add.
        return start(ZhanDianListActivity.class, new Intent(App.context, ZhanDianListActivity.class).putExtra("type", type));
    }

    /** Site names and distances as listed, with the letter heads shown. */
    private static List<String> rows(View root) {
        // Builds every entry through the adapter's getView rather than reading laid-out children,
        // so entries off screen count too. Letter heads appear as entries of their own.
        ListView list = root.findViewById(R.id.listview_all_city);
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    @Test
    public void stationsNearTheDeviceAreSearchedAndPicked() {
        ZhanDianListActivity screen = open("start");
        View root = screen.findViewById(android.R.id.content);
        waitFor(() -> !rows(root).isEmpty());
        assertTrue(rows(root).containsAll(List.of("西湖", "东站", "虹桥")));
        // Opening the list is expected to save the device latitude under the y key.
        assertEquals("30.26", PrefUtils.getString(App.context, "y", ""));

        ((TextView) root.findViewById(R.id.etSearch)).setText("东");
        // Filtering runs asynchronously, so the test waits for the count to settle at four texts,
        // where the site name comes second.
        waitFor(() -> rows(root).size() == 4);
        assertEquals("东站", rows(root).get(1));

        ListView list = root.findViewById(R.id.listview_all_city);
        // Position 0 picks the first filtered site; no row view is passed, only the position and
        // id.
        list.performItemClick(null, 0, 0);
        inDialog("确定");
        ShadowActivity shadow = shadowOf(screen);
        // The confirmed pick finishes with result code 222 and carries the site's name and id, 2
        // for 东站, as string extras.
        assertEquals(222, shadow.getResultCode());
        assertEquals("东站", shadow.getResultIntent().getStringExtra("area_name"));
        assertEquals("2", shadow.getResultIntent().getStringExtra("zhandian_id"));
        assertEquals("杭州市", PrefUtils.getString(App.context, "choose_city", ""));
    }

    @Test
    public void stationIsAddedWithCityAndPlace() {
        ZhanDianListActivity screen = open("add");
        View root = screen.findViewById(android.R.id.content);
        waitFor(() -> !rows(root).isEmpty());
        // The add button opens the popup whose confirm button, tvAll, checks name, then city, then
        // place.
        click(root.findViewById(R.id.tvFaBu));
        View card = popup();
        click(card.findViewById(R.id.tvAll));
        assertEquals("请输入站点名称", toast());
        type(card, R.id.etZDName, "观前街");
        click(card.findViewById(R.id.tvAll));
        assertEquals("请选择城市", toast());

        click(card.findViewById(R.id.tvCity));
        // peek leaves the started request queued for next() while keeping its intent, so the city
        // result can be returned to it later.
        ShadowActivity.IntentForResult askedCity = shadowOf(screen).peekNextStartedActivityForResult();
        CityListActivity cities = next(screen, CityListActivity.class);
        View cityRoot = cities.findViewById(android.R.id.content);
        waitFor(() -> ((ListView) cityRoot.findViewById(R.id.listview_all_city)).getAdapter() != null);
        ListView cityList = cityRoot.findViewById(R.id.listview_all_city);
        // The first adapter entry renders its letter head together with the city.
        assertEquals(List.of("B", "北京市"), texts(cityList.getAdapter().getView(0, null, cityList)));
        // Position 2 in the city list is expected to be 苏州市.
        cityList.performItemClick(null, 2, 2);
        inDialog("确定");
        assertEquals(100, shadowOf(cities).getResultCode());
        // The city screen's result code and intent are handed back to the request the popup made,
        // as the system would on return.
        shadowOf(screen).receiveResult(askedCity.intent, 100, shadowOf(cities).getResultIntent());
        idle();
        assertEquals("苏州市", text(card, R.id.tvCity));
        click(card.findViewById(R.id.tvAll));
        assertEquals("请选择定位地点", toast());

        click(card.findViewById(R.id.tvChooseLocation));
        ShadowActivity.IntentForResult askedPlace = shadowOf(screen).peekNextStartedActivityForResult();
        // The chosen city is passed on to the place search screen as its city extra.
        assertEquals("苏州市", askedPlace.intent.getStringExtra("city"));
        POIDressActivity places = next(screen, POIDressActivity.class);
        View placeRoot = places.findViewById(android.R.id.content);
        // The place screen's Geocoder is read by field so its shadow can be given results. The
        // first search finds nothing and shows the not-found toast.
        Geocoder geocoder = ReflectionHelpers.getField(places, "geocoder");
        type(placeRoot, R.id.etAddress, "观前街");
        click(placeRoot.findViewById(R.id.tvSearch));
        waitFor(() -> "未找到该地点".equals(toast()));
        Address found = new Address(Locale.CHINA);
        found.setAddressLine(0, "江苏省苏州市姑苏区观前街");
        found.setLatitude(31.3100);
        found.setLongitude(120.6200);
        // Once the shadow returns one address, the second search lists exactly that address.
        shadowOf(geocoder).setFromLocation(Collections.singletonList(found));
        click(placeRoot.findViewById(R.id.tvSearch));
        ListView placeList = placeRoot.findViewById(R.id.listView);
        waitFor(() -> placeList.getAdapter() != null && placeList.getAdapter().getCount() == 1);
        placeList.performItemClick(null, 0, 0);
        // Picking the place finishes that screen with result code 200, and its intent is passed
        // back the same way as the city's.
        assertEquals(200, shadowOf(places).getResultCode());
        shadowOf(screen).receiveResult(askedPlace.intent, 200, shadowOf(places).getResultIntent());
        idle();
        assertEquals("江苏省苏州市姑苏区观前街", text(card, R.id.tvZDLocation));

        click(card.findViewById(R.id.tvAll));
        // A valid add closes the popup and reloads the list, so the wait is on the new name
        // appearing.
        waitFor(() -> rows(root).contains("观前街"));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        JsonObject site = backend.store().first("bus_sites", "site_name", "观前街");
        // The site is expected to be stored with city_szm S and the geocoded latitude of 31.31.
        assertEquals("S", Store.str(site, "city_szm"));
        assertEquals("31.31", Store.str(site, "latitude"));

        // the same name in the same city is refused with the backend's message
        click(root.findViewById(R.id.tvFaBu));
        View again = popup();
        type(again, R.id.etZDName, "虹桥");
        ((TextView) again.findViewById(R.id.tvCity)).setText("上海市");
        ((TextView) again.findViewById(R.id.tvZDLocation)).setText("虹桥枢纽");
        click(again.findViewById(R.id.tvAll));
        waitFor(() -> withText(dialog(), "上海市已有站点虹桥") != null);
    }
}
