/*
 * Declares only a nested DataBean with no fields or methods.
 */
package com.example.tata_shop.bean;

/**
 * Bank cards.
 */
public class TataYhkListBean {

    public static class DataBean {
    }
}
