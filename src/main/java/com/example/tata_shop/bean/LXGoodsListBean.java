/*
 * Unlike the paged beans, data is a List directly rather than a DataBean wrapping one, so callers
 * use getData() as the rows.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * The shop's travel products to manage: status 200 when found.
 */
public class LXGoodsListBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id is a String here, so comparisons need equals, not ==.
         */
        private String id;
        private String title;
        private String img;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }
}
