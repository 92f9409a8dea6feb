/*
 * Holds a page of lease orders nested as status, then data, then list. Each ListBean carries
 * fields that also appear, under the same names, in ZuLinOrderContentBean.DataBean.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * 租赁订单列表
 */
public class ZuLinOrderListBean {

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
         * Stays null when the answer has no list key, so callers should check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String order_num;
            private String order_name;
            private String img;
            private String fare_ticket;
            /**
             * Text, not an int, so compare status values with equals.
             */
            private String t_status;

            public String getOrder_num() {
                return order_num;
            }

            public String getOrder_name() {
                return order_name;
            }

            public String getImg() {
                return img;
            }

            public String getFare_ticket() {
                return fare_ticket;
            }

            public String getT_status() {
                return t_status;
            }
        }
    }
}
