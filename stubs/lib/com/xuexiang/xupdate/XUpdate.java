// Stand-in for XUpdate's XUpdate (not served on Maven Central).
package com.xuexiang.xupdate;

import android.content.Context;
import android.util.Log;

public class XUpdate {
    public static UpdateBuilder newBuild(Context context) {
        return new UpdateBuilder();
    }

    public static class UpdateBuilder {
        private String updateUrl;

        public UpdateBuilder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public void update() {
            Log.d("XUpdate", "update check skipped: " + updateUrl);
        }
    }
}
