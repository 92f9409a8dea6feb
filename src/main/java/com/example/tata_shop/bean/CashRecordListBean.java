/*
 * Withdrawal page response: status, then data.list, where each entry holds carry_money, add_time
 * and t_status, all as strings.
 */
package com.example.tata_shop.bean;

import java.util.List;

/**
 * One page of the shop's withdrawals, newest first.
 */
public class CashRecordListBean {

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
            private String carry_money;
            private String add_time;
            /**
             * Kept as text; compare as a string.
             */
            private String t_status;

            public String getCarry_money() {
                return carry_money;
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
