/*
 * Holds the detail of one lease order: an int status and one DataBean whose fields are all
 * Strings, filled from JSON by field name. Only getters exist, so screens read these values but
 * never change them.
 */
package com.example.tata_shop.bean;

/**
 * 租赁订单详情
 */
public class ZuLinOrderContentBean {

    /**
     * An int here, unlike t_status inside data, which is text; the two must be compared
     * differently.
     */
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
        private String order_name;
        /**
         * The qyf and hyf fields pair up by prefix: each time has a matching image field below, as
         * deposit_tk does with deposit_tk_img.
         */
        private String qyf_time;
        private String hyf_time;
        private String order_num;
        private String type_name;
        private String add_time;
        private String fare_ticket;
        /**
         * Money amounts such as deposit, deposit_tk, deposit_dis and total arrive as text; parse
         * them before doing arithmetic.
         */
        private String deposit;
        private String qyf_img;
        private String hyf_img;
        private String deposit_tk_img;
        private String deposit_tk;
        private String deposit_dec;
        private String total;
        private String deposit_dis;
        private String t_status;
        /**
         * Unlike its neighbours this key is camelCase, so the JSON key must use exactly this
         * spelling or the field stays null.
         */
        private String gatewayType;
        private String user_phone;

        public String getImg() {
            return img;
        }

        public String getOrder_name() {
            return order_name;
        }

        public String getQyf_time() {
            return qyf_time;
        }

        public String getHyf_time() {
            return hyf_time;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getType_name() {
            return type_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getFare_ticket() {
            return fare_ticket;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getQyf_img() {
            return qyf_img;
        }

        public String getHyf_img() {
            return hyf_img;
        }

        public String getDeposit_tk_img() {
            return deposit_tk_img;
        }

        public String getDeposit_tk() {
            return deposit_tk;
        }

        public String getDeposit_dec() {
            return deposit_dec;
        }

        public String getTotal() {
            return total;
        }

        public String getDeposit_dis() {
            return deposit_dis;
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
