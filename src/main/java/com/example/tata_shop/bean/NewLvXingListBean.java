/*
 * Uses an int code and a direct List of DataBean rows, unlike the beans that pair a status with a
 * wrapper. Each row holds its values as strings, and nothing here fills or checks them.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * A travel shop's products: code 1 when found.
 */
public class NewLvXingListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A String, so two ids match only through equals.
         */
        private String id;
        private String cover_img;
        private String title;
        private String area_name;
        /**
         * A single string, returned as stored.
         */
        private String shop_info;
        private String browse;
        /**
         * ticket_price, biao_price and member_ticket_price are three separate strings; choosing
         * between them and parsing them happens outside this class.
         */
        private String ticket_price;
        private String attribute;
        private String biao_price;
        private String member_ticket_price;

        public String getId() {
            return id;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getTitle() {
            return title;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getShop_info() {
            return shop_info;
        }

        public String getBrowse() {
            return browse;
        }

        public String getTicket_price() {
            return ticket_price;
        }

        public String getAttribute() {
            return attribute;
        }

        public String getBiao_price() {
            return biao_price;
        }

        public String getMember_ticket_price() {
            return member_ticket_price;
        }
    }
}
