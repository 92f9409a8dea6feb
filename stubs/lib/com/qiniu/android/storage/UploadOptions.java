// Stand-in for the Qiniu Android SDK's UploadOptions (its cloud can't be reached here).
package com.qiniu.android.storage;

import java.util.Map;

public class UploadOptions {
    final UpProgressHandler progressHandler;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.progressHandler = progressHandler;
    }
}
