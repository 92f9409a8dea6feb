package com.example.tata_shop.bean;

/**
 * The answer of an action: status and message.
 */
public class BaseBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
