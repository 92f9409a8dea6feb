/*
 * Maps a JSON response into status, msg and a DataBean of count and price strings, a scenic name
 * and a list of icon entries, with Gson filling private fields from keys of the same name. Every
 * figure is kept as a String, so any arithmetic or formatting is left to the caller. Each
 * objectFromData builds its own Gson and parses one level: the outer one a whole response,
 * DataBean only the inner object, IconListBean one icon entry.
 */
package com.example.tata_shop.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 首页详情数据
 */
public class LPMainBean {
    /**
     * Left at 0 if the response has no status key; a non-numeric status makes the parse throw.
     */
    private int status;
    private String msg;
    private DataBean data;

    /**
     * A null argument returns null; malformed JSON throws JsonSyntaxException.
     */
    public static LPMainBean objectFromData(String str) {
        return new Gson().fromJson(str, LPMainBean.class);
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

    /**
     * Null when the response lacked data, so check it before reading any figure.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String month_count_all;
        private String month_count_all_num;
        private String month_count_all_yd;
        private String today_count;
        private String today_count_num;
        private String today_count_price;
        private String today_count_yd;
        private String scenic_name;
        /**
         * Null, not empty, when icon_list is absent or JSON null; an empty array gives an empty
         * list. Gson reads the element type from this declaration, so each entry becomes an
         * IconListBean.
         */
        private List<IconListBean> icon_list;
        private  String price_all;
        private String month_price;

        public String getPrice_all() {
            return price_all;
        }

        public void setPrice_all(String price_all) {
            this.price_all = price_all;
        }

        public String getMonth_price() {
            return month_price;
        }

        public void setMonth_price(String month_price) {
            this.month_price = month_price;
        }

        /**
         * Expects the inner object alone; given the whole response, all keys are unknown here and
         * skipped, so every field comes back null.
         */
        public static DataBean objectFromData(String str) {
            return new Gson().fromJson(str, DataBean.class);
        }

        public String getMonth_count_all() {
            return month_count_all;
        }

        public void setMonth_count_all(String month_count_all) {
            this.month_count_all = month_count_all;
        }

        public String getMonth_count_all_num() {
            return month_count_all_num;
        }

        public void setMonth_count_all_num(String month_count_all_num) {
            this.month_count_all_num = month_count_all_num;
        }

        public String getToday_count() {
            return today_count;
        }

        public void setToday_count(String today_count) {
            this.today_count = today_count;
        }

        public String getToday_count_num() {
            return today_count_num;
        }

        public void setToday_count_num(String today_count_num) {
            this.today_count_num = today_count_num;
        }

        public String getToday_count_price() {
            return today_count_price;
        }

        public void setToday_count_price(String today_count_price) {
            this.today_count_price = today_count_price;
        }

        public String getMonth_count_all_yd() {
            return month_count_all_yd;
        }

        public void setMonth_count_all_yd(String month_count_all_yd) {
            this.month_count_all_yd = month_count_all_yd;
        }

        public String getToday_count_yd() {
            return today_count_yd;
        }

        public void setToday_count_yd(String today_count_yd) {
            this.today_count_yd = today_count_yd;
        }

        public String getScenic_name() {
            return scenic_name;
        }

        public void setScenic_name(String scenic_name) {
            this.scenic_name = scenic_name;
        }

        /**
         * Returns the list Gson built, not a copy, so changes made through it alter this bean.
         */
        public List<IconListBean> getIcon_list() {
            return icon_list;
        }

        public void setIcon_list(List<IconListBean> icon_list) {
            this.icon_list = icon_list;
        }

        public static class IconListBean {
            private String id;
            private String name;
            private String icon_image;

            /**
             * Parses one icon object; icon_image is kept as the given text with no check of its
             * form.
             */
            public static IconListBean objectFromData(String str) {
                return new Gson().fromJson(str, IconListBean.class);
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon_image() {
                return icon_image;
            }

            public void setIcon_image(String icon_image) {
                this.icon_image = icon_image;
            }
        }
    }
}
