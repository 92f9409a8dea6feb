/*
 * Holds an int code and a list named content, not data, of province code and name pairs.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * The provinces: code 200 when found.
 */
public class ShengBean {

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
         * Upper-case names are kept as they stand, and the getters repeat them.
         */
        private String CODE_PROV;
        private String NAME_PROV;

        public String getCODE_PROV() {
            return CODE_PROV;
        }

        public String getNAME_PROV() {
            return NAME_PROV;
        }
    }
}
