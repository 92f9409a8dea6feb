/*
 * Balance and ledger response: status, then data.list holding carry_money and order_list. Every
 * value is read through getters only, with no setters.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * The shop's balance and its ledger.
 */
public class AccountManageListBean {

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
         * Here list is a single object, not an array, and it holds both the balance and the
         * entries.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The amount is kept as text, so callers must parse it before any arithmetic.
             */
            private String carry_money;
            /**
             * Null if the response has no order_list, so check it before iterating.
             */
            private List<OrderListBean> order_list;

            public String getCarry_money() {
                return carry_money;
            }

            public List<OrderListBean> getOrder_list() {
                return order_list;
            }

            public static class OrderListBean {
                private String order_name;
                private String total_price;
                private String add_time;
                /**
                 * Kept as text; compare it as a string, not as a number.
                 */
                private String t_status;

                public String getOrder_name() {
                    return order_name;
                }

                public String getTotal_price() {
                    return total_price;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public String getT_status() {
                    return t_status;
                }
            }
        }
    }
}
