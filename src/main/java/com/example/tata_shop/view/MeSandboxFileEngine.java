/*
 * PictureSelector SandboxFileEngine that copies each selected file into app storage through
 * SandboxTransformUtils.
 */
package com.example.tata_shop.view;

import android.content.Context;

import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackIndexListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

/**
 * Android Q 以上把选中的文件拷贝到应用自己的目录，填入 sandboxPath 供上传使用
 */
public class MeSandboxFileEngine implements SandboxFileEngine {

    @Override
    public void onStartSandboxFileTransform(Context context, boolean isOriginalImage, int index, LocalMedia media,
                                            OnCallbackIndexListener<LocalMedia> listener) {
        media.setSandboxPath(SandboxTransformUtils.copyPathToSandbox(context, media.getPath(), media.getMimeType()));
        // Passes back the same media object and index, so the library can match the result to its
        // item.
        listener.onCall(media, index);
    }
}
