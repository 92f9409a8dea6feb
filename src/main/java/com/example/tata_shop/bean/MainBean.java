/*
 * Holds a status code and one DataBean with a list of icon rows plus a set of counts and a name.
 * Every count is a String, so display can use them as they are, but any sum or comparison needs
 * parsing first. Nothing in these classes assigns a field.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * 首页数据
 */
public class MainBean {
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
         * Null until filled; each IconListBean carries its own id, name, image and num.
         */
        private List<IconListBean> icon_list;
        /**
         * The today_ and month_ values are separate strings; none is derived from another here.
         */
        private String today_count_price;
        private String month_count_all;
        private String today_count;
        private String month_count_all_num;
        private String today_count_num;
        private String month_count_all_yd;
        private String today_count_yd;
        private String scenic_name;

        public List<IconListBean> getIcon_list() {
            return icon_list;
        }

        public String getToday_count_price() {
            return today_count_price;
        }

        public String getMonth_count_all() {
            return month_count_all;
        }

        public String getToday_count() {
            return today_count;
        }

        public String getMonth_count_all_num() {
            return month_count_all_num;
        }

        public String getToday_count_num() {
            return today_count_num;
        }

        public String getMonth_count_all_yd() {
            return month_count_all_yd;
        }

        public String getToday_count_yd() {
            return today_count_yd;
        }

        public String getScenic_name() {
            return scenic_name;
        }

        public static class IconListBean {
            private String id;
            private String name;
            private String icon_image;
            /**
             * num is text; check it for null or empty before parsing.
             */
            private String num;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon_image() {
                return icon_image;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
