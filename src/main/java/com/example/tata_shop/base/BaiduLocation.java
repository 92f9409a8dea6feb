/*
 * Looks through every enabled provider's last known fix and keeps the one with the latest
 * timestamp. Its latitude is stored as text under "y" and its longitude under "x" through
 * PrefUtils.
 */
package com.example.tata_shop.base;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.example.tata_shop.utils.PrefUtils;

/**
 * 设备当前位置：取系统最近一次定位，纬度存入 y，经度存入 x
 */
public class BaiduLocation {

    public void baiduLocation() {
        LocationManager manager = (LocationManager) App.context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Example: fixes timed 100 and 250 leave the one timed 250; null fixes are
                // skipped.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // Without location permission the method returns and leaves any stored values
            // unchanged.
            return;
        }
        // If no provider has a fix, the old coordinates remain in preferences.
        if (best != null) {
            PrefUtils.putString(App.context, "y", "" + best.getLatitude());
            PrefUtils.putString(App.context, "x", "" + best.getLongitude());
        }
    }
}
