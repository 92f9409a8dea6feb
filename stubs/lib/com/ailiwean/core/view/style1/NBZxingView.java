// Stand-in for NBZxing's NBZxingView (not served on Maven Central): no camera; whoever drives it calls resultBack.
package com.ailiwean.core.view.style1;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ailiwean.core.Result;

public abstract class NBZxingView extends FrameLayout {
    public NBZxingView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public abstract void resultBack(Result result);

    public void synchLifeStart(Fragment fragment) {
    }
}
