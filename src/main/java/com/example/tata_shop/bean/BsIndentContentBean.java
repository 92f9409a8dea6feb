/*
 * Single-order response: status, then data with the order's fields, all held as Strings. It adds
 * user_phone, gatewayType and dec beyond the list rows of BSIndentListBean, and the screens read
 * whichever fields they need.
 */
package com.example.tata_shop.bean;

/**
 * 巴士订单：详情页与验票结果页共用
 */
public class BsIndentContentBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_num;
        private String bus_name;
        private String sta_name;
        private String end_name;
        private String departure;
        private String bususerinfo;
        private String user_num;
        /**
         * Present here but not in the list rows, so only this response carries it.
         */
        private String user_phone;
        private String add_time;
    private String pay_time;
        private String fare_ticket;
        private String gatewayType;
        /**
         * Kept as text, so compare it as a string.
         */
        private String t_status;
        /**
         * Kept as text; no parsing into a time happens here.
         */
        private String t_status_time;
        /**
         * Present only in this response, not in the list rows.
         */
        private String dec;

        public String getOrder_num() {
            return order_num;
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

        public String getBususerinfo() {
            return bususerinfo;
        }

        public String getUser_num() {
            return user_num;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getFare_ticket() {
            return fare_ticket;
        }

        public String getGatewayType() {
            return gatewayType;
        }

        public String getT_status() {
            return t_status;
        }

        public String getT_status_time() {
            return t_status_time;
        }

        public String getDec() {
            return dec;
        }
    }
}
