/*
 * Same shape as ShengBean, but each content row is a city code and name.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * The cities of a province: code 200 when found.
 */
public class ShiBean {

    private int code;
    private List<ContentBean> content;

    public int getCode() {
        return code;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        /**
         * CODE_CITY and NAME_CITY match the names in OpenCity2Bean's rows.
         */
        private String CODE_CITY;
        private String NAME_CITY;

        public String getCODE_CITY() {
            return CODE_CITY;
        }

        public String getNAME_CITY() {
            return NAME_CITY;
        }
    }
}
