/*
 * Holds a single InfoBean and no status code, so the only sign of a result here is whether info is
 * non-null.
 */
package com.example.tata_shop.bean;

/**
 * A lease product; lease_time_info is its time rows as JSON, img a comma list.
 */
public class LeaseInfoBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String dec;
        private String title;
        private String explanation;
        private String type_name;
        private String type_id;
        /**
         * Stored as raw text; the caller must parse the JSON itself and handle null or malformed
         * text.
         */
        private String lease_time_info;
        /**
         * Kept as one string; splitting on commas and dropping empty pieces is left to the caller.
         */
        private String img;

        public String getDec() {
            return dec;
        }

        public String getTitle() {
            return title;
        }

        public String getExplanation() {
            return explanation;
        }

        public String getType_name() {
            return type_name;
        }

        public String getType_id() {
            return type_id;
        }

        public String getLease_time_info() {
            return lease_time_info;
        }

        public String getImg() {
            return img;
        }
    }
}
