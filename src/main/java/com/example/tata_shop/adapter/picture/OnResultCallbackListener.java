/*
 * Generic picking callback: onResult gets the chosen items, onCancel signals cancellation.
 */
package com.example.tata_shop.adapter.picture;

import java.util.List;

public interface OnResultCallbackListener<T> {

    /**
     * 返回结果回调
     * @param result
     */
    void onResult(List<T> result);

    /**
     * 取消回调
     */
    void onCancel();
}
