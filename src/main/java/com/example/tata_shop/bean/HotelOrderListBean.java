/*
 * Wraps one list of order rows: a status code, a DataBean holding the list, and a ListBean per row
 * with its order fields as strings. Fields are only read here, never written, so an unfilled page
 * yields a null DataBean or list.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * One page of hotel orders.
 */
public class HotelOrderListBean {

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
         * getList() hands back this same list reference, not a copy, so changes made by a caller
         * show through to the bean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String order_num;
            private String order_name;
            private String reserve_time;
            private String reserve_end_time;
            private String bed_preference;
            /**
             * Kept as text like the other row values; parse it before counting.
             */
            private String buy_num;
            private String t_status;
            private String add_time;
            /**
             * t_status_time sits beside t_status; both are plain strings with no checks here.
             */
            private String t_status_time;

            public String getOrder_num() {
                return order_num;
            }

            public String getOrder_name() {
                return order_name;
            }

            public String getReserve_time() {
                return reserve_time;
            }

            public String getReserve_end_time() {
                return reserve_end_time;
            }

            public String getBed_preference() {
                return bed_preference;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public String getT_status() {
                return t_status;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getT_status_time() {
                return t_status_time;
            }
        }
    }
}
