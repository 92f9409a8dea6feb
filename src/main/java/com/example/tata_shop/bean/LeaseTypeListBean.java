package com.example.tata_shop.bean;

import java.util.List;

/**
 * The lease type and time type lists: code 1 when found.
 */
public class LeaseTypeListBean {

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
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
