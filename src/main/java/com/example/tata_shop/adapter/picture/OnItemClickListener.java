/*
 * Tap callback receiving the tapped view and its adapter position.
 */
package com.example.tata_shop.adapter.picture;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
