/*
 * Holds the station-list answer as plain fields that a JSON reader fills by name. The class has
 * only getters, so the values are read, never set, by app code.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * Stations near a place: code 1 when found; city_szm is the city's initial.
 */
public class ZhanDianListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String city_name;
        private String city_szm;
        private String site_name;
        /**
         * Distance is kept as text rather than a number, so it must be parsed before any sorting
         * or arithmetic.
         */
        private String distance;

        public String getId() {
            return id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCity_szm() {
            return city_szm;
        }

        public String getSite_name() {
            return site_name;
        }

        public String getDistance() {
            return distance;
        }
    }
}
