/*
 * Maps a ticket reply with Gson: status and msg on the outside and one DataBean of ticket fields
 * inside. Parsing starts at the outer objectFromData, or at DataBean.objectFromData when only the
 * payload is at hand. Fields are filled by exact name, and missing keys leave them null or 0.
 * Field types here differ from same-named fields in the other beans, so a value cannot be copied
 * between them without conversion.
 */
package com.example.tata_shop.bean;

import com.google.gson.Gson;

public class ResultBean {

    private int status;
    private String msg;
    private DataBean data;

    /**
     * A new Gson per call. It returns null for null or empty input and throws JsonSyntaxException
     * on malformed JSON.
     */
    public static ResultBean objectFromData(String str) {

        return new Gson().fromJson(str, ResultBean.class);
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
     * The ticket payload. Its int fields are ticket_id, ticketinfo_id and tt_status, and all
     * others are Strings.
     */
    public static class DataBean {

        /**
         * ticket_id and ticketinfo_id are two separate keys, and both default to 0 when absent.
         */
        private int ticket_id;
        private int ticketinfo_id;
        private String type;
        private String tt_number;
        private String buy_price;
        private String pw_type;
        private String add_time;
        private String t_status;
        private String t_status_time;
        private String reserve_time;
        private String user_name;
        private String user_phone;
        /**
         * An int beside the String t_status. They map to different keys, and each defaults on its
         * own.
         */
        private int tt_status;
        /**
         * A String here, so a JSON 2 arrives as "2", and counting with it, or with buy_num_sy,
         * needs parsing first.
         */
        private String buy_num;
        private String buy_num_sy;
        private String dec;
        private String pay_status;
        private String pay_price;

        /**
         * Parses a bare data object without the envelope.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public int getTicket_id() {
            return ticket_id;
        }

        public void setTicket_id(int ticket_id) {
            this.ticket_id = ticket_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getTt_number() {
            return tt_number;
        }

        public void setTt_number(String tt_number) {
            this.tt_number = tt_number;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getTicketinfo_id() {
            return ticketinfo_id;
        }

        public void setTicketinfo_id(int ticketinfo_id) {
            this.ticketinfo_id = ticketinfo_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        public String getBuy_price() {
            return buy_price;
        }

        public void setBuy_price(String buy_price) {
            this.buy_price = buy_price;
        }

        public String getT_status() {
            return t_status;
        }

        public void setT_status(String t_status) {
            this.t_status = t_status;
        }

        public String getT_status_time() {
            return t_status_time;
        }

        public void setT_status_time(String t_status_time) {
            this.t_status_time = t_status_time;
        }

        public String getReserve_time() {
            return reserve_time;
        }

        public void setReserve_time(String reserve_time) {
            this.reserve_time = reserve_time;
        }

        public String getBuy_num_sy() {
            return buy_num_sy;
        }

        public void setBuy_num_sy(String buy_num_sy) {
            this.buy_num_sy = buy_num_sy;
        }

        public String getPay_price() {
            return pay_price;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public String getPw_type() {
            return pw_type;
        }

        public void setPw_type(String pw_type) {
            this.pw_type = pw_type;
        }

        public String getDec() {
            return dec;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }

        public int getTt_status() {
            return tt_status;
        }

        public void setTt_status(int tt_status) {
            this.tt_status = tt_status;
        }
    }
}
