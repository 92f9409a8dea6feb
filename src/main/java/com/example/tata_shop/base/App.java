/*
 * Keeps the application Context in a static field set in onCreate, and registers the default
 * SmartRefreshLayout header and footer factories when the class loads.
 */
package com.example.tata_shop.base;

import android.app.Application;
import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class App extends Application {
    public static Context context;

    static {
        // the pull-to-refresh header and the load-more footer of every list
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((ctx, layout) -> new ClassicsHeader(ctx));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((ctx, layout) -> new ClassicsFooter(ctx));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // App.context stays null until this runs, and BaiduLocation reads it.
        context = getApplicationContext();
    }
}
