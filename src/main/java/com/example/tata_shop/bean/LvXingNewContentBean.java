/*
 * Holds one DataBean of product fields, all strings, with no status or code field beside it.
 */
package com.example.tata_shop.bean;

/**
 * One travel product; itinerary is the JSON text of its days.
 */
public class LvXingNewContentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String img;
        private String dec;
        /**
         * dec_img is separate from img; both are plain strings with no splitting here.
         */
        private String dec_img;
        private String cost;
        private String purchase;
        /**
         * Raw text; callers parse it themselves, so a null or malformed value must be handled
         * there.
         */
        private String itinerary;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getDec() {
            return dec;
        }

        public String getDec_img() {
            return dec_img;
        }

        public String getCost() {
            return cost;
        }

        public String getPurchase() {
            return purchase;
        }

        public String getItinerary() {
            return itinerary;
        }
    }
}
