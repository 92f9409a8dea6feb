/*
 * Wraps rows of order data behind a status code and a DataBean list, and each ListBean keeps its
 * values as strings. The classes only expose getters, so values come in from outside and stay null
 * until then.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * 旅拍订单列表
 */
public class LPOrderListBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * This row names its key order_number, while the hotel and ticket order rows use
             * order_num, so code shared between them cannot use one getter.
             */
            private String order_number;
            private String t_status;
            /**
             * A single string; nothing here splits or validates it.
             */
            private String plan_lp_img;
            private String yp_time;
            private String suitability;
            /**
             * Text, like fare_ticket below; parse it before counting.
             */
            private String buy_num;
            private String fare_ticket;

            public String getOrder_number() {
                return order_number;
            }

            public String getT_status() {
                return t_status;
            }

            public String getPlan_lp_img() {
                return plan_lp_img;
            }

            public String getYp_time() {
                return yp_time;
            }

            public String getSuitability() {
                return suitability;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public String getFare_ticket() {
                return fare_ticket;
            }
        }
    }
}
