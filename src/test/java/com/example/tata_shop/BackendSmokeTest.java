package com.example.tata_shop;

import static org.junit.Assert.assertEquals;

import com.example.tata_shop.bean.MainBean;
import com.example.tata_shop.myhttp.MyHttpUtils;
import com.example.tata_shop.myhttp.RequestCallBack;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class BackendSmokeTest extends ShopTest {
    @Test
    public void homeCountsArrive() {
        Map<String, String> map = new HashMap<>();
        map.put("scenic_id", "101");
        MainBean[] got = new MainBean[1];
        MyHttpUtils.postHttpMessage("http://x.example:99/api/business/indexnew", map, MainBean.class, new RequestCallBack<MainBean>() {
            @Override
            public void requestSuccess(MainBean bean) {
                got[0] = bean;
            }

            @Override
            public void requestError(String errorMsg, int code) {
            }
        });
        waitFor(() -> got[0] != null);
        assertEquals(200, got[0].getStatus());
    }
}
