/*
 * Holds a status code and one DataBean whose fields are all strings. With no setters or
 * constructors, every field keeps its default, null or 0 for status, until set from outside.
 */
package com.example.tata_shop.bean;

/**
 * 旅拍验单结果
 */
public class LPResultBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_number;
        private String suitability;
        private String yp_time;
        private String buy_num;
        private String user_name;
        private String t_status_time;
        /**
         * Free text like the other fields; nothing here limits its length or content.
         */
        private String dec;

        public String getOrder_number() {
            return order_number;
        }

        public String getSuitability() {
            return suitability;
        }

        public String getYp_time() {
            return yp_time;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getT_status_time() {
            return t_status_time;
        }

        public String getDec() {
            return dec;
        }
    }
}
