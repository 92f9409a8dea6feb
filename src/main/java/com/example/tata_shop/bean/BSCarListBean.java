/*
 * Bus list response: status, then data.list, where each entry holds id, type, bus, img, number and
 * bus_type as strings.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * The shop's buses: status 200; type 0 in service, 1 paused.
 */
public class BSCarListBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Kept as text; callers pass it back as a string when acting on one bus.
             */
            private String id;
            /**
             * Held as a String, so the states must be compared as "0" and "1" rather than as
             * integers.
             */
            private String type;
            private String bus;
            private String img;
            private String number;
            private String bus_type;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getBus() {
                return bus;
            }

            public String getImg() {
                return img;
            }

            public String getNumber() {
                return number;
            }

            public String getBus_type() {
                return bus_type;
            }
        }
    }
}
