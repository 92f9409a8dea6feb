/*
 * Holds a status code and a DataBean of one order's fields, all as strings. Nothing in the class
 * assigns a field, so each getter returns null, or 0 for status, until the object is filled from
 * outside these methods.
 */
package com.example.tata_shop.bean;

/**
 * One ticket (or channel) order as its detail screen shows it.
 */
public class IndentContentBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_name;
        private String xs_name;
        private String reserve_time;
        private String user_name;
        private String user_phone;
        /**
         * buy_num and buy_num_sy are separate strings; nothing here relates them, so any
         * comparison between them needs parsing and a null check by the caller.
         */
        private String buy_num;
        private String buy_num_sy;
        private String tt_number;
        private String order_num;
        private String add_time;
        private String t_status_time;
        /**
         * Prices are text, so sums or formatting need parsing; a null or non-numeric value makes a
         * parse such as Double.parseDouble throw.
         */
        private String buy_price;
        private String total_pricenew;
        /**
         * Plain string; the class keeps no list of allowed values.
         */
        private String t_status;

        public String getOrder_name() {
            return order_name;
        }

        public String getXs_name() {
            return xs_name;
        }

        public String getReserve_time() {
            return reserve_time;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public String getBuy_num_sy() {
            return buy_num_sy;
        }

        public String getTt_number() {
            return tt_number;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getT_status_time() {
            return t_status_time;
        }

        public String getBuy_price() {
            return buy_price;
        }

        public String getTotal_pricenew() {
            return total_pricenew;
        }

        public String getT_status() {
            return t_status;
        }
    }
}
