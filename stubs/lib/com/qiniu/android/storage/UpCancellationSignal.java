// Stand-in for the Qiniu Android SDK's UpCancellationSignal (its cloud can't be reached here).
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
