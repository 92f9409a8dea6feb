/*
 * Holds an int status for the whole answer and a DataBean list of car rows. Each ListBean has its
 * own String status, separate from the outer int, so getStatus() returns an int at one level and a
 * String at the other.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * The shop's rental cars: status 200, a page of cars.
 */
public class RentCarManageListBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * getList() returns this reference as is; it is null when unset.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String img;
            private String title;
            /**
             * Text; parse it before counting.
             */
            private String num;
            private String displacement;
            private String seat;
            private String transmission;
            private String power;
            private String drive;
            private String fare_ticket;
            /**
             * Per-row string status, kept apart from the outer int status; compare it with equals.
             */
            private String status;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getNum() {
                return num;
            }

            public String getDisplacement() {
                return displacement;
            }

            public String getSeat() {
                return seat;
            }

            public String getTransmission() {
                return transmission;
            }

            public String getPower() {
                return power;
            }

            public String getDrive() {
                return drive;
            }

            public String getFare_ticket() {
                return fare_ticket;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
