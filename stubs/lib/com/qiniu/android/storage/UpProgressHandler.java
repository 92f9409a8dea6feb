// Stand-in for the Qiniu Android SDK's UpProgressHandler (its cloud can't be reached here).
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
