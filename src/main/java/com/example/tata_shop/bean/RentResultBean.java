/*
 * Maps a short rent reply with Gson into status, msg and a small DataBean. objectFromData parses
 * the full reply, and DataBean.objectFromData parses the payload alone. Missing keys leave fields
 * null or 0, unknown keys are dropped, and callers check data for null before use.
 */
package com.example.tata_shop.bean;

import com.google.gson.Gson;

public class RentResultBean {

    private int status;
    private String msg;
    private DataBean data;

    /**
     * A new Gson per call. It returns null for null or empty input and throws JsonSyntaxException
     * on malformed JSON.
     */
    public static RentResultBean objectFromData(String str) {

        return new Gson().fromJson(str, RentResultBean.class);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Carries seven order keys, a subset of the names in LXResultBean's order record. Any other
     * key in the reply is ignored.
     */
    public static class DataBean {

        private String order_name;
        /**
         * The only int in the payload. It stays 0 when the key is missing, and non-numeric text
         * throws during parsing.
         */
        private int tt_status;
        private String t_status_time;
        private String user_name;
        private String buy_price;
        private String suitability;
        private String dec;

        /**
         * Parses a data object on its own, with no status or msg envelope around it.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public String getOrder_name() {
            return order_name;
        }

        public void setOrder_name(String order_name) {
            this.order_name = order_name;
        }

        public String getT_status_time() {
            return t_status_time;
        }

        public void setT_status_time(String t_status_time) {
            this.t_status_time = t_status_time;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getBuy_price() {
            return buy_price;
        }

        public void setBuy_price(String buy_price) {
            this.buy_price = buy_price;
        }

        public String getSuitability() {
            return suitability;
        }

        public void setSuitability(String suitability) {
            this.suitability = suitability;
        }

        public int getTt_status() {
            return tt_status;
        }

        public void setTt_status(int tt_status) {
            this.tt_status = tt_status;
        }

        public String getDec() {
            return dec;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }
    }
}
