/*
 * Maps the reply holding one order's details with Gson: status and msg on the outside and a
 * DataBean with the order fields inside. The outer objectFromData parses the full reply, and
 * DataBean.objectFromData parses a data object on its own. Fields are filled by exact name,
 * unknown keys are dropped, and missing keys leave nulls or zeros. The class validates nothing, so
 * callers check status and null-check data.
 */
package com.example.tata_shop.bean;

import com.google.gson.Gson;

public class LvPaiIndentContentBean {

    private int status;
    private String msg;
    private DataBean data;

    /**
     * A new Gson per call. It returns null for null or empty input and throws JsonSyntaxException
     * on malformed JSON.
     */
    public static LvPaiIndentContentBean objectFromData(String str) {

        return new Gson().fromJson(str, LvPaiIndentContentBean.class);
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
     * The order payload. It shares several key names with the order bean in LXResultBean but is a
     * separate type, so parsing one reply never fills the other.
     */
    public static class DataBean {

        /**
         * id and buy_num are the only int fields. An absent key leaves them at 0, and non-numeric
         * text throws during parsing.
         */
        private int id;
        private String order_number;
        private String user_id;
        /**
         * pay_price and total_price are Strings, so a JSON number such as 99.00 arrives as "99.0"
         * and must be parsed before any arithmetic.
         */
        private String pay_price;
        private String total_price;
        private String lxp_id;
        private int buy_num;
        private String fare_ticket;
        private String yp_time;
        private String lx_shop_id;
        private String user_phone;
        private String sys_time;
        private String plan_lp_title;
        private String plan_lp_img;
        private String capture_name;
        private String capture_img;
        private String dec;
        /**
         * camelCase, unlike the other keys, so the JSON key must read gatewayType exactly.
         */
        private String gatewayType;

        public String getDec() {
            return dec;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }

        /**
         * Parses a bare data object with no envelope, returning null for null or empty input.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public int getId() {
            return id;
        }

        public String getGatewayType() {
            return gatewayType;
        }

        public void setGatewayType(String gatewayType) {
            this.gatewayType = gatewayType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getPay_price() {
            return pay_price;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getLxp_id() {
            return lxp_id;
        }

        public void setLxp_id(String lxp_id) {
            this.lxp_id = lxp_id;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public String getFare_ticket() {
            return fare_ticket;
        }

        public void setFare_ticket(String fare_ticket) {
            this.fare_ticket = fare_ticket;
        }

        public String getYp_time() {
            return yp_time;
        }

        public void setYp_time(String yp_time) {
            this.yp_time = yp_time;
        }

        public String getLx_shop_id() {
            return lx_shop_id;
        }

        public void setLx_shop_id(String lx_shop_id) {
            this.lx_shop_id = lx_shop_id;
        }

        public String getSys_time() {
            return sys_time;
        }

        public void setSys_time(String sys_time) {
            this.sys_time = sys_time;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getPlan_lp_title() {
            return plan_lp_title;
        }

        public void setPlan_lp_title(String plan_lp_title) {
            this.plan_lp_title = plan_lp_title;
        }

        public String getPlan_lp_img() {
            return plan_lp_img;
        }

        public void setPlan_lp_img(String plan_lp_img) {
            this.plan_lp_img = plan_lp_img;
        }

        public String getCapture_name() {
            return capture_name;
        }

        public void setCapture_name(String capture_name) {
            this.capture_name = capture_name;
        }

        public String getCapture_img() {
            return capture_img;
        }

        public void setCapture_img(String capture_img) {
            this.capture_img = capture_img;
        }
    }
}
