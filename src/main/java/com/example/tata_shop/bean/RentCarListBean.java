/*
 * Wraps rows of car-rental orders behind a status code and a DataBean list. Each ListBean is seven
 * strings, and nothing here fills or checks them.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * One page of car-rental orders.
 */
public class RentCarListBean {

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
         * Null until filled; check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String order_num;
            private String car_info;
            private String img;
            /**
             * qc_time and hc_time are plain strings; any parsing or comparison of them happens
             * outside this class.
             */
            private String qc_time;
            private String hc_time;
            /**
             * Text, so parse it before any arithmetic.
             */
            private String user_num;
            private String t_status;

            public String getOrder_num() {
                return order_num;
            }

            public String getCar_info() {
                return car_info;
            }

            public String getImg() {
                return img;
            }

            public String getQc_time() {
                return qc_time;
            }

            public String getHc_time() {
                return hc_time;
            }

            public String getUser_num() {
                return user_num;
            }

            public String getT_status() {
                return t_status;
            }
        }
    }
}
