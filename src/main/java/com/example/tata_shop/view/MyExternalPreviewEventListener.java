/*
 * Keeps one or two image-grid adapters in step with deletions made in PictureSelector's external
 * preview.
 */
package com.example.tata_shop.view;

import android.content.Context;

import com.example.tata_shop.adapter.GridImageAdapter;
import com.example.tata_shop.adapter.XdGridImageAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

/**
 * 预览页删除图片时同步删除九宫格里的图片；传入的两个适配器可任一为 null
 */
public class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {
    private final GridImageAdapter adapter;
    private final XdGridImageAdapter xdAdapter;

    public MyExternalPreviewEventListener(GridImageAdapter adapter, XdGridImageAdapter xdAdapter) {
        this.adapter = adapter;
        this.xdAdapter = xdAdapter;
    }

    @Override
    public void onPreviewDelete(int position) {
        if (adapter != null) {
            adapter.remove(position);
            adapter.notifyItemRemoved(position);
        }
        if (xdAdapter != null) {
            xdAdapter.remove(position);
            xdAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public boolean onLongPressDownload(Context context, LocalMedia media) {
        // Returns false for every long press on a previewed item.
        return false;
    }
}
