/*
 * Wraps one list of order rows behind a status code and a DataBean. Rows mix one int field, id,
 * with string fields, and nothing in these classes assigns any of them.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * One page of ticket (or channel) orders.
 */
public class IndentListBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null until filled; a caller iterating getList() directly hits a NullPointerException on
         * a page with no list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The one int in the row, so it reads 0 when unset, while every string reads null.
             */
            private int id;
            private String t_status;
            private String order_name;
            private String reserve_time;
            private String xs_name;
            private String buy_num;
            private String add_time;
            private String t_status_time;
            private String order_num;
            /**
             * Price as text; parse it before any arithmetic.
             */
            private String total_pricenew;

            public int getId() {
                return id;
            }

            public String getT_status() {
                return t_status;
            }

            public String getOrder_name() {
                return order_name;
            }

            public String getReserve_time() {
                return reserve_time;
            }

            public String getXs_name() {
                return xs_name;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getT_status_time() {
                return t_status_time;
            }

            public String getOrder_num() {
                return order_num;
            }

            /**
             * Returns the stored string unchanged, with no formatting or default.
             */
            public String getTotal_pricenew() {
                return total_pricenew;
            }
        }
    }
}
