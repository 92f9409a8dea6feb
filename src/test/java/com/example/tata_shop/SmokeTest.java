package com.example.tata_shop;

import static org.junit.Assert.assertEquals;

import com.example.tata_shop.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appStarts() {
        assertEquals("沓沓商家端", App.context.getString(R.string.app_name));
    }
}
