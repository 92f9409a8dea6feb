/*
 * Extends CommonSuccessBean and adds only a DataBean holding a list of rows. Each row is four
 * strings, and nothing in this class assigns them.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * The shop's recommendations, a page at a time: status 200 when found.
 */
public class RecommendListBean extends CommonSuccessBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * getList() returns this same reference; it is null when no list was set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String salesman_name;
            private String user_name;
            private String user_phone;
            private String add_time;

            public String getSalesman_name() {
                return salesman_name;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getUser_phone() {
                return user_phone;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
