/*
 * Long-press callback; GridImageAdapter passes the holder, getAdapterPosition() and view.
 */
package com.example.tata_shop.adapter.picture;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
}
