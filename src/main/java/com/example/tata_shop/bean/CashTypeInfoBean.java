/*
 * Payout-account response: code, plus data as an array of entries. Each entry holds the bank
 * fields and the zfb fields as strings, and defaultX marks the default.
 */
package com.example.tata_shop.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The payout account (bank card and Alipay) and which one is the default: code 1 when bound.
 */
public class CashTypeInfoBean {

    private int code;
    /**
     * An array, so callers must check it for null or empty before reading an entry.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * default is a Java keyword, so the JSON key is mapped onto defaultX through the Gson
         * annotation.
         */
        @SerializedName("default")
        private String defaultX;
        private String user_name;
        private String bank_name;
        private String card_number;
        private String zfb_name;
        private String zfb_number;

        public String getDefaultX() {
            return defaultX;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getCard_number() {
            return card_number;
        }

        public String getZfb_name() {
            return zfb_name;
        }

        public String getZfb_number() {
            return zfb_number;
        }
    }
}
