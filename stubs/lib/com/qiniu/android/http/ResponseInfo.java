// Stand-in for the Qiniu Android SDK's ResponseInfo (its cloud can't be reached here).
package com.qiniu.android.http;

public class ResponseInfo {
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
