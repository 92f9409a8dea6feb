package com.example.tata_shop.bean;

/**
 * The answer of a deposit refund: code 1 when refunded.
 */
public class TuKuanBean {

    private int code;

    public int getCode() {
        return code;
    }
}
