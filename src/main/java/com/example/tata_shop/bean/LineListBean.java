/*
 * Maps a list reply from the server with Gson: an envelope of status and msg, a data object, and
 * inside it one list of entries. Parsing usually starts at the outer objectFromData, and callers
 * then walk getData().getList() to reach each ListBean. Each nested class also has its own factory
 * for parsing a fragment on its own. Gson fills fields by exact name and leaves missing ones at
 * their defaults, so nulls can turn up at every level.
 */
package com.example.tata_shop.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Outer envelope. status stays 0 and msg and data stay null when their keys are missing.
 */
public class LineListBean {

    private int status;
    private String msg;
    private DataBean data;

    /**
     * A new Gson per call. Null or empty input returns null, malformed JSON throws
     * JsonSyntaxException, and unknown keys are ignored.
     */
    public static LineListBean objectFromData(String str) {

        return new Gson().fromJson(str, LineListBean.class);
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
     * The only content of data is the list. Any other key inside data is dropped during parsing.
     */
    public static class DataBean {

        /**
         * Parses a bare data object, the one holding only the list key, without the envelope
         * around it.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        /**
         * Gson reads the element type ListBean from this generic field and builds an ArrayList for
         * the List type. An empty JSON array gives an empty list, while an absent key leaves this
         * null, so callers must check for null before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the list, filled by exact field-name matching with its own JSON object.
         */
        public static class ListBean {

            /**
             * Parses the JSON for a single entry on its own, outside any list or envelope.
             */
            public static ListBean objectFromData(String str) {

                return new Gson().fromJson(str, ListBean.class);
            }

            /**
             * id and number are the only int fields. They take numbers or numeric strings and
             * default to 0, and every other field is a String that keeps JSON numbers as text.
             */
            private int id;
            private String plate_id;
            private String departure;
            private String add_time;
            private String member_price;
            private String fare_ticket;
            private int number;
            private String type;
            private String sta_id;
            private String road_id;
            private String end_id;
            private String zd_name;
            private String scenic_id;
            private String bus;
            private String img;
            private String sta_name;
            private String end_name;
            /**
             * Filled only when the key is spelled yy_type exactly, like every other field here.
             */
            private String yy_type;

            public String getYy_type() {
                return yy_type;
            }

            public void setYy_type(String yy_type) {
                this.yy_type = yy_type;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPlate_id() {
                return plate_id;
            }

            public void setPlate_id(String plate_id) {
                this.plate_id = plate_id;
            }

            public String getDeparture() {
                return departure;
            }

            public void setDeparture(String departure) {
                this.departure = departure;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getMember_price() {
                return member_price;
            }

            public void setMember_price(String member_price) {
                this.member_price = member_price;
            }

            public String getFare_ticket() {
                return fare_ticket;
            }

            public void setFare_ticket(String fare_ticket) {
                this.fare_ticket = fare_ticket;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getSta_id() {
                return sta_id;
            }

            public void setSta_id(String sta_id) {
                this.sta_id = sta_id;
            }

            public String getRoad_id() {
                return road_id;
            }

            public void setRoad_id(String road_id) {
                this.road_id = road_id;
            }

            public String getEnd_id() {
                return end_id;
            }

            public void setEnd_id(String end_id) {
                this.end_id = end_id;
            }

            public String getZd_name() {
                return zd_name;
            }

            public void setZd_name(String zd_name) {
                this.zd_name = zd_name;
            }

            public String getScenic_id() {
                return scenic_id;
            }

            public void setScenic_id(String scenic_id) {
                this.scenic_id = scenic_id;
            }

            public String getBus() {
                return bus;
            }

            public void setBus(String bus) {
                this.bus = bus;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getSta_name() {
                return sta_name;
            }

            public void setSta_name(String sta_name) {
                this.sta_name = sta_name;
            }

            public String getEnd_name() {
                return end_name;
            }

            public void setEnd_name(String end_name) {
                this.end_name = end_name;
            }
        }
    }
}
