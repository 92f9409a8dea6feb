/*
 * Order list response: status, then data.list of ListBean rows. Every field of a row is a String,
 * so times, counts and prices come as text. Callers parse them if they need to compute with them.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * 巴士订单列表
 */
public class BSIndentListBean {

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
            private String order_num;
            /**
             * Kept as text; compare as a string.
             */
            private String t_status;
            private String bus_name;
            private String sta_name;
            private String end_name;
            private String departure;
            private String pay_time;
            private String bususerinfo;
            /**
             * A count as text; parse it before arithmetic.
             */
            private String user_num;
            private String add_time;
            private String t_status_time;
            /**
             * A price as text; parse it before computing with it.
             */
            private String fare_ticket;

            public String getOrder_num() {
                return order_num;
            }

            public String getT_status() {
                return t_status;
            }

            public String getBus_name() {
                return bus_name;
            }

            public String getSta_name() {
                return sta_name;
            }

            public String getEnd_name() {
                return end_name;
            }

            public String getDeparture() {
                return departure;
            }

            public String getPay_time() {
                return pay_time;
            }

            public String getBususerinfo() {
                return bususerinfo;
            }

            public String getUser_num() {
                return user_num;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getT_status_time() {
                return t_status_time;
            }

            public String getFare_ticket() {
                return fare_ticket;
            }
        }
    }
}
