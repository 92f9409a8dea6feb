/*
 * onCreateView ignores the inflater and container and returns whatever setInitView builds. A
 * lazily created ProgressDialog shows a fixed loading message.
 */
package com.example.tata_shop.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Every fragment: its view from setInitView; a progress dialog.
 */
public abstract class BaseFragment extends Fragment {
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setInitView();
    }

    protected abstract View setInitView();

    protected void showProgressDialog(Context context, boolean cancelable) {
        if (progressDialog == null) {
            // The dialog keeps the context from the first call; later calls with another context
            // reuse the same dialog.
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage("加载中...");
        progressDialog.show();
    }

    protected void stopProgressDialog() {
        // Does nothing when no dialog exists or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
