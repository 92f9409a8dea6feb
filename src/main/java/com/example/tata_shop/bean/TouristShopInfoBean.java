/*
 * Holds an int code and one DataBean of profile strings; nothing in the class assigns them, so
 * each reads null until set.
 */
package com.example.tata_shop.bean;

/**
 * A travel shop's profile: code 1 when found.
 */
public class TouristShopInfoBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Returned as stored; nothing here splits it into separate entries.
         */
        private String languages;
        private String institution;
        private String add_time;
        private String area_name;
        private String dec;
        /**
         * One string; any splitting into several images is left to callers.
         */
        private String travel_img;

        public String getLanguages() {
            return languages;
        }

        public String getInstitution() {
            return institution;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getDec() {
            return dec;
        }

        public String getTravel_img() {
            return travel_img;
        }
    }
}
