/*
 * Subclasses give a layout id and three setup hooks. onCreate inflates the layout into view, sets
 * it as content, then calls initView, initListener and initData in that order. Listeners and data
 * loading can therefore use views found in initView. One ProgressDialog is created lazily and
 * reused by every call to show it.
 */
package com.example.tata_shop.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Every screen: its layout, then initView, initListener and initData; a progress dialog and short toasts.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected View view;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and kept in the protected view field, so subclasses can look up
        // children through it.
        view = LayoutInflater.from(this).inflate(initContentView(), null);
        setContentView(view);
        initView();
        initListener();
        initData();
    }

    protected abstract int initContentView();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected void showProgressDialog(boolean cancelable) {
        showProgressDialog(cancelable, "加载中...");
    }

    protected void showProgressDialog(boolean cancelable, String msg) {
        // Created on the first call only; later calls just update cancelable and the message
        // before showing it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    protected void stopProgressDialog() {
        // Dismisses only a dialog that is showing, so a call before any show, or a second call,
        // does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showToastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
