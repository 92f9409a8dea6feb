/*
 * Bus details response: status, plus info holding the name, number, type and image, all as
 * strings.
 */
package com.example.tata_shop.bean;

/**
 * A bus's details: status 200 when found.
 */
public class BSCarInfoBean {

    private int status;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String bus;
        private String number;
        private String bus_type;
        /**
         * An image reference as text; loading it is up to the caller.
         */
        private String img;

        public String getBus() {
            return bus;
        }

        public String getNumber() {
            return number;
        }

        public String getBus_type() {
            return bus_type;
        }

        public String getImg() {
            return img;
        }
    }
}
