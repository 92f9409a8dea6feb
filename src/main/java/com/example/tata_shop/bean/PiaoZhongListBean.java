/*
 * Holds an int code and a direct List of rows, each an id and a ticket_type string.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * The shop's ticket types: code 1 when found.
 */
public class PiaoZhongListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * Returned as stored, with no mapping to fixed values.
         */
        private String ticket_type;

        public String getId() {
            return id;
        }

        public String getTicket_type() {
            return ticket_type;
        }
    }
}
