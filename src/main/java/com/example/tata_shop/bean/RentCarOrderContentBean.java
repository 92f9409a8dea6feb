/*
 * Holds a status code and a DataBean of one car-rental order's fields, all strings. No setters or
 * constructors exist, so values arrive from outside and each getter returns null, or 0 for status,
 * until then.
 */
package com.example.tata_shop.bean;

/**
 * One car-rental order as its detail screen shows it.
 */
public class RentCarOrderContentBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private String title;
        private String car_info;
        /**
         * Same qc_time and hc_time names as the rows in RentCarListBean, kept as strings here too.
         */
        private String qc_time;
        private String hc_time;
        private String user_num;
        private String user_name;
        /**
         * Returned as stored, with no formatting.
         */
        private String user_card;
        private String order_num;
        private String add_time;
        /**
         * pay_price and total_price are separate strings; nothing here relates them, so any
         * difference must be computed after parsing both.
         */
        private String pay_price;
        private String total_price;
        private String t_status;
        private String gatewayType;
        private String user_phone;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getCar_info() {
            return car_info;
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

        public String getUser_name() {
            return user_name;
        }

        public String getUser_card() {
            return user_card;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getPay_price() {
            return pay_price;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getT_status() {
            return t_status;
        }

        public String getGatewayType() {
            return gatewayType;
        }

        public String getUser_phone() {
            return user_phone;
        }
    }
}
