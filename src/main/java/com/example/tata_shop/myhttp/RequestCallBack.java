/*
 * Receives the outcome of one MyHttpUtils request on the main thread: either success or error,
 * never both.
 */
package com.example.tata_shop.myhttp;

public interface RequestCallBack<T> {
    void requestSuccess(T t);

    void requestError(String errorMsg, int code);
}
