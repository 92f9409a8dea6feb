/*
 * Holds a status code and an InfoBean, not a DataBean, of one car's fields, all strings. Nothing
 * in these classes assigns a field, so each getter returns null, or 0 for status, until filled
 * from outside.
 */
package com.example.tata_shop.bean;

/**
 * A rental car's details: status 200 when found.
 */
public class RentCarInfoBean {

    private int status;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        /**
         * car_type_name and car_type are separate strings; nothing here keeps them in step.
         */
        private String car_type_name;
        private String car_type;
        private String seat;
        private String title;
        private String displacement;
        private String drive;
        /**
         * Text; parse it before using it as a number, and handle null.
         */
        private String num;
        private String biao_price;
        /**
         * Three price strings sit side by side; picking one and parsing it happens in callers.
         */
        private String ticket_price;
        private String member_ticket_price;
        private String fare_ticket;
        private String power;
        private String transmission;
        /**
         * One string; any splitting into several images is up to callers.
         */
        private String img;

        public String getCar_type_name() {
            return car_type_name;
        }

        public String getCar_type() {
            return car_type;
        }

        public String getSeat() {
            return seat;
        }

        public String getTitle() {
            return title;
        }

        public String getDisplacement() {
            return displacement;
        }

        public String getDrive() {
            return drive;
        }

        public String getNum() {
            return num;
        }

        public String getBiao_price() {
            return biao_price;
        }

        public String getTicket_price() {
            return ticket_price;
        }

        public String getMember_ticket_price() {
            return member_ticket_price;
        }

        public String getFare_ticket() {
            return fare_ticket;
        }

        public String getPower() {
            return power;
        }

        public String getTransmission() {
            return transmission;
        }

        public String getImg() {
            return img;
        }
    }
}
