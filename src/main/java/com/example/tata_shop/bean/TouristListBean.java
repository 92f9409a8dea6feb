/*
 * Wraps rows behind a status code and a DataBean list. Each row mixes strings with two int counts,
 * and nothing here assigns them.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * One page of the shop's visitors, worked out from its orders.
 */
public class TouristListBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String user_name;
            private String user_phone;
            /**
             * order_count and buy_num are ints here, so they read 0 when unset and need no
             * parsing, unlike the string buy_num in the order beans.
             */
            private int order_count;
            private int buy_num;
            private String add_time;

            public String getUser_name() {
                return user_name;
            }

            public String getUser_phone() {
                return user_phone;
            }

            public int getOrder_count() {
                return order_count;
            }

            public int getBuy_num() {
                return buy_num;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
