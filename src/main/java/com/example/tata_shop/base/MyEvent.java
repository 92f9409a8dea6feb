package com.example.tata_shop.base;

/**
 * EventBus message: what happened (msg) and an optional value (data).
 */
public class MyEvent {

    private String msg;
    private String data;

    public MyEvent(String msg) {
        this.msg = msg;
    }

    public MyEvent(String msg, String data) {
        this.msg = msg;
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
