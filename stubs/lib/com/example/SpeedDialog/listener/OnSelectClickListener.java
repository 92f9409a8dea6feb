// Stand-in for SpeedDialog's OnSelectClickListener (not served on Maven Central).
package com.example.SpeedDialog.listener;

import android.app.Dialog;

public interface OnSelectClickListener {
    void onClick(Dialog dialog);
}
